/*
 * Shows the one-line questions for the category and subcategory passed in the intent, taking them
 * from a database query that is observed for the life of the activity. Each result refills one
 * list that the adapter reads, and the adapter is then told to redraw. The toolbar eye item flips
 * the adapter's showing flag and sets its icon to match. A banner ad is loaded into the ad frame
 * once the frame has been laid out.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.activties;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.pelberel.thegreat.railwaygroupdinhindi.R;
import com.pelberel.thegreat.railwaygroupdinhindi.adapter.SingleLineQuestionAdapter;
import com.pelberel.thegreat.railwaygroupdinhindi.database.SingleLine;
import com.pelberel.thegreat.railwaygroupdinhindi.widget.Utils;

import java.util.ArrayList;

public class SingleLineQuestionActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    FrameLayout frameLayout;
    Toolbar toolbar;
    /**
     * Both ids are -1 when the intent lacks the extra, and that value goes straight into the
     * query.
     */
    int catId, subCatId;
    String categoryName, subCategory, limit;
    MaterialTextView questiontextview, answertextview;
    /**
     * The adapter is given this same list object, so the observer clears and refills it in place
     * rather than assigning a new list.
     */
    ArrayList<SingleLine> arrayList = new ArrayList<>();
    SingleLineQuestionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_line_question);

        recyclerView = findViewById(R.id.recyclerView);
        toolbar = findViewById(R.id.toolbar);
        frameLayout = findViewById(R.id.adFrameLyt);
        questiontextview = findViewById(R.id.question);
        answertextview = findViewById(R.id.answer);

        // Posted so the banner code runs after the frame has been laid out and has a real width.
        frameLayout.post(() -> {
            Utils.loadBanner(SingleLineQuestionActivity.this, frameLayout);
        });

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        categoryName = getIntent().getStringExtra("categoryName");
        catId = getIntent().getIntExtra("catId", -1);
        subCatId = getIntent().getIntExtra("subCatId", -1);
        limit = getIntent().getStringExtra("limit");
        subCategory = getIntent().getStringExtra("subCategory");

        getSupportActionBar().setTitle(subCategory);

        // Category names and ids go to the adapter as well as to the query.
        adapter = new SingleLineQuestionAdapter(SingleLineQuestionActivity.this, arrayList, categoryName, subCategory, catId, subCatId);
        recyclerView.setAdapter(adapter);

        // Integer.parseInt requires the "limit" extra to be present and numeric, or it throws
        // here. Each emission from the query replaces arrayList's rows before the adapter is told
        // the whole data set changed.
        MainActivity.mcqDatabase.singleLineDao().getAllSingleLineQuestions(catId, subCatId, Integer.parseInt(limit)).observe(this, singleLines -> {
            arrayList.clear();
            arrayList.addAll(singleLines);
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.eye_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            finish();
        } else if (i == R.id.view_oneliner) {
            // Flips the flag first and then reads it back: when the new value is false the
            // visibility-off icon is set, otherwise the visibility icon.
            adapter.setShowing(!adapter.isShowing());
            if (!adapter.isShowing()) {
                item.setIcon(R.drawable.ic_baseline_visibility_off_24);
            } else {
                item.setIcon(R.drawable.ic_baseline_visibility_24);
            }
        }
        // Both branches still fall through to the superclass, so its return value is returned even
        // after finish().
        return super.onOptionsItemSelected(item);
    }
}
