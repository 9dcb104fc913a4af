/*
 * Lets the user pick multiple-choice questions for one category and subcategory and turn them into
 * a PDF. The questions are read on the disk executor from two DAO queries and wrapped as unchecked
 * PDFModel rows. The rows are then shown through GeneratePdfAdapter, whose LiveData drives the
 * selected count and the select-all box. The generate button either appends the picks to the
 * shared Constant.list and closes the screen, or writes one PDF from Constant.list plus the
 * current picks. That file is recorded in PdfDatabase, and a dialog offers view, share and print.
 * Generation needs filePath, which below Android 13 is only set once a storage permission is
 * granted.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.activties;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.pelberel.thegreat.railwaygroupdinhindi.R;
import com.pelberel.thegreat.railwaygroupdinhindi.adapter.GeneratePdfAdapter;
import com.pelberel.thegreat.railwaygroupdinhindi.adapter.PdfDocumentAdapter;
import com.pelberel.thegreat.railwaygroupdinhindi.database.AppExecutors;
import com.pelberel.thegreat.railwaygroupdinhindi.database.GeneratePdf;
import com.pelberel.thegreat.railwaygroupdinhindi.database.MCQQuestions;
import com.pelberel.thegreat.railwaygroupdinhindi.database.PdfDatabase;
import com.pelberel.thegreat.railwaygroupdinhindi.model.PDFModel;
import com.pelberel.thegreat.railwaygroupdinhindi.model.TabsModel;
import com.pelberel.thegreat.railwaygroupdinhindi.widget.Constant;
import com.pelberel.thegreat.railwaygroupdinhindi.widget.Utils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Screen state is held in fields because the background load, the click listeners and generatePdf
 * all read it at different times.
 */
public class GeneratePdfActivity extends AppCompatActivity {


    RecyclerView recyclerView;
    AppCompatButton button;
    /**
     * Target folder for new PDFs, a "files" subfolder of the app's internal files directory. It
     * stays null while the permission is pending or refused, which generatePdf checks.
     */
    File filePath;
    String category, subcategory;
    Toolbar toolbar;
    MaterialTextView selectedText;
    MaterialTextView titleText;
    /**
     * Both ids come from the launching intent and default to 0 when absent; they are passed to
     * both DAO queries.
     */
    int catId, subCatId;

    AppCompatCheckBox selectAll;
    /**
     * Null until the background load posts back to the main thread, so the generate button does
     * nothing if pressed before the list appears.
     */
    GeneratePdfAdapter adapter;
    /**
     * Read from the "AddAnswers" extra and handed to Utils.generatePDF unchanged.
     */
    boolean addAnswers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_pdf);


        // From Android 13 the folder is created at once, with no permission prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // App-private directory (no permission required)
            File fileDirectory = getFilesDir();
            if (fileDirectory.exists()) {
                filePath = new File(fileDirectory, "files");
                if (!filePath.exists()) {
                    filePath.mkdirs();
                }
            }
        } else {
            // The request is made only when neither permission is granted; if either one is
            // granted, the else branch sets up the folder immediately.
            if (ContextCompat.checkSelfPermission(GeneratePdfActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(GeneratePdfActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 100 must match the check in onRequestPermissionsResult, which is
                // where filePath gets set after the user answers.
                ActivityCompat.requestPermissions(GeneratePdfActivity.this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                }, 100);
            } else {
                File fileDirectory = getFilesDir();
                if (fileDirectory.exists()) {
                    filePath = new File(fileDirectory, "files");
                    if (!filePath.exists())
                        filePath.mkdirs();
                }
            }


        }


        recyclerView = findViewById(R.id.recyclerView);
        button = findViewById(R.id.generatePdf);
        toolbar = findViewById(R.id.toolbar);
        selectedText = findViewById(R.id.selectedText);
        titleText = findViewById(R.id.titleText);
        selectAll = findViewById(R.id.selectAll);

        // The toolbar must be installed as the action bar before getSupportActionBar is used, or
        // that call returns null here.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Missing string extras leave category and subcategory null, which then appear as "null"
        // in the PDF file name.
        catId = getIntent().getIntExtra("catId", 0);
        subCatId = getIntent().getIntExtra("subCatId", 0);
        category = getIntent().getStringExtra("category");
        subcategory = getIntent().getStringExtra("subcategory");
        addAnswers = getIntent().getBooleanExtra("AddAnswers", false);

        titleText.setText(subcategory);

        recyclerView.setHasFixedSize(true);

        // Database reads run off the main thread. The lists are built here and only handed to
        // views through the main-thread executor below.
        AppExecutors.getInstance().diskIO().execute(() -> {
            // Rows from the first query come before rows from the second in the combined list, and
            // the select-all handler keeps the same order.
            List<MCQQuestions> qList = MainActivity.mcqDatabase.singleLineDao().getAllMCQQuestions(catId, subCatId);
            List<MCQQuestions> qList1 = MainActivity.mcqDatabase.singleLineDao().getAllMCQQuestions1(catId, subCatId);
            ArrayList<PDFModel> arrayList = new ArrayList<>();

            if (qList != null && !qList.isEmpty()) {
                for (MCQQuestions q : qList) {
                    PDFModel pdfQuestion = new PDFModel();
                    pdfQuestion.setChecked(false);
                    // The stored question is HTML; fromHtml parses it and toString keeps only the
                    // plain text.
                    pdfQuestion.setQuestion(HtmlCompat.fromHtml(q.getQuestions(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString());
                    // An option is set only when non-empty, so a question with two options leaves
                    // C and D unset. Concatenation with the "(A) " label turns the parsed HTML
                    // into plain text as well.
                    if (q.getOptionA() != null && q.getOptionA().length() > 0)
                        pdfQuestion.setOptionA("(A) " + HtmlCompat.fromHtml(q.getOptionA(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                    if (q.getOptionB() != null && q.getOptionB().length() > 0)
                        pdfQuestion.setOptionB("(B) " + HtmlCompat.fromHtml(q.getOptionB(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                    if (q.getOptionC() != null && q.getOptionC().length() > 0)
                        pdfQuestion.setOptionC("(C) " + HtmlCompat.fromHtml(q.getOptionC(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                    if (q.getOptionD() != null && q.getOptionD().length() > 0)
                        pdfQuestion.setOptionD("(D) " + HtmlCompat.fromHtml(q.getOptionD(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                    pdfQuestion.setAnswers(q.getAnswer());
                    pdfQuestion.setNotes(q.getNotes());
                    pdfQuestion.setCategory(category);
                    pdfQuestion.setSubCategory(subcategory);

                    // The database stores the image flag as an int; only the value 1 counts as an
                    // image question.
                    pdfQuestion.setImage(q.getIsImage() == 1);
                    arrayList.add(pdfQuestion);
                }
            }


            // Second query's rows are appended after the first's; an empty or null result simply
            // adds nothing.
            if (qList1 != null && !qList1.isEmpty()) {
                for (MCQQuestions q : qList1) {
                    PDFModel pdfQuestion = new PDFModel();
                    pdfQuestion.setChecked(false);
                    pdfQuestion.setQuestion(HtmlCompat.fromHtml(q.getQuestions(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString());
                    if (q.getOptionA() != null && q.getOptionA().length() > 0)
                        pdfQuestion.setOptionA("(A) " + HtmlCompat.fromHtml(q.getOptionA(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                    if (q.getOptionB() != null && q.getOptionB().length() > 0)
                        pdfQuestion.setOptionB("(B) " + HtmlCompat.fromHtml(q.getOptionB(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                    if (q.getOptionC() != null && q.getOptionC().length() > 0)
                        pdfQuestion.setOptionC("(C) " + HtmlCompat.fromHtml(q.getOptionC(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                    if (q.getOptionD() != null && q.getOptionD().length() > 0)
                        pdfQuestion.setOptionD("(D) " + HtmlCompat.fromHtml(q.getOptionD(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                    pdfQuestion.setAnswers(q.getAnswer());
                    pdfQuestion.setNotes(q.getNotes());
                    pdfQuestion.setCategory(category);
                    pdfQuestion.setSubCategory(subcategory);

                    pdfQuestion.setImage(q.getIsImage() == 1);
                    arrayList.add(pdfQuestion);
                }
            }


            // Adapter creation, observers and listeners must run on the main thread because they
            // touch views.
            AppExecutors.getInstance().mainThread().execute(() -> {
                adapter = new GeneratePdfAdapter(GeneratePdfActivity.this, arrayList);

                // Each emitted list's size becomes the selected count. The select-all box is then
                // synced so manual row picks and the box agree.
                adapter.getLiveData().observe(GeneratePdfActivity.this, questions -> {
                    // An empty list only resets the count to "0" and leaves the select-all box as
                    // it was.
                    if (questions.size() == 0) {
                        selectedText.setText("0");
                    } else {
                        selectedText.setText(String.valueOf(questions.size()));
                        // With 10 rows and 3 emitted, the count shows "3" and the box turns
                        // unchecked with "Select All". With 10 of 10 it turns checked with
                        // "UnSelect All".
                        if (questions.size() < adapter.getArrayList().size()) {
                            selectAll.setText("Select All");
                            selectAll.setChecked(false);
                        } else if (questions.size() == adapter.getArrayList().size()) {
                            selectAll.setText("UnSelect All");
                            selectAll.setChecked(true);
                        }

                    }
                });
                recyclerView.setAdapter(adapter);

                // Select-all does not flip existing rows. It rebuilds every row from the qList and
                // qList1 captured by the load, so any per-row state is replaced.
                selectAll.setOnClickListener(v -> {

                    ArrayList<PDFModel> dataList = new ArrayList<>();

                    // By the time the click listener runs the checkbox has already toggled, so
                    // isChecked is the new state the user asked for.
                    if (selectAll.isChecked()) {

                        if (qList != null) {
                            for (MCQQuestions q : qList) {
                                PDFModel pdfQuestion = new PDFModel();
                                pdfQuestion.setChecked(true);
                                pdfQuestion.setQuestion(HtmlCompat.fromHtml(q.getQuestions(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString());
                                if (q.getOptionA() != null && q.getOptionA().length() > 0)
                                    pdfQuestion.setOptionA("(A) " + HtmlCompat.fromHtml(q.getOptionA(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                                if (q.getOptionB() != null && q.getOptionB().length() > 0)
                                    pdfQuestion.setOptionB("(B) " + HtmlCompat.fromHtml(q.getOptionB(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                                if (q.getOptionC() != null && q.getOptionC().length() > 0)
                                    pdfQuestion.setOptionC("(C) " + HtmlCompat.fromHtml(q.getOptionC(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                                if (q.getOptionD() != null && q.getOptionD().length() > 0)
                                    pdfQuestion.setOptionD("(D) " + HtmlCompat.fromHtml(q.getOptionD(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                                pdfQuestion.setAnswers(q.getAnswer());
                                pdfQuestion.setNotes(q.getNotes());

                                pdfQuestion.setCategory(category);
                                pdfQuestion.setSubCategory(subcategory);
                                pdfQuestion.setImage(q.getIsImage() == 1);
                                dataList.add(pdfQuestion);
                            }
                        }


                        if (qList1 != null) {
                            for (MCQQuestions q : qList1) {
                                PDFModel pdfQuestion = new PDFModel();
                                pdfQuestion.setChecked(true);
                                pdfQuestion.setQuestion(HtmlCompat.fromHtml(q.getQuestions(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString());
                                if (q.getOptionA() != null && q.getOptionA().length() > 0)
                                    pdfQuestion.setOptionA("(A) " + HtmlCompat.fromHtml(q.getOptionA(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                                if (q.getOptionB() != null && q.getOptionB().length() > 0)
                                    pdfQuestion.setOptionB("(B) " + HtmlCompat.fromHtml(q.getOptionB(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                                if (q.getOptionC() != null && q.getOptionC().length() > 0)
                                    pdfQuestion.setOptionC("(C) " + HtmlCompat.fromHtml(q.getOptionC(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                                if (q.getOptionD() != null && q.getOptionD().length() > 0)
                                    pdfQuestion.setOptionD("(D) " + HtmlCompat.fromHtml(q.getOptionD(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                                pdfQuestion.setAnswers(q.getAnswer());
                                pdfQuestion.setNotes(q.getNotes());

                                pdfQuestion.setCategory(category);
                                pdfQuestion.setSubCategory(subcategory);
                                pdfQuestion.setImage(q.getIsImage() == 1);
                                dataList.add(pdfQuestion);
                            }
                        }


                        // Swapping in the fresh list is what the adapter's LiveData observer
                        // reacts to, if setArrayList republishes it.
                        adapter.setArrayList(dataList);
                        selectAll.setText("UnSelect All");
                    } else {
                        if (qList != null) {
                            for (MCQQuestions q : qList) {
                                PDFModel pdfQuestion = new PDFModel();
                                pdfQuestion.setChecked(false);
                                pdfQuestion.setQuestion(HtmlCompat.fromHtml(q.getQuestions(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString());
                                if (q.getOptionA() != null && q.getOptionA().length() > 0)
                                    pdfQuestion.setOptionA("(A) " + HtmlCompat.fromHtml(q.getOptionA(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                                if (q.getOptionB() != null && q.getOptionB().length() > 0)
                                    pdfQuestion.setOptionB("(B) " + HtmlCompat.fromHtml(q.getOptionB(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                                if (q.getOptionC() != null && q.getOptionC().length() > 0)
                                    pdfQuestion.setOptionC("(C) " + HtmlCompat.fromHtml(q.getOptionC(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                                if (q.getOptionD() != null && q.getOptionD().length() > 0)
                                    pdfQuestion.setOptionD("(D) " + HtmlCompat.fromHtml(q.getOptionD(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                                pdfQuestion.setAnswers(q.getAnswer());

                                pdfQuestion.setCategory(category);
                                pdfQuestion.setNotes(q.getNotes());
                                pdfQuestion.setSubCategory(subcategory);
                                pdfQuestion.setImage(q.getIsImage() == 1);
                                dataList.add(pdfQuestion);
                            }
                        }

                        if (qList1 != null) {
                            for (MCQQuestions q : qList1) {
                                PDFModel pdfQuestion = new PDFModel();
                                pdfQuestion.setChecked(false);
                                pdfQuestion.setQuestion(HtmlCompat.fromHtml(q.getQuestions(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString());
                                if (q.getOptionA() != null && q.getOptionA().length() > 0)
                                    pdfQuestion.setOptionA("(A) " + HtmlCompat.fromHtml(q.getOptionA(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                                if (q.getOptionB() != null && q.getOptionB().length() > 0)
                                    pdfQuestion.setOptionB("(B) " + HtmlCompat.fromHtml(q.getOptionB(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                                if (q.getOptionC() != null && q.getOptionC().length() > 0)
                                    pdfQuestion.setOptionC("(C) " + HtmlCompat.fromHtml(q.getOptionC(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                                if (q.getOptionD() != null && q.getOptionD().length() > 0)
                                    pdfQuestion.setOptionD("(D) " + HtmlCompat.fromHtml(q.getOptionD(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                                pdfQuestion.setAnswers(q.getAnswer());

                                pdfQuestion.setCategory(category);
                                pdfQuestion.setNotes(q.getNotes());
                                pdfQuestion.setSubCategory(subcategory);
                                pdfQuestion.setImage(q.getIsImage() == 1);
                                dataList.add(pdfQuestion);
                            }
                        }


                        // Same rebuild as the checked branch, with every row unchecked and the
                        // label switched back.
                        adapter.setArrayList(dataList);
                        selectAll.setText("Select All");

                    }

                });

            });
        });

        // The checked rows are collected here only to decide which dialog to show. generatePdf
        // scans the adapter again itself.
        button.setOnClickListener(v -> {
            // Checked rows are read straight from the adapter's current list, so they reflect both
            // single taps and select-all.
            if (adapter != null) {
                ArrayList<PDFModel> pdfModelArrayList = new ArrayList<>();
                for (PDFModel q : adapter.getArrayList()) {
                    if (q.isChecked()) {
                        pdfModelArrayList.add(q);
                    }
                }

                // With at least one pick, the user chooses between collecting more from another
                // screen and generating now.
                if (!pdfModelArrayList.isEmpty()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(GeneratePdfActivity.this);
                    builder.setMessage("Do you want to add more category?");
                    builder.setTitle("Add More Category!");
                    builder.setPositiveButton("Yes", (dialog, which) -> {
                        dialog.dismiss();
                        // The picks are appended to the shared Constant.list, and the screen
                        // closes without writing a file. A later generatePdf call puts them ahead
                        // of that screen's own picks.
                        Constant.list.addAll(pdfModelArrayList);
                        finish();
                    });
                    builder.setNegativeButton("No", (dialog, which) -> {
                        dialog.dismiss();
                        // The dialog is dismissed before generatePdf opens its own progress
                        // dialog.
                        generatePdf(adapter);
                    });
                    builder.create().show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(GeneratePdfActivity.this);
                    builder.setMessage("You have not choose any questions yet!");
                    builder.setTitle("Please Choose question!");
                    builder.setPositiveButton("OK", (dialog, which) -> {
                        dialog.dismiss();
                    });

                    builder.create().show();
                }
            }

        });


    }

    /**
     * Builds a unique file name and snapshots the rows to print. It shows a progress dialog and
     * then writes the file on the disk executor. The dialog's buttons only get actions after a
     * successful write.
     */
    private void generatePdf(GeneratePdfAdapter adapter) {
        // Below Android 13 there is no folder to write to while the permission is refused.
        if (filePath == null) {
            Toast.makeText(GeneratePdfActivity.this, "You have rejected permission! You can not generate PDF!", Toast.LENGTH_LONG).show();
            return;
        }

        // The day-month-year pattern uses the device locale for its digits.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        String date = simpleDateFormat.format(new Date());

        // For category "Maths" and subcategory "Algebra" the name is "MCQ_Maths_Algebra_" plus the
        // day-month-year, an underscore, the current milliseconds and ".pdf". The milliseconds
        // keep two files from the same day apart.
        String pdfName = "MCQ_" + category + "_" + subcategory + "_" + date + "_" + System.currentTimeMillis() + ".pdf";
        File myFile = new File(filePath, pdfName);

        // Earlier collected picks come first, then this screen's checked rows. The copy fixes the
        // content before the background write, which later clears Constant.list.
        ArrayList<PDFModel> myList = new ArrayList<>(Constant.list);

        for (PDFModel q : adapter.getArrayList()) {
            if (q.isChecked()) {
                myList.add(q);
            }
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(GeneratePdfActivity.this);
        // The layout is inflated with no parent, because the dialog attaches it through setView.
        View view = LayoutInflater.from(GeneratePdfActivity.this).inflate(R.layout.dialog_pdf_generated, null, false);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.show();

        // getWindow is read after show, when the dialog's window exists. The transparent
        // background lets the layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        AppCompatButton btnView = view.findViewById(R.id.btnView);
        AppCompatButton btnShare = view.findViewById(R.id.btnShare);
        // The button with id btnCancel is wired below to start printing.
        AppCompatButton btnPrint = view.findViewById(R.id.btnCancel);

        // The bar is only ever set to 100 on success, then hidden.
        progressBar.setMax(100);


        // The PDF is written on the disk executor. Only on a true result is Constant.list cleared,
        // the file recorded in PdfDatabase and the dialog buttons wired. On an IOException the
        // dialog closes with a message, and Constant.list keeps its entries.
        AppExecutors.getInstance().diskIO().execute(() -> {

            try {
                // The boolean result decides whether anything after the write runs. A thrown
                // IOException goes to the catch below.
                if (Utils.generatePDF(GeneratePdfActivity.this, myList, myFile, addAnswers)) {
                    // Once the file holds the collected picks they are dropped from the shared
                    // list, so a later PDF does not repeat them.
                    Constant.list.clear();
                    GeneratePdf generatePdf = new GeneratePdf();
                    generatePdf.setPdfName(pdfName);
                    generatePdf.setPdfPath(myFile.getAbsolutePath());

                    // The file's name and absolute path are saved on this background thread before
                    // the UI is updated.
                    PdfDatabase.getInstance(GeneratePdfActivity.this).getBookMarkedDao().insertGeneratedPdf(generatePdf);

                    // The listeners are attached only after the record is saved, so View, Share
                    // and Print always refer to a file that exists.
                    AppExecutors.getInstance().mainThread().execute(() -> {

                        progressBar.setProgress(100);
                        progressBar.setVisibility(View.GONE);
                        // The authority must match a FileProvider declared for the app, and the
                        // file must lie under one of its configured paths, or getUriForFile
                        // throws.
                        Uri uri = FileProvider.getUriForFile(GeneratePdfActivity.this, getPackageName() + ".provider", myFile);

                        // The file is opened in ShowPdfActivity as an app-created, non-bookmarked
                        // document starting at page 0. The dialog closes and this screen finishes.
                        btnView.setOnClickListener(v -> {

                            Intent intent = new Intent(GeneratePdfActivity.this, ShowPdfActivity.class);
                            intent.putExtra("mainCat", category);
                            intent.putExtra("pageNumber", 0);
                            intent.putExtra("title", subcategory);
                            intent.putExtra("isBookMarked", false);
                            intent.putExtra("createdInApp", true);
                            // The file's path goes in the third constructor argument and "file" in
                            // the fifth; the other fields are empty or false.
                            TabsModel tabsModel = new TabsModel(category, "", myFile.getPath(), "", "file", "", false, false, false);
                            intent.putExtra("tabs", tabsModel);
                            startActivity(intent);
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            finish();
                        });

                        // The PDF goes out as a content URI with read access through the chooser.
                        // A short message with a store link built from the package name is
                        // attached.
                        btnShare.setOnClickListener(v -> {
                            String text = "  https://play.google.com/store/apps/details?id=" + getPackageName();
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("application/pdf");
                            share.putExtra(Intent.EXTRA_TEXT, "I have finished test of following questions, can you?  " + text);
                            share.putExtra(Intent.EXTRA_STREAM, uri);
                            // Finishing and clearing happen only when a chooser could be started.
                            // If no activity can handle it, the error is logged and the screen
                            // stays open.
                            try {
                                startActivity(Intent.createChooser(share, "Share"));
                                Constant.list.clear();
                                finish();
                            } catch (ActivityNotFoundException e) {
                                Log.e("ActivityNotFound", e.toString());
                            }
                            // The dialog closes whether or not the share started.
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        });

                        // Printing leaves this screen open; only the dialog is dismissed.
                        btnPrint.setOnClickListener(v -> {
                            PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
                            // The print job is named "Document" and uses default attributes, so
                            // the system print UI lets the user pick paper and printer.
                            printManager.print("Document", new PdfDocumentAdapter(GeneratePdfActivity.this, myFile.getAbsolutePath(), true), new PrintAttributes.Builder().build());

                            // The shared picks are cleared here as well as after the write.
                            Constant.list.clear();
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }

                        });

                    });


                }
            } catch (IOException e) {
                // A failed write still reaches the UI: the progress dialog is closed and a toast
                // explains it, on the main thread.
                Log.e("IOException", e.toString());
                AppExecutors.getInstance().mainThread().execute(() -> {
                    dialog.dismiss();
                    Toast.makeText(GeneratePdfActivity.this, "The PDF could not be written!", Toast.LENGTH_LONG).show();
                });
            }

        });
    }


    /**
     * Completes the permission request from onCreate; it is the only place filePath is set when
     * the request was needed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is the write permission because it comes first
        // in the request array. An empty result, from a cancelled request, takes the refusal
        // branch.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            File fileDirectory = getFilesDir();
            if (fileDirectory.exists()) {
                filePath = new File(fileDirectory, "files");
                if (!filePath.exists())
                    filePath.mkdirs();
            }
        } else {
            // On refusal filePath stays null, so a later generatePdf shows the same message and
            // returns.
            Toast.makeText(GeneratePdfActivity.this, "You have rejected permission! You can not generate PDF!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * No menu is inflated here; the call just defers to the default.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen; the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
