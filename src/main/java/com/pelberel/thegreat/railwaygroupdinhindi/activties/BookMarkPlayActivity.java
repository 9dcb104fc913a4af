/*
 * Runs a timed or untimed multiple-choice quiz over a list of Question objects, either passed in
 * by the starting intent or read from the database on the disk executor and handed back on the
 * main thread. start() begins the clock and shows the first page; showPage swaps one fragment per
 * question into questionContainer, and the Previous and Next buttons move currentIndex. submit()
 * is reached from the button or from the timer's end. It tallies the answers, stores an MCQHistory
 * row and sets isSubmitted, so every later page is a ReviewFragment. onDestroy stops the timer so
 * that it cannot submit afterwards.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.activties;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.pelberel.thegreat.railwaygroupdinhindi.R;
import com.pelberel.thegreat.railwaygroupdinhindi.database.AppExecutors;
import com.pelberel.thegreat.railwaygroupdinhindi.database.MCQHistory;
import com.pelberel.thegreat.railwaygroupdinhindi.database.MCQQuestions;
import com.pelberel.thegreat.railwaygroupdinhindi.database.SingleLineDatabase;
import com.pelberel.thegreat.railwaygroupdinhindi.fragment.MCQQuestionFragment;
import com.pelberel.thegreat.railwaygroupdinhindi.fragment.ReviewFragment;
import com.pelberel.thegreat.railwaygroupdinhindi.model.Question;
import com.pelberel.thegreat.railwaygroupdinhindi.widget.CircleTimer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The one quiz screen. It plays the "questionArray" it is given (bookmarked questions), or loads up
 * to "noOfQuestions" questions of the chapter named by "catId" and "subCatId" and counts down
 * "minutes". One question page is shown at a time; Submit stores the result as a test record and
 * turns the pages into review pages.
 */
public class BookMarkPlayActivity extends AppCompatActivity {

    /**
     * Used both as the title and as the stored chapter name, so the history rows of all bookmark
     * runs share it.
     */
    public static final String BOOKMARK_PLAYED = "Bookmark Played";

    private SingleLineDatabase database;
    private ArrayList<Question> questionList;
    /**
     * True when the questions came in with the intent; it decides the stored chapter name.
     */
    private boolean isBookmarkPlay;
    /**
     * Set once by submit(). From then on showPage builds review pages and submit() returns at
     * once.
     */
    private boolean isSubmitted;
    private int catId, subCatId, noOfQuestions, minutes;
    private String category, subCategory;
    private int currentIndex = 0;
    /**
     * Taken from elapsedRealtime in start() as the base of the time taken, so changes to the wall
     * clock do not affect it.
     */
    private long startTime;
    private CountDownTimer countDownTimer;

    private CircleTimer circleTimer;
    private TextView tvQuestionNo, tvCorrect, tvIncorrect, tvSkipped;
    private LinearLayout resultLayout;
    private Button btnPrevious, btnNext, btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_mark_play);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        circleTimer = findViewById(R.id.circleTimer);
        tvQuestionNo = findViewById(R.id.tvQuestionNo);
        resultLayout = findViewById(R.id.resultLayout);
        tvCorrect = findViewById(R.id.tvCorrect);
        tvIncorrect = findViewById(R.id.tvIncorrect);
        tvSkipped = findViewById(R.id.tvSkipped);
        btnPrevious = findViewById(R.id.btnPrevious);
        btnNext = findViewById(R.id.btnNext);
        btnSubmit = findViewById(R.id.btnSubmit);

        SharedPreferences preferences = getSharedPreferences("PDF", Context.MODE_PRIVATE);
        // Opened with the password kept in the "PDF" preferences, the same way MainActivity opens
        // it.
        database = SingleLineDatabase.getInstance(this, preferences.getString("databasePassword", "databasePassword"));

        // A missing extra reads as 0. With minutes at 0 no timer runs, and on the chapter path a
        // noOfQuestions of 0 gives an empty list and the screen closes.
        catId = getIntent().getIntExtra("catId", 0);
        subCatId = getIntent().getIntExtra("subCatId", 0);
        noOfQuestions = getIntent().getIntExtra("noOfQuestions", 0);
        minutes = getIntent().getIntExtra("minutes", 0);
        category = getIntent().getStringExtra("category");
        subCategory = getIntent().getStringExtra("subCategory");

        // showPage ignores out-of-range indexes, so pressing these at either end of the list
        // changes nothing.
        btnPrevious.setOnClickListener(v -> showPage(currentIndex - 1));
        btnNext.setOnClickListener(v -> showPage(currentIndex + 1));
        btnSubmit.setOnClickListener(v -> submit());

        // A non-null list means a bookmark run, which is played as given, with no loading and no
        // shuffle.
        questionList = getIntent().getParcelableArrayListExtra("questionArray");
        if (questionList != null) {
            isBookmarkPlay = true;
            setTitle(BOOKMARK_PLAYED);
            start();
        } else {
            setTitle(subCategory);
            loadQuestions();
        }
    }

    /**
     * Reads up to noOfQuestions questions of the chapter from both question tables, off the main
     * thread, in random order.
     */
    private void loadQuestions() {
        // Database reads must stay off the main thread; the result comes back through mainThread()
        // below.
        AppExecutors.getInstance().diskIO().execute(() -> {
            // Each table is asked for up to noOfQuestions rows, so the merged list can hold up to
            // twice that before the cut. For example, 10 asked, 10 + 7 found, 17 shuffled, and the
            // first 10 kept.
            List<MCQQuestions> all = new ArrayList<>(database.singleLineDao().getAllMCQQuestions(catId, subCatId, noOfQuestions));
            all.addAll(database.singleLineDao().getAllMCQQuestions1(catId, subCatId, noOfQuestions));
            Collections.shuffle(all);
            ArrayList<Question> list = new ArrayList<>();
            // Math.min keeps subList in range when the chapter has fewer rows than were asked for.
            for (MCQQuestions q : all.subList(0, Math.min(noOfQuestions, all.size()))) {
                Question question = new Question();
                question.setId(q.getId());
                question.setCategory(q.getCategory());
                question.setSubCategory(q.getSubCategory());
                question.setQuestion(q.getQuestions());
                ArrayList<String> options = new ArrayList<>();
                // Options keep the A, B, C, D order as indexes 0 to 3.
                options.add(q.getOptionA());
                options.add(q.getOptionB());
                options.add(q.getOptionC());
                options.add(q.getOptionD());
                question.setOptions(options);
                question.setTrueAns(q.getAnswer());
                question.setNote(q.getNotes());
                // An isImage value of 1 marks the question as "Image"; any other value gives
                // "Text".
                question.setQueType(q.getIsImage() == 1 ? "Image" : "Text");
                // Every question starts with "none" as its selected option.
                question.setSelectedOpt("none");
                list.add(question);
            }
            AppExecutors.getInstance().mainThread().execute(() -> {
                // The activity may have closed while the read ran. Starting then would build
                // fragments and a timer for a screen that is gone.
                if (isFinishing() || isDestroyed()) return;
                questionList = list;
                start();
            });
        });
    }

    private void start() {
        // An empty list, from no bookmarks or a chapter with no rows, closes the screen with a
        // message instead of showing a page.
        if (questionList.isEmpty()) {
            Toast.makeText(this, "No questions to play", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        if (minutes > 0) {
            // For example, minutes 15 gives 900000 ms; the long literal keeps the product in long
            // arithmetic.
            long total = minutes * 60000L;
            circleTimer.setVisibility(View.VISIBLE);
            // Ticks once a second, and onFinish submits the quiz when the time runs out.
            countDownTimer = new CountDownTimer(total, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    showTime(millisUntilFinished, total);
                }

                @Override
                public void onFinish() {
                    showTime(0, total);
                    submit();
                }
            };
            // Draws the full clock at once, before the first tick arrives.
            showTime(total, total);
            countDownTimer.start();
        } else {
            circleTimer.setVisibility(View.GONE);
        }
        showPage(0);
    }

    private void showTime(long remaining, long total) {
        // Rounds up to whole seconds, so 59001 ms left shows as 60 seconds and only 0 ms shows
        // 00:00.
        long seconds = (remaining + 999) / 1000;
        // The text adapter ignores the value it is given and shows the captured seconds, for
        // example 125 seconds as "02:05".
        circleTimer.setProgressTextAdapter(value -> formatTime(seconds * 1000));
        // Progress is the remaining seconds out of the total seconds, so the ring empties as time
        // runs.
        circleTimer.setProgress(seconds, total / 1000);
    }

    private static String formatTime(long millis) {
        long seconds = millis / 1000;
        // Minutes past 99 take more digits; Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Shows the question page (or, after Submit, the review page) at index. */
    private void showPage(int index) {
        if (index < 0 || index >= questionList.size()) return;
        currentIndex = index;
        // isSubmitted picks the page kind, so the same index shows the question before Submit and
        // its review after.
        Fragment fragment = isSubmitted
                ? ReviewFragment.newInstance(index, questionList, category, subCategory)
                : MCQQuestionFragment.newInstance(index, questionList);
        // State loss is allowed because submit(), and so this swap, may run from the timer after
        // the activity's state is saved, where a plain commit would throw.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.questionContainer, fragment)
                .commitAllowingStateLoss();
        // Shown one-based: index 0 of 20 reads "1/20".
        tvQuestionNo.setText((index + 1) + "/" + questionList.size());
        btnPrevious.setEnabled(index > 0);
        btnNext.setEnabled(index < questionList.size() - 1);
    }

    /**
     * Counts the answers, stores the test record on the disk executor, shows the result and
     * switches to review pages. Runs once, from the Submit button or when the time runs out.
     */
    private void submit() {
        // A null list means loading is still running. The flag makes the button and the timer's
        // end submit only once between them.
        if (isSubmitted || questionList == null) return;
        isSubmitted = true;
        // Stopping the timer keeps onFinish from firing after a manual submit.
        if (countDownTimer != null) countDownTimer.cancel();

        int correct = 0, incorrect = 0, skipped = 0;
        // Every question lands in exactly one of the three counts, so the counts add up to the
        // list size.
        for (Question question : questionList) {
            if (!question.isAttended()) skipped++;
            else if (question.isCorrect()) correct++;
            else incorrect++;
        }

        MCQHistory history = new MCQHistory();
        history.setCategory(category);
        history.setChapterName(isBookmarkPlay ? BOOKMARK_PLAYED : subCategory);
        history.setCorrect(correct);
        history.setInCorrect(incorrect);
        history.setSkipped(skipped);
        history.setAttemptedQues(questionList.size());
        long timeTaken = SystemClock.elapsedRealtime() - startTime;
        // Capped at the allowed time, since onFinish can arrive a little after the full span;
        // untimed runs keep the raw duration.
        if (minutes > 0) timeTaken = Math.min(timeTaken, minutes * 60000L);
        history.setTimeTaken(formatTime(timeTaken));
        // An untimed run stores "00:00" as its total time.
        history.setTotalTime(formatTime(minutes * 60000L));
        history.setTestDate(new Date());
        history.setCatId(catId);
        history.setSubCatId(subCatId);
        // The record is written on the disk executor, and nothing here waits for it.
        AppExecutors.getInstance().diskIO().execute(() -> database.singleLineDao().insertTestRecord(history));

        tvCorrect.setText(getString(R.string.quiz_correct, correct));
        tvIncorrect.setText(getString(R.string.quiz_incorrect, incorrect));
        tvSkipped.setText(getString(R.string.quiz_skipped, skipped));
        resultLayout.setVisibility(View.VISIBLE);
        btnSubmit.setVisibility(View.GONE);
        // With isSubmitted set, this reopens the first question as a review page.
        showPage(0);
    }

    @Override
    protected void onDestroy() {
        // A running timer would otherwise call submit() and touch views after the screen is gone.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }
}
