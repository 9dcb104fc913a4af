/*
 * Shows per-subcategory progress for one MCQ category, whose id comes from the fragment arguments.
 * It opens SingleLineDatabase with a password read from the "PDF" shared preferences and observes
 * that category's subcategories for the life of the view. Each non-empty result is turned into
 * Category rows (id, name, question count), which go into a new ProgressAdapter together with the
 * database and the category id. The first back press returns to the question fragment, and the
 * home menu item calls MainActivity.goToHome.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelberel.thegreat.railwaygroupdinhindi.R;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.MainActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.adapter.ProgressAdapter;
import com.pelberel.thegreat.railwaygroupdinhindi.database.MCQSubCategory;
import com.pelberel.thegreat.railwaygroupdinhindi.database.SingleLineDatabase;
import com.pelberel.thegreat.railwaygroupdinhindi.model.Category;

import java.util.ArrayList;

public class ProgressFragment extends Fragment {
    RecyclerView recyclerView;
    SharedPreferences preferences;
    SingleLineDatabase database;
    String categoryName;
    int catId;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle saveInstance) {
        return inflater.inflate(R.layout.fragment_progress_activity,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recyclerView);
        // The "PDF" preferences are private to the app and hold the database password.
        preferences = requireActivity().getSharedPreferences("PDF",Context.MODE_PRIVATE);
        // When no password has been stored, the default string passed to getString is used
        // instead.
        database = SingleLineDatabase.getInstance(requireActivity(),preferences.getString("databasePassword","databasePassword"));
        categoryName = requireArguments().getString("categoryName");
        // requireArguments throws if the fragment has no arguments. A missing "categoryId" yields
        // -1, and that value is passed on to the query.
        catId = requireArguments().getInt("categoryId",-1);

        setHasOptionsMenu(true);

        getSubCategories();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first back press disables this handler and returns to the question fragment. Later
        // presses are not intercepted, and the handler goes when the fragment is destroyed.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (isEnabled()) {
                    // Handle the back button event
                    // Go back to the question fragment
                    setEnabled(false);
                    ((MainActivity) requireActivity()).goToQuestionFragment("ABC");
                }
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }
    private void getSubCategories() {
        // Observing with the view's lifecycle owner stops updates when the view is destroyed. Each
        // change in the data replaces the adapter with a new one.
        database.singleLineDao().getAllSubCategory(catId).observe(getViewLifecycleOwner(), mcqSubCategories -> {
            // An empty result leaves whatever adapter is already set, or none on the first
            // emission.
            if(!mcqSubCategories.isEmpty()) {
                ArrayList<Category> categories = new ArrayList<>();
                for(MCQSubCategory subCategory : mcqSubCategories){
                    Category category = new Category();
                    category.setId(subCategory.getId());
                    category.setName(subCategory.getSubCategory());
                    category.setTtlQues(subCategory.getNoQues());
                    categories.add(category);
                }
                // The adapter also receives the database and the category id, not just the built
                // rows.
                ProgressAdapter adapter = new ProgressAdapter(categories,database,catId);
                recyclerView.setAdapter(adapter);
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // home_menu provides the go_to_home item handled below.
        inflater.inflate(R.menu.home_menu,menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // goToHome runs, but the super result is still returned, so the selection is not reported
        // as consumed here.
        if(item.getItemId() == R.id.go_to_home){
            ((MainActivity)requireActivity()).goToHome();
        }
        return super.onOptionsItemSelected(item);
    }
}
