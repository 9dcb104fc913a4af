/*
 * Robolectric tests for the worksheet flow. A Home card opens a chooser whose spinners, question
 * count and answers radio build an intent for GeneratePdfActivity or WorkSheetActivity; rows are
 * ticked, Generate writes a PDF under filesDir/files, and PDFBox reads it back. The result is also
 * checked against the Room record, the share and view intents and the adapter handed to printing.
 * Constant.list is static state that carries ticked MCQ questions from one worksheet to the next,
 * so it is cleared with the databases before each test. The static helpers at the end are shared
 * with the other test classes, and most of them wait on the main looper through
 * TestSupport.waitUntil.
 */
package com.pelberel.thegreat.railwaygroupdinhindi;

import static com.pelberel.thegreat.railwaygroupdinhindi.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.pelberel.thegreat.railwaygroupdinhindi.activties.GeneratePdfActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.MainActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.ShowPdfActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.WorkSheetActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.adapter.GeneratePdfAdapter;
import com.pelberel.thegreat.railwaygroupdinhindi.adapter.OneLinerGeneratePdfAdapter;
import com.pelberel.thegreat.railwaygroupdinhindi.adapter.PdfDocumentAdapter;
import com.pelberel.thegreat.railwaygroupdinhindi.database.GeneratePdf;
import com.pelberel.thegreat.railwaygroupdinhindi.database.PdfDatabase;
import com.pelberel.thegreat.railwaygroupdinhindi.model.PDFModel;
import com.pelberel.thegreat.railwaygroupdinhindi.model.TabsModel;
import com.pelberel.thegreat.railwaygroupdinhindi.widget.Constant;
import com.pelberel.thegreat.railwaygroupdinhindi.widget.Utils;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The MCQ and one-liner worksheets, generatePDF and the generated worksheet list. */
@RunWith(RobolectricTestRunner.class)
public class WorkSheetTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // A test that answers Yes leaves its ticked questions here, and they would otherwise be
        // printed in the next test's worksheet.
        Constant.list.clear();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    @Test
    @Config(shadows = PrintRecorder.class)
    public void mcqWorksheetWithNoWritesTheTickedQuestionsAndOffersViewSharePrint() throws Exception {
        // Category 1, subcategory 1, no question count typed and the No answers radio. choose
        // returns the intent that Start launched.
        Intent intent = choose(home(), "MCQ WorkSheet Generator", 1, 1, null, R.id.answersNo);
        GeneratePdfActivity activity = Robolectric.buildActivity(GeneratePdfActivity.class, intent).setup().get();
        // This subcategory must list seven rows.
        RecyclerView recyclerView = rows(activity, 7);
        List<PDFModel> models = ((GeneratePdfAdapter) recyclerView.getAdapter()).getArrayList();
        // Finds the first image row and assumes there is one; with none, get throws
        // IndexOutOfBoundsException. text is row 0, or row 1 when row 0 is the image.
        int image = 0;
        while (!models.get(image).isImage()) image++;
        PDFModel text = models.get(image == 0 ? 1 : 0);
        row(recyclerView, image).findViewById(R.id.checkbox).performClick();
        row(recyclerView, models.indexOf(text)).findViewById(R.id.checkbox).performClick();
        assertEquals("2", text(activity, R.id.selectedText));

        // Negative is the button tapped on the question after Generate. The ticked pair is then
        // written at once and Constant.list stays empty.
        AlertDialog done = generate(activity, DialogInterface.BUTTON_NEGATIVE);
        File pdf = onlyPdf(activity);
        String content = pdfText(pdf);
        assertHas(content, text.getQuestion(), text.getOptionA(), text.getOptionD());
        // With the No answers choice, no Answer label may appear anywhere in the text.
        assertFalse(content.contains("Answer"));
        // The image question must be embedded as an image XObject on the first page; only the
        // first XObject name is examined.
        try (PDDocument document = PDDocument.load(pdf)) {
            PDResources resources = document.getPage(0).getResources();
            assertTrue(resources.getXObject(resources.getXObjectNames().iterator().next()) instanceof PDImageXObject);
        }
        assertTrue(Constant.list.isEmpty());
        assertEquals(pdf.getAbsolutePath(), storedPdfs().get(0).getPdfPath());

        // Share starts a chooser, so the real send intent is read from EXTRA_INTENT. Its stream
        // URI must end with the PDF's file name.
        done.findViewById(R.id.btnShare).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(pdf.getName()));
        // Cancel must hand a PdfDocumentAdapter to PrintManager. PrintRecorder catches it because
        // @Config installs that shadow for this test only.
        done.findViewById(R.id.btnCancel).performClick();
        assertTrue(PrintRecorder.adapter instanceof PdfDocumentAdapter);
        done.findViewById(R.id.btnView).performClick();
        // View must start ShowPdfActivity with the written file as its first tab.
        assertViews(shadowOf(activity).getNextStartedActivity(), pdf);
    }

    @Test
    public void yesKeepsTheTickedQuestionsForTheNextWorksheetWhichAddsAnswers() throws Exception {
        // Category 1, subcategory 2, with the Yes answers radio.
        Intent intent = choose(home(), "MCQ WorkSheet Generator", 1, 2, null, R.id.answersYes);
        GeneratePdfActivity first = Robolectric.buildActivity(GeneratePdfActivity.class, intent).setup().get();
        PDFModel kept = tickFirst(first);
        first.findViewById(R.id.generatePdf).performClick();
        // Positive keeps the one ticked question in Constant.list and finishes the first screen.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, Constant.list.size());
        assertTrue(first.isFinishing());

        // Reuses the same intent; putExtra overwrites the category extras, so the second screen
        // loads questions from another category.
        intent.putExtra("catId", 2).putExtra("subCatId", 3).putExtra("category", "सामान्य विज्ञान").putExtra("subcategory", "भौतिकी");
        GeneratePdfActivity second = Robolectric.buildActivity(GeneratePdfActivity.class, intent).setup().get();
        PDFModel hindi = tickFirst(second);
        generate(second, DialogInterface.BUTTON_NEGATIVE);
        // The kept question comes first as 1 and the newly ticked one second as 2, each followed
        // by its Answer line.
        assertHas(pdfText(onlyPdf(second)), "1. " + kept.getQuestion(), "Answer: " + kept.getAnswers(),
                "2. " + hindi.getQuestion(), "Answer: " + hindi.getAnswers());
        // Writing the worksheet drains the kept questions.
        assertTrue(Constant.list.isEmpty());
    }

    @Test
    public void generateWithNothingTickedAsksForQuestionsAndSelectAllTicksEveryRow() {
        // MainActivity is started first though it is never used; the intent below is built by
        // hand, skipping the chooser.
        home();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), GeneratePdfActivity.class)
                .putExtra("catId", 1).putExtra("subCatId", 2).putExtra("category", "Reasoning").putExtra("subcategory", "Series");
        GeneratePdfActivity activity = Robolectric.buildActivity(GeneratePdfActivity.class, intent).setup().get();
        RecyclerView recyclerView = rows(activity, 7);
        activity.findViewById(R.id.generatePdf).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Generate with nothing ticked opens a dialog. Its title is read through the appcompat
        // alertTitle id.
        assertEquals("Please Choose question!", text(dialog.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));

        // Select all toggles: the first tap ticks all seven rows and the second clears them back
        // to zero.
        activity.findViewById(R.id.selectAll).performClick();
        assertEquals("7", text(activity, R.id.selectedText));
        for (PDFModel model : ((GeneratePdfAdapter) recyclerView.getAdapter()).getArrayList()) {
            assertTrue(model.isChecked());
        }
        activity.findViewById(R.id.selectAll).performClick();
        assertEquals("0", text(activity, R.id.selectedText));
    }

    @Test
    public void oneLinerWorksheetWritesTheTickedOnesWithAnswersAndTheListOpensAndDeletesIt() throws Exception {
        MainActivity main = home();
        Intent intent = choose(main, "OneLiner WorkSheet Generator", 2, 1, "4", 0);
        WorkSheetActivity activity = Robolectric.buildActivity(WorkSheetActivity.class, intent).setup().get();
        RecyclerView recyclerView = rows(activity, 4);
        // The view_oneliner menu item toggles answer visibility: the first click hides the answers
        // and the second shows them again.
        shadowOf(activity).clickMenuItem(R.id.view_oneliner);
        assertEquals(View.GONE, row(recyclerView, 0).findViewById(R.id.answer).getVisibility());
        shadowOf(activity).clickMenuItem(R.id.view_oneliner);
        assertEquals(View.VISIBLE, row(recyclerView, 0).findViewById(R.id.answer).getVisibility());
        row(recyclerView, 0).findViewById(R.id.checkbox).performClick();
        // Tapping a whole row ticks it as the checkbox does, giving two ticked rows.
        row(recyclerView, 2).performClick();
        assertEquals("2", text(activity, R.id.selectedText));
        List<PDFModel> models = ((OneLinerGeneratePdfAdapter) recyclerView.getAdapter()).getArrayList();

        generate(activity, 0);
        File pdf = onlyPdf(activity);
        String content = pdfText(pdf);
        // Rows 0 and 2 are written as 1 and 2 with their answers; the unticked row 1 must not
        // appear.
        assertHas(content, "1. " + models.get(0).getQuestion(), "Answer: " + models.get(0).getAnswers(),
                "2. " + models.get(2).getQuestion(), "Answer: " + models.get(2).getAnswers());
        assertFalse(content.contains(models.get(1).getQuestion()));

        // Back returns to MainActivity, whose menu opens the generated list. Idling lets the
        // posted work run before the list is read.
        back(main);
        shadowOf(main).clickMenuItem(R.id.show_generated_pdf);
        shadowOf(Looper.getMainLooper()).idle();
        // rows uses the recycler_view id for MainActivity, and waits for the single written PDF.
        RecyclerView list = rows(main, 1);
        assertEquals(pdf.getName(), text(row(list, 0), R.id.pdfName));
        // Tapping the row must open ShowPdfActivity with this file.
        row(list, 0).performClick();
        assertViews(shadowOf(main).getNextStartedActivity(), pdf);
        // Delete must remove both the file and its row. The wait ends when the adapter is empty,
        // and then the empty-state view shows.
        row(list, 0).findViewById(R.id.delete_row).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertFalse(pdf.exists());
        assertEquals(View.VISIBLE, main.findViewById(R.id.nothing_to_show).getVisibility());
    }

    @Test
    public void generatePdfBreaksLongTextOntoLinesAndPagesAndSkipsCharactersWithoutGlyph() throws Exception {
        // A mixed Hindi and English sentence long enough to wrap onto several lines.
        String question = "भारत की सबसे लंबी नदी कौन-सी है और वह किन राज्यों से होकर बहती है, which river is the longest one in India and through which states does it flow on its way to the sea";
        List<PDFModel> list = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            PDFModel model = new PDFModel();
            // Each of the forty copies gets a surrogate-pair emoji after है and its index
            // appended, so copy i ends in " i".
            model.setQuestion(question.replace("है,", "है\uD83D\uDE00,") + " " + i);
            list.add(model);
        }
        File file = new File(ApplicationProvider.getApplicationContext().getFilesDir(), "long.pdf");
        // Calls Utils.generatePDF directly without any screen; the call must report true.
        assertTrue(Utils.generatePDF(ApplicationProvider.getApplicationContext(), list, file, false));
        try (PDDocument document = PDDocument.load(file)) {
            // Forty wrapped questions must overflow one page.
            assertTrue(document.getNumberOfPages() > 1);
        }
        String content = pdfText(file);
        // Wrapping inserts line breaks, so the whole sentence never appears unbroken in the raw
        // text.
        assertFalse(content.contains(question));
        // With the breaks joined by spaces, the last copy (index 39, numbered 40) matches the
        // sentence without its emoji. So the character without a glyph was dropped and the text
        // around it was kept.
        assertHas(content.replace("\n", " "), "40. " + question + " 39");
    }

    /** Records the adapter handed to the PrintManager, which has no print service here. */
    @Implements(PrintManager.class)
    public static class PrintRecorder {
        /**
         * Static so the test can read it after the activity's print call returns.
         */
        static PrintDocumentAdapter adapter;

        @Implementation
        protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            adapter = documentAdapter;
            // No print job exists in the test; only the captured adapter is checked.
            return null;
        }
    }

    // Helpers shared with OneLinerTest and TheoryTest.

    static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles so work that MainActivity posts while starting has run before a test uses it.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static String text(Object parent, int id) {
        // parent must be an Activity or a View; anything else throws ClassCastException.
        View view = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    static void back(MainActivity main) {
        main.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void assertHas(String content, String... parts) {
        for (String part : parts) {
            // Passes the whole content as the failure message, so a missing part shows what was
            // really extracted.
            assertTrue(content, content.contains(part));
        }
    }

    /** The screen's list once it holds count rows. */
    static RecyclerView rows(Activity activity, int count) {
        // MainActivity's list has the id recycler_view and the other screens use recyclerView.
        RecyclerView recyclerView = activity.findViewById(activity instanceof MainActivity ? R.id.recycler_view : R.id.recyclerView);
        waitUntil(() -> recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() == count);
        return recyclerView;
    }

    /** Lays the list out tall enough to hold every row and returns the row at position. */
    static View row(RecyclerView recyclerView, int position) {
        // An exact 1080 by 30000 px layout binds every row of these short lists at once. A row
        // placed beyond 30000 px would stay unbound and make itemView throw NullPointerException.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 30000);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a Home row, chooses in its chooser and taps Start; returns the intent it starts. */
    static Intent choose(MainActivity main, String title, int category, int subCategory, String number, int answers) {
        TestSupport.tapCard(main, title);
        Spinner cateSpinner = main.findViewById(R.id.cateSpinner);
        // Waits until the adapter holds more than category entries, so setSelection stays in
        // range; category 2 needs at least three.
        waitUntil(() -> cateSpinner.getAdapter() != null && cateSpinner.getAdapter().getCount() > category);
        cateSpinner.setSelection(category);
        Spinner subCateSpinner = main.findViewById(R.id.subCateSpinner);
        // Waits for the subcategory spinner to fill, which must happen after the category is
        // chosen.
        waitUntil(() -> subCateSpinner.getAdapter().getCount() > subCategory);
        subCateSpinner.setSelection(subCategory);
        // Idles so the spinners' selection callbacks run before the count and Start are used.
        shadowOf(Looper.getMainLooper()).idle();
        // A null number leaves the count field as it is, and answers 0 clicks no radio.
        if (number != null) {
            ((EditText) main.findViewById(R.id.noOfQuestions)).setText(number);
        }
        if (answers != 0) {
            main.findViewById(answers).performClick();
        }
        main.findViewById(R.id.start).performClick();
        // Returns the intent that Start launched, read from the shadow's queue of started
        // activities.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Taps a button of the latest dialog; the dialog hands the click on through the looper. */
    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps Generate (and the given button of the question that follows), then waits until the file is written. */
    static AlertDialog generate(Activity activity, int button) {
        activity.findViewById(R.id.generatePdf).performClick();
        // 0 means the caller expects no question dialog after Generate.
        if (button != 0) {
            answer(button);
        }
        // The latest dialog is the one with the progress bar. Its hiding marks the end of writing,
        // and the same dialog holds the share, cancel and view buttons.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        waitUntil(() -> dialog.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return dialog;
    }

    static File onlyPdf(Activity activity) {
        File[] files = new File(activity.getFilesDir(), "files").listFiles();
        // Exactly one PDF must exist in filesDir/files; the reset between tests is what keeps
        // earlier files out.
        assertEquals(1, files.length);
        return files[0];
    }

    static String pdfText(File file) throws IOException {
        // PDFBox on Android needs its resource loader set up before text can be extracted.
        PDFBoxResourceLoader.init(ApplicationProvider.getApplicationContext());
        try (PDDocument document = PDDocument.load(file)) {
            return new PDFTextStripper().getText(document);
        }
    }

    static List<GeneratePdf> storedPdfs() {
        List<List<GeneratePdf>> result = new ArrayList<>();
        // observeForever collects every emission, and the last one is taken as the current table.
        PdfDatabase.getInstance(ApplicationProvider.getApplicationContext()).getBookMarkedDao().getAllGeneratedPdf().observeForever(result::add);
        waitUntil(() -> !result.isEmpty());
        return result.get(result.size() - 1);
    }

    static void assertViews(Intent intent, File pdf) {
        assertEquals(ShowPdfActivity.class.getName(), intent.getComponent().getClassName());
        // The path travels inside the TabsModel extra under the key tabs.
        assertEquals(pdf.getPath(), ((TabsModel) intent.getParcelableExtra("tabs")).getFirstTabPdf());
    }

    /** Copy puts the text on the clipboard with a toast, share sends it as plain text. */
    static void assertCopiesAndShares(Activity activity, View row, String expected) {
        row.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(expected, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Data Copied", ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.share_question).performClick();
        // Share also opens a chooser, so the plain-text intent is read from EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(expected, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static PDFModel tickFirst(GeneratePdfActivity activity) {
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        // Waits for at least one row, ticks row 0 and returns its model for later comparison.
        waitUntil(() -> recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0);
        row(recyclerView, 0).findViewById(R.id.checkbox).performClick();
        return ((GeneratePdfAdapter) recyclerView.getAdapter()).getArrayList().get(0);
    }
}
