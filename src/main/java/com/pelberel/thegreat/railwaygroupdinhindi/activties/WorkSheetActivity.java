/*
 * Builds a printable worksheet for one subcategory. It loads one-liner or theory rows from the
 * shared MainActivity.mcqDatabase into the questions pairs, turns them into PDFModel rows through
 * rows(), and shows them in the adapter that fits the type. The adapter's LiveData of ticked items
 * drives the selected count and the select-all box through showSelected. The generate button
 * gathers the ticked rows and hands them to generatePdf. That method writes the file and its
 * record on the disk executor, then wires the dialog's view, share and print buttons to the file
 * on the main thread.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.activties;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.pelberel.thegreat.railwaygroupdinhindi.R;
import com.pelberel.thegreat.railwaygroupdinhindi.adapter.OneLinerGeneratePdfAdapter;
import com.pelberel.thegreat.railwaygroupdinhindi.adapter.PdfDocumentAdapter;
import com.pelberel.thegreat.railwaygroupdinhindi.adapter.TheoryPdfAdapter;
import com.pelberel.thegreat.railwaygroupdinhindi.database.AppExecutors;
import com.pelberel.thegreat.railwaygroupdinhindi.database.GeneratePdf;
import com.pelberel.thegreat.railwaygroupdinhindi.database.PdfDatabase;
import com.pelberel.thegreat.railwaygroupdinhindi.database.SingleLine;
import com.pelberel.thegreat.railwaygroupdinhindi.database.Theory;
import com.pelberel.thegreat.railwaygroupdinhindi.model.PDFModel;
import com.pelberel.thegreat.railwaygroupdinhindi.model.TabsModel;
import com.pelberel.thegreat.railwaygroupdinhindi.widget.Utils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * The one-liner ("type" singleLine) and theory ("type" theory) worksheet: lists the chosen
 * subcategory's questions to tick, and writes the ticked ones with their answers to a PDF, which
 * it records and offers to view, share or print, as GeneratePdfActivity does for MCQs.
 */
public class WorkSheetActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    AppCompatButton button;
    /**
     * The "files" folder under the app's private files directory, where every PDF is written.
     */
    File filePath;
    String type, category, subcategory;
    Toolbar toolbar;
    MaterialTextView selectedText;
    MaterialTextView titleText;
    /**
     * The ids and limit read as 0 when the intent lacks them.
     */
    int catId, subCatId, limit;
    AppCompatCheckBox selectAll;
    /**
     * Only one of these two adapters is created, chosen by isTheory(), so code that uses one must
     * be on that type's path.
     */
    OneLinerGeneratePdfAdapter oneLinerAdapter;
    TheoryPdfAdapter theoryAdapter;
    /**
     * The loaded questions as question and answer pairs, from which every row list is built.
     */
    ArrayList<String[]> questions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_pdf);

        // The app-private files directory needs no storage permission.
        filePath = new File(getFilesDir(), "files");
        // mkdirs also makes any missing parent folders; its result is not checked.
        if (!filePath.exists()) {
            filePath.mkdirs();
        }

        recyclerView = findViewById(R.id.recyclerView);
        button = findViewById(R.id.generatePdf);
        toolbar = findViewById(R.id.toolbar);
        selectedText = findViewById(R.id.selectedText);
        titleText = findViewById(R.id.titleText);
        selectAll = findViewById(R.id.selectAll);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        type = getIntent().getStringExtra("type");
        catId = getIntent().getIntExtra("catId", 0);
        subCatId = getIntent().getIntExtra("subCatId", 0);
        limit = getIntent().getIntExtra("limit", 0);
        category = getIntent().getStringExtra("category");
        // The extra's key is "subcategory", all in lower case.
        subcategory = getIntent().getStringExtra("subcategory");

        titleText.setText(subcategory);

        if (isTheory()) {
            theoryAdapter = new TheoryPdfAdapter(new ArrayList<>());
            recyclerView.setAdapter(theoryAdapter);
            // Each change to the ticked set updates the count, using the adapter's row count as
            // the total.
            theoryAdapter.getLiveData().observe(this, list -> showSelected(list, theoryAdapter.getArrayList().size()));
            // Each result from the query replaces the rows with unticked ones, so ticks do not
            // survive a change to the table.
            MainActivity.mcqDatabase.singleLineDao().getAllTheoryQuestions(catId, subCatId, limit).observe(this, theories -> {
                questions.clear();
                for (Theory theory : theories) {
                    // The question is kept as plain text like the MCQ worksheet's; the answer keeps
                    // its HTML, which the row and generatePDF render.
                    questions.add(new String[]{HtmlCompat.fromHtml(theory.getQuestions(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString(), theory.getAnswers()});
                }
                theoryAdapter.setArrayList(rows(false));
            });
        } else {
            // Rows match when their question and answer text are equal, and count as unchanged
            // only if their tick also matches, so a select-all rebuild redraws the ticks.
            oneLinerAdapter = new OneLinerGeneratePdfAdapter(new DiffUtil.ItemCallback<PDFModel>() {
                @Override
                public boolean areItemsTheSame(@NonNull PDFModel oldItem, @NonNull PDFModel newItem) {
                    return Objects.equals(oldItem.getQuestion(), newItem.getQuestion()) && Objects.equals(oldItem.getAnswers(), newItem.getAnswers());
                }

                @Override
                public boolean areContentsTheSame(@NonNull PDFModel oldItem, @NonNull PDFModel newItem) {
                    return areItemsTheSame(oldItem, newItem) && oldItem.isChecked() == newItem.isChecked();
                }
            });
            recyclerView.setAdapter(oneLinerAdapter);
            oneLinerAdapter.getLiveData().observe(this, list -> showSelected(list, oneLinerAdapter.getArrayList().size()));
            // The question and answer text are kept as stored.
            MainActivity.mcqDatabase.singleLineDao().getAllSingleLineQuestions(catId, subCatId, limit).observe(this, singleLines -> {
                questions.clear();
                for (SingleLine singleLine : singleLines) {
                    questions.add(new String[]{singleLine.getQuestions(), singleLine.getAnswers()});
                }
                oneLinerAdapter.setArrayList(rows(false));
            });
        }

        // As in GeneratePdfActivity, select all rebuilds every row, all ticked or all unticked as
        // the box now reads.
        selectAll.setOnClickListener(v -> {
            // Rows are rebuilt from questions rather than edited: ticking the box with 12
            // questions loaded gives 12 new ticked rows.
            if (isTheory()) {
                theoryAdapter.setArrayList(rows(selectAll.isChecked()));
            } else {
                oneLinerAdapter.setArrayList(rows(selectAll.isChecked()));
            }
            // The label is set here because showSelected updates it only when something is ticked.
            selectAll.setText(selectAll.isChecked() ? "UnSelect All" : "Select All");
        });

        button.setOnClickListener(v -> {
            ArrayList<PDFModel> pdfModelArrayList = new ArrayList<>();
            // Reads the rows from whichever adapter this type uses, keeping their list order.
            for (PDFModel q : isTheory() ? theoryAdapter.getArrayList() : oneLinerAdapter.getArrayList()) {
                if (q.isChecked()) {
                    pdfModelArrayList.add(q);
                }
            }
            // When nothing is ticked, an alert shows and no file is written.
            if (pdfModelArrayList.isEmpty()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(WorkSheetActivity.this);
                builder.setMessage("You have not choose any questions yet!");
                builder.setTitle("Please Choose question!");
                builder.setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
                builder.create().show();
            } else {
                generatePdf(pdfModelArrayList);
            }
        });
    }

    private boolean isTheory() {
        // Any other type, including a missing one, takes the one-liner path.
        return "theory".equals(type);
    }

    private ArrayList<PDFModel> rows(boolean checked) {
        // Every row gets the same category, subcategory and given tick.
        ArrayList<PDFModel> arrayList = new ArrayList<>();
        for (String[] question : questions) {
            PDFModel pdfQuestion = new PDFModel();
            pdfQuestion.setChecked(checked);
            pdfQuestion.setQuestion(question[0]);
            pdfQuestion.setAnswers(question[1]);
            pdfQuestion.setCategory(category);
            pdfQuestion.setSubCategory(subcategory);
            arrayList.add(pdfQuestion);
        }
        return arrayList;
    }

    /**
     * The count follows the ticks; the box reads "UnSelect All" only when every row is ticked.
     */
    private void showSelected(List<String> list, int total) {
        selectedText.setText(String.valueOf(list.size()));
        // With nothing ticked the box keeps its state, so a cleared select-all stays as the click
        // handler left it.
        if (list.size() > 0) {
            selectAll.setChecked(list.size() == total);
            selectAll.setText(list.size() == total ? "UnSelect All" : "Select All");
        }
    }

    private void generatePdf(ArrayList<PDFModel> myList) {
        // A one-liner sheet is named "OneLiner_" + category + "_" + subcategory + "_" + the day as
        // dd-MM-yyyy + "_" + the millisecond clock + ".pdf"; the clock keeps two files made on the
        // same day apart.
        String date = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        String pdfName = (isTheory() ? "Theory_" : "OneLiner_") + category + "_" + subcategory + "_" + date + "_" + System.currentTimeMillis() + ".pdf";
        File myFile = new File(filePath, pdfName);

        AlertDialog.Builder builder = new AlertDialog.Builder(WorkSheetActivity.this);
        View view = LayoutInflater.from(WorkSheetActivity.this).inflate(R.layout.dialog_pdf_generated, null, false);
        builder.setView(view);
        // Shown at once with its progress bar. The buttons do nothing until the write succeeds.
        AlertDialog dialog = builder.create();
        dialog.show();
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        AppCompatButton btnView = view.findViewById(R.id.btnView);
        AppCompatButton btnShare = view.findViewById(R.id.btnShare);
        // The print button is the view whose id is btnCancel.
        AppCompatButton btnPrint = view.findViewById(R.id.btnCancel);
        progressBar.setMax(100);

        // Written with the answers on the disk executor; the buttons work once the file is there.
        // A write that fails closes the dialog with a message.
        AppExecutors.getInstance().diskIO().execute(() -> {
            try {
                // Only a true result records the file and wires the buttons.
                if (Utils.generatePDF(WorkSheetActivity.this, myList, myFile, true)) {
                    GeneratePdf generatePdf = new GeneratePdf();
                    generatePdf.setPdfName(pdfName);
                    generatePdf.setPdfPath(myFile.getAbsolutePath());
                    // The record holds the PDF's name and absolute path, and it is written on this
                    // disk thread before the buttons are wired.
                    PdfDatabase.getInstance(WorkSheetActivity.this).getBookMarkedDao().insertGeneratedPdf(generatePdf);

                    // Views may only be touched on the main thread.
                    AppExecutors.getInstance().mainThread().execute(() -> {
                        progressBar.setProgress(100);
                        progressBar.setVisibility(View.GONE);
                        // A content URI from the FileProvider lets another app read the private
                        // file; its authority is the package name plus ".provider".
                        Uri uri = FileProvider.getUriForFile(WorkSheetActivity.this, getPackageName() + ".provider", myFile);

                        // Opens the file in ShowPdfActivity as a page-0, non-bookmarked, in-app
                        // PDF, then closes the dialog and this screen.
                        btnView.setOnClickListener(v -> {
                            Intent intent = new Intent(WorkSheetActivity.this, ShowPdfActivity.class);
                            intent.putExtra("mainCat", category);
                            intent.putExtra("pageNumber", 0);
                            intent.putExtra("title", subcategory);
                            intent.putExtra("isBookMarked", false);
                            intent.putExtra("createdInApp", true);
                            intent.putExtra("tabs", new TabsModel(category, "", myFile.getPath(), "", "file", "", false, false, false));
                            startActivity(intent);
                            dialog.dismiss();
                            finish();
                        });

                        // Sends the PDF as a stream with a store link in the text. The screen
                        // closes only when the chooser starts.
                        btnShare.setOnClickListener(v -> {
                            String text = "  https://play.google.com/store/apps/details?id=" + getPackageName();
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("application/pdf");
                            share.putExtra(Intent.EXTRA_TEXT, "I have finished test of following questions, can you?  " + text);
                            share.putExtra(Intent.EXTRA_STREAM, uri);
                            try {
                                startActivity(Intent.createChooser(share, "Share"));
                                finish();
                            } catch (ActivityNotFoundException e) {
                                // With no app to take the share, the error is logged and the
                                // screen stays open.
                                Log.e("ActivityNotFound", e.toString());
                            }
                            dialog.dismiss();
                        });

                        btnPrint.setOnClickListener(v -> {
                            // Prints the file through PdfDocumentAdapter, and the screen stays
                            // open.
                            PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
                            printManager.print("Document", new PdfDocumentAdapter(WorkSheetActivity.this, myFile.getAbsolutePath(), true), new PrintAttributes.Builder().build());
                            dialog.dismiss();
                        });
                    });
                }
            } catch (IOException e) {
                // On a write error, the dialog closes and a toast tells the user, both on the main
                // thread.
                Log.e("IOException", e.toString());
                AppExecutors.getInstance().mainThread().execute(() -> {
                    dialog.dismiss();
                    Toast.makeText(WorkSheetActivity.this, "The PDF could not be written!", Toast.LENGTH_LONG).show();
                });
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only one-liner rows can hide their answers.
        if (!isTheory()) {
            getMenuInflater().inflate(R.menu.eye_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.view_oneliner) {
            // oneLinerAdapter exists only on the one-liner path, which is also the only path that
            // inflates this menu.
            oneLinerAdapter.setShowing(!oneLinerAdapter.isShowing());
            // The icon follows the new state, showing the open eye when answers are shown.
            item.setIcon(oneLinerAdapter.isShowing() ? R.drawable.ic_baseline_visibility_24 : R.drawable.ic_baseline_visibility_off_24);
        }
        return super.onOptionsItemSelected(item);
    }
}
