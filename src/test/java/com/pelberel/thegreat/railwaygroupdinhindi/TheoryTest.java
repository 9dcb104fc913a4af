/*
 * Robolectric tests for the theory screens. TheoryQuestionActivity and WorkSheetActivity are
 * started with intents that WorkSheetTest.choose builds from the Home chooser, and their rows,
 * ticking, copy and share actions and the written PDF are checked. The bookmark test feeds
 * TheoryBookMarkAdapter straight from PdfDatabase instead. Reset runs both before and after each
 * test, so no database handle or cached file root carries over into the next test.
 */
package com.pelberel.thegreat.railwaygroupdinhindi;

import static com.pelberel.thegreat.railwaygroupdinhindi.TestSupport.waitUntil;
import static com.pelberel.thegreat.railwaygroupdinhindi.WorkSheetTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelberel.thegreat.railwaygroupdinhindi.activties.MainActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.TheoryQuestionActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.WorkSheetActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.adapter.TheoryBookMarkAdapter;
import com.pelberel.thegreat.railwaygroupdinhindi.adapter.TheoryPdfAdapter;
import com.pelberel.thegreat.railwaygroupdinhindi.database.AppExecutors;
import com.pelberel.thegreat.railwaygroupdinhindi.database.BookMarkDao;
import com.pelberel.thegreat.railwaygroupdinhindi.database.PdfDatabase;
import com.pelberel.thegreat.railwaygroupdinhindi.database.TheoryBookmark;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Theory questions, the theory worksheet and the theory bookmark rows. */
@RunWith(RobolectricTestRunner.class)
public class TheoryTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    /** Theory with Indian Constitution, Fundamental Rights (four questions) and the number given. */
    private static TheoryQuestionActivity open(String number) {
        // Chooses category index 1 and subcategory index 1, types the question count and passes 0
        // so no answers radio is clicked. The title check confirms these indices select
        // Fundamental Rights.
        TheoryQuestionActivity activity = Robolectric.buildActivity(TheoryQuestionActivity.class, choose(home(), "Theory", 1, 1, number, 0)).setup().get();
        assertEquals("Fundamental Rights", activity.getSupportActionBar().getTitle().toString());
        return activity;
    }

    @Test
    public void theoryListsTheSubcategorysQuestionsAndAnswersInIdOrderUpToTheNumber() {
        // Asking for three of the four questions must give exactly three rows. rows waits until
        // the adapter count equals 3, then the first three questions are checked in order.
        RecyclerView recyclerView = rows(open("3"), 3);
        assertEquals("Question: How many Fundamental Rights does the Constitution of India guarantee?", text(row(recyclerView, 0), R.id.question));
        assertEquals("Question: Which article abolishes untouchability?", text(row(recyclerView, 1), R.id.question));
        assertEquals("Article 17.", text(row(recyclerView, 1), R.id.answer));
        assertEquals("The right to constitutional remedies (Article 32).", text(row(recyclerView, 2), R.id.answer));
    }

    @Test
    public void copyAndShareSendTheQuestionAndItsAnswerAsText() {
        TheoryQuestionActivity activity = open("4");
        // Row index 2 is the third question; copy and share must both carry its question and
        // answer under Question and Answer labels.
        assertCopiesAndShares(activity, row(rows(activity, 4), 2),
                "Question:\nWhich right did Dr. B. R. Ambedkar call the heart and soul of the Constitution?\n"
                        + "Answer:\nThe right to constitutional remedies (Article 32).");
    }

    @Test
    public void theoryWorksheetWritesTheTickedQuestionsWithAnswersAndRecordsIt() throws Exception {
        MainActivity main = home();
        // Asks for five questions from category 2, subcategory 1. rows then expects only three, so
        // the list is capped by what the subcategory holds.
        WorkSheetActivity activity = Robolectric.buildActivity(WorkSheetActivity.class, choose(main, "Theory WorkSheet Generator", 2, 1, "5", 0)).setup().get();
        RecyclerView recyclerView = rows(activity, 3);
        // Select all ticks all three rows; unticking row 1 then leaves two.
        activity.findViewById(R.id.selectAll).performClick();
        assertEquals("3", text(activity, R.id.selectedText));
        row(recyclerView, 1).findViewById(R.id.checkbox).performClick();
        assertEquals("2", text(activity, R.id.selectedText));
        TheoryPdfAdapter adapter = (TheoryPdfAdapter) recyclerView.getAdapter();
        // Giving the adapter its own list again must keep three rows and two ticks, so
        // setArrayList neither clears nor recounts the selection.
        adapter.setArrayList(adapter.getArrayList());
        assertEquals(3, adapter.getItemCount());
        assertEquals("2", text(activity, R.id.selectedText));

        // Passing 0 makes generate tap no dialog button and only wait for the progress bar to
        // hide.
        generate(activity, 0);
        File pdf = onlyPdf(activity);
        String content = pdfText(pdf);
        // The two ticked questions are numbered 1 and 2 even though the unticked one lay between
        // them.
        assertHas(content, "1. भारत में पहली यात्री रेलगाड़ी कब चली?", "Answer: 16 अप्रैल 1853 को, बोरीबंदर (मुंबई) से ठाणे के बीच।",
                "2. भारत की पहली विद्युत रेलगाड़ी कब चली?", "Answer: 3 फरवरी 1925 को, बॉम्बे वीटी से कुर्ला के बीच।");
        assertFalse(content.contains("मुख्यालय"));
        // storedPdfs reads the GeneratePdf rows from Room. The only stored record must hold the
        // path of the file just written.
        assertEquals(pdf.getAbsolutePath(), storedPdfs().get(0).getPdfPath());
    }

    /** Nothing in the app inserts or shows theory bookmarks; the adapter is joined here as its code reads. */
    @Test
    public void theoryBookmarkRowsShowTheStoredBookmarkAndDeleteRemovesIt() {
        MainActivity main = home();
        BookMarkDao dao = PdfDatabase.getInstance(main).getBookMarkedDao();
        TheoryBookmark bookmark = new TheoryBookmark();
        bookmark.setCategory("Indian Constitution");
        bookmark.setSubCategory("Preamble");
        bookmark.setQuestion("With which words does the Preamble begin?");
        bookmark.setAnswer("We, the people of India");
        // The insert runs on the disk executor rather than the main thread. The observer gathers
        // every emission, and the wait holds until the latest one has exactly one row.
        AppExecutors.getInstance().diskIO().execute(() -> dao.insertTheoryBookMark(bookmark));
        List<List<TheoryBookmark>> emitted = new ArrayList<>();
        dao.getAllTheoryBookmark().observeForever(emitted::add);
        waitUntil(() -> !emitted.isEmpty() && emitted.get(emitted.size() - 1).size() == 1);

        RecyclerView recyclerView = new RecyclerView(main);
        recyclerView.setLayoutManager(new LinearLayoutManager(main));
        // Passes a copy of the last emission, so changes the adapter makes to its list do not
        // touch emitted.
        recyclerView.setAdapter(new TheoryBookMarkAdapter(main, new ArrayList<>(emitted.get(emitted.size() - 1))));
        View row = row(recyclerView, 0);
        assertEquals("With which words does the Preamble begin?", text(row, R.id.question));
        assertEquals("Category: Indian Constitution", text(row, R.id.category));
        assertEquals("SubCategory: Preamble", text(row, R.id.subcategory));
        // Deleting goes through the database. The LiveData then emits an empty list, which ends
        // the wait below; if no such emission comes, the wait fails after 15 s.
        row.findViewById(R.id.delete_row).performClick();
        waitUntil(() -> emitted.get(emitted.size() - 1).isEmpty());
    }
}
