/*
 * Shows one-liner bookmarks from MainActivity's shared database, refilling the list from each
 * result of a query observed while the view exists. The adapter holds the same ArrayList the
 * observer refills, so rows change by clearing and adding to it and then calling
 * notifyDataSetChanged. Back leaves for Home.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.fragment;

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
import com.pelberel.thegreat.railwaygroupdinhindi.activties.MainActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.adapter.SingleLineBookmarkAdapter;
import com.pelberel.thegreat.railwaygroupdinhindi.database.SingleLineBookMark;

import java.util.ArrayList;

/**
 * Lists every stored one-liner bookmark; a delete reaches the list through the LiveData.
 */
public class SingleLineBookmarkFragment extends Fragment {

    /**
     * Passed to SingleLineBookmarkAdapter by reference, so it must be changed in place, never
     * reassigned.
     */
    ArrayList<SingleLineBookMark> arrayList = new ArrayList<>();
    SingleLineBookmarkAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_single_line_bookmark, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) requireActivity()).getSupportActionBar().setTitle("Single Line BookMark");
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        MaterialTextView textView = view.findViewById(R.id.nothing_to_show);

        // The fragment can outlive its view, so rows from an earlier view are dropped before the
        // new adapter is set.
        arrayList.clear();
        recyclerView.setAdapter(adapter = new SingleLineBookmarkAdapter(requireActivity(), arrayList));

        // Tied to the view's lifecycle, so a recreated view gets a single observer; an empty
        // result shows the nothing-to-show text.
        MainActivity.mcqDatabase.singleLineDao().getAllSingleLineBookMark().observe(getViewLifecycleOwner(), bookMarks -> {
            textView.setVisibility(bookMarks.isEmpty() ? View.VISIBLE : View.GONE);
            arrayList.clear();
            arrayList.addAll(bookMarks);
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back returns to Home, as on the other list screens.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Disabled before leaving so this callback does not catch the next back press.
                setEnabled(false);
                ((MainActivity) requireActivity()).goToHome();
            }
        });
    }
}
