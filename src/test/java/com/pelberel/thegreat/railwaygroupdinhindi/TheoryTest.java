package com.pelberel.thegreat.railwaygroupdinhindi;

import static com.pelberel.thegreat.railwaygroupdinhindi.TestSupport.waitUntil;
import static com.pelberel.thegreat.railwaygroupdinhindi.WorkSheetTest.choose;
import static com.pelberel.thegreat.railwaygroupdinhindi.WorkSheetTest.home;
import static com.pelberel.thegreat.railwaygroupdinhindi.WorkSheetTest.onlyPdf;
import static com.pelberel.thegreat.railwaygroupdinhindi.WorkSheetTest.pdfText;
import static com.pelberel.thegreat.railwaygroupdinhindi.WorkSheetTest.row;
import static com.pelberel.thegreat.railwaygroupdinhindi.WorkSheetTest.storedPdfs;
import static com.pelberel.thegreat.railwaygroupdinhindi.WorkSheetTest.written;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelberel.thegreat.railwaygroupdinhindi.activties.MainActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.TheoryQuestionActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.WorkSheetActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.adapter.TheoryBookMarkAdapter;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Issue 10: theory questions, the theory worksheet and the theory bookmark rows. */
@RunWith(RobolectricTestRunner.class)
public class TheoryTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabases();
        WorkSheetTest.freshFileProvider();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.resetDatabases();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static RecyclerView theory(String number) {
        Intent intent = choose(home(), "Theory", 1, 1, number, 0);
        TheoryQuestionActivity activity = Robolectric.buildActivity(TheoryQuestionActivity.class, intent).setup().get();
        assertEquals("Fundamental Rights", activity.getSupportActionBar().getTitle().toString());
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> recyclerView.getAdapter().getItemCount() > 0);
        return recyclerView;
    }

    @Test
    public void theoryListsTheSubcategorysQuestionsAndAnswersInIdOrderUpToTheNumber() {
        RecyclerView recyclerView = theory("3");
        assertEquals(3, recyclerView.getAdapter().getItemCount());
        assertEquals("Question: How many Fundamental Rights does the Constitution of India guarantee?", text(row(recyclerView, 0), R.id.question));
        assertEquals("Question: Which article abolishes untouchability?", text(row(recyclerView, 1), R.id.question));
        assertEquals("Article 17.", text(row(recyclerView, 1), R.id.answer));
        assertEquals("The right to constitutional remedies (Article 32).", text(row(recyclerView, 2), R.id.answer));
    }

    @Test
    public void copyAndShareSendTheQuestionAndItsAnswerAsText() {
        RecyclerView recyclerView = theory("4");
        View row = row(recyclerView, 2);
        String expected = "Question:\nWhich right did Dr. B. R. Ambedkar call the heart and soul of the Constitution?\n"
                + "Answer:\nThe right to constitutional remedies (Article 32).";
        row.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) row.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(expected, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Data Copied", ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.share_question).performClick();
        Intent chooser = shadowOf((TheoryQuestionActivity) row.getContext()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(expected, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theoryWorksheetWritesTheTickedQuestionsWithAnswersAndRecordsIt() throws Exception {
        MainActivity main = home();
        Intent intent = choose(main, "Theory WorkSheet Generator", 2, 1, "5", 0);
        WorkSheetActivity activity = Robolectric.buildActivity(WorkSheetActivity.class, intent).setup().get();
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> recyclerView.getAdapter().getItemCount() == 3);
        TextView selected = activity.findViewById(R.id.selectedText);
        activity.findViewById(R.id.selectAll).performClick();
        assertEquals("3", selected.getText().toString());
        row(recyclerView, 1).findViewById(R.id.checkbox).performClick();
        assertEquals("2", selected.getText().toString());

        activity.findViewById(R.id.generatePdf).performClick();
        written();
        File pdf = onlyPdf(activity);
        String content = pdfText(pdf);
        assertTrue(content, content.contains("1. भारत में पहली यात्री रेलगाड़ी कब चली?"));
        assertTrue(content, content.contains("Answer: 16 अप्रैल 1853 को, बोरीबंदर (मुंबई) से ठाणे के बीच।"));
        assertTrue(content, content.contains("2. भारत की पहली विद्युत रेलगाड़ी कब चली?"));
        assertTrue(content, content.contains("Answer: 3 फरवरी 1925 को, बॉम्बे वीटी से कुर्ला के बीच।"));
        assertFalse(content.contains("मुख्यालय"));
        assertEquals(pdf.getAbsolutePath(), storedPdfs().get(0).getPdfPath());
    }

    @Test
    public void theoryBookmarkRowsShowTheStoredBookmarkAndDeleteRemovesIt() {
        MainActivity main = home();
        BookMarkDao dao = PdfDatabase.getInstance(main).getBookMarkedDao();
        TheoryBookmark bookmark = new TheoryBookmark();
        bookmark.setCategory("Indian Constitution");
        bookmark.setSubCategory("Preamble");
        bookmark.setQuestion("With which words does the Preamble begin?");
        bookmark.setAnswer("\"We, the people of India\".");
        AppExecutors.getInstance().diskIO().execute(() -> dao.insertTheoryBookMark(bookmark));

        List<List<TheoryBookmark>> emitted = new ArrayList<>();
        dao.getAllTheoryBookmark().observeForever(emitted::add);
        waitUntil(() -> !emitted.isEmpty() && emitted.get(emitted.size() - 1).size() == 1);
        RecyclerView recyclerView = new RecyclerView(main);
        recyclerView.setLayoutManager(new LinearLayoutManager(main));
        recyclerView.setAdapter(new TheoryBookMarkAdapter(main, new ArrayList<>(emitted.get(emitted.size() - 1))));
        View row = row(recyclerView, 0);
        assertEquals("With which words does the Preamble begin?", text(row, R.id.question));
        assertEquals("Category: Indian Constitution", text(row, R.id.category));
        assertEquals("SubCategory: Preamble", text(row, R.id.subcategory));

        row.findViewById(R.id.delete_row).performClick();
        waitUntil(() -> emitted.get(emitted.size() - 1).isEmpty());
    }
}
