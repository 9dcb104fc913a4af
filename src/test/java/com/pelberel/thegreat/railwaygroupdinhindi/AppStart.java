/*
 * Boots MainActivity under Robolectric and lets the main looper run for about half a second of
 * simulated time. It then reports what the home screen shows: the action bar title, a PNG of the
 * whole window, and each home card's title and subtitle. It asserts nothing; its result is what
 * the console and the file show.
 */
package com.pelberel.thegreat.railwaygroupdinhindi;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelberel.thegreat.railwaygroupdinhindi.activties.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start under Robolectric, its host here (see README): launches MainActivity, runs it
 * through its first frames, prints the home screen's titles and writes target/home.png. Its name
 * keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // setup() takes the activity through create, start and resume, and makes its window
        // visible, so the decor view has a size to draw.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        for (int frame = 0; frame < 30; frame++) {
            // Thirty idle steps of 16 ms, one per frame, give posted work and short animations
            // about 480 ms to finish before the screen is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        MainActivity activity = controller.get();
        System.out.println("Screen: " + activity.getSupportActionBar().getTitle());
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Each card as its row shows it, scrolled into view in turn.
        RecyclerView recyclerView = activity.findViewById(R.id.recycler_view);
        for (int position = 0; position < recyclerView.getAdapter().getItemCount(); position++) {
            // Rows off screen have no view holder, so each position is scrolled to and the looper
            // idled before the holder is looked up; otherwise findViewHolderForAdapterPosition
            // would return null.
            recyclerView.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            View row = recyclerView.findViewHolderForAdapterPosition(position).itemView;
            System.out.println("  " + ((TextView) row.findViewById(R.id.title)).getText()
                    + " - " + ((TextView) row.findViewById(R.id.subtitle)).getText());
        }
        System.out.println("Wrote " + png.getAbsolutePath());
    }
}
