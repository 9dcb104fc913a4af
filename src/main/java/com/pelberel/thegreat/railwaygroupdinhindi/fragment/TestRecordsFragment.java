/*
 * Shows stored test records from MainActivity's shared database through a query observed for the
 * life of the view. Each result switches between the list and the nothing-to-show text and
 * installs a new TestRecordsAdapter over a copy of the rows, with handlers for its delete and
 * replay actions. Deletes run on the disk executor; replay starts BookMarkPlayActivity with values
 * rebuilt from the record. Back goes to Home.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.pelberel.thegreat.railwaygroupdinhindi.R;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.BookMarkPlayActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.MainActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.adapter.TestRecordsAdapter;
import com.pelberel.thegreat.railwaygroupdinhindi.database.AppExecutors;
import com.pelberel.thegreat.railwaygroupdinhindi.database.MCQHistory;

import java.util.ArrayList;

/**
 * Lists every stored test record. A row can be deleted, or its chapter played again with the same
 * number of questions and minutes.
 */
public class TestRecordsFragment extends Fragment {

    private RecyclerView recyclerView;
    private MaterialTextView nothingToShow;

    public TestRecordsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_test_records, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) requireActivity()).getSupportActionBar().setTitle("Test Records");
        recyclerView = view.findViewById(R.id.recyclerView);
        nothingToShow = view.findViewById(R.id.nothing_to_show);

        // Observing with the view's lifecycle owner ends updates when the view is destroyed.
        MainActivity.mcqDatabase.singleLineDao().getAllTestRecords()
                .observe(getViewLifecycleOwner(), records -> {
                    nothingToShow.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
                    recyclerView.setVisibility(records.isEmpty() ? View.GONE : View.VISIBLE);
                    // A new adapter is built for each result over a copy, so the adapter never
                    // holds the list the query delivered.
                    TestRecordsAdapter adapter = new TestRecordsAdapter(new ArrayList<>(records));
                    adapter.setOnItemClickListener(new TestRecordsAdapter.onItemClickListener() {
                        @Override
                        public void onDelete(MCQHistory mcqHistory, int position) {
                            // The list is rebuilt when the query reports the deleted row.
                            AppExecutors.getInstance().diskIO().execute(() -> MainActivity.mcqDatabase.singleLineDao().deleteTestRecords(mcqHistory));
                        }

                        @Override
                        public void playAgain(MCQHistory mcqHistory) {
                            // totalTime is stored as "mm:ss" by BookMarkPlayActivity.
                            Intent intent = new Intent(requireContext(), BookMarkPlayActivity.class);
                            // The chapter name is passed under the subCategory key, beside the
                            // record's ids and category.
                            intent.putExtra("catId", mcqHistory.getCatId());
                            intent.putExtra("subCatId", mcqHistory.getSubCatId());
                            intent.putExtra("category", mcqHistory.getCategory());
                            intent.putExtra("subCategory", mcqHistory.getChapterName());
                            // The question count is rebuilt from the record's tallies: 12 correct,
                            // 5 incorrect and 3 skipped give 20.
                            intent.putExtra("noOfQuestions", mcqHistory.getCorrect() + mcqHistory.getInCorrect() + mcqHistory.getSkipped());
                            // Only the minutes before the colon are kept, so "25:00" gives 25 and
                            // "09:45" gives 9.
                            intent.putExtra("minutes", Integer.parseInt(mcqHistory.getTotalTime().split(":")[0]));
                            startActivity(intent);
                        }
                    });
                    // Replacing the adapter on each result shows the fresh rows without any notify
                    // call.
                    recyclerView.setAdapter(adapter);
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with this fragment as its lifecycle owner, so the dispatcher drops it when
        // the fragment is destroyed.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                ((MainActivity) requireActivity()).goToHome();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }
}
