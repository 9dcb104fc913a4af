package com.pelberel.thegreat.railwaygroupdinhindi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.pelberel.thegreat.railwaygroupdinhindi.activties.BookMarkPlayActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class QuizShotsTmp {
    static void shot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/q/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }

    @Test
    public void shots() throws Exception {
        TestSupport.resetDatabases();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        QuizTest.frames();
        BookMarkPlayActivity quiz = QuizTest.startQuiz(main, "Reasoning", "Figures", 3);
        QuizTest.frames();
        quiz.findViewById(R.id.a_layout).performClick();
        QuizTest.frames();
        shot(quiz, "quiz");
        quiz.findViewById(R.id.btnSubmit).performClick();
        TestSupport.waitUntil(() -> QuizTest.page(quiz) instanceof com.pelberel.thegreat.railwaygroupdinhindi.fragment.ReviewFragment);
        QuizTest.frames();
        shot(quiz, "review");
        main.getOnBackPressedDispatcher().onBackPressed();
        main.goToHome(); QuizTest.frames();
        main.goToTestRecords(); QuizTest.frames();
        TestSupport.waitUntil(() -> ((androidx.recyclerview.widget.RecyclerView) main.findViewById(R.id.recyclerView)).getChildCount() > 0);
        QuizTest.frames();
        shot(main, "records");
        com.pelberel.thegreat.railwaygroupdinhindi.fragment.ProgressFragment pf = new com.pelberel.thegreat.railwaygroupdinhindi.fragment.ProgressFragment(); android.os.Bundle bb = new android.os.Bundle(); bb.putInt("categoryId", 1); bb.putString("categoryName", "Reasoning"); pf.setArguments(bb); main.loadFragment(pf);
        QuizTest.frames();
        TestSupport.waitUntil(() -> ((androidx.recyclerview.widget.RecyclerView) main.findViewById(R.id.recyclerView)).getChildCount() > 1);
        for (int i = 0; i < 5; i++) { Thread.sleep(100); QuizTest.frames(); }
        shot(main, "chart");
        main.goToMCQBookMark(); QuizTest.frames();
        for (int i = 0; i < 5; i++) { Thread.sleep(100); QuizTest.frames(); }
        shot(main, "bookmarks");
        TestSupport.resetDatabases();
    }
}
