package com.pelberel.thegreat.railwaygroupdinhindi;

import static com.pelberel.thegreat.railwaygroupdinhindi.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.pelberel.thegreat.railwaygroupdinhindi.activties.GeneratePdfActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.MainActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.ShowPdfActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.WorkSheetActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.adapter.GeneratePdfAdapter;
import com.pelberel.thegreat.railwaygroupdinhindi.adapter.HomeAdapter;
import com.pelberel.thegreat.railwaygroupdinhindi.adapter.PdfDocumentAdapter;
import com.pelberel.thegreat.railwaygroupdinhindi.database.GeneratePdf;
import com.pelberel.thegreat.railwaygroupdinhindi.database.PdfDatabase;
import com.pelberel.thegreat.railwaygroupdinhindi.model.PDFModel;
import com.pelberel.thegreat.railwaygroupdinhindi.model.TabsModel;
import com.pelberel.thegreat.railwaygroupdinhindi.widget.Constant;
import com.pelberel.thegreat.railwaygroupdinhindi.widget.Utils;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.cos.COSName;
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

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Issue 9: the MCQ and one-liner worksheets, generatePDF and the generated worksheet list. */
@RunWith(RobolectricTestRunner.class)
public class WorkSheetTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabases();
        freshFileProvider();
        Constant.list.clear();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.resetDatabases();
    }

    @Test
    @Config(shadows = PrintRecorder.class)
    public void mcqWorksheetWithNoWritesTheTickedQuestionsAndOffersViewSharePrint() throws Exception {
        MainActivity main = home();
        Intent intent = choose(main, "MCQ WorkSheet Generator", 1, 1, null, R.id.answersNo);
        GeneratePdfActivity activity = Robolectric.buildActivity(GeneratePdfActivity.class, intent).setup().get();
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() == 7);
        List<PDFModel> rows = ((GeneratePdfAdapter) recyclerView.getAdapter()).getArrayList();
        int image = 0;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).isImage()) image = i;
        }
        int text = image == 0 ? 1 : 0;
        row(recyclerView, image).findViewById(R.id.checkbox).performClick();
        row(recyclerView, text).findViewById(R.id.checkbox).performClick();
        assertEquals("2", ((TextView) activity.findViewById(R.id.selectedText)).getText().toString());

        activity.findViewById(R.id.generatePdf).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        AlertDialog done = written();
        File pdf = onlyPdf(activity);
        String content = pdfText(pdf);
        assertTrue(content.contains(rows.get(text).getQuestion()));
        assertTrue(content.contains(rows.get(text).getOptionA()));
        assertTrue(content.contains(rows.get(text).getOptionD()));
        assertFalse(content.contains("Answer"));
        assertTrue(hasImage(pdf));
        assertTrue(Constant.list.isEmpty());
        assertEquals(pdf.getAbsolutePath(), storedPdfs().get(0).getPdfPath());

        done.findViewById(R.id.btnShare).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(pdf.getName()));
        done.findViewById(R.id.btnCancel).performClick();
        assertEquals("Document", PrintRecorder.jobName);
        assertTrue(PrintRecorder.adapter instanceof PdfDocumentAdapter);
        done.findViewById(R.id.btnView).performClick();
        assertViews(shadowOf(activity).getNextStartedActivity(), pdf);
    }

    @Test
    public void yesKeepsTheTickedQuestionsForTheNextWorksheetWhichAddsAnswers() throws Exception {
        MainActivity main = home();
        Intent intent = choose(main, "MCQ WorkSheet Generator", 1, 2, null, R.id.answersYes);
        GeneratePdfActivity first = Robolectric.buildActivity(GeneratePdfActivity.class, intent).setup().get();
        PDFModel kept = tickFirst(first);
        first.findViewById(R.id.generatePdf).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, Constant.list.size());
        assertTrue(first.isFinishing());

        intent.putExtra("catId", 2).putExtra("subCatId", 3).putExtra("category", "सामान्य विज्ञान").putExtra("subcategory", "भौतिकी");
        GeneratePdfActivity second = Robolectric.buildActivity(GeneratePdfActivity.class, intent).setup().get();
        PDFModel hindi = tickFirst(second);
        second.findViewById(R.id.generatePdf).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        written();
        String content = pdfText(onlyPdf(second));
        assertTrue(content, content.contains("1. " + kept.getQuestion()));
        assertTrue(content, content.contains("Answer: " + kept.getAnswers()));
        assertTrue(content, content.contains("2. " + hindi.getQuestion()));
        assertTrue(content, content.contains("Answer: " + hindi.getAnswers()));
        assertTrue(Constant.list.isEmpty());
    }

    @Test
    public void generateWithNothingTickedAsksForQuestionsAndSelectAllTicksEveryRow() {
        home();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), GeneratePdfActivity.class)
                .putExtra("catId", 1).putExtra("subCatId", 2).putExtra("category", "Reasoning").putExtra("subcategory", "Series");
        GeneratePdfActivity activity = Robolectric.buildActivity(GeneratePdfActivity.class, intent).setup().get();
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() == 7);
        activity.findViewById(R.id.generatePdf).performClick();
        assertEquals("Please Choose question!", dialogTitle());

        TextView selected = activity.findViewById(R.id.selectedText);
        activity.findViewById(R.id.selectAll).performClick();
        assertEquals("7", selected.getText().toString());
        for (PDFModel model : ((GeneratePdfAdapter) recyclerView.getAdapter()).getArrayList()) {
            assertTrue(model.isChecked());
        }
        activity.findViewById(R.id.selectAll).performClick();
        assertEquals("0", selected.getText().toString());
    }

    @Test
    public void oneLinerWorksheetWritesTheTickedOnesWithAnswersAndTheListOpensAndDeletesIt() throws Exception {
        MainActivity main = home();
        Intent intent = choose(main, "OneLiner WorkSheet Generator", 2, 1, "4", 0);
        WorkSheetActivity activity = Robolectric.buildActivity(WorkSheetActivity.class, intent).setup().get();
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> recyclerView.getAdapter().getItemCount() == 4);
        shadowOf(activity).clickMenuItem(R.id.view_oneliner);
        assertEquals(View.GONE, row(recyclerView, 0).findViewById(R.id.answer).getVisibility());
        shadowOf(activity).clickMenuItem(R.id.view_oneliner);
        assertEquals(View.VISIBLE, row(recyclerView, 0).findViewById(R.id.answer).getVisibility());
        row(recyclerView, 0).findViewById(R.id.checkbox).performClick();
        row(recyclerView, 2).performClick();
        assertEquals("2", ((TextView) activity.findViewById(R.id.selectedText)).getText().toString());
        String[] texts = new String[3];
        for (int i = 0; i < 3; i++) {
            texts[i] = ((TextView) row(recyclerView, i).findViewById(R.id.question)).getText() + " "
                    + ((TextView) row(recyclerView, i).findViewById(R.id.answer)).getText();
        }

        activity.findViewById(R.id.generatePdf).performClick();
        written();
        File pdf = onlyPdf(activity);
        String content = pdfText(pdf).replace("\n", " ").replace("Question: ", "");
        assertTrue(content, content.contains(texts[0].replace("Question: ", "1. ").replace("Answer:\n", "Answer: ")));
        assertTrue(content, content.contains(texts[2].replace("Question: ", "2. ").replace("Answer:\n", "Answer: ")));
        assertFalse(content.contains(texts[1].substring(10, 30)));

        main.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).clickMenuItem(R.id.show_generated_pdf);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(pdf.getName(), ((TextView) row(list, 0).findViewById(R.id.pdfName)).getText().toString());
        assertTrue(pdf.getName().startsWith("OneLiner_"));
        row(list, 0).performClick();
        assertViews(shadowOf(main).getNextStartedActivity(), pdf);
        row(list, 0).findViewById(R.id.delete_row).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertFalse(pdf.exists());
        assertEquals(View.VISIBLE, main.findViewById(R.id.nothing_to_show).getVisibility());
    }

    @Test
    public void generatePdfBreaksLongTextOntoLinesAndPagesAndSkipsCharactersWithoutGlyph() throws Exception {
        List<PDFModel> list = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            PDFModel model = new PDFModel();
            model.setQuestion("भारत की सबसे लंबी नदी कौन-सी है \uD83D\uDE00 and which river is the longest one in India question " + i);
            list.add(model);
        }
        File file = new File(ApplicationProvider.getApplicationContext().getFilesDir(), "long.pdf");
        assertTrue(Utils.generatePDF(ApplicationProvider.getApplicationContext(), list, file, false));
        try (PDDocument document = PDDocument.load(file)) {
            assertTrue(document.getNumberOfPages() > 1);
        }
        String content = pdfText(file);
        assertTrue(content, content.contains("40. भारत की सबसे लंबी नदी कौन-सी है and which river is the"));
        assertTrue(content, content.contains("longest one in India question 39"));
    }

    /** Records the job handed to the PrintManager, which has no print service here. */
    @Implements(PrintManager.class)
    public static class PrintRecorder {
        static String jobName;
        static PrintDocumentAdapter adapter;

        @Implementation
        protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            jobName = printJobName;
            adapter = documentAdapter;
            return null;
        }
    }

    // Helpers shared with OneLinerTest and TheoryTest.

    /** FileProvider keeps each authority's roots in a static cache that outlives a test's files dir. */
    static void freshFileProvider() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Lays the list out tall enough to hold every row and returns the row at position. */
    static View row(RecyclerView recyclerView, int position) {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 30000);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tapHome(MainActivity main, String title) {
        RecyclerView recyclerView = main.findViewById(R.id.recycler_view);
        HomeAdapter adapter = (HomeAdapter) recyclerView.getAdapter();
        for (int i = 0; i < adapter.arrayList.size(); i++) {
            if (adapter.arrayList.get(i).getTitle().equals(title)) {
                row(recyclerView, i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no Home row " + title);
    }

    /** Taps a Home row, chooses in its chooser and taps Start; returns the intent it starts. */
    static Intent choose(MainActivity main, String title, int category, int subCategory, String number, int answers) {
        tapHome(main, title);
        Spinner cateSpinner = main.findViewById(R.id.cateSpinner);
        waitUntil(() -> cateSpinner.getAdapter() != null && cateSpinner.getAdapter().getCount() > category);
        cateSpinner.setSelection(category);
        Spinner subCateSpinner = main.findViewById(R.id.subCateSpinner);
        waitUntil(() -> subCateSpinner.getAdapter().getCount() > subCategory);
        subCateSpinner.setSelection(subCategory);
        shadowOf(Looper.getMainLooper()).idle();
        if (number != null) {
            ((EditText) main.findViewById(R.id.noOfQuestions)).setText(number);
        }
        if (answers != 0) {
            ((RadioButton) main.findViewById(answers)).performClick();
        }
        main.findViewById(R.id.start).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** Taps a button of the latest dialog; the dialog hands the click on through the looper. */
    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String dialogTitle() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    /** Waits until the worksheet dialog reports its file written, and returns that dialog. */
    static AlertDialog written() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        waitUntil(() -> dialog.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return dialog;
    }

    static File onlyPdf(Activity activity) {
        File[] files = new File(activity.getFilesDir(), "files").listFiles();
        assertEquals(1, files.length);
        return files[0];
    }

    static String pdfText(File file) throws IOException {
        PDFBoxResourceLoader.init(ApplicationProvider.getApplicationContext());
        try (PDDocument document = PDDocument.load(file)) {
            return new PDFTextStripper().getText(document);
        }
    }

    static List<GeneratePdf> storedPdfs() {
        List<List<GeneratePdf>> result = new ArrayList<>();
        PdfDatabase.getInstance(ApplicationProvider.getApplicationContext()).getBookMarkedDao().getAllGeneratedPdf().observeForever(result::add);
        waitUntil(() -> !result.isEmpty());
        return result.get(result.size() - 1);
    }

    static void assertViews(Intent intent, File pdf) {
        assertEquals(ShowPdfActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(pdf.getPath(), ((TabsModel) intent.getParcelableExtra("tabs")).getFirstTabPdf());
    }

    private static PDFModel tickFirst(GeneratePdfActivity activity) {
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0);
        row(recyclerView, 0).findViewById(R.id.checkbox).performClick();
        return ((GeneratePdfAdapter) recyclerView.getAdapter()).getArrayList().get(0);
    }

    private static boolean hasImage(File file) throws IOException {
        try (PDDocument document = PDDocument.load(file)) {
            PDResources resources = document.getPage(0).getResources();
            for (COSName name : resources.getXObjectNames()) {
                if (resources.getXObject(name) instanceof PDImageXObject) return true;
            }
        }
        return false;
    }
}
