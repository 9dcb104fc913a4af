/*
 * Shows the theory questions of one subcategory as a list. It reads them through a LiveData query
 * on the shared MainActivity.mcqDatabase and pushes every new result into the adapter's list. A
 * banner is loaded into the ad frame, and the Up button closes the screen.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.activties;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelberel.thegreat.railwaygroupdinhindi.R;
import com.pelberel.thegreat.railwaygroupdinhindi.adapter.TheoryQuestionAdapter;
import com.pelberel.thegreat.railwaygroupdinhindi.database.Theory;
import com.pelberel.thegreat.railwaygroupdinhindi.widget.Utils;

import java.util.ArrayList;

/**
 * Lists one subcategory's theory questions with their answers, in id order and at most "limit" of
 * them, titled with the subcategory.
 */
public class TheoryQuestionActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    FrameLayout frameLayout;
    Toolbar toolbar;
    int catId, subCatId, limit;
    String subCategory;
    /**
     * The adapter gets this same list object, so the screen changes its rows by refilling the list
     * and notifying the adapter.
     */
    ArrayList<Theory> arrayList = new ArrayList<>();
    TheoryQuestionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_line_question);

        recyclerView = findViewById(R.id.recyclerView);
        toolbar = findViewById(R.id.toolbar);
        frameLayout = findViewById(R.id.adFrameLyt);
        // Posted so the banner loads once the frame is attached and laid out.
        frameLayout.post(() -> Utils.loadBanner(TheoryQuestionActivity.this, frameLayout));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // A missing id reads as -1; a missing limit reads as 0.
        catId = getIntent().getIntExtra("catId", -1);
        subCatId = getIntent().getIntExtra("subCatId", -1);
        limit = getIntent().getIntExtra("limit", 0);
        subCategory = getIntent().getStringExtra("subCategory");

        getSupportActionBar().setTitle(subCategory);

        adapter = new TheoryQuestionAdapter(TheoryQuestionActivity.this, arrayList);
        recyclerView.setAdapter(adapter);

        // The observer fires again whenever the table changes, so each result replaces the list
        // rather than adding to it.
        MainActivity.mcqDatabase.singleLineDao().getAllTheoryQuestions(catId, subCatId, limit).observe(this, theories -> {
            arrayList.clear();
            arrayList.addAll(theories);
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Up closes the screen instead of going to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
