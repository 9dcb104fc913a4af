/*
 * Drives Home's chart screen and Test Records screen inside a Robolectric MainActivity, then reads
 * the rendered rows back. Rows are seeded into tbl_history and tbl_result_history with raw SQL.
 * The chart test goes from the toolbar item, through the category chooser, to ProgressFragment and
 * back again. The records test plays a two-question quiz through QuizTest and adds a second row
 * directly. It then checks both list rows, follows Play again, and deletes rows until the empty
 * state shows. TestSupport.frames is called after each navigation step, before any view is read.
 */
package com.pelberel.thegreat.railwaygroupdinhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelberel.thegreat.railwaygroupdinhindi.activties.BookMarkPlayActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.MainActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.fragment.ChooserFragment;
import com.pelberel.thegreat.railwaygroupdinhindi.fragment.ProgressFragment;
import com.pelberel.thegreat.railwaygroupdinhindi.widget.CircleTimer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The progress chart ("Show chart") and the Test Records list, from Home. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    /**
     * Built fresh in setUp for every test; all navigation in this class starts from it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // reset is called before the activity is built and again in tearDown, so each test begins
        // and ends from the same baseline.
        TestSupport.reset();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.frames();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    /**
     * Writes through the open helper of MainActivity.mcqDatabase, not through any DAO, so tests
     * can insert rows with exact column values; args bind to the ? placeholders in order.
     */
    private static void execute(String sql, Object... args) {
        MainActivity.mcqDatabase.getOpenHelper().getWritableDatabase().execSQL(sql, args);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers wait
     * or call frames before asking for a position.
     */
    private View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theChartShowsEachSubcategorysAnswersAndBackReturnsToTheChoice() {
        // Reasoning (1) / Series (2) has 7 questions: 2 answered right, 1 wrong.
        for (int[] answer : new int[][]{{5, 1}, {6, 1}, {7, 0}}) {
            // Each pair is question and isRight; with catId 1 and subCatId 2 this gives Series two
            // right answers and one wrong.
            execute("INSERT INTO tbl_history (catId, subCatId, question, isRight) VALUES (?, ?, ?, ?)", 1, 2, answer[0], answer[1]);
        }
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Fires the toolbar's show_chart item as if tapped; the chooser it opens is then set to
        // Reasoning and started.
        toolbar.getMenu().performIdentifierAction(R.id.show_chart, 0);
        TestSupport.frames();
        QuizTest.choose(main.findViewById(R.id.cateSpinner), "Reasoning");
        main.findViewById(R.id.start).performClick();
        TestSupport.frames();
        assertTrue(shown() instanceof ProgressFragment);

        RecyclerView list = main.findViewById(R.id.recyclerView);
        // The adapter can report two rows before their counts are bound, so the wait also requires
        // both leftQuestions texts to be non-empty.
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                && text(row(list, 0), R.id.leftQuestions).length() > 0 && text(row(list, 1), R.id.leftQuestions).length() > 0);
        View figures = row(list, 0);
        View series = row(list, 1);
        assertEquals("Series", text(series, R.id.title));
        // 2 right of 7 is 28.57 percent and the circle shows 28%, so the fraction is dropped, not
        // rounded.
        assertEquals("28%", ((CircleTimer) series.findViewById(R.id.progress_circular)).getProgressText());
        assertEquals("7 Question", text(series, R.id.totalQuestions));
        assertEquals("2", text(series, R.id.rightQuestions));
        assertEquals("1", text(series, R.id.wrongQuestions));
        // Unattempted is 7 - 2 - 1 = 4.
        assertEquals("4 UnAttempted", text(series, R.id.leftQuestions));
        // A subcategory with answers gets the orange marker; one with none, like Figures below,
        // gets grey_40.
        assertEquals(ContextCompat.getColor(main, R.color.color_orange),
                ((ColorDrawable) series.findViewById(R.id.view).getBackground()).getColor());

        assertEquals("Figures", text(figures, R.id.title));
        assertEquals("0%", ((CircleTimer) figures.findViewById(R.id.progress_circular)).getProgressText());
        assertEquals("7 UnAttempted", text(figures, R.id.leftQuestions));
        assertEquals(ContextCompat.getColor(main, R.color.grey_40),
                ((ColorDrawable) figures.findViewById(R.id.view).getBackground()).getColor());

        // Back from the chart must land on the chooser again, with its start button visible.
        main.getOnBackPressedDispatcher().onBackPressed();
        TestSupport.frames();
        assertTrue(shown() instanceof ChooserFragment);
        assertTrue(main.findViewById(R.id.start).isShown());
    }

    @Test
    public void testRecordsListDeleteAndPlayAgain() {
        // One played chapter (2 questions, 2 minutes) and one bookmark play at a known date.
        BookMarkPlayActivity quiz = QuizTest.startQuiz(main, "Reasoning", "Series", 2);
        // Submitting at once leaves both questions unanswered, which is why the played row later
        // shows 2 skipped; the wait makes sure the result row is saved before the quiz is closed.
        quiz.findViewById(R.id.btnSubmit).performClick();
        TestSupport.waitUntil(() -> QuizTest.query("SELECT * FROM tbl_result_history").length == 1);
        quiz.finish();
        Calendar date = Calendar.getInstance();
        // A fixed moment lets the date and time columns be checked exactly; test_date is stored as
        // epoch milliseconds.
        date.set(2024, Calendar.MARCH, 5, 14, 5, 9);
        // This row has catId 0 and subCatId 0, and the list shows no Play again button for it.
        execute("INSERT INTO tbl_result_history (chapter_name, test_date, attempted_question, time_taken, correct, "
                        + "incorrect, skipped, status, chapter_no, total_time, category, catId, subCatId) "
                        + "VALUES (?, ?, 4, '01:10', 2, 1, 1, 0, 0, '00:00', NULL, 0, 0)",
                "Bookmark Played", date.getTimeInMillis());

        main.goToHome();
        TestSupport.frames();
        TestSupport.tapCard(main, "Test Records");
        RecyclerView list = main.findViewById(R.id.recyclerView);
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        TestSupport.frames();

        View played = row(list, 0);
        assertEquals("Series", text(played, R.id.chaptertxt));
        assertEquals("2", text(played, R.id.skippedTR));
        assertEquals("2", text(played, R.id.questionsTR));
        // The quiz was started with 2 minutes, shown here as 02:00.
        assertEquals("02:00", text(played, R.id.totaltimeTR));
        assertEquals(View.VISIBLE, played.findViewById(R.id.playAgain).getVisibility());
        View bookmarks = row(list, 1);
        assertEquals("Test:2", text(bookmarks, R.id.testNo));
        assertEquals("2", text(bookmarks, R.id.correctTR));
        assertEquals("1", text(bookmarks, R.id.incorrectTR));
        assertEquals("4", text(bookmarks, R.id.questionsTR));
        assertEquals("Time Taken:-01:10", text(bookmarks, R.id.time_taken));
        // The date shows day before month, and hour 14 appears below as 02 with PM.
        assertEquals("05/03/2024", text(bookmarks, R.id.dateTR));
        assertEquals("02:05:09 PM", text(bookmarks, R.id.timeTR));
        assertEquals(View.GONE, bookmarks.findViewById(R.id.playAgain).getVisibility());

        // Play again starts the same chapter with the same number of questions and minutes.
        played.findViewById(R.id.playAgain).performClick();
        // Play again starts an activity, so the intent is taken from the shadow and then launched
        // by hand to check what it opens.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("catId", 0));
        assertEquals(2, intent.getIntExtra("subCatId", 0));
        assertEquals("Reasoning", intent.getStringExtra("category"));
        assertEquals(2, intent.getIntExtra("minutes", 0));
        BookMarkPlayActivity again = QuizTest.launch(intent);
        assertEquals("Series", again.getTitle().toString());
        assertEquals("1/2", text(again.getWindow().getDecorView(), R.id.tvQuestionNo));
        again.finish();

        // Delete removes rows; with none left the list says so.
        bookmarks.findViewById(R.id.delete_row).performClick();
        // After the second row is deleted, only the Series result stays in the table and the list
        // shrinks to one.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Series", QuizTest.query("SELECT chapter_name FROM tbl_result_history")[0]);
        // Lets the list settle so row 0 can be looked up again after the removal.
        TestSupport.frames();
        row(list, 0).findViewById(R.id.delete_row).performClick();
        // Deleting the last row shows the nothing_to_show view, and the table is left empty.
        TestSupport.waitUntil(() -> main.findViewById(R.id.nothing_to_show).getVisibility() == View.VISIBLE);
        assertEquals(0, QuizTest.query("SELECT * FROM tbl_result_history").length);
    }
}
