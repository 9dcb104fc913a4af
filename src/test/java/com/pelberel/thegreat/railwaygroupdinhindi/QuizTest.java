/*
 * Plays MCQ quizzes end to end through Robolectric. startQuiz fills the Self Challenge chooser and
 * captures the started intent, and launch builds BookMarkPlayActivity from that intent and waits
 * for the first MCQQuestionFragment page. Outcomes are read straight from SQLite through query,
 * because the test thread is the main thread. rightRow finds the correct option by looking up the
 * shown question in both question tables. choose, startQuiz, launch, page and query are static so
 * other tests can reuse them. main is built in setUp, and each test assigns quiz.
 */
package com.pelberel.thegreat.railwaygroupdinhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelberel.thegreat.railwaygroupdinhindi.activties.BookMarkPlayActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.MainActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.fragment.MCQQuestionFragment;
import com.pelberel.thegreat.railwaygroupdinhindi.fragment.ReviewFragment;
import com.pelberel.thegreat.railwaygroupdinhindi.model.Category;
import com.pelberel.thegreat.railwaygroupdinhindi.model.Question;
import com.pelberel.thegreat.railwaygroupdinhindi.widget.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Self Challenge from Home: the chooser opens the quiz, Submit stores the test record and shows the
 * review; the review's bookmark item feeds "MCQ BookMark", which plays its bookmarks again.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * ROWS and TEXTS are parallel arrays: index i gives option i's clickable row and the text view
     * inside it.
     */
    private static final int[] ROWS = {R.id.a_layout, R.id.b_layout, R.id.c_layout, R.id.d_layout};
    private static final int[] TEXTS = {R.id.btnOpt1, R.id.btnOpt2, R.id.btnOpt3, R.id.btnOpt4};

    private MainActivity main;
    private BookMarkPlayActivity quiz;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.frames();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    /** Chooses the Spinner row with this name once the Spinner has it. */
    static void choose(Spinner spinner, String name) {
        // The spinner may not hold the name yet when this is called, so it waits first. The
        // position is then found again for the selection.
        TestSupport.waitUntil(() -> position(spinner, name) >= 0);
        spinner.setSelection(position(spinner, name));
        TestSupport.frames();
    }

    private static int position(Spinner spinner, String name) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // Every spinner item is cast to Category, so a spinner holding other item types throws
            // here.
            if (((Category) spinner.getItemAtPosition(i)).getName().equals(name)) return i;
        }
        return -1;
    }

    /** Home, Self Challenge, the chapter, number and minutes, Start: the quiz's first page. */
    static BookMarkPlayActivity startQuiz(MainActivity main, String category, String subCategory, int questions) {
        // Fills in the question count and 2 minutes, selects the category and then the
        // subcategory, and presses Start. If no activity was started, the latest toast becomes the
        // failure message, which shows why the chooser refused.
        TestSupport.tapCard(main, "Self Challenge");
        Spinner categories = main.findViewById(R.id.cateSpinner);
        Spinner subCategories = main.findViewById(R.id.subCateSpinner);
        ((EditText) main.findViewById(R.id.noOfQuestions)).setText(String.valueOf(questions));
        ((EditText) main.findViewById(R.id.minutes)).setText("2");
        choose(categories, category);
        choose(subCategories, subCategory);
        main.findViewById(R.id.start).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(ShadowToast.getTextOfLatestToast(), intent);
        return launch(intent);
    }

    static BookMarkPlayActivity launch(Intent intent) {
        assertEquals(BookMarkPlayActivity.class.getName(), intent.getComponent().getClassName());
        BookMarkPlayActivity quiz = Robolectric.buildActivity(BookMarkPlayActivity.class, intent).setup().get();
        // Waits for both the fragment and its view, because the first page is in place only after
        // setup has returned.
        TestSupport.waitUntil(() -> page(quiz) instanceof MCQQuestionFragment && page(quiz).getView() != null);
        TestSupport.frames();
        return quiz;
    }

    static Fragment page(BookMarkPlayActivity quiz) {
        return quiz.getSupportFragmentManager().findFragmentById(R.id.questionContainer);
    }

    static View pageView(BookMarkPlayActivity quiz) {
        return page(quiz).requireView();
    }

    /** Runs SQL on the app's database (the test thread is the main thread, so no DAO). */
    static String[] query(String sql, String... args) {
        // Reads every column as a string and joins them with "|", giving one string per row. For
        // example, category Reasoning, chapter Series and correct 1 become "Reasoning|Series|1",
        // and a SQL NULL shows as "null". try-with-resources closes the cursor.
        try (Cursor cursor = MainActivity.mcqDatabase.getOpenHelper().getReadableDatabase().query(sql, args)) {
            String[] values = new String[cursor.getCount()];
            for (int i = 0; cursor.moveToNext(); i++) {
                StringBuilder row = new StringBuilder();
                for (int c = 0; c < cursor.getColumnCount(); c++) {
                    row.append(c == 0 ? "" : "|").append(cursor.getString(c));
                }
                values[i] = row.toString();
            }
            return values;
        }
    }

    /** The row (0..3) of the shown question's right option. */
    private int rightRow() {
        // Waits for the question text, then takes right_answer from whichever table holds that
        // question, with table_questions first because of UNION ALL and [0]. It returns the index
        // of the option showing that text. If no option matches, it throws AssertionError with the
        // question as the message.
        TestSupport.waitUntil(() -> ((TextView) pageView(quiz).findViewById(R.id.txtQuestion)).length() > 0);
        String question = ((TextView) pageView(quiz).findViewById(R.id.txtQuestion)).getText().toString();
        String answer = query("SELECT right_answer FROM table_questions WHERE question = ? UNION ALL "
                + "SELECT right_answer FROM table_questions1 WHERE question = ?", question, question)[0];
        for (int i = 0; i < 4; i++) {
            if (((TextView) pageView(quiz).findViewById(TEXTS[i])).getText().toString().equals(answer)) return i;
        }
        throw new AssertionError(question);
    }

    /**
     * Returns the drawable resource id behind option row's background, which the review uses to
     * mark right and wrong.
     */
    private int background(View page, int row) {
        return shadowOf(page.findViewById(ROWS[row]).getBackground()).getCreatedFromResId();
    }

    /** Answers one right, one wrong and skips one, then submits. Returns {right, wrong pick, wrong's right}. */
    private int[] playRightWrongSkip() {
        // On page 1 it picks the right row. On page 2 it picks the row after the right one,
        // wrapping round (right 3 gives wrong 0). Page 3 is left untouched before Submit. It then
        // waits for one stored result and the review page.
        int right = rightRow();
        pageView(quiz).findViewById(ROWS[right]).performClick();
        quiz.findViewById(R.id.btnNext).performClick();
        TestSupport.frames();
        int wrongsRight = rightRow();
        int wrong = (wrongsRight + 1) % 4;
        pageView(quiz).findViewById(ROWS[wrong]).performClick();
        quiz.findViewById(R.id.btnNext).performClick();
        TestSupport.frames();
        quiz.findViewById(R.id.btnSubmit).performClick();
        TestSupport.waitUntil(() -> query("SELECT * FROM tbl_result_history").length == 1 && page(quiz) instanceof ReviewFragment);
        TestSupport.frames();
        return new int[]{right, wrong, wrongsRight};
    }

    @Test
    public void playingAnsweringRightWrongAndSkippingStoresTheRecordAndShowsTheReview() {
        quiz = startQuiz(main, "Reasoning", "Series", 3);
        assertEquals("1/3", ((TextView) quiz.findViewById(R.id.tvQuestionNo)).getText().toString());
        int[] picks = playRightWrongSkip();

        // The stored row reads: 1 correct, 1 incorrect, 1 skipped, 3 attempted, with catId 1 and
        // subCatId 2 for Reasoning / Series. Only the one right answer is written to tbl_history
        // with isRight = 1.
        assertEquals("Reasoning|Series|1|1|1|3|1|2", query("SELECT category, chapter_name, correct, incorrect, "
                + "skipped, attempted_question, catId, subCatId FROM tbl_result_history")[0]);
        assertEquals("Correct: 1", ((TextView) quiz.findViewById(R.id.tvCorrect)).getText().toString());
        assertEquals("Skipped: 1", ((TextView) quiz.findViewById(R.id.tvSkipped)).getText().toString());
        // Each answer also went into the chart's history.
        assertEquals("1", query("SELECT COUNT(*) FROM tbl_history WHERE isRight = 1")[0]);

        // In the review, page 1 shows the picked row as right. Page 2 shows the pick as wrong and
        // the real answer as right. Page 3 shows the unattempted status.
        assertEquals(R.drawable.right_gradient, background(pageView(quiz), picks[0]));
        quiz.findViewById(R.id.btnNext).performClick();
        TestSupport.frames();
        assertEquals(R.drawable.wrong_gradient, background(pageView(quiz), picks[1]));
        assertEquals(R.drawable.right_gradient, background(pageView(quiz), picks[2]));
        quiz.findViewById(R.id.btnNext).performClick();
        TestSupport.frames();
        assertEquals(main.getString(R.string.un_attend),
                ((TextView) pageView(quiz).findViewById(R.id.tvQStatus)).getText().toString());
    }

    @Test
    public void theCountdownSubmitsWhenTheMinutesRunOut() {
        quiz = startQuiz(main, "Reasoning", "Series", 2);
        // With 2 minutes chosen, one minute of idle time stores nothing. One more minute and a
        // second passes the limit, and the automatic submit records both questions as skipped,
        // with time_taken equal to total_time at 02:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(0, query("SELECT * FROM tbl_result_history").length);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1).plusSeconds(1));
        TestSupport.waitUntil(() -> query("SELECT * FROM tbl_result_history").length == 1);
        assertEquals("0|0|2|02:00|02:00", query("SELECT correct, incorrect, skipped, time_taken, total_time "
                + "FROM tbl_result_history")[0]);
        assertTrue(page(quiz) instanceof ReviewFragment);
    }

    @Test
    public void anImageQuestionShowsItsAsset() throws Exception {
        quiz = startQuiz(main, "Reasoning", "Figures", 7);
        // The reference bitmap is read straight from assets and compared pixel by pixel with
        // sameAs. The test walks up to 7 pages and stops at the first visible image. Each wait
        // also accepts a visible image, because an image question may show no text.
        Bitmap asset = Utils.getBitmapFromAssets(main, "reasoning/figures/q1.png");
        for (int i = 0; i < 7; i++) {
            TestSupport.waitUntil(() -> ((TextView) pageView(quiz).findViewById(R.id.txtQuestion)).length() > 0
                    || pageView(quiz).findViewById(R.id.imgQuestion).getVisibility() == View.VISIBLE);
            View image = pageView(quiz).findViewById(R.id.imgQuestion);
            if (image.getVisibility() == View.VISIBLE) {
                Bitmap shown = ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
                assertTrue(shown.sameAs(asset));
                return;
            }
            quiz.findViewById(R.id.btnNext).performClick();
            TestSupport.frames();
        }
        throw new AssertionError("no image question");
    }

    @Test
    public void aRightPickOfAnHtmlOptionCountsAsCorrect() {
        // The option is matched by the text its view shows, "H2O". Picking it and submitting must
        // record 1 correct and 0 incorrect in the result, and isRight 1 in the history.
        quiz = startQuiz(main, "सामान्य विज्ञान", "रसायन", 7);
        for (int i = 0; i < 7; i++) {
            TestSupport.waitUntil(() -> ((TextView) pageView(quiz).findViewById(R.id.txtQuestion)).length() > 0);
            for (int row = 0; row < 4; row++) {
                if (((TextView) pageView(quiz).findViewById(TEXTS[row])).getText().toString().equals("H2O")) {
                    pageView(quiz).findViewById(ROWS[row]).performClick();
                    quiz.findViewById(R.id.btnSubmit).performClick();
                    TestSupport.waitUntil(() -> query("SELECT * FROM tbl_result_history").length == 1);
                    assertEquals("1|0", query("SELECT correct, incorrect FROM tbl_result_history")[0]);
                    TestSupport.waitUntil(() -> query("SELECT isRight FROM tbl_history").length == 1);
                    assertEquals("1", query("SELECT isRight FROM tbl_history")[0]);
                    return;
                }
            }
            quiz.findViewById(R.id.btnNext).performClick();
            TestSupport.frames();
        }
        throw new AssertionError("no H2O option");
    }

    /** A one-question bookmark play of this text question of Reasoning / Figures. */
    private Intent play(Question question) {
        // Builds a bookmark-play intent holding a one-question "questionArray" under the names
        // Reasoning and Figures.
        ArrayList<Question> list = new ArrayList<>();
        list.add(question);
        return new Intent(main, BookMarkPlayActivity.class).putParcelableArrayListExtra("questionArray", list)
                .putExtra("category", "Reasoning").putExtra("subCategory", "Figures");
    }

    private static Question question(String text) {
        // The question is a text question for ids 1,1 with four options, and the first option is
        // the true answer.
        Question question = new Question();
        question.setCategory(1);
        question.setSubCategory(1);
        question.setQuestion(text);
        question.setQueType("Text");
        question.setOptions(new ArrayList<>(Arrays.asList("photo.jpg", "notes.txt", "song.mp3", "film.avi")));
        question.setTrueAns("photo.jpg");
        question.setSelectedOpt("none");
        return question;
    }

    private String shownText(int id) {
        TestSupport.waitUntil(() -> ((TextView) pageView(quiz).findViewById(id)).length() > 0);
        return ((TextView) pageView(quiz).findViewById(id)).getText().toString();
    }

    private void submit() {
        quiz.findViewById(R.id.btnSubmit).performClick();
        TestSupport.waitUntil(() -> page(quiz) instanceof ReviewFragment && page(quiz).getView() != null);
    }

    @Test
    public void aTextQuestionNamingAPictureWithoutAnImagePartShowsAsText() {
        // The text names picture files but has no "#" part, unlike the question in the report
        // test. The quiz page and the review must both show it whole.
        String text = "Which of these files is a picture: photo.jpg or notes.txt?";
        quiz = launch(play(question(text)));
        assertEquals(text, shownText(R.id.txtQuestion));
        submit();
        assertEquals(text, shownText(R.id.question));
    }

    @Test
    public void quizAndReviewPagesSurviveBeingMadeAgain() {
        ActivityController<BookMarkPlayActivity> controller = Robolectric.buildActivity(BookMarkPlayActivity.class,
                play(question("Which comes next: 2, 4, 6, 8, ?"))).setup();
        quiz = controller.get();
        controller.recreate();
        quiz = controller.get();
        assertEquals("Which comes next: 2, 4, 6, 8, ?", shownText(R.id.txtQuestion));
        submit();
        controller.recreate();
        quiz = controller.get();
        assertEquals("Which comes next: 2, 4, 6, 8, ?", shownText(R.id.txtQuestion));
    }

    @Test
    public void aReportOnAQuestionWithAPictureSendsTheTypedText() {
        Question question = question("Which figure comes next?#q1.png");
        quiz = launch(play(question));
        submit();
        ((ReviewFragment) page(quiz)).ReportDialog(question);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtReport)).setText("The figure is cut off");
        dialog.findViewById(R.id.tvReport).performClick();
        Intent send = shadowOf(quiz).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("The figure is cut off", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareWritesAPngAndSendsIt() {
        // Sharing from the menu starts a chooser around an ACTION_SEND intent with a stream, and
        // leaves exactly one non-empty PNG in the external files directory.
        quiz = startQuiz(main, "Reasoning", "Series", 1);
        shadowOf(quiz).clickMenuItem(R.id.shareme_mcq);
        Intent chooser = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        File[] pngs = quiz.getExternalFilesDir(null).listFiles((dir, name) -> name.endsWith(".png"));
        assertEquals(1, pngs.length);
        assertNotEquals(0, pngs[0].length());
    }

    @Test
    public void aReviewBookmarkIsListedFilteredPlayedAndDeleted() {
        // The bookmark item stores the question shown on the review's first page, together with
        // its names and ids 1 and 2.
        quiz = startQuiz(main, "Reasoning", "Series", 3);
        playRightWrongSkip();
        String question = ((TextView) pageView(quiz).findViewById(R.id.question)).getText().toString();
        assertTrue(shadowOf(quiz).clickMenuItem(R.id.bookmark));
        TestSupport.waitUntil(() -> query("SELECT * FROM tbl_bookmark").length == 1);
        assertEquals(question + "|Reasoning|Series|1|2", query("SELECT question, category, subCategory, cat, subCat FROM tbl_bookmark")[0]);
        quiz.finish();

        main.goToHome();
        TestSupport.frames();
        TestSupport.tapCard(main, "MCQ BookMark");
        // The MCQ BookMark list prefixes each row's question with "Questions: ".
        RecyclerView list = main.findViewById(R.id.recycler_view);
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        TestSupport.frames();
        assertEquals("Questions: " + question, ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.question)).getText().toString());

        // Filtered by its category and subcategory it stays; by another subcategory it goes.
        choose(main.findViewById(R.id.cateSpinner), "Reasoning");
        // The Figures subcategory hides the Series bookmark and shows the empty state. Choosing
        // Series brings it back.
        choose(main.findViewById(R.id.subCateSpinner), "Figures");
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.nothing_to_show).getVisibility());
        choose(main.findViewById(R.id.subCateSpinner), "Series");
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1);

        // The header plays the listed bookmarks; a right pick counts, and Submit stores a
        // "Bookmark Played" record.
        main.findViewById(R.id.frameLayout).performClick();
        // Clicking the header starts a play of the listed bookmarks. The record saved on Submit is
        // labelled "Bookmark Played", and ORDER BY id DESC picks it over the earlier quiz's
        // record.
        quiz = launch(shadowOf(main).getNextStartedActivity());
        pageView(quiz).findViewById(ROWS[rightRow()]).performClick();
        quiz.findViewById(R.id.btnSubmit).performClick();
        TestSupport.waitUntil(() -> query("SELECT * FROM tbl_result_history").length == 2);
        assertEquals("Bookmark Played|1|0|0", query("SELECT chapter_name, correct, incorrect, skipped "
                + "FROM tbl_result_history ORDER BY id DESC")[0]);

        TestSupport.frames();
        // Deleting the row must empty both tbl_bookmark and the list.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_row).performClick();
        TestSupport.waitUntil(() -> query("SELECT * FROM tbl_bookmark").length == 0 && list.getAdapter().getItemCount() == 0);
    }
}
