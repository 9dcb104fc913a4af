/*
 * Gives the Robolectric tests a clean start and a way to drive the app. reset closes and clears
 * static singletons through reflection, frames and waitUntil run the main looper, and tapCard
 * finds a Home card by title in the HomeAdapter's list and taps it. waitUntil polls the condition
 * and idles the main looper on each round, so callbacks posted by background executors run on the
 * test thread.
 */
package com.pelberel.thegreat.railwaygroupdinhindi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;

import com.pelberel.thegreat.railwaygroupdinhindi.activties.MainActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.adapter.HomeAdapter;
import com.pelberel.thegreat.railwaygroupdinhindi.database.PdfDatabase;
import com.pelberel.thegreat.railwaygroupdinhindi.database.SingleLineDatabase;
import com.pelberel.thegreat.railwaygroupdinhindi.model.HomeModel;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Shared by the tests: each test gets fresh databases, and waits for background work. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Closes and forgets the singletons that hold files Robolectric removes between tests: the
     * databases and FileProvider's cached roots.
     */
    public static void reset() throws Exception {
        // Each database class must keep its singleton in a private static field named instance. If
        // that field is renamed, getDeclaredField throws NoSuchFieldException and every test fails
        // in setUp.
        for (Class<?> type : new Class<?>[]{SingleLineDatabase.class, PdfDatabase.class}) {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            RoomDatabase database = (RoomDatabase) field.get(null);
            if (database != null) {
                // Closing before clearing releases the open Room connection on a file that
                // Robolectric is about to remove.
                database.close();
            }
            field.set(null, null);
        }
        // mcqDatabase is a public static on MainActivity, so it can be cleared without reflection.
        MainActivity.mcqDatabase = null;
        // FileProvider keeps per-authority path strategies in its static sCache. Clearing it drops
        // roots that point into the previous test's removed directories.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Runs the main looper through some frames, so views get laid out and menus built. */
    public static void frames() {
        // Ten idleFor steps of 16 ms move the looper clock forward by 160 ms in all, and run
        // everything that falls due in that time.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Scrolls the Home card with this title into view and taps it. */
    public static void tapCard(MainActivity main, String title) {
        RecyclerView cards = main.findViewById(R.id.recycler_view);
        ArrayList<HomeModel> models = ((HomeAdapter) cards.getAdapter()).arrayList;
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).getTitle().equals(title)) {
                // A row exists only after scrolling and a layout pass.
                // findViewHolderForAdapterPosition returns null for an unbound row, so the frames
                // call between them is needed.
                cards.scrollToPosition(i);
                frames();
                cards.findViewHolderForAdapterPosition(i).itemView.performClick();
                frames();
                return;
            }
        }
        // Reached only when no model's title equals the one asked for.
        throw new AssertionError("no Home card " + title);
    }

    /** Runs the main looper until the condition holds, so Room and AppExecutors work can finish. */
    public static void waitUntil(BooleanSupplier condition) {
        // The deadline is 15 s. With a 20 ms sleep per round, that allows at most about 750 polls
        // before the test fails.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs whatever the satisfying work queued last, such as a LiveData observer.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
