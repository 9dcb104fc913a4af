/*
 * Checks the one-liner screen and the one-liner bookmark screen. open builds
 * SingleLineQuestionActivity from the intent that WorkSheetTest.choose returns for the OneLiner
 * card and the given number. home, rows, row, text, back and assertCopiesAndShares come from
 * WorkSheetTest through the static import. The first test toggles answer visibility and forces a
 * table change. The second follows a bookmark from the row icon to the bookmark screen and deletes
 * it there. The third checks the copied and shared text.
 */
package com.pelberel.thegreat.railwaygroupdinhindi;

import static com.pelberel.thegreat.railwaygroupdinhindi.TestSupport.waitUntil;
import static com.pelberel.thegreat.railwaygroupdinhindi.WorkSheetTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelberel.thegreat.railwaygroupdinhindi.activties.MainActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.SingleLineQuestionActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.database.AppExecutors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** One-liner questions and one-liner bookmarks. */
@RunWith(RobolectricTestRunner.class)
public class OneLinerTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    /** OneLiner with General Knowledge, World Capitals and the number given. */
    private static SingleLineQuestionActivity open(MainActivity main, String number) {
        return Robolectric.buildActivity(SingleLineQuestionActivity.class, choose(main, "OneLiner", 1, 1, number, 0)).setup().get();
    }

    @Test
    public void listsAtMostTheNumberChosenFromTheSubcategoryAndTheEyeHidesAndShowsAnswers() {
        SingleLineQuestionActivity activity = open(home(), "3");
        assertEquals("World Capitals", activity.getSupportActionBar().getTitle().toString());
        RecyclerView recyclerView = rows(activity, 3);
        for (int i = 0; i < 3; i++) {
            assertTrue(text(row(recyclerView, i), R.id.question).startsWith("What is the capital of "));
        }
        // The view_oneliner item toggles the answers: the first click hides each row's answer and
        // the second shows it again.
        shadowOf(activity).clickMenuItem(R.id.view_oneliner);
        assertEquals(View.GONE, row(recyclerView, 0).findViewById(R.id.answer).getVisibility());
        shadowOf(activity).clickMenuItem(R.id.view_oneliner);
        assertEquals(View.VISIBLE, row(recyclerView, 0).findViewById(R.id.answer).getVisibility());

        // A change to the table lists the new result in place of the old one.
        boolean[] changed = {false};
        // onChanged fires on a whole-list refresh, so the flag records that the adapter received a
        // new result.
        recyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        });
        // The UPDATE changes no values but still marks single_line as written.
        // refreshVersionsAsync makes the invalidation tracker notice the write now, which re-runs
        // the observed query. A count that stays at 3 shows the chosen limit still applies to the
        // new result.
        MainActivity.mcqDatabase.getOpenHelper().getWritableDatabase().execSQL("UPDATE single_line SET answer = answer");
        MainActivity.mcqDatabase.getInvalidationTracker().refreshVersionsAsync();
        waitUntil(() -> changed[0]);
        assertEquals(3, recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void theBookmarkIconStoresABookmarkThatTheBookmarkScreenListsAndDeletes() throws Exception {
        MainActivity main = home();
        TestSupport.tapCard(main, "Single Line BookMark");
        // The bookmark screen starts out empty, so the single row found there later must be the
        // one added in this test.
        waitUntil(() -> main.findViewById(R.id.nothing_to_show).getVisibility() == View.VISIBLE);
        back(main);

        RecyclerView recyclerView = rows(open(main, "1"), 1);
        String question = text(row(recyclerView, 0), R.id.question);
        ImageView icon = row(recyclerView, 0).findViewById(R.id.bookMark);
        // Waits until the row has finished looking up its bookmark state and shows the border
        // icon.
        waitUntil(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_baseline_bookmark_border);
        icon.performClick();
        // Once the disk thread has stored it, the icon changes on the main thread, not before.
        CountDownLatch stored = new CountDownLatch(1);
        // The latch opens only when diskIO reaches this task, which is queued after the click. The
        // icon is then checked as still unchanged before waiting for the filled icon.
        AppExecutors.getInstance().diskIO().execute(stored::countDown);
        assertTrue(stored.await(5, TimeUnit.SECONDS));
        assertEquals(R.drawable.ic_baseline_bookmark_border, shadowOf(icon.getDrawable()).getCreatedFromResId());
        waitUntil(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_baseline_bookmark);

        back(main);
        TestSupport.tapCard(main, "Single Line BookMark");
        RecyclerView bookmarks = rows(main, 1);
        // Rows on the bookmark screen prefix the question with "Question: ".
        assertEquals("Question: " + question, text(row(bookmarks, 0), R.id.question));
        row(bookmarks, 0).findViewById(R.id.delete_row).performClick();
        // rows with a count of 0 waits for the list to empty after the delete.
        rows(main, 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.nothing_to_show).getVisibility());
    }

    @Test
    public void copyAndShareSendTheQuestionAndItsAnswer() {
        SingleLineQuestionActivity activity = open(home(), "2");
        View row = row(rows(activity, 2), 1);
        // Copy and share both send "Question:", the question, "Answer:" and the answer, each on
        // its own line.
        assertCopiesAndShares(activity, row, "Question:\n" + text(row, R.id.question) + "\nAnswer:\n" + text(row, R.id.answer));
    }
}
