package com.pelberel.thegreat.railwaygroupdinhindi;

import static com.pelberel.thegreat.railwaygroupdinhindi.TestSupport.waitUntil;
import static com.pelberel.thegreat.railwaygroupdinhindi.WorkSheetTest.choose;
import static com.pelberel.thegreat.railwaygroupdinhindi.WorkSheetTest.home;
import static com.pelberel.thegreat.railwaygroupdinhindi.WorkSheetTest.row;
import static com.pelberel.thegreat.railwaygroupdinhindi.WorkSheetTest.tapHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelberel.thegreat.railwaygroupdinhindi.activties.MainActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.SingleLineQuestionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Issue 8: one-liner questions and one-liner bookmarks. */
@RunWith(RobolectricTestRunner.class)
public class OneLinerTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabases();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.resetDatabases();
    }

    private static SingleLineQuestionActivity open(MainActivity main, String number) {
        Intent intent = choose(main, "OneLiner", 1, 1, number, 0);
        return Robolectric.buildActivity(SingleLineQuestionActivity.class, intent).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsAtMostTheNumberChosenFromTheSubcategoryAndTheEyeHidesAndShowsAnswers() {
        SingleLineQuestionActivity activity = open(home(), "3");
        assertEquals("World Capitals", activity.getSupportActionBar().getTitle().toString());
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> recyclerView.getAdapter().getItemCount() > 0);
        assertEquals(3, recyclerView.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            assertTrue(text(row(recyclerView, i), R.id.question).startsWith("What is the capital of "));
        }

        shadowOf(activity).clickMenuItem(R.id.view_oneliner);
        assertEquals(View.GONE, row(recyclerView, 0).findViewById(R.id.answer).getVisibility());
        shadowOf(activity).clickMenuItem(R.id.view_oneliner);
        assertEquals(View.VISIBLE, row(recyclerView, 0).findViewById(R.id.answer).getVisibility());
    }

    @Test
    public void theBookmarkIconStoresABookmarkThatTheBookmarkScreenListsAndDeletes() {
        MainActivity main = home();
        tapHome(main, "Single Line BookMark");
        assertEquals(View.VISIBLE, main.findViewById(R.id.nothing_to_show).getVisibility());
        main.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        SingleLineQuestionActivity activity = open(main, "1");
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> recyclerView.getAdapter().getItemCount() == 1);
        String question = text(row(recyclerView, 0), R.id.question);
        row(recyclerView, 0).findViewById(R.id.bookMark).performClick();

        main.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        tapHome(main, "Single Line BookMark");
        RecyclerView bookmarks = main.findViewById(R.id.recycler_view);
        waitUntil(() -> bookmarks.getAdapter().getItemCount() == 1);
        assertEquals("Question: " + question, text(row(bookmarks, 0), R.id.question));
        assertEquals(View.GONE, main.findViewById(R.id.nothing_to_show).getVisibility());
        row(bookmarks, 0).findViewById(R.id.delete_row).performClick();
        waitUntil(() -> bookmarks.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.nothing_to_show).getVisibility());
    }

    @Test
    public void copyAndShareSendTheQuestionAndItsAnswer() {
        SingleLineQuestionActivity activity = open(home(), "2");
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> recyclerView.getAdapter().getItemCount() == 2);
        View row = row(recyclerView, 1);
        String expected = "Question:\n" + text(row, R.id.question) + "\nAnswer:\n" + text(row, R.id.answer);

        row.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(expected, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Data Copied", ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.share_question).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(expected, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
