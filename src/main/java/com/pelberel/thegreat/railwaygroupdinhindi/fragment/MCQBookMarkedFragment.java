/*
 * Lists the MCQ questions the user has bookmarked and lets the user filter them with a category
 * spinner and a dependent subcategory spinner. The data comes from MainActivity.mcqDatabase as
 * LiveData observed on the view's lifecycle. Picking a category loads its subcategories, and
 * picking a subcategory re-queries the bookmarks for that pair; choosing the category placeholder
 * re-queries with -1, -1. Each emission rebuilds both the adapter of bookmark rows and a parallel
 * list of Question objects, which the header layout hands to BookMarkPlayActivity. Tapping a row
 * deletes that bookmark on the disk executor; if the database field is null, only the empty
 * message appears.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.pelberel.thegreat.railwaygroupdinhindi.R;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.BookMarkPlayActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.MainActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.adapter.DividerItemDecoration;
import com.pelberel.thegreat.railwaygroupdinhindi.adapter.MCQBookMarkAdapter;
import com.pelberel.thegreat.railwaygroupdinhindi.adapter.MainSpinnerAdapter;
import com.pelberel.thegreat.railwaygroupdinhindi.database.AppExecutors;
import com.pelberel.thegreat.railwaygroupdinhindi.database.MCQBookMark;
import com.pelberel.thegreat.railwaygroupdinhindi.database.MCQCategory;
import com.pelberel.thegreat.railwaygroupdinhindi.database.MCQSubCategory;
import com.pelberel.thegreat.railwaygroupdinhindi.model.Category;
import com.pelberel.thegreat.railwaygroupdinhindi.model.Question;

import java.util.ArrayList;
import java.util.List;

public class MCQBookMarkedFragment extends Fragment {

    private RecyclerView recyclerView;
    private MaterialTextView textView;
    private LinearLayout linearLayout;
    /**
     * Replaced on every bookmark emission and passed to the play activity. It stays null until the
     * first emission arrives.
     */
    private ArrayList<Question> arrayList;
    Spinner cateSpinner, subCateSpinner;
    ProgressBar progressBar1, progressBar2;
    RelativeLayout subCateLyt;
    TextView tvCateName, tvSubCateName;
    String selectedQues = "", selectedMin = "";
    /**
     * cateId holds the last real category picked and is not reset when the placeholder is chosen
     * again; subCateId works the same way for subcategories.
     */
    int cateId = 0, subCateId = 0;
    /**
     * Backing lists for the two spinners. Index 0 of each is a placeholder row with id -1.
     */
    ArrayList<Category> categoryArrayList = new ArrayList<>();
    ArrayList<Category> subCatArrayList = new ArrayList<>();
    /**
     * The queries observed now. Each new filter stops observing the one before, so only the
     * current filter updates the list.
     */
    LiveData<List<MCQBookMark>> bookMarks;
    /**
     * Holds only the subcategory query for the category chosen most recently; getSubCategory swaps
     * it.
     */
    LiveData<List<MCQSubCategory>> subCategories;

    public MCQBookMarkedFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mcq_bookmark, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((MainActivity) requireActivity()).getSupportActionBar().setTitle("MCQ BookMark");
        requireActivity().setTitle("MCQ BookMark");

        recyclerView = view.findViewById(R.id.recycler_view);
        linearLayout = view.findViewById(R.id.frameLayout);
        textView = view.findViewById(R.id.nothing_to_show);
        cateSpinner = view.findViewById(R.id.cateSpinner);
        subCateSpinner = view.findViewById(R.id.subCateSpinner);
        progressBar1 = view.findViewById(R.id.progressBar1);
        progressBar2 = view.findViewById(R.id.progressBar2);
        tvCateName = view.findViewById(R.id.tvCateName);
        tvSubCateName = view.findViewById(R.id.tvSubCateName);
        subCateLyt = view.findViewById(R.id.subCateLyt);
        setHasOptionsMenu(true);

        recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));

        // Puts the expand arrow on the right of each label; setTextViewDrawableColor tints it
        // later.
        tvCateName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand, 0);
        tvSubCateName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand, 0);

        // The text views stand in for the spinners. Tapping one opens the matching spinner's
        // dropdown, and the selection listeners write the chosen name back into it.
        tvCateName.setOnClickListener(v -> cateSpinner.performClick());

        tvSubCateName.setOnClickListener(v -> subCateSpinner.performClick());

        // Starts with the parameters -1, -1, the same pair the category placeholder uses.
        getAllBookMarks(-1, -1);

        getCategories();

        // Starts the play screen with the Question list from the latest emission. The layout is
        // visible only when that emission held at least one bookmark.
        linearLayout.setOnClickListener(v -> {
            Intent intent = new Intent(requireContext(), BookMarkPlayActivity.class);
            intent.putExtra("questionArray", arrayList);
            startActivity(intent);
        });
    }

    /**
     * Swaps the observed query for the given filter. On each emission it converts every
     * MCQBookMark into a Question with no option selected ("none") and options A to D in order. It
     * then toggles the empty message and installs a new adapter. With no database it only shows
     * the empty message.
     */
    private void getAllBookMarks(int catId, int subCatId) {
        if (MainActivity.mcqDatabase != null) {
            if (bookMarks != null) bookMarks.removeObservers(getViewLifecycleOwner());
            bookMarks = MainActivity.mcqDatabase.singleLineDao().getAllMCQBookMark(catId, subCatId);
            bookMarks
                    .observe(getViewLifecycleOwner(), mcqBookMarks -> {

                        arrayList = new ArrayList<>();

                        for (MCQBookMark mcqBookMark : mcqBookMarks) {

                            Question question = new Question();
                            question.setCategory(mcqBookMark.getCat());
                            question.setSubCategory(mcqBookMark.getSubCat());
                            question.setSelectedOpt("none");
                            question.setTrueAns(mcqBookMark.getCorrectAns());
                            question.setQuestion(mcqBookMark.getQuestion());
                            question.setNote(mcqBookMark.getNotes());
                            // isImage is stored as an int flag: 1 marks an image question, and any
                            // other value is treated as text.
                            if (mcqBookMark.getIsImage() == 1) question.setQueType("Image");
                            else question.setQueType("Text");

                            ArrayList<String> list = new ArrayList<>();
                            list.add(mcqBookMark.getOptionsA());
                            list.add(mcqBookMark.getOptionsB());
                            list.add(mcqBookMark.getOptionsC());
                            list.add(mcqBookMark.getOptionsD());
                            question.setOptions(list);
                            arrayList.add(question);
                        }

                        // An empty result hides the play header, so an empty list cannot be
                        // started.
                        if (mcqBookMarks.size() == 0) {
                            textView.setVisibility(View.VISIBLE);
                            linearLayout.setVisibility(View.GONE);
                        } else {
                            textView.setVisibility(View.GONE);
                            linearLayout.setVisibility(View.VISIBLE);
                        }
                        // The cast needs the query to emit an ArrayList; any other List type would
                        // throw ClassCastException here. A new adapter is built for each emission,
                        // so row positions always refer to the current list.
                        MCQBookMarkAdapter adapter = new MCQBookMarkAdapter(requireContext(), (ArrayList<MCQBookMark>) mcqBookMarks);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // The row is removed from view at once, while the database delete runs off
                        // the main thread on the disk executor. Any later emission of the observed
                        // query replaces the adapter with fresh data.
                        adapter.setOnItemClickListener((mcqBookMark, position) -> {
                            AppExecutors.getInstance().diskIO().execute(() -> MainActivity.mcqDatabase.singleLineDao().deleteMCQBookMark(mcqBookMark));
                            adapter.notifyItemRemoved(position);
                        });
                    });
        } else {
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Observes all categories. On each emission it rebuilds categoryArrayList with a placeholder
     * first, then installs a new spinner adapter and selection listener.
     */
    private void getCategories() {

        if (MainActivity.mcqDatabase != null) {
            progressBar1.setVisibility(View.VISIBLE);

            MainActivity.mcqDatabase.singleLineDao().getAllMCQCategory()
                    .observe(getViewLifecycleOwner(), mcqCategories -> {
                        categoryArrayList.clear();
                        // Placeholder at index 0 with id -1 and count "0"; position 0 in the
                        // listener below maps to it.
                        Category category1 = new Category();
                        category1.setId(-1);
                        category1.setName("Select Category");
                        category1.setNoOfCate("0");
                        categoryArrayList.add(category1);

                        for (MCQCategory mcqCategory : mcqCategories) {
                            Category category = new Category();
                            category.setId(mcqCategory.getId());
                            category.setName(mcqCategory.getCategory());
                            // Every real row stores the total number of categories as its count;
                            // for example, three categories give "3" on each row.
                            category.setNoOfCate(String.valueOf(mcqCategories.size()));
                            categoryArrayList.add(category);
                        }

                        MainSpinnerAdapter mainSpinnerAdapter = new MainSpinnerAdapter(requireContext(),
                                categoryArrayList, "cate");
                        cateSpinner.setAdapter(mainSpinnerAdapter);
                        progressBar1.setVisibility(View.GONE);

                        cateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                Category category = (Category) parent.getItemAtPosition(position);
                                // The placeholder shows its label with a gray arrow and reloads
                                // the unfiltered bookmarks. It leaves the subcategory spinner and
                                // cateId as they were.
                                if (position == 0) {
                                    tvCateName.setText(category.getName());
                                    setTextViewDrawableColor(tvCateName, R.color.dark_gray);
                                    getAllBookMarks(-1, -1);
                                } else {
                                    // A real category only loads its subcategories; the bookmark
                                    // list changes only once a subcategory is chosen.
                                    cateId = category.getId();
                                    tvCateName.setText(category.getName());
                                    setTextViewDrawableColor(tvCateName, R.color.color_white);

                                    getSubCategory(cateId);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    });
        }
    }

    /**
     * Replaces the observed subcategory query with the one for catId. A non-empty result gets a
     * placeholder, is copied into subCatArrayList, and the subcategory row is shown; an empty
     * result hides that row. The listener captures catId, so a later subcategory pick filters by
     * the category that loaded this list.
     */
    private void getSubCategory(int catId) {
        progressBar2.setVisibility(View.VISIBLE);

        // Stops observing the previous category's query so its emissions cannot overwrite the
        // spinner for the new category.
        if (this.subCategories != null) this.subCategories.removeObservers(getViewLifecycleOwner());
        this.subCategories = MainActivity.mcqDatabase.singleLineDao().getAllSubCategory(catId);
        this.subCategories.observe(getViewLifecycleOwner(), subCategories -> {
            if (subCategories.size() > 0) {
                subCatArrayList.clear();
                MCQSubCategory mcqSubCategory1 = new MCQSubCategory();
                mcqSubCategory1.setCategory(-1);
                mcqSubCategory1.setSubCategory("Select SubCategory");
                mcqSubCategory1.setId(-1);
                mcqSubCategory1.setNoQues(0);
                // Inserts into the list the query emitted, so the placeholder becomes position 0
                // in the spinner.
                subCategories.add(0, mcqSubCategory1);


                for (MCQSubCategory subCategory : subCategories) {
                    Category category = new Category();
                    category.setId(subCategory.getId());
                    category.setName(subCategory.getSubCategory());
                    category.setTtlQues(subCategory.getNoQues());
                    subCatArrayList.add(category);
                }

                subCateLyt.setVisibility(View.VISIBLE);

                MainSpinnerAdapter mainSpinnerAdapter = new MainSpinnerAdapter(requireContext(),
                        subCatArrayList, "subCat");
                subCateSpinner.setAdapter(mainSpinnerAdapter);
                progressBar2.setVisibility(View.GONE);

                subCateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        Category category = (Category) parent.getItemAtPosition(position);
                        // The placeholder only restyles the label. Unlike the category spinner, it
                        // does not reload bookmarks, so the previous filter stays in place.
                        if (position == 0) {
                            tvSubCateName.setText(category.getName());
                            setTextViewDrawableColor(tvSubCateName, R.color.dark_gray);
                        } else {
                            subCateId = category.getId();
                            tvSubCateName.setText(category.getName());
                            setTextViewDrawableColor(tvSubCateName, R.color.color_white);
                            getAllBookMarks(catId, subCateId);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

            } else {
                // With no subcategories the row is hidden, and the bookmarks keep whatever filter
                // was applied last.
                subCateLyt.setVisibility(View.GONE);
                selectedQues = "";
            }
        });
    }

    /**
     * Styles a chosen label. The gradient background and white text are applied in every case;
     * only the arrow's tint depends on color, a color resource id resolved here. SRC_IN replaces
     * the arrow's pixels with that color while keeping its shape.
     */
    private void setTextViewDrawableColor(TextView textView, int color) {
        textView.setBackgroundResource(R.drawable.button_gradient);
        textView.setTextColor(Color.WHITE);
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(requireContext(), color), PorterDuff.Mode.SRC_IN));
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (isEnabled()) {
                    // The callback disables itself so it handles only one back press. With the
                    // fragment as lifecycle owner, it is removed when the fragment is destroyed.
                    setEnabled(false);
                    ((MainActivity) requireActivity()).goToHome();
                }
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the home_menu item that onOptionsItemSelected handles.
        inflater.inflate(R.menu.home_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Both this item and the back callback return to home through MainActivity.
        if (item.getItemId() == R.id.go_to_home) {
            ((MainActivity) requireActivity()).goToHome();
        }
        return super.onOptionsItemSelected(item);
    }
}
