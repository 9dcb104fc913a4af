/*
 * Hosts the app's main screens as fragments in one container. Each goTo method builds a fragment
 * and hands it to loadFragment, which replaces whatever was shown. onCreate opens the database
 * once into the static mcqDatabase, which other activities read directly, so those screens rely on
 * this activity having been created first.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.activties;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.pelberel.thegreat.railwaygroupdinhindi.R;
import com.pelberel.thegreat.railwaygroupdinhindi.database.SingleLineDatabase;
import com.pelberel.thegreat.railwaygroupdinhindi.fragment.BookMarkedFragment;
import com.pelberel.thegreat.railwaygroupdinhindi.fragment.ChooserFragment;
import com.pelberel.thegreat.railwaygroupdinhindi.fragment.GeneratedPdfFragment;
import com.pelberel.thegreat.railwaygroupdinhindi.fragment.HomeFragment;
import com.pelberel.thegreat.railwaygroupdinhindi.fragment.MCQBookMarkedFragment;
import com.pelberel.thegreat.railwaygroupdinhindi.fragment.PDfDashBoardFragment;
import com.pelberel.thegreat.railwaygroupdinhindi.fragment.SingleLineBookmarkFragment;
import com.pelberel.thegreat.railwaygroupdinhindi.fragment.TestRecordsFragment;

/**
 * The launcher: a toolbar as action bar above one fragment container. Every screen of the main
 * flow is a fragment swapped in by one of the goTo methods.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Other activities read the database through this static field. It is null until this onCreate
     * has run.
     */
    public static SingleLineDatabase mcqDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        SharedPreferences preferences = getSharedPreferences("PDF", Context.MODE_PRIVATE);
        // The password comes from the "PDF" preferences, as in BookMarkPlayActivity.
        mcqDatabase = SingleLineDatabase.getInstance(this, preferences.getString("databasePassword", "databasePassword"));

        // On recreation the fragment manager restores the shown fragment itself, so home is added
        // only on a first start.
        if (savedInstanceState == null) {
            goToHome();
        }
    }

    /**
     * Replaces rather than adds and keeps no back stack, so Back leaves the activity instead of
     * stepping through earlier screens.
     */
    public void loadFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    public void goToHome() {
        loadFragment(new HomeFragment());
    }

    public void goToPDFDashBoard() {
        loadFragment(new PDfDashBoardFragment());
    }

    public void goToPDFBookMark() {
        loadFragment(new BookMarkedFragment());
    }

    public void goToMCQBookMark() {
        loadFragment(new MCQBookMarkedFragment());
    }

    /**
     * "XYZ" chooses a chapter to play, "ABC" a category whose progress chart to show.
     */
    public void goToQuestionFragment(String kind) {
        // The kind string is passed unchanged to ChooserFragment.
        loadFragment(ChooserFragment.newInstance(kind));
    }

    public void goToTestRecords() {
        loadFragment(new TestRecordsFragment());
    }

    /**
     * This method and the four chooser methods below all open ChooserFragment; the constant they
     * pass picks its mode.
     */
    public void goToSingleLine() {
        loadFragment(ChooserFragment.newInstance(ChooserFragment.SINGLE_LINE));
    }

    public void goToSingleLineBookMark() {
        loadFragment(new SingleLineBookmarkFragment());
    }

    public void goToWorkSheetGenerator() {
        loadFragment(ChooserFragment.newInstance(ChooserFragment.MCQ_WORKSHEET));
    }

    public void goToSingleLineWorkSheetGenerator() {
        loadFragment(ChooserFragment.newInstance(ChooserFragment.SINGLE_LINE_WORKSHEET));
    }

    public void goToTheory() {
        loadFragment(ChooserFragment.newInstance(ChooserFragment.THEORY));
    }

    public void goToTheoryGenerator() {
        loadFragment(ChooserFragment.newInstance(ChooserFragment.THEORY_WORKSHEET));
    }

    public void goToPdfGenerated() {
        loadFragment(new GeneratedPdfFragment());
    }
}
