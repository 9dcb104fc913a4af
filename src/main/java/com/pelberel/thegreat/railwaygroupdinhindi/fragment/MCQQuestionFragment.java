/*
 * Shows one multiple-choice question, picked from a question list by the 0-based "index" argument,
 * with four option rows and either text, an image, or both. onViewCreated fills the options at
 * once. It looks up the category and subcategory on the disk executor, then builds asset image
 * paths and sets the question text on the main thread. A tap on a row goes through onClick to
 * AddReview, which changes the Question object in the list and inserts or updates a History row on
 * the disk executor. The share menu item saves linearLayout as a PNG in the app's external files
 * directory and sends it through a chooser with a FileProvider URI.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.fragment;

import static android.content.Context.MODE_PRIVATE;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.text.HtmlCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.pelberel.thegreat.railwaygroupdinhindi.R;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.MainActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.database.AppExecutors;
import com.pelberel.thegreat.railwaygroupdinhindi.database.History;
import com.pelberel.thegreat.railwaygroupdinhindi.database.MCQCategory;
import com.pelberel.thegreat.railwaygroupdinhindi.database.MCQSubCategory;
import com.pelberel.thegreat.railwaygroupdinhindi.database.SingleLineDatabase;
import com.pelberel.thegreat.railwaygroupdinhindi.model.Question;
import com.pelberel.thegreat.railwaygroupdinhindi.widget.TouchImageView;
import com.pelberel.thegreat.railwaygroupdinhindi.widget.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * One listener serves all four option rows, and onClick branches on the tapped view's id.
 */
public class MCQQuestionFragment extends Fragment implements View.OnClickListener {

    /**
     * The tappable option rows; AddReview switches a row's background between option_bg when
     * chosen and option_bg_border when not.
     */
    public RelativeLayout layout_A;
    public RelativeLayout layout_B;
    public RelativeLayout layout_C;
    public RelativeLayout layout_D;
    /**
     * btnOpt1 to btnOpt4 hold the rendered option text, and that plain text, not the HTML source,
     * is what gets stored as the chosen answer and compared with the true answer. txtQuestion
     * shows plain text questions, and txtQuestion1 shows the text part of a text-plus-image
     * question.
     */
    public TextView btnOpt1, btnOpt2, btnOpt3, btnOpt4, txtQuestion, txtQuestion1;
    public TextView tvIndex;
    public TextView tvQStatus;
    public ScrollView mainScroll;
    /**
     * Marker views paired with each row; a chosen option's marker gets white text, and an unchosen
     * one is reset to black on option_bg_border.
     */
    public TextView option_a;
    public TextView option_b;
    public TextView option_c;
    public TextView option_d;
    public RelativeLayout relativeLayout;
    /**
     * A copy of question.getOptions(). Indexes 0 to 3 are read without a size check, so every
     * question needs at least four options.
     */
    ArrayList<String> options;
    private ArrayList<Question> questionList;
    /**
     * onViewCreated, onClick and onOptionsItemSelected read this key as the literal "index", so
     * renaming the constant alone would not change those reads.
     */
    private static final String QUESTION_INDEX = "index";
    private static final String QUESTION_LIST = "questionList";
    /**
     * The "PDF" preferences file supplies the password used to open SingleLineDatabase.
     */
    SharedPreferences preferences;
    /**
     * Used only for History reads and writes; the category and subcategory lookups go through
     * MainActivity.mcqDatabase instead.
     */
    SingleLineDatabase database;
    NestedScrollView queScroll;
    /**
     * The view that sharing captures into the screenshot bitmap.
     */
    LinearLayout linearLayout;
    /**
     * The system calls this when it recreates the fragment. questionList then stays null until
     * onViewCreated reads it back from the arguments.
     */
    public MCQQuestionFragment() {
        // Required empty public constructor
    }

    /**
     * Keeps a reference to the caller's list, so setters called on its Question objects are seen
     * by the caller.
     */
    public MCQQuestionFragment(ArrayList<Question> questionList) {
        this.questionList = questionList;
    }

    /**
     * The position and the list go into the arguments bundle, so a fragment the system recreates
     * through the empty constructor still has its question. Otherwise the field holds the
     * caller's own list, which answers are written to.
     */
    public static MCQQuestionFragment newInstance(int position, ArrayList<Question> questionList) {
        MCQQuestionFragment fragment = new MCQQuestionFragment(questionList);
        Bundle args = new Bundle();
        args.putInt(QUESTION_INDEX, position);
        args.putParcelableArrayList(QUESTION_LIST, questionList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_mcq_questions, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this call, onCreateOptionsMenu is never invoked and the share item does not
        // appear.
        setHasOptionsMenu(true);
        preferences = requireActivity().getSharedPreferences("PDF", MODE_PRIVATE);
        // The password comes from preferences and falls back to a fixed default string when the
        // key is absent.
        database = SingleLineDatabase.getInstance(requireContext(), preferences.getString("databasePassword", "databasePassword"));
        btnOpt1 = view.findViewById(R.id.btnOpt1);
        btnOpt2 = view.findViewById(R.id.btnOpt2);
        btnOpt3 = view.findViewById(R.id.btnOpt3);
        btnOpt4 = view.findViewById(R.id.btnOpt4);
        txtQuestion = view.findViewById(R.id.txtQuestion);
        txtQuestion1 = view.findViewById(R.id.txtQuestion1);
        tvIndex = view.findViewById(R.id.tvIndex);
        tvQStatus = view.findViewById(R.id.tvQStatus);
        mainScroll = view.findViewById(R.id.mainScroll);
        queScroll = view.findViewById(R.id.queScroll);
        layout_A = view.findViewById(R.id.a_layout);
        layout_B = view.findViewById(R.id.b_layout);
        layout_C = view.findViewById(R.id.c_layout);
        layout_D = view.findViewById(R.id.d_layout);
        option_a = view.findViewById(R.id.option_a);
        option_b = view.findViewById(R.id.option_b);
        option_c = view.findViewById(R.id.option_c);
        option_d = view.findViewById(R.id.option_d);
        relativeLayout = view.findViewById(R.id.relativeLayout);
        // A local variable, captured by the lambdas below that run after the lookups finish.
        TouchImageView imgQuestion = view.findViewById(R.id.imgQuestion);

        linearLayout = view.findViewById(R.id.linear1);
        // Listeners go on the whole rows, so a tap anywhere in a row reaches onClick with that
        // row's id.
        layout_A.setOnClickListener(this);
        layout_B.setOnClickListener(this);
        layout_C.setOnClickListener(this);
        layout_D.setOnClickListener(this);
        // questionList comes from newInstance, or from its arguments after the system recreated
        // this fragment. The "index" argument is its 0-based position in that list.
        if (questionList == null) questionList = requireArguments().getParcelableArrayList(QUESTION_LIST);
        // The index must be inside the list, or get throws IndexOutOfBoundsException. tvIndex
        // shows it 1-based, so index 0 is displayed as "1".
        Question question = questionList.get(getArguments().getInt("index"));
        int index = getArguments().getInt("index") + 1;
        tvIndex.setText(String.valueOf(index));
        // Both database reads run on the disk executor. The view updates are posted to the main
        // thread executor because views may only be changed there.
        AppExecutors.getInstance().diskIO().execute(() -> {
            // Every asset path below uses both names, so image questions need a matching category
            // row and subcategory row.
            MCQCategory category = MainActivity.mcqDatabase.singleLineDao().getSingleMCQCategory(question.getCategory());
            MCQSubCategory subCategory = MainActivity.mcqDatabase.singleLineDao().getSingleMCQSubCategory(question.getSubCategory());
            AppExecutors.getInstance().mainThread().execute(() -> {
                // A page left before the lookup returned has nothing left to show.
                if (!isAdded()) return;

                // The type check ignores case, so "image" and "IMAGE" both match. For this type,
                // the question field holds only the image file name.
                if (question.getQueType().equalsIgnoreCase("Image")) {
                    imgQuestion.setVisibility(View.VISIBLE);
                    txtQuestion1.setVisibility(View.GONE);
                    txtQuestion.setVisibility(View.GONE);
                    // Example: category " Maths ", subcategory "Algebra" and question "q1.png"
                    // give the asset path "maths/algebra/q1.png".
                    String pathCa = category.getCategory().toLowerCase().trim() + "/" + subCategory.getSubCategory().toLowerCase().trim() + "/" + question.getQuestion();
                    try {
                        // A missing or unreadable asset is only logged, and the image view stays
                        // blank.
                        imgQuestion.setImageBitmap(Utils.getBitmapFromAssets(requireActivity(), pathCa));
                    } catch (IOException e) {
                        Log.e("IOException", e.toString());
                    }
                    // Tapping the image opens the same asset in the full-screen zoom dialog.
                    imgQuestion.setOnClickListener(view2 -> showExtraDialog(pathCa));
                } else {
                    imgQuestion.setVisibility(View.GONE);
                    txtQuestion1.setVisibility(View.GONE);
                    txtQuestion.setVisibility(View.VISIBLE);
                    // A text question that mentions a .jpg, .jpeg or .png file after a '#' shows
                    // both text (in txtQuestion1) and an image. It does not use txtQuestion.
                    if (question.getQuestion().contains("#") && (question.getQuestion().contains(".jpg") || question.getQuestion().contains(".jpeg") || question.getQuestion().contains(".png"))) {
                        imgQuestion.setVisibility(View.VISIBLE);
                        txtQuestion.setVisibility(View.GONE);
                        txtQuestion1.setVisibility(View.VISIBLE);
                        // Text parts and the image file name are separated by '#', the image name comes last
                        String[] separated = question.getQuestion().split("#");
                        // Example: "Find x#<br>given#fig.png" splits into three parts. The first
                        // two are joined with nothing between them, giving "Find x<br>given", and
                        // "fig.png" is the image name.
                        if (separated.length > 2) {
                            StringBuilder builder = new StringBuilder();
                            for (int i = 0; i < separated.length - 1; i++) {
                                builder.append(separated[i]);
                            }
                            txtQuestion1.setText(HtmlCompat.fromHtml(builder.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                            String pathCa = category.getCategory().toLowerCase().trim() + "/" + subCategory.getSubCategory().toLowerCase().trim() + "/" + separated[separated.length - 1];
                            try {
                                imgQuestion.setImageBitmap(Utils.getBitmapFromAssets(requireActivity(), pathCa));
                            } catch (IOException e) {
                                Log.e("IOException", e.toString());
                            }
                            imgQuestion.setOnClickListener(view2 -> showExtraDialog(pathCa));
                        } else {
                            // Exactly one '#' gives text in separated[0] and the file name in
                            // separated[1].
                            txtQuestion1.setText(HtmlCompat.fromHtml(separated[0], HtmlCompat.FROM_HTML_MODE_COMPACT));
                            String pathCa = category.getCategory().toLowerCase().trim() + "/" + subCategory.getSubCategory().toLowerCase().trim() + "/" + separated[1];
                            try {
                                imgQuestion.setImageBitmap(Utils.getBitmapFromAssets(requireActivity(), pathCa));
                            } catch (IOException e) {
                                Log.e("IOException", e.toString());
                            }
                            imgQuestion.setOnClickListener(view2 -> showExtraDialog(pathCa));
                        }
                    } else {
                        // Plain text questions are still rendered as HTML, so tags in the stored
                        // text become formatting.
                        txtQuestion.setText(HtmlCompat.fromHtml(question.getQuestion(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                    }
                }

            });
        });

        // The options are filled at once, while the question text or image arrives later from the
        // posted lookup.
        options = new ArrayList<>();
        options.addAll(question.getOptions());

        // Each option is trimmed before rendering, so its displayed text, and therefore the stored
        // answer, has no outer whitespace.
        btnOpt1.setText(HtmlCompat.fromHtml(options.get(0).trim(), HtmlCompat.FROM_HTML_MODE_COMPACT));
        btnOpt2.setText(HtmlCompat.fromHtml(options.get(1).trim(), HtmlCompat.FROM_HTML_MODE_COMPACT));
        btnOpt3.setText(HtmlCompat.fromHtml(options.get(2).trim(), HtmlCompat.FROM_HTML_MODE_COMPACT));
        btnOpt4.setText(HtmlCompat.fromHtml(options.get(3).trim(), HtmlCompat.FROM_HTML_MODE_COMPACT));

        layout_A.setBackgroundResource(R.drawable.answer_bg_border);
        layout_B.setBackgroundResource(R.drawable.answer_bg_border);
        layout_C.setBackgroundResource(R.drawable.answer_bg_border);
        layout_D.setBackgroundResource(R.drawable.answer_bg_border);

        // Restores the marker of an earlier choice when the page is rebuilt, by comparing
        // selectedAns with the rendered button text; only the first match is highlighted. The rows
        // get option_bg_border afterwards, so only the marker shows the earlier choice.
        if (question.getSelectedAns() != null) {
            if (question.getSelectedAns().equals(btnOpt1.getText().toString())) {
                option_a.setTextColor(Color.WHITE);
                option_a.setBackgroundResource(R.drawable.option_bg);
            } else if (question.getSelectedAns().equals(btnOpt2.getText().toString())) {
                option_b.setTextColor(Color.WHITE);
                option_b.setBackgroundResource(R.drawable.option_bg);
            } else if (question.getSelectedAns().equals(btnOpt3.getText().toString())) {
                option_c.setTextColor(Color.WHITE);
                option_c.setBackgroundResource(R.drawable.option_bg);
            } else if (question.getSelectedAns().equals(btnOpt4.getText().toString())) {
                option_d.setTextColor(Color.WHITE);
                option_d.setBackgroundResource(R.drawable.option_bg);
            }
        }

        layout_A.setBackgroundResource(R.drawable.option_bg_border);
        layout_B.setBackgroundResource(R.drawable.option_bg_border);
        layout_C.setBackgroundResource(R.drawable.option_bg_border);
        layout_D.setBackgroundResource(R.drawable.option_bg_border);
    }

    @Override
    public void onClick(View v) {
        // Each branch lets AddReview toggle the tapped row and then resets the other three rows
        // and markers to black on option_bg_border. The reset runs whether the tap selected or
        // cleared the option.
        int id = v.getId();

        if (id == R.id.a_layout) {
            // getInt falls back to 0 if the "index" key is missing from the arguments.
            AddReview(questionList.get(getArguments().getInt("index", 0)), btnOpt1, option_a, layout_A);
            option_b.setTextColor(Color.BLACK);
            option_b.setBackgroundResource(R.drawable.option_bg_border);
            option_c.setTextColor(Color.BLACK);
            option_c.setBackgroundResource(R.drawable.option_bg_border);
            option_d.setTextColor(Color.BLACK);
            option_d.setBackgroundResource(R.drawable.option_bg_border);
            layout_B.setBackgroundResource(R.drawable.option_bg_border);
            btnOpt2.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_black));
            layout_C.setBackgroundResource(R.drawable.option_bg_border);
            btnOpt3.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_black));
            layout_D.setBackgroundResource(R.drawable.option_bg_border);
            btnOpt4.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_black));

        } else if (id == R.id.b_layout) {
            AddReview(questionList.get(getArguments().getInt("index", 0)), btnOpt2, option_b, layout_B);
            option_a.setTextColor(Color.BLACK);
            option_a.setBackgroundResource(R.drawable.option_bg_border);
            option_c.setTextColor(Color.BLACK);
            option_c.setBackgroundResource(R.drawable.option_bg_border);
            option_d.setTextColor(Color.BLACK);
            option_d.setBackgroundResource(R.drawable.option_bg_border);
            layout_A.setBackgroundResource(R.drawable.option_bg_border);
            btnOpt1.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_black));
            layout_C.setBackgroundResource(R.drawable.option_bg_border);
            btnOpt3.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_black));
            layout_D.setBackgroundResource(R.drawable.option_bg_border);
            btnOpt4.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_black));
        } else if (id == R.id.c_layout) {
            AddReview(questionList.get(getArguments().getInt("index", 0)), btnOpt3, option_c, layout_C);
            option_b.setTextColor(Color.BLACK);
            option_b.setBackgroundResource(R.drawable.option_bg_border);
            option_a.setTextColor(Color.BLACK);
            option_a.setBackgroundResource(R.drawable.option_bg_border);
            option_d.setTextColor(Color.BLACK);
            option_d.setBackgroundResource(R.drawable.option_bg_border);
            layout_A.setBackgroundResource(R.drawable.option_bg_border);
            btnOpt1.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_black));
            layout_B.setBackgroundResource(R.drawable.option_bg_border);
            btnOpt2.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_black));
            layout_D.setBackgroundResource(R.drawable.option_bg_border);
            btnOpt4.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_black));
        } else if (id == R.id.d_layout) {
            AddReview(questionList.get(getArguments().getInt("index", 0)), btnOpt4, option_d, layout_D);
            option_b.setTextColor(Color.BLACK);
            option_b.setBackgroundResource(R.drawable.option_bg_border);
            option_c.setTextColor(Color.BLACK);
            option_c.setBackgroundResource(R.drawable.option_bg_border);
            option_a.setTextColor(Color.BLACK);
            option_a.setBackgroundResource(R.drawable.option_bg_border);
            layout_A.setBackgroundResource(R.drawable.option_bg_border);
            btnOpt1.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_black));
            layout_B.setBackgroundResource(R.drawable.option_bg_border);
            btnOpt2.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_black));
            layout_C.setBackgroundResource(R.drawable.option_bg_border);
            btnOpt3.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_black));
        }
    }


    /**
     * Tapping an option toggles it. A different option is recorded as the choice, marked correct
     * when its text equals the true answer rendered from HTML, ignoring case, and saved to history. Tapping the
     * current choice again sets selectedOpt back to "none", clears selectedAns and restores the
     * unselected colors, and history is not touched.
     */
    public void AddReview(Question qModel, TextView tvBtnOpt, TextView tvOpt, RelativeLayout clLayout) {
        // selectedOpt uses "none" to mean no choice and must not be null. Example: with "none"
        // stored, tapping "Delhi" records it; tapping "Delhi" again matches, ignoring case, and
        // goes to the clearing branch.
        if (!qModel.getSelectedOpt().equalsIgnoreCase(tvBtnOpt.getText().toString())) {
            // The true answer is rendered from HTML before comparing, so "<b>Delhi</b>" equals the
            // displayed "Delhi".
            qModel.setCorrect(tvBtnOpt.getText().toString().equalsIgnoreCase(HtmlCompat.fromHtml(qModel.getTrueAns(), HtmlCompat.FROM_HTML_MODE_COMPACT).toString()));
            qModel.setSelectedOpt(tvBtnOpt.getText().toString());
            qModel.setAttended(true);
            qModel.setSelectedAns(tvBtnOpt.getText().toString());
            tvOpt.setTextColor(Color.WHITE);
            tvBtnOpt.setTextColor(Color.WHITE);
            clLayout.setBackgroundResource(R.drawable.option_bg);
            tvOpt.setBackgroundResource(R.drawable.answer_bg_border);
            // The History read and write run off the main thread. The lambda captures tvBtnOpt and
            // reads its text on the disk thread.
            AppExecutors.getInstance().diskIO().execute(() -> {
                // The row is looked up by category, subcategory and question id, so each question
                // keeps at most the one row this code finds and updates.
                History history = database.singleLineDao().getSingleHistory(qModel.getCategory(), qModel.getSubCategory(), qModel.getId());
                // A row with an id above 0 counts as already stored and is updated in place;
                // otherwise a new row is inserted.
                if (history != null && history.getId() > 0) {
                    // isRight is 1 or 0, computed with the same rendered, case-insensitive
                    // comparison as setCorrect.
                    if (HtmlCompat.fromHtml(qModel.getTrueAns(), HtmlCompat.FROM_HTML_MODE_COMPACT).toString().equalsIgnoreCase(tvBtnOpt.getText().toString())) {
                        history.setIsRight(1);
                    } else {
                        history.setIsRight(0);
                    }
                    database.singleLineDao().updateHistory(history);
                } else {
                    History history2 = new History();
                    history2.setQuestion(qModel.getId());
                    history2.setCategory(qModel.getCategory());
                    history2.setSubCategory(qModel.getSubCategory());
                    if (HtmlCompat.fromHtml(qModel.getTrueAns(), HtmlCompat.FROM_HTML_MODE_COMPACT).toString().equalsIgnoreCase(tvBtnOpt.getText().toString())) {
                        history2.setIsRight(1);
                    } else {
                        history2.setIsRight(0);
                    }
                    database.singleLineDao().insertHistory(history2);
                }
            });
        } else {
            // Clearing resets attended and correct together, so an unanswered question never
            // counts as correct.
            qModel.setAttended(false);
            qModel.setCorrect(false);
            qModel.setSelectedOpt("none");
            qModel.setSelectedAns(null);
            clLayout.setBackgroundResource(R.drawable.option_bg_border);
            // The button text and marker go back to the color_black resource, matching how onClick
            // resets the other rows.
            tvBtnOpt.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_black));
            tvOpt.setBackgroundResource(R.drawable.option_bg_border);
            tvOpt.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_black));
        }
    }

    /**
     * Shows the asset at path in a zoomable image view. The window is sized to
     * MATCH_PARENT after create() and before show(), so the dialog opens full screen.
     */
    private void showExtraDialog(String path) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        // The inflated view has no parent yet. The builder attaches it through setView.
        View v = getLayoutInflater().inflate(R.layout.extra_note_diload, null, false);
        builder.setView(v);
        AlertDialog dialog = builder.create();
        // getWindow returns a window only after create(), which is why the builder creates the
        // dialog before its attributes are changed.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        TouchImageView touchImageView = v.findViewById(R.id.imageView);
        try {
            // A load failure is only logged, and the dialog still opens with an empty image.
            touchImageView.setImageBitmap(Utils.getBitmapFromAssets(requireContext(), path));
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        }
        // A cancelable dialog closes on back press or an outside tap.
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the share_menu items to the host's menu next to any items already there.
        inflater.inflate(R.menu.share_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the share item is handled here. The method still returns super's result, so the
        // click is not reported as consumed.
        if (item.getItemId() == R.id.shareme_mcq) {
            // Shares the page for the question at this fragment's index.
            sharemcq(questionList.get(getArguments().getInt("index")));
        }
        return super.onOptionsItemSelected(item);
    }


    public void sharemcq(Question question) {

        // The message and subject are built from the running app's package name, so each build
        // variant links to itself.
        String shareMsg = "\nI'm using too This Quiz App: https://play.google.com/store/apps/details?id=" + requireActivity().getPackageName();
        String shareSubText = "https://play.google.com/store/apps/details?id=" + requireActivity().getPackageName();

        // The file name is the app name followed by the current time in milliseconds, so each
        // share normally writes a new PNG file.
        takeScreenshot(linearLayout, getString(R.string.app_name) + System.currentTimeMillis(), shareMsg + " \n" + shareSubText, shareSubText);

    }

    /**
     * Draws the view into a bitmap, writes it as a PNG and hands the file to openScreenshot. An
     * IOException while writing is logged, and then nothing is shared.
     */
    public void takeScreenshot(View view, String filename, String shareMsg, String shareSubText) {
        try {
            // Save image to a file
            String path = requireActivity().getExternalFilesDir(null).getPath();
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }

            String mPath = path + "/" + filename + ".png";
            // create bitmap screen capture
            view.setDrawingCacheEnabled(true);
            Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);

            File imageFile = new File(mPath);

            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // The share starts only after the stream is closed, so the receiving app reads a
            // complete file.
            openScreenshot(imageFile, shareMsg, shareSubText);
        } catch (IOException e) {
            Log.e("IOException", e.toString());
        }
    }

    public void openScreenshot(File imageFile, String shareMsg, String shareSubtext) {
        Toast.makeText(requireActivity(), "Screenshot captured. Now you can share the screenshot.", Toast.LENGTH_LONG).show();

        android.os.StrictMode.VmPolicy.Builder builder = new android.os.StrictMode.VmPolicy.Builder();
        android.os.StrictMode.setVmPolicy(builder.build());
        Log.e("File Path", imageFile.getAbsolutePath());
        // Get access to the URI for the bitmap
        Uri uri = FileProvider.getUriForFile(requireActivity(), requireActivity().getPackageName() + ".provider", imageFile);
        requireActivity().grantUriPermission(requireActivity().getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Create intent to share the screenshot
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        // The URI is sent both as the intent data and as EXTRA_STREAM, and the read grant flag
        // lets the chosen app open the file.
        shareIntent.setDataAndType(uri, "image/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubtext);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        try {
            // The chooser lists the apps that accept the image. If none can handle it, the
            // exception is caught and nothing further happens.
            startActivity(Intent.createChooser(shareIntent, "Share image to.."));
        } catch (ActivityNotFoundException ex) {

        }

    }

}
