/*
 * Builds one chooser screen whose fields and target depend on the kind string passed through
 * newInstance. onViewCreated reads that kind, shows only the fields it needs, wires the Spinner
 * listeners and then fills the category Spinner from the database. Choosing a category clears the
 * subcategory and loads that category's subcategories asynchronously. The two chosen* fields are
 * the state shared by the listeners, the loads and start(), which checks them and the typed
 * numbers before it opens an activity or the progress fragment. Position 0 of each Spinner is
 * always a placeholder, which the listeners map to null.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.pelberel.thegreat.railwaygroupdinhindi.R;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.BookMarkPlayActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.GeneratePdfActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.MainActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.SingleLineQuestionActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.TheoryQuestionActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.WorkSheetActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.adapter.MainSpinnerAdapter;
import com.pelberel.thegreat.railwaygroupdinhindi.database.SingleLineDao;
import com.pelberel.thegreat.railwaygroupdinhindi.model.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses a category and subcategory (and a number, minutes or answers where the kind needs them)
 * before a quiz, a chart, a question list or a worksheet. "XYZ" plays a chapter, "ABC" charts a
 * category's progress.
 */
public class ChooserFragment extends Fragment {

    /**
     * Kinds other than these and "ABC" take the default branches of title() and start(); that is
     * the path "XYZ" follows.
     */
    public static final String SINGLE_LINE = "SingleLine";
    public static final String MCQ_WORKSHEET = "MCQWorkSheet";
    public static final String SINGLE_LINE_WORKSHEET = "SingleLineWorkSheet";
    public static final String THEORY = "Theory";
    public static final String THEORY_WORKSHEET = "TheoryWorkSheet";

    /**
     * Set in onViewCreated from the arguments; every later method calls kind.equals, so the
     * fragment must be created with a "kind" argument.
     */
    private String kind;
    private Spinner cateSpinner, subCateSpinner;
    private EditText noOfQuestions, minutes;
    private RadioGroup answersGroup;
    private View subCateLyt;
    // The last real choice of each Spinner; null while its placeholder is chosen.
    private Category chosenCategory, chosenSubCategory;

    /**
     * Keeping kind in the arguments Bundle lets it be read again when the system recreates the
     * fragment, because onViewCreated always reads it from there.
     */
    public static ChooserFragment newInstance(String kind) {
        ChooserFragment fragment = new ChooserFragment();
        Bundle bundle = new Bundle();
        bundle.putString("kind", kind);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chooser, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        kind = requireArguments().getString("kind");

        cateSpinner = view.findViewById(R.id.cateSpinner);
        subCateSpinner = view.findViewById(R.id.subCateSpinner);
        subCateLyt = view.findViewById(R.id.subCateLyt);
        noOfQuestions = view.findViewById(R.id.noOfQuestions);
        minutes = view.findViewById(R.id.minutes);
        answersGroup = view.findViewById(R.id.answersGroup);
        Button start = view.findViewById(R.id.start);

        ((MainActivity) requireActivity()).getSupportActionBar().setTitle(title());
        // "ABC" needs only a category, MCQ_WORKSHEET takes an answers choice instead of a count,
        // and only "XYZ" asks for minutes; start() reads exactly the fields left visible here.
        subCateLyt.setVisibility(kind.equals("ABC") ? View.GONE : View.VISIBLE);
        noOfQuestions.setVisibility(kind.equals("ABC") || kind.equals(MCQ_WORKSHEET) ? View.GONE : View.VISIBLE);
        minutes.setVisibility(kind.equals("XYZ") ? View.VISIBLE : View.GONE);
        answersGroup.setVisibility(kind.equals(MCQ_WORKSHEET) ? View.VISIBLE : View.GONE);

        cateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Position 0 is the placeholder item, so it becomes null and start() refuses to
                // continue.
                Category category = position == 0 ? null : (Category) parent.getItemAtPosition(position);
                // The same choice reported again keeps the subcategory already chosen.
                if (category != null && category == chosenCategory) {
                    return;
                }
                // Any new category, or the placeholder, drops the old subcategory, and the
                // subcategory Spinner shows only its placeholder until loadSubCategories delivers
                // rows.
                chosenCategory = category;
                chosenSubCategory = null;
                showSubCategories(placeholder("Select SubCategory"));
                // "ABC" never loads subcategories, because its subcategory layout is hidden and
                // start() does not check one.
                if (chosenCategory != null && !kind.equals("ABC")) {
                    loadSubCategories(chosenCategory);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        subCateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                chosenSubCategory = position == 0 ? null : (Category) parent.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        start.setOnClickListener(v -> start());
        // Categories load after both listeners are set, so the selection the new adapter reports
        // goes through the category listener above.
        loadCategories();
    }

    /**
     * Action bar title for the kind; "XYZ" and any unknown kind get the default.
     */
    private String title() {
        switch (kind) {
            case "ABC":
                return "Show Chart";
            case SINGLE_LINE:
                return "OneLiner";
            case MCQ_WORKSHEET:
                return "MCQ WorkSheet Generator";
            case SINGLE_LINE_WORKSHEET:
                return "OneLiner WorkSheet Generator";
            case THEORY:
                return "Theory";
            case THEORY_WORKSHEET:
                return "Theory WorkSheet Generator";
            default:
                return "Self Challenge";
        }
    }

    /**
     * Single-line and theory kinds read their own tables; every other kind, "XYZ" and "ABC"
     * included, reads the MCQ tables in loadCategories and loadSubCategories.
     */
    private boolean isSingleLine() {
        return kind.equals(SINGLE_LINE) || kind.equals(SINGLE_LINE_WORKSHEET);
    }

    private boolean isTheory() {
        return kind.equals(THEORY) || kind.equals(THEORY_WORKSHEET);
    }

    /**
     * Every list shown in a Spinner starts with this single item with id -1, so position 0 never
     * refers to a real row.
     */
    private static ArrayList<Category> placeholder(String name) {
        ArrayList<Category> list = new ArrayList<>();
        list.add(category(-1, name, 0));
        return list;
    }

    /**
     * ttlQues carries a subcategory's question count; categories and placeholders get 0.
     */
    private static Category category(int id, String name, int ttlQues) {
        Category category = new Category();
        category.setId(id);
        category.setName(name);
        category.setTtlQues(ttlQues);
        return category;
    }

    /**
     * Reads a category list (forCategory null) or the subcategories of forCategory once into its
     * Spinner, behind a placeholder. Subcategories that arrive after another category was chosen
     * are dropped.
     */
    private <T> void loadOnce(LiveData<List<T>> liveData, Function<T, Category> row, Category forCategory) {
        liveData.observe(getViewLifecycleOwner(), new Observer<List<T>>() {
            @Override
            public void onChanged(List<T> rows) {
                // Removing the observer on the first delivery makes the load one-shot, so later
                // database changes do not replace the adapter and reset the user's choice.
                liveData.removeObserver(this);
                ArrayList<Category> list = placeholder(forCategory == null ? "Select Category" : "Select SubCategory");
                for (T item : rows) list.add(row.apply(item));
                if (forCategory == null) {
                    cateSpinner.setAdapter(new MainSpinnerAdapter(requireContext(), list, "cate"));
                } else if (forCategory == chosenCategory) {
                    showSubCategories(list);
                }
            }
        });
    }

    private void loadCategories() {
        // All three kinds go through the same SingleLineDao from MainActivity's database. Each
        // lambda maps its row type to a Category with that row's id and display name.
        SingleLineDao dao = MainActivity.mcqDatabase.singleLineDao();
        if (isSingleLine()) {
            loadOnce(dao.getAllSingleLineCategory(), row -> category(row.getId(), row.getCatname(), 0), null);
        } else if (isTheory()) {
            loadOnce(dao.getAllTheoryCategory(), row -> category(row.getId(), row.getCatname(), 0), null);
        } else {
            loadOnce(dao.getAllMCQCategory(), row -> category(row.getId(), row.getCategory(), 0), null);
        }
    }

    private void loadSubCategories(Category forCategory) {
        SingleLineDao dao = MainActivity.mcqDatabase.singleLineDao();
        // Subcategory rows bring their question counts into ttlQues, unlike category rows.
        int catId = forCategory.getId();
        if (isSingleLine()) {
            loadOnce(dao.getAllSingleLineSubCategory(catId), row -> category(row.getId(), row.getSubcatname(), row.getNoQuestions()), forCategory);
        } else if (isTheory()) {
            loadOnce(dao.getAllTheorySubCategory(catId), row -> category(row.getId(), row.getSubcatname(), row.getNoQuestions()), forCategory);
        } else {
            loadOnce(dao.getAllSubCategory(catId), row -> category(row.getId(), row.getSubCategory(), row.getNoQues()), forCategory);
        }
    }

    private void showSubCategories(ArrayList<Category> list) {
        // A new adapter replaces the previous subcategory list completely.
        subCateSpinner.setAdapter(new MainSpinnerAdapter(requireContext(), list, "subCat"));
    }

    /** The number typed into a visible field, or -1 after telling the user it is missing. */
    private int number(EditText editText) {
        // The trimmed text is parsed, and an empty field or zero both count as missing, so a valid
        // result is at least 1 and -1 means failure. Example: " 15 " returns 15, while "0" shows
        // the field's hint in a toast and returns -1.
        String text = editText.getText().toString().trim();
        if (text.isEmpty() || Integer.parseInt(text) == 0) {
            Toast.makeText(requireContext(), "Please enter " + editText.getHint(), Toast.LENGTH_SHORT).show();
            return -1;
        }
        return Integer.parseInt(text);
    }

    private void start() {
        // Checks run in order: category, then the subcategory (except for "ABC"), then the
        // numbers, and each one stops at its first toast.
        if (chosenCategory == null) {
            Toast.makeText(requireContext(), "Please choose a category", Toast.LENGTH_SHORT).show();
            return;
        }
        // The chart needs only the category, so this branch returns before the subcategory check
        // and loads ProgressFragment inside MainActivity instead of starting an activity.
        if (kind.equals("ABC")) {
            ProgressFragment progressFragment = new ProgressFragment();
            Bundle bundle = new Bundle();
            bundle.putString("categoryName", chosenCategory.getName());
            bundle.putInt("categoryId", chosenCategory.getId());
            progressFragment.setArguments(bundle);
            ((MainActivity) requireActivity()).loadFragment(progressFragment);
            return;
        }
        if (chosenSubCategory == null) {
            Toast.makeText(requireContext(), "Please choose a subcategory", Toast.LENGTH_SHORT).show();
            return;
        }
        // Hidden fields are never read: MCQ_WORKSHEET gets limit 0 and every kind except "XYZ"
        // gets time 0, so only visible fields can fail here.
        int limit = kind.equals(MCQ_WORKSHEET) ? 0 : number(noOfQuestions);
        int time = kind.equals("XYZ") ? number(minutes) : 0;
        if (limit < 0 || time < 0) {
            return;
        }
        Intent intent;
        switch (kind) {
            case SINGLE_LINE:
                intent = new Intent(requireContext(), SingleLineQuestionActivity.class);
                intent.putExtra("categoryName", chosenCategory.getName());
                intent.putExtra("subCategory", chosenSubCategory.getName());
                // This kind passes limit as a String, while the other kinds pass an int.
                intent.putExtra("limit", String.valueOf(limit));
                break;
            case MCQ_WORKSHEET:
                intent = new Intent(requireContext(), GeneratePdfActivity.class);
                intent.putExtra("category", chosenCategory.getName());
                intent.putExtra("subcategory", chosenSubCategory.getName());
                // True only when the yes button is checked; when no button is checked this is
                // false.
                intent.putExtra("AddAnswers", answersGroup.getCheckedRadioButtonId() == R.id.answersYes);
                break;
            case SINGLE_LINE_WORKSHEET:
            case THEORY_WORKSHEET:
                intent = new Intent(requireContext(), WorkSheetActivity.class);
                // Both worksheet kinds share one activity, and this extra tells them apart.
                intent.putExtra("type", isTheory() ? "theory" : "singleLine");
                intent.putExtra("category", chosenCategory.getName());
                intent.putExtra("subcategory", chosenSubCategory.getName());
                intent.putExtra("limit", limit);
                break;
            case THEORY:
                intent = new Intent(requireContext(), TheoryQuestionActivity.class);
                // Only the subcategory is sent by name here; the category reaches this activity
                // only as the id added below.
                intent.putExtra("subCategory", chosenSubCategory.getName());
                intent.putExtra("limit", limit);
                break;
            default:
                intent = new Intent(requireContext(), BookMarkPlayActivity.class);
                intent.putExtra("category", chosenCategory.getName());
                intent.putExtra("subCategory", chosenSubCategory.getName());
                intent.putExtra("noOfQuestions", limit);
                intent.putExtra("minutes", time);
                break;
        }
        // Both ids are added to every intent after the switch, whichever activity was chosen.
        intent.putExtra("catId", chosenCategory.getId());
        intent.putExtra("subCatId", chosenSubCategory.getId());
        startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back on this screen goes to MainActivity's home instead of the normal back step. The
        // callback disables itself first, so it does not catch later back presses, and registering
        // it with this fragment as owner removes it when the fragment is destroyed.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                setEnabled(false);
                ((MainActivity) requireActivity()).goToHome();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }
}
