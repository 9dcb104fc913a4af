/*
 * Shows one answered multiple-choice question for review and offers bookmark, share and report
 * actions on it. onViewCreated takes the question from the fields, or from the arguments bundle
 * after recreation, and fills four option rows. It paints the user's pick and then the correct
 * option, and lays out the text and image once the category and subcategory records come back from
 * a disk-executor lookup, since asset folders are named after them. The menu handlers read and
 * write bookmarks through the same three-value key. They also capture the page as a PNG in the
 * app's external files folder and pass it to a chooser through a FileProvider URI; ReportDialog
 * builds a mail from a typed report, attaching an asset copy for image questions.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;
import com.pelberel.thegreat.railwaygroupdinhindi.R;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.MainActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.database.AppExecutors;
import com.pelberel.thegreat.railwaygroupdinhindi.database.MCQBookMark;
import com.pelberel.thegreat.railwaygroupdinhindi.database.MCQCategory;
import com.pelberel.thegreat.railwaygroupdinhindi.database.MCQSubCategory;
import com.pelberel.thegreat.railwaygroupdinhindi.model.Question;
import com.pelberel.thegreat.railwaygroupdinhindi.widget.TouchImageView;
import com.pelberel.thegreat.railwaygroupdinhindi.widget.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Shows one already-answered question in review mode, with the user's pick and the correct option
 * highlighted. The question list and the two names come in through the constructor and are held in
 * fields; newInstance also puts them, with the position, into the arguments bundle.
 */
public class ReviewFragment extends Fragment {
    /**
     * Holds the whole list; the arguments' index picks the shown entry. The empty constructor
     * leaves it null, and onViewCreated then restores it from the arguments.
     */
    private ArrayList<Question> questionList;
    /**
     * Copy of the shown question's options. Indices 0 to 3 are read directly, so a question with
     * fewer than four options throws IndexOutOfBoundsException.
     */
    ArrayList<String> options;
    /**
     * Plain names from the caller. Bookmarks store them, and the report's asset path is built from
     * them. Inside onViewCreated's lambdas, local database records with the same names hide these
     * fields.
     */
    String category, subCategory;

    public ScrollView mainScroll;
    ConstraintLayout constraint, topConstraint;
    /**
     * Each shows one option's HTML-rendered text. That rendered text, trimmed, is what both the
     * user's pick and the true answer are compared against.
     */
    TextView btnOpt1, btnOpt2, btnOpt3, btnOpt4;
    public MaterialTextView txtQuestion, txtQuestion1;
    TouchImageView touchImageView;

    /**
     * Letter badges beside each row; they are restyled together with the row that matches.
     */
    private TextView option_a, option_b, option_c, option_d;
    /**
     * Both keys are written by newInstance and read back in onViewCreated and the menu handlers.
     */
    private static final String QUESTION_INDEX = "question_index";
    private static final String QUESTION_LIST = "questionList";
    public MaterialTextView tvIndex, tvQStatus, tvExtraNote;
    /**
     * The four row layouts take the wrong or right gradient. noteLyt is shown for every question,
     * and its text fills only when the note is tapped.
     */
    RelativeLayout noteLyt, a_layout, b_layout, c_layout, d_layout;
    public MaterialTextView noteText;
    /**
     * The bookmark item, set in onCreateOptionsMenu. Its icon is changed from main-thread
     * callbacks after database work.
     */
    public MenuItem menuItem;
    private boolean isMenuReady = false;

    /**
     * Used when the system recreates the fragment. Fields stay null until onViewCreated reads the
     * arguments, which must therefore have been set by newInstance.
     */
    public ReviewFragment() {
    }

    /**
     * Sets the fields directly. The question index is still read from the arguments, so those must
     * be set as well.
     */
    public ReviewFragment(ArrayList<Question> questionList, String category, String subCategory) {
        this.questionList = questionList;
        this.category = category;
        this.subCategory = subCategory;
    }

    /**
     * The index is 0-based into questionList and is read back from the arguments everywhere, so
     * use this factory rather than the bare constructor. The list and the two names go into the
     * arguments too, for a fragment the system recreates through the empty constructor.
     */
    public static ReviewFragment newInstance(int index, ArrayList<Question> questionList, String category, String subCategory) {
        ReviewFragment fragment = new ReviewFragment(questionList, category, subCategory);
        Bundle bundle = new Bundle();
        bundle.putInt(QUESTION_INDEX, index);
        // Writing the list into the bundle requires Question to be Parcelable. The list and names
        // are restored only when questionList is null.
        bundle.putParcelableArrayList(QUESTION_LIST, questionList);
        bundle.putString("category", category);
        bundle.putString("subCategory", subCategory);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The view is not attached here, because the fragment manager attaches the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_review, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true);

        // Every view is looked up once here. Later code, including background callbacks, uses
        // these fields without null checks.
        option_a = v.findViewById(R.id.option_a);
        option_b = v.findViewById(R.id.option_b);
        option_c = v.findViewById(R.id.option_c);
        option_d = v.findViewById(R.id.option_d);
        btnOpt1 = v.findViewById(R.id.btnOpt1);
        btnOpt2 = v.findViewById(R.id.btnOpt2);
        btnOpt3 = v.findViewById(R.id.btnOpt3);
        btnOpt4 = v.findViewById(R.id.btnOpt4);

        a_layout = v.findViewById(R.id.a_layout);
        b_layout = v.findViewById(R.id.b_layout);
        c_layout = v.findViewById(R.id.c_layout);
        d_layout = v.findViewById(R.id.d_layout);
        txtQuestion = v.findViewById(R.id.question);
        tvExtraNote = v.findViewById(R.id.tvExtraNote);
        tvIndex = v.findViewById(R.id.tvIndex);
        tvQStatus = v.findViewById(R.id.tvQStatus);
        mainScroll = v.findViewById(R.id.mainScroll);
        noteLyt = v.findViewById(R.id.noteLyt);
        noteText = v.findViewById(R.id.noteText);
        touchImageView = v.findViewById(R.id.imgQuestion);
        topConstraint = v.findViewById(R.id.top_constraint);
        txtQuestion1 = v.findViewById(R.id.txtQuestion1);
        constraint = v.findViewById(R.id.constraint);


        // A null list means the fragment was recreated through the empty constructor, so all three
        // values come back from the arguments.
        if (questionList == null) {
            questionList = requireArguments().getParcelableArrayList(QUESTION_LIST);
            category = requireArguments().getString("category");
            subCategory = requireArguments().getString("subCategory");
        }
        // The index is 0-based. Index 2 selects the third question, and tvIndex below shows "3".
        final Question question = questionList.get(getArguments().getInt(QUESTION_INDEX));

        tvIndex.setText(String.valueOf(getArguments().getInt(QUESTION_INDEX) + 1));
        // The two DAO lookups run on the disk executor, off the main thread, and the view updates
        // are posted back to the main thread. The image layout therefore appears a moment after
        // the options.
        AppExecutors.getInstance().diskIO().execute(() -> {
            // These locals are database records that hide the String fields of the same names.
            // Their getCategory and getSubCategory values name the asset folders.
            MCQCategory category = MainActivity.mcqDatabase.singleLineDao().getSingleMCQCategory(question.getCategory());
            MCQSubCategory subCategory = MainActivity.mcqDatabase.singleLineDao().getSingleMCQSubCategory(question.getSubCategory());
            AppExecutors.getInstance().mainThread().execute(() -> {
                // A page left before the lookup returned has nothing left to show.
                if (!isAdded()) return;
                if (question.getQueType().equalsIgnoreCase("Image")) {
                    touchImageView.setVisibility(View.VISIBLE);
                    txtQuestion.setVisibility(View.GONE);
                    // Folder names are lower-cased and trimmed, but the file name is not. Category
                    // "Maths ", subcategory "Algebra" and question "q1.png" give
                    // "maths/algebra/q1.png".
                    String yourFilePath = category.getCategory().toLowerCase().trim() + "/" +
                            subCategory.getSubCategory().toLowerCase().trim() + "/" + question.getQuestion();
                    try {
                        // The bitmap is read from the app's assets. On IOException the failure is
                        // only logged, and the image view stays empty but visible.
                        touchImageView.setImageBitmap(Utils.getBitmapFromAssets(requireActivity(), yourFilePath));
                    } catch (IOException e) {
                        Log.e("IOException", e.toString());
                    }
                    // Tapping opens the same asset path in a full-screen dialog.
                    touchImageView.setOnClickListener(v1 -> showExtraDialog(yourFilePath));
                } else {
                    touchImageView.setVisibility(View.GONE);
                    txtQuestion.setVisibility(View.VISIBLE);
                    txtQuestion1.setVisibility(View.GONE);
                    // A text question that mentions .jpg or .jpeg after a '#' carries both text and
                    // an image file name. Only .jpg and .jpeg are checked here.
                    if (question.getQuestion().contains("#") && (question.getQuestion().contains(".jpg") || question.getQuestion().contains(".jpeg"))) {
                        touchImageView.setVisibility(View.VISIBLE);
                        txtQuestion.setVisibility(View.GONE);
                        txtQuestion1.setVisibility(View.VISIBLE);
                        // Text parts and the image file name (last part) are separated by '#'
                        String[] separated = question.getQuestion().split("#");
                        // With three or more parts, every part but the last is joined with no
                        // separator. "Find x#in figure#fig.jpg" shows "Find xin figure" and loads
                        // "fig.jpg".
                        if (separated.length > 2) {
                            StringBuilder builder = new StringBuilder();
                            for (int i = 0; i < separated.length - 1; i++) {
                                builder.append(separated[i]);
                            }
                            txtQuestion1.setText(HtmlCompat.fromHtml(builder.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                            String yourFilePath = category.getCategory().toLowerCase().trim() + "/" +
                                    subCategory.getSubCategory().toLowerCase().trim() + "/" + separated[separated.length - 1];
                            try {
                                touchImageView.setImageBitmap(Utils.getBitmapFromAssets(requireActivity(), yourFilePath));
                            } catch (IOException e) {
                                Log.e("IOException", e.toString());
                            }
                            touchImageView.setOnClickListener(v1 -> showExtraDialog(yourFilePath));
                        } else {
                            txtQuestion1.setText(Html.fromHtml(separated[0]));
                            String yourFilePath = category.getCategory().toLowerCase().trim() + "/" +
                                    subCategory.getSubCategory().toLowerCase().trim() + "/" + separated[1];
                            try {
                                touchImageView.setImageBitmap(Utils.getBitmapFromAssets(requireActivity(), yourFilePath));
                            } catch (IOException e) {
                                Log.e("IOException", e.toString());
                            }
                            touchImageView.setOnClickListener(v1 -> showExtraDialog(yourFilePath));
                        }
                    } else {
                        // A question without an image marker is rendered as HTML in the normal
                        // text view.
                        txtQuestion.setText(HtmlCompat.fromHtml(question.getQuestion(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                    }
                }
            });
        });
        options = new ArrayList<>();
        options.addAll(question.getOptions());
        // The note area is shown for every question, whether or not a note exists. Its text is set
        // only by the click handler below.
        noteLyt.setVisibility(View.VISIBLE);
        // Options are rendered from HTML, so markup such as <b> does not take part in the later
        // text comparisons.
        btnOpt1.setText(HtmlCompat.fromHtml(options.get(0), HtmlCompat.FROM_HTML_MODE_LEGACY));
        btnOpt2.setText(HtmlCompat.fromHtml(options.get(1), HtmlCompat.FROM_HTML_MODE_LEGACY));
        btnOpt3.setText(HtmlCompat.fromHtml(options.get(2), HtmlCompat.FROM_HTML_MODE_LEGACY));
        btnOpt4.setText(HtmlCompat.fromHtml(options.get(3), HtmlCompat.FROM_HTML_MODE_LEGACY));


        // Tapping the note goes one of three ways. A note containing "http" anywhere, which every
        // "https" note also does, loads as a network image. A note ending in .png, .jpg or .jpeg
        // loads as an asset. Anything else is shown as HTML text.
        tvExtraNote.setOnClickListener(view -> {
            if (question.getNote() != null && question.getNote().length() > 0) {
                if (question.getNote().contains("http") || question.getNote().contains("https")) {
                    showExtraDialogFromUrl(question.getNote());
                } else {
                    // The endsWith checks decide this case, and they are case-sensitive, so
                    // "n1.PNG" falls through to the text branch. "n1.png" under Maths/Algebra
                    // resolves to "maths/algebra/answers/n1.png".
                    if ((question.getNote().contains(".png") && question.getNote().endsWith(".png")) || (question.getNote().contains(".jpg") && question.getNote().endsWith(".jpg")) || (question.getNote().contains(".jpeg") && question.getNote().endsWith(".jpeg"))) {
                        // The folder names come from the database again, so the lookup runs on the
                        // disk executor before the dialog opens on the main thread.
                        AppExecutors.getInstance().diskIO().execute(() -> {
                            MCQCategory category = MainActivity.mcqDatabase.singleLineDao().getSingleMCQCategory(question.getCategory());
                            MCQSubCategory subCategory = MainActivity.mcqDatabase.singleLineDao().getSingleMCQSubCategory(question.getSubCategory());
                            AppExecutors.getInstance().mainThread().execute(() -> {
                                String yourFilePath = category.getCategory().toLowerCase().trim() + "/" +
                                        subCategory.getSubCategory().toLowerCase().trim() + "/answers/" + question.getNote();
                                showExtraDialog(yourFilePath);
                            });
                        });
                    } else {
                        // Carriage returns are turned into newlines before the note is parsed as
                        // HTML.
                        noteText.setText(HtmlCompat.fromHtml(question.getNote().replaceAll("\r", "\n"), HtmlCompat.FROM_HTML_MODE_LEGACY));
                    }
                }
            }
        });

        // When nothing was selected, selectedAns is "", which matches only an option whose shown
        // text is blank.
        String selectedAns;
        // A non-null selected answer marks the question as attempted; null marks it unattended.
        if (question.getSelectedAns() != null) {
            selectedAns = question.getSelectedAns().trim();
            tvQStatus.setText(R.string.attempted);
            tvQStatus.setVisibility(View.VISIBLE);
            tvQStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            tvQStatus.setText(getString(R.string.un_attend));
            tvQStatus.setTextColor(getResources().getColor(R.color.color_black));
            tvQStatus.setVisibility(View.VISIBLE);
            selectedAns = "";
        }

        // Comparison is trimmed and case-insensitive against the rendered option text, and only
        // the first matching row is painted. If two options have the same text, only the earlier
        // one is marked.
        if (btnOpt1.getText().toString().trim().equalsIgnoreCase(selectedAns.trim())) {
            // The pick is painted as wrong first. If it is also the true answer,
            // RightAnswerBackgroundSet repaints the same row with the right gradient. Calling that
            // method before this chain would leave a correct pick shown as wrong.
            a_layout.setBackgroundResource(R.drawable.wrong_gradient);
            option_a.setBackgroundResource(R.drawable.answer_bg_border);
            option_a.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white));
            btnOpt1.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white));
        } else if (btnOpt2.getText().toString().trim().equalsIgnoreCase(selectedAns)) {
            b_layout.setBackgroundResource(R.drawable.wrong_gradient);
            option_b.setBackgroundResource(R.drawable.answer_bg_border);
            option_b.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white));
            btnOpt2.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white));
        } else if (btnOpt3.getText().toString().trim().equalsIgnoreCase(selectedAns)) {
            c_layout.setBackgroundResource(R.drawable.wrong_gradient);
            option_c.setBackgroundResource(R.drawable.answer_bg_border);
            option_c.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white));
            btnOpt3.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white));
        } else if (btnOpt4.getText().toString().trim().equalsIgnoreCase(selectedAns)) {
            d_layout.setBackgroundResource(R.drawable.wrong_gradient);
            option_d.setBackgroundResource(R.drawable.answer_bg_border);
            option_d.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white));
            btnOpt4.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white));
        }


        // Must run after the pick is painted, so that the correct row's green overrides red when
        // the two coincide.
        RightAnswerBackgroundSet(question);
    }

    /**
     * Renders the true answer from HTML, trims it, and compares it case-insensitively with each
     * option's shown text; the first match is painted as right. A true answer of "<b>Delhi</b>"
     * renders as "Delhi" and matches an option showing "delhi".
     */
    public void RightAnswerBackgroundSet(Question question) {
        Log.e("Question is Null", " " + (question.getTrueAns() != null));
        // The true answer is parsed again for each branch tried. A null getTrueAns would throw
        // here, because it is passed straight to fromHtml.
        if (btnOpt1.getText().toString().trim().equalsIgnoreCase(HtmlCompat.fromHtml(question.getTrueAns(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim())) {
            Log.e("RightAnswer", question.getTrueAns().equals(btnOpt1.getText().toString()) + " ");
            a_layout.setBackgroundResource(R.drawable.right_gradient);
            option_a.setBackgroundResource(R.drawable.answer_bg_border);
            option_a.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white));
            btnOpt1.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white));
        } else if (btnOpt2.getText().toString().trim().equalsIgnoreCase(HtmlCompat.fromHtml(question.getTrueAns(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim())) {
            Log.e("RightAnswer", question.getTrueAns().equals(btnOpt2.getText().toString()) + " ");
            b_layout.setBackgroundResource(R.drawable.right_gradient);
            option_b.setBackgroundResource(R.drawable.answer_bg_border);
            option_b.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white));
            btnOpt2.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white));
        } else if (btnOpt3.getText().toString().trim().equalsIgnoreCase(HtmlCompat.fromHtml(question.getTrueAns(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim())) {
            Log.e("RightAnswer", question.getTrueAns().equals(btnOpt3.getText().toString()) + " ");
            c_layout.setBackgroundResource(R.drawable.right_gradient);
            option_c.setBackgroundResource(R.drawable.answer_bg_border);
            option_c.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white));
            btnOpt3.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white));
        } else if (btnOpt4.getText().toString().trim().equalsIgnoreCase(HtmlCompat.fromHtml(question.getTrueAns(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim())) {
            Log.e("RightAnswer", question.getTrueAns().equals(btnOpt4.getText().toString()) + " ");
            d_layout.setBackgroundResource(R.drawable.right_gradient);
            option_d.setBackgroundResource(R.drawable.answer_bg_border);
            option_d.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white));
            btnOpt4.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white));
        } else {
            // When no option matches, no row is marked as right and only the answer is logged.
            Log.e("else", question.getTrueAns().trim());
        }
    }


    /**
     * Opens a full-screen dialog showing an image read from the assets. The path is relative to
     * the assets root, as built by its callers.
     */
    private void showExtraDialog(String strFileNameWithExt) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireContext());
        View convertView = getLayoutInflater().inflate(R.layout.extra_note_diload, null, false);
        alertDialogBuilder.setView(convertView);
        final AlertDialog dialog = alertDialogBuilder.create();

        // The dialog's window exists once create() has run, so its size is set to fill the screen
        // before show().
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);

        TouchImageView imageView = convertView.findViewById(R.id.imageView);

        try {
            // If the asset cannot be opened, the failure is logged and the dialog still opens with
            // an empty image.
            imageView.setImageBitmap(Utils.getBitmapFromAssets(requireContext(), strFileNameWithExt));
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        }

        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Opens the same full-screen dialog, but the image is fetched from a URL with Glide, and the
     * launcher icon is shown as a placeholder while it loads.
     */
    private void showExtraDialogFromUrl(String url) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireContext());
        View convertView = getLayoutInflater().inflate(R.layout.extra_note_diload, null, false);
        alertDialogBuilder.setView(convertView);
        final AlertDialog dialog = alertDialogBuilder.create();

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);

        TouchImageView imageView = convertView.findViewById(R.id.imageView);
        Glide.with(requireContext()).asBitmap().load(url).placeholder(R.drawable.ic_launcher)
                .addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false lets Glide continue its own failure handling on the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        imageView.setImageBitmap(resource);
                        return true;
                    }
                })
                .into(imageView);

        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.review_menu, menu);
        menuItem = menu.findItem(R.id.bookmark);
        isMenuReady = true;
        // The icon starts as inflated and changes only after the lookup posts back to the main
        // thread.
        AppExecutors.getInstance().diskIO().execute(() -> {
            MCQBookMark mcqBookMark = MainActivity.mcqDatabase.singleLineDao()
                    .getBookMark(questionList.get(requireArguments().getInt(QUESTION_INDEX)).getQuestion(),
                            questionList.get(getArguments().getInt(QUESTION_INDEX)).getCategory(),
                            questionList.get(getArguments().getInt(QUESTION_INDEX)).getSubCategory());
            AppExecutors.getInstance().mainThread().execute(() -> {
                if (mcqBookMark == null || mcqBookMark.getId() == 0) {
                    menuItem.setIcon(R.drawable.ic_baseline_bookmark_border);
                } else {
                    menuItem.setIcon(R.drawable.ic_baseline_bookmark);
                }
            });
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.shareme_mcq) {
            // Share captures the page and sends it without mail extras.
            sharemcq(questionList.get(getArguments().getInt(QUESTION_INDEX)));
            return true;
        } else if (id == R.id.bookmark) {
            // Toggles the bookmark. It looks up by the same key as onCreateOptionsMenu, then
            // deletes if a row with a positive id exists and inserts otherwise. Both database
            // steps stay on the disk executor, and only the snackbar and icon update go to the
            // main thread.
            AppExecutors.getInstance().diskIO().execute(() -> {
                MCQBookMark mcqBookMark = MainActivity.mcqDatabase.singleLineDao()
                        .getBookMark(questionList.get(getArguments().getInt(QUESTION_INDEX)).getQuestion(),
                                questionList.get(getArguments().getInt(QUESTION_INDEX)).getCategory(),
                                questionList.get(getArguments().getInt(QUESTION_INDEX)).getSubCategory());
                if (mcqBookMark != null && mcqBookMark.getId() > 0) {
                    MainActivity.mcqDatabase.singleLineDao().deleteMCQBookMark(mcqBookMark);
                    AppExecutors.getInstance().mainThread().execute(() -> {
                        Snackbar.make(topConstraint, "You have deleted bookmarked MCQ!", Snackbar.LENGTH_SHORT)
                                .setAnimationMode(Snackbar.ANIMATION_MODE_SLIDE).show();
                        menuItem.setIcon(R.drawable.ic_baseline_bookmark_border);
                    });
                } else {
                    Question question = questionList.get(getArguments().getInt(QUESTION_INDEX));
                    MCQBookMark bookMark = new MCQBookMark();
                    // The fragment's plain names go into category and subCategory, while the
                    // question's own values go into cat and subCat. The lookup key uses the
                    // question's values.
                    bookMark.setSubCategory(subCategory);
                    bookMark.setCorrectAns(question.getTrueAns());
                    bookMark.setCategory(category);
                    bookMark.setQuestion(question.getQuestion());
                    // All four options are stored, so fewer than four would throw here on the
                    // background thread.
                    bookMark.setOptionsA(question.getOptions().get(0));
                    bookMark.setOptionsB(question.getOptions().get(1));
                    bookMark.setOptionsC(question.getOptions().get(2));
                    bookMark.setOptionsD(question.getOptions().get(3));
                    bookMark.setCat(question.getCategory());
                    bookMark.setSubCat(question.getSubCategory());
                    bookMark.setNotes(question.getNote());
                    // The image flag follows the question type; text questions with a '#' image
                    // still store 0.
                    if (question.getQueType().equalsIgnoreCase("Image")) {
                        bookMark.setIsImage(1);
                    } else {
                        bookMark.setIsImage(0);
                    }
                    MainActivity.mcqDatabase.singleLineDao().insertMCQBookMark(bookMark);
                    AppExecutors.getInstance().mainThread().execute(() -> {
                        Snackbar.make(topConstraint, "You have bookmarked MCQ!", Snackbar.LENGTH_SHORT)
                                .setAnimationMode(Snackbar.ANIMATION_MODE_SLIDE).show();
                        menuItem.setIcon(R.drawable.ic_baseline_bookmark);
                    });
                }
            });
            return true;
        } else if (id == R.id.report) {
            // Report also captures the page, but with isComplain true, so the screenshot goes out
            // as a mail with a fixed problem subject.
            String shareBody = "\nI'm using too This Quiz App: https://play.google.com/store/apps/details?id=" + requireActivity().getPackageName();
            String shareSub = "https://play.google.com/store/apps/details?id=" + requireActivity().getPackageName();
            // The file name is the app name followed by the current time in milliseconds, so each
            // capture writes a new file.
            takeScreenshot(constraint, getString(R.string.app_name) + System.currentTimeMillis(), shareBody, shareSub, true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a report form with the question and its four options. Submit needs non-empty text.
     * Questions naming a .jpg, .jpeg or .png file have that asset attached to the mail, and others
     * go out as plain text through ReportQuestion.
     */
    public void ReportDialog(final Question question) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        LayoutInflater inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.report_dialog, null);
        builder.setView(dialogView);
        TextView reportQuestion = dialogView.findViewById(R.id.tvReport);
        TextView cancel = dialogView.findViewById(R.id.cancel);
        EditText reportQuestionEdit = dialogView.findViewById(R.id.edtReport);
        TextView reportQuestionText = dialogView.findViewById(R.id.tvQuestion);
        TouchImageView reportQuestionImage = dialogView.findViewById(R.id.imgQuestion);
        TextView reportQuestionOptionA = dialogView.findViewById(R.id.option_a);
        TextView reportQuestionOptionB = dialogView.findViewById(R.id.option_b);
        TextView reportQuestionOptionC = dialogView.findViewById(R.id.option_c);
        TextView reportQuestionOptionD = dialogView.findViewById(R.id.option_d);
        // The question area is filled the same way as the review screen, after the category
        // lookup. The isAdded check drops the update if the fragment has left meanwhile.
        AppExecutors.getInstance().diskIO().execute(() -> {
            MCQCategory category1 = MainActivity.mcqDatabase.singleLineDao().getSingleMCQCategory(question.getCategory());
            MCQSubCategory subCategory1 = MainActivity.mcqDatabase.singleLineDao().getSingleMCQSubCategory(question.getSubCategory());
            AppExecutors.getInstance().mainThread().execute(() -> {
                if (!isAdded()) return;
                if (question.getQueType().equalsIgnoreCase("Image")) {
                    reportQuestionImage.setVisibility(View.VISIBLE);
                    reportQuestionText.setVisibility(View.GONE);
                    String yourFilePath = category1.getCategory().toLowerCase().trim() + "/" +
                            subCategory1.getSubCategory().toLowerCase().trim() + "/" + question.getQuestion();
                    try {
                        reportQuestionImage.setImageBitmap(Utils.getBitmapFromAssets(requireActivity(), yourFilePath));
                    } catch (IOException e) {
                        Log.e("IOException", e.toString());
                    }
                } else {
                    reportQuestionImage.setVisibility(View.GONE);
                    reportQuestionText.setVisibility(View.VISIBLE);
                    // Unlike the review screen, .png also marks a text question as carrying an
                    // image here, again only after a '#'.
                    if (question.getQuestion().contains("#") && (question.getQuestion().contains(".jpg") || question.getQuestion().contains(".jpeg") || question.getQuestion().contains(".png"))) {
                        reportQuestionImage.setVisibility(View.VISIBLE);
                        // Unlike the review screen, the text stays visible next to the image here,
                        // because one text view holds both kinds of question.
                        reportQuestionText.setVisibility(View.VISIBLE);
                        String[] separated = question.getQuestion().split("#");
                        if (separated.length > 2) {
                            StringBuilder builder1 = new StringBuilder();
                            for (int i = 0; i < separated.length - 1; i++) {
                                builder1.append(separated[i]);
                            }
                            reportQuestionText.setText(HtmlCompat.fromHtml(builder1.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                            String yourFilePath = category1.getCategory().toLowerCase().trim() + "/" +
                                    subCategory1.getSubCategory().toLowerCase().trim() + "/" + separated[separated.length - 1];
                            try {
                                reportQuestionImage.setImageBitmap(Utils.getBitmapFromAssets(requireActivity(), yourFilePath));
                            } catch (IOException e) {
                                Log.e("IOException", e.toString());
                            }
                        } else {
                            // The two-part case splits text and file name as on the review screen,
                            // but it renders through HtmlCompat.
                            reportQuestionText.setText(HtmlCompat.fromHtml(separated[0], HtmlCompat.FROM_HTML_MODE_LEGACY));
                            String yourFilePath = category1.getCategory().toLowerCase().trim() + "/" +
                                    subCategory1.getSubCategory().toLowerCase().trim() + "/" + separated[1];
                            try {
                                reportQuestionImage.setImageBitmap(Utils.getBitmapFromAssets(requireActivity(), yourFilePath));
                            } catch (IOException e) {
                                Log.e("IOException", e.toString());
                            }
                        }
                    } else {
                        // Compact mode puts one newline between block elements where legacy mode,
                        // used elsewhere, puts two, so the spacing of plain questions can differ
                        // from the review screen.
                        reportQuestionText.setText(HtmlCompat.fromHtml(question.getQuestion(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                    }
                }
            });
        });
        // The prefixed option texts are both shown in the form and read back later into the mail
        // subject.
        reportQuestionOptionA.setText("OptionA: " + HtmlCompat.fromHtml(question.getOptions().get(0), HtmlCompat.FROM_HTML_MODE_LEGACY));
        reportQuestionOptionB.setText("OptionB: " + HtmlCompat.fromHtml(question.getOptions().get(1), HtmlCompat.FROM_HTML_MODE_LEGACY));
        reportQuestionOptionC.setText("OptionC: " + HtmlCompat.fromHtml(question.getOptions().get(2), HtmlCompat.FROM_HTML_MODE_LEGACY));
        reportQuestionOptionD.setText("OptionD: " + HtmlCompat.fromHtml(question.getOptions().get(3), HtmlCompat.FROM_HTML_MODE_LEGACY));
        AlertDialog dialog = builder.create();
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        reportQuestion.setOnClickListener(view -> {
            // An empty report shows an error on the field and sends nothing.
            if (!reportQuestionEdit.getText().toString().isEmpty()) {
                // This check needs no '#', unlike the display code. The file name is the last '#'
                // part, and with no '#' the whole question is used, which fits Image-type
                // questions whose text is a file name.
                if (question.getQuestion().contains(".jpg") || question.getQuestion().contains(".jpeg") || question.getQuestion().contains(".png")) {
                    String[] separated = question.getQuestion().split("#");
                    File file2 = requireActivity().getExternalFilesDir(null);
                    String Fpath2 = file2.getAbsolutePath();
                    File file = new File(Fpath2, "images");
                    if (!file.exists())
                        file.mkdirs();
                    // Each report copies the asset to the same fixed file name in the external
                    // files folder, overwriting the previous copy.
                    String ExternalPath = Fpath2 + "/" + "tempImage.png";
                    File f = new File(ExternalPath);
                    // The asset is copied in 1 KB chunks until read returns -1.
                    byte[] buffer = new byte[1024];
                    int len1;
                    try {
                        // This path is built from the fragment's plain name fields, not from the
                        // database records used for display, so those names must match the asset
                        // folders.
                        InputStream ims = requireActivity().getAssets().open(category.toLowerCase().trim() + "/" + subCategory.toLowerCase().trim() + "/" + separated[separated.length - 1]);
                        FileOutputStream out = new FileOutputStream(f);
                        while ((len1 = ims.read(buffer)) != -1) {
                            out.write(buffer, 0, len1);
                        }
                        ims.close();
                        out.close();
                        String message = "Questions: " + reportQuestionText.getText() + "\n" +
                                "OptionA: " + reportQuestionOptionA.getText() + "\n" +
                                "OptionB: " + reportQuestionOptionB.getText() + "\n" +
                                "OptionC: " + reportQuestionOptionC.getText() + "\n" +
                                "OptionD: " + reportQuestionOptionD.getText();
                        // The authority is the package name plus ".fileprovider". It has to match
                        // a FileProvider the app declares, or getUriForFile throws
                        // IllegalArgumentException.
                        Uri uri = FileProvider.getUriForFile(requireActivity(), requireActivity().getPackageName() + ".fileprovider", f);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"xyz@gmail.com"});
                        // The subject carries the question text and options; the body carries what
                        // the user typed.
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Question has problem:\n" + message);
                        // As for text questions, the typed report is the body.
                        intent.putExtra(Intent.EXTRA_TEXT, reportQuestionEdit.getText().toString());
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        // The read grant lets the chosen mail app open the content URI of the
                        // attached copy.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        startActivity(Intent.createChooser(intent, "Send Email Using..."));
                    } catch (IOException e) {
                        Log.e("IOException", e.toString());
                    }
                } else {
                    String message = "Questions: " + reportQuestionText.getText() + "\n" +
                            "OptionA: " + reportQuestionOptionA.getText() + "\n" +
                            "OptionB: " + reportQuestionOptionB.getText() + "\n" +
                            "OptionC: " + reportQuestionOptionC.getText() + "\n" +
                            "OptionD: " + reportQuestionOptionD.getText();
                    // Text questions send no attachment; the field error is cleared once the
                    // chooser is started.
                    ReportQuestion(reportQuestionEdit.getText().toString(), message);
                    reportQuestionEdit.setError(null);
                }
            } else {
                reportQuestionEdit.setError("Please fill all the data and submit!");
            }
        });
        cancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Starts a plain-text mail chooser. The subject holds the problem prefix and the question with
     * its options, and the body holds the user's report.
     */
    public void ReportQuestion(final String ans, final String mainQuestion) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"xyz@gmail.com"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Question has problem:\n" + mainQuestion);
        intent.putExtra(Intent.EXTRA_TEXT, ans);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Send Email Using..."));
    }

    /**
     * Uses the same capture as Report with isComplain false, so the chooser receives a generic
     * subject and body and no mail address.
     */
    public void sharemcq(final Question question) {
        String shareBody = "\nI'm using too This Quiz App: https://play.google.com/store/apps/details?id=" + requireActivity().getPackageName();
        String shareSub = "https://play.google.com/store/apps/details?id=" + requireActivity().getPackageName();
        takeScreenshot(constraint, getString(R.string.app_name) + System.currentTimeMillis(), shareBody, shareSub, false);
    }


    /**
     * Copies the view's drawing cache into a new bitmap and writes it as PNG to the external files
     * folder, then hands the file to openScreenshot. On IOException only a log entry is written,
     * and nothing is shared.
     */
    public void takeScreenshot(View view, String name, String shareBody, String shareSub, boolean isComplain) {
        File fl;
        try {
            File mFile2 = requireActivity().getExternalFilesDir(null);
            String mPath2 = mFile2.getPath();
            File file = new File(mPath2);
            if (!file.exists()) {
                file.mkdirs();
            }
            String mPath = mPath2 + "/" + name + ".png";
            view.setDrawingCacheEnabled(true);
            // createBitmap copies the cache, because disabling the cache on the next line releases
            // the cached bitmap.
            Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
            fl = new File(mPath);
            FileOutputStream out = new FileOutputStream(fl);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            // The file is shared only after the stream is flushed and closed, so the receiver sees
            // the complete image.
            openScreenshot(fl, shareBody, shareSub, isComplain);
        } catch (IOException ex) {
            Log.e("IOException", ex.toString());
        }
    }


    /**
     * Notifies the user, wraps the file in a content URI and starts a chooser. A complaint goes
     * out as a mail with the screenshot attached; otherwise it is a plain image share.
     */
    public void openScreenshot(File imageFile, String mBody, @Nullable String subject, boolean isComplain) {
        Toast.makeText(requireActivity(), "Screenshot captured. Now you can share the screenshot.", Toast.LENGTH_LONG).show();

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // A builder with no detections enabled replaces any VM policy set earlier with one that
        // checks nothing.
        StrictMode.setVmPolicy(builder.build());

        Log.e("File Path", imageFile.getAbsolutePath());
        // This authority ends in ".provider", unlike the report path's ".fileprovider". Each must
        // match a declared provider whose paths cover the external files folder.
        Uri uri = FileProvider.getUriForFile(requireActivity(), requireActivity().getPackageName() + ".provider", imageFile);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");

        // The complaint branch adds a mail address, a fixed subject and read and write grants. The
        // share branch uses the passed subject and sets no grant flags.
        if (isComplain) {
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"xyz@gmail.com"});
            intent.putExtra(Intent.EXTRA_SUBJECT, "Question has problem:\n");
            intent.putExtra(Intent.EXTRA_TEXT, mBody);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            try {
                startActivity(Intent.createChooser(intent, "Send Email Using..."));
            } catch (android.content.ActivityNotFoundException ex) {
                Log.e("ActivityNotFound", ex.toString());
            }
        } else {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, mBody);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            try {
                startActivity(Intent.createChooser(intent, "Share image to.."));
            } catch (android.content.ActivityNotFoundException ex) {
                Log.e("ActivityNotFound", ex.toString());
            }
        }

    }
}
