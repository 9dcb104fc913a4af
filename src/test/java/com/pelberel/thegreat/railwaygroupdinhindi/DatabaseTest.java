/*
 * Checks the DAOs against the bundled question database and the app's bookmark, history and
 * test-record tables. setUp gets a SingleLineDao from SingleLineDatabase.getInstance. Blocking DAO
 * calls go through io, which hands each one to a single worker thread and waits for its result.
 * LiveData queries are read through await, which waits for at least one emitted list.
 * TestSupport.reset is called both before and after every test, and the worker is shut down in
 * tearDown. The expected counts are those of the bundled rows, so they must follow any change to
 * that data.
 */
package com.pelberel.thegreat.railwaygroupdinhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.test.core.app.ApplicationProvider;

import com.pelberel.thegreat.railwaygroupdinhindi.database.BookMarkDao;
import com.pelberel.thegreat.railwaygroupdinhindi.database.BookMarked;
import com.pelberel.thegreat.railwaygroupdinhindi.database.History;
import com.pelberel.thegreat.railwaygroupdinhindi.database.MCQBookMark;
import com.pelberel.thegreat.railwaygroupdinhindi.database.MCQHistory;
import com.pelberel.thegreat.railwaygroupdinhindi.database.MCQQuestions;
import com.pelberel.thegreat.railwaygroupdinhindi.database.PdfDatabase;
import com.pelberel.thegreat.railwaygroupdinhindi.database.SingleLine;
import com.pelberel.thegreat.railwaygroupdinhindi.database.SingleLineDao;
import com.pelberel.thegreat.railwaygroupdinhindi.database.SingleLineDatabase;
import com.pelberel.thegreat.railwaygroupdinhindi.database.Theory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The data layer against the shipped quiz.db, opened as the app opens it. Blocking DAO calls run
 * on a worker thread, as Room refuses them on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    /**
     * One thread that is not the test's main thread. io blocks on every call, so calls never
     * overlap, and each call sees the writes of the calls before it.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private SingleLineDao dao;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        Context context = ApplicationProvider.getApplicationContext();
        dao = SingleLineDatabase.getInstance(context, "databasePassword").singleLineDao();
    }

    @After
    public void tearDown() throws Exception {
        worker.shutdownNow();
        TestSupport.reset();
    }

    /**
     * Future.get waits for the result. An exception thrown inside the call comes back wrapped in
     * an ExecutionException, which fails the test.
     */
    private <T> T io(Callable<T> call) throws Exception {
        return worker.submit(call).get();
    }

    /**
     * The observer stores every list it receives. Once at least one has arrived, the latest one is
     * returned, so an emission that follows the first is not missed.
     */
    private static <T> List<T> await(LiveData<List<T>> liveData) {
        List<List<T>> box = new ArrayList<>();
        liveData.observeForever(box::add);
        TestSupport.waitUntil(() -> !box.isEmpty());
        return box.get(box.size() - 1);
    }

    /**
     * Collecting the texts into a set counts a repeated question only once. This is what lets the
     * union below show that the two tables share no question.
     */
    private static Set<String> questionsOf(List<MCQQuestions> list) {
        Set<String> texts = new HashSet<>();
        for (MCQQuestions q : list) texts.add(q.getQuestions());
        return texts;
    }

    @Test
    public void questionsComeOnlyFromTheirSectionAndAtMostTheLimit() throws Exception {
        // The third argument caps the row count. With 2, two rows come back. With 100, all four
        // rows of category 1, subcategory 2 come back, so 4 is the full size of that group.
        List<MCQQuestions> limited = io(() -> dao.getAllMCQQuestions(1, 2, 2));
        List<MCQQuestions> limited1 = io(() -> dao.getAllMCQQuestions1(1, 2, 2));
        List<MCQQuestions> all = io(() -> dao.getAllMCQQuestions(1, 2, 100));
        assertEquals(2, limited.size());
        assertEquals(2, limited1.size());
        assertEquals(4, all.size());
        // Joins the uncapped list from the first table with the capped list from the second table,
        // so the category and subcategory check covers rows from both tables.
        List<MCQQuestions> every = new ArrayList<>(all);
        every.addAll(limited1);
        for (MCQQuestions q : every) {
            assertEquals(1, q.getCategory());
            assertEquals(2, q.getSubCategory());
        }

        // The same cap applies to the LiveData queries for one-liners and theory, and every row
        // must carry the ids it was asked for.
        List<SingleLine> lines = await(dao.getAllSingleLineQuestions(1, 1, 5));
        assertEquals(5, lines.size());
        for (SingleLine line : lines) {
            assertEquals(1, line.getCategoryId());
            assertEquals(1, line.getSubCategoryId());
        }

        List<Theory> theory = await(dao.getAllTheoryQuestions(1, 1, 2));
        assertEquals(2, theory.size());
        for (Theory t : theory) assertEquals(1, t.getSubCategoryId());
        // Without a third argument the chapter query has no cap and returns all three theory rows
        // of subcategory 2.
        List<Theory> chapter = await(dao.getAllTheoryQuestions(1, 2));
        assertEquals(3, chapter.size());
        for (Theory t : chapter) assertEquals(2, t.getSubCategoryId());
    }

    @Test
    public void bothQuestionTablesAreReadAndCountedSeparately() throws Exception {
        // For category 2, subcategory 3, the first table holds 4 rows and the second holds 3, and
        // each count query agrees with its list. The union of texts is 7 = 4 + 3, so no text is in
        // both tables. The subcategory's noQues must equal that same sum.
        List<MCQQuestions> first = io(() -> dao.getAllMCQQuestions(2, 3));
        List<MCQQuestions> second = io(() -> dao.getAllMCQQuestions1(2, 3));
        assertEquals(4, (int) io(() -> dao.getTotalQuestionFromTable(2, 3)));
        assertEquals(3, (int) io(() -> dao.getTotalQuestionFromTable1(2, 3)));
        assertEquals(4, first.size());
        assertEquals(3, second.size());
        Set<String> union = questionsOf(first);
        union.addAll(questionsOf(second));
        assertEquals(7, union.size());
        assertEquals(7, io(() -> dao.getSingleMCQSubCategory(3)).getNoQues());
    }

    /**
     * Every bookmark built here has the fixed options "3" to "6" with "3" marked correct, so a
     * lookup can be checked by its correct answer.
     */
    private static MCQBookMark bookMark(int cat, int subCat, String category, String subCategory, String question) {
        MCQBookMark bookMark = new MCQBookMark();
        bookMark.setCat(cat);
        bookMark.setSubCat(subCat);
        bookMark.setCategory(category);
        bookMark.setSubCategory(subCategory);
        bookMark.setQuestion(question);
        bookMark.setOptionsA("3");
        bookMark.setOptionsB("4");
        bookMark.setOptionsC("5");
        bookMark.setOptionsD("6");
        bookMark.setCorrectAns("3");
        return bookMark;
    }

    @Test
    public void mcqBookMarkIsStoredFoundListedAndDeleted() throws Exception {
        String question = "How many sides does a triangle have?";
        io(() -> dao.insertMCQBookMark(bookMark(1, 1, "Reasoning", "Figures", question)));
        io(() -> dao.insertMCQBookMark(bookMark(2, 3, "सामान्य विज्ञान", "भौतिकी", "बल का SI मात्रक क्या है?")));

        // getBookMark has two overloads. One takes the question with numeric ids, the other takes
        // the category and subcategory names followed by the question. The same question under
        // subcategory id 2 finds nothing.
        MCQBookMark byIds = io(() -> dao.getBookMark(question, 1, 1));
        assertNotNull(byIds);
        assertEquals("3", byIds.getCorrectAns());
        assertNull(io(() -> dao.getBookMark(question, 1, 2)));
        assertNotNull(io(() -> dao.getBookMark("Reasoning", "Figures", question)));

        // Ids 1,1 return only the first of the two bookmarks. Ids -1,-1 return both, so -1 acts as
        // "no filter" in this query.
        List<MCQBookMark> filtered = await(dao.getAllMCQBookMark(1, 1));
        assertEquals(1, filtered.size());
        assertEquals(question, filtered.get(0).getQuestion());
        assertTrue(filtered instanceof ArrayList);
        assertEquals(2, await(dao.getAllMCQBookMark(-1, -1)).size());

        // io takes a Callable, so a void DAO call is wrapped in a lambda that returns null.
        io(() -> {
            dao.deleteMCQBookMark(byIds);
            return null;
        });
        assertNull(io(() -> dao.getBookMark(question, 1, 1)));
        assertEquals(1, await(dao.getAllMCQBookMark(-1, -1)).size());
    }

    @Test
    public void historyRowIsInsertedThenUpdatedAndTheCountsFollow() throws Exception {
        History history = new History();
        history.setCategory(1);
        history.setSubCategory(2);
        history.setQuestion(5);
        history.setIsRight(1);
        io(() -> {
            dao.insertHistory(history);
            return null;
        });
        assertEquals(1, (int) io(() -> dao.getCountOfRightAnswers(1, 2)));
        assertEquals(0, (int) io(() -> dao.getCountOfWrongAnswers(1, 2)));
        assertEquals(0, (int) io(() -> dao.getCountOfRightAnswers(1, 1)));

        History stored = io(() -> dao.getSingleHistory(1, 2, 5));
        assertNotNull(stored);
        stored.setIsRight(0);
        io(() -> {
            dao.updateHistory(stored);
            return null;
        });
        assertEquals(0, (int) io(() -> dao.getCountOfRightAnswers(1, 2)));
        assertEquals(1, (int) io(() -> dao.getCountOfWrongAnswers(1, 2)));
    }

    @Test
    public void testRecordKeepsItsDate() throws Exception {
        // The value has a non-zero milliseconds part (456). The equality check below therefore
        // fails if the stored date drops sub-second precision.
        Date date = new Date(1_700_000_123_456L);
        MCQHistory record = new MCQHistory();
        record.setChapterName("Figures");
        record.setCategory("Reasoning");
        record.setCatId(1);
        record.setSubCatId(1);
        record.setTestDate(date);
        io(() -> {
            dao.insertTestRecord(record);
            return null;
        });
        List<MCQHistory> records = await(dao.getAllTestRecords());
        assertEquals(1, records.size());
        assertEquals(date, records.get(0).getTestDate());
        assertEquals("Figures", records.get(0).getChapterName());
    }

    @Test
    public void pageBookMarkIsFoundByTheInterfaceArgumentOrder() throws Exception {
        // Page bookmarks come from PdfDatabase, which has its own DAO, not from the question
        // database.
        BookMarkDao pdfDao = PdfDatabase.getInstance(ApplicationProvider.getApplicationContext()).getBookMarkedDao();
        BookMarked page = new BookMarked();
        page.setPageNumber(7);
        page.setMainCat("Maths");
        page.setChapter("Algebra");
        page.setQueAns("Questions");
        io(() -> {
            pdfDao.insertBookMark(page);
            return null;
        });
        // The arguments go in the order: page, main category, chapter, question/answer. Passing
        // the main category and the chapter swapped finds nothing, so the order of the DAO's
        // parameters matters.
        BookMarked found = io(() -> pdfDao.getSingleBookMarked(7, "Maths", "Algebra", "Questions"));
        assertNotNull(found);
        assertEquals(7, found.getPageNumber());
        assertNull(io(() -> pdfDao.getSingleBookMarked(7, "Algebra", "Maths", "Questions")));
    }
}
