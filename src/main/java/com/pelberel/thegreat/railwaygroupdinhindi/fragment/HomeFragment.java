/*
 * Builds the home screen: a fixed list of eleven menu cards, whose clicks are routed by their
 * title text to navigation methods on MainActivity, and a movable button that reopens the last PDF
 * the user was reading. The button reads a "PDF" SharedPreferences file opened in onViewCreated,
 * packs the saved tab and page values into a TabsModel and intent extras, and starts
 * ShowPdfActivity. On first use the button only shows a notice and clears the firstStart flag. A
 * back-press callback registered in onCreate asks for confirmation through an exit dialog; once
 * the user has chosen to rate the app, it needs two presses within two seconds before it shows
 * that dialog again. The static rateAction opens the app's store listing and is shared by both
 * versions of the dialog.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelberel.thegreat.railwaygroupdinhindi.R;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.MainActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.ShowPdfActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.adapter.HomeAdapter;
import com.pelberel.thegreat.railwaygroupdinhindi.model.HomeModel;
import com.pelberel.thegreat.railwaygroupdinhindi.model.TabsModel;
import com.pelberel.thegreat.railwaygroupdinhindi.widget.MovableFloatingActionButton;

import java.util.ArrayList;
import java.util.Objects;

public class HomeFragment extends Fragment {

    RecyclerView recyclerView;
    /**
     * Rebuilt on each onViewCreated. The click handler matches against these titles, so a title
     * changed here must be changed there too.
     */
    public ArrayList<HomeModel> arrayList = new ArrayList<>();
    /**
     * rateUsBool becomes true once the user taps Rate in the exit dialog, and nothing in this
     * class clears it; from then on back presses use the two-press mode. backPressToExit marks the
     * two-second window of that mode.
     */
    private boolean rateUsBool = false, backPressToExit = false;
    /**
     * Holds the most recently created exit dialog. The button lambdas read this field, so they
     * dismiss whichever dialog was created last.
     */
    AlertDialog dialog;
    /**
     * Assigned in onViewCreated, so the floating button and the first-start dialog can use it only
     * after the view exists.
     */
    private SharedPreferences preferences;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Opened before the listeners below are set, so the button callback and showStartDialog
        // always find it assigned.
        preferences = requireContext().getSharedPreferences("PDF", Context.MODE_PRIVATE);
        setHasOptionsMenu(true);

        ((MainActivity) requireActivity()).getSupportActionBar().setTitle(getString(R.string.app_name));
        requireActivity().setTitle(getString(R.string.app_name));
        // This is the last of the three title calls, so the action bar ends up showing "Home".
        // requireNonNull throws if the activity has no support action bar.
        Objects.requireNonNull(((AppCompatActivity) requireActivity()).getSupportActionBar()).setTitle("Home");

        recyclerView = view.findViewById(R.id.recycler_view);
        // Clearing first keeps the list at eleven entries when the view is recreated while this
        // fragment instance and its field survive, for example on returning from the back stack.
        arrayList.clear();

        arrayList.add(new HomeModel("Study Material", "Check out various study material", R.drawable.study));
        arrayList.add(new HomeModel("Self Challenge", "Challenge yourself", R.drawable.choose));
        arrayList.add(new HomeModel("OneLiner", "Check OneLiner", R.drawable.qa2));
        arrayList.add(new HomeModel("Test Records", "Check out your test records", R.drawable.analysis));
        arrayList.add(new HomeModel("MCQ WorkSheet Generator", "Create PDF (MCQ-Q&A)", R.drawable.printer));
        arrayList.add(new HomeModel("OneLiner WorkSheet Generator", "OneLiner-Q&A", R.drawable.printer2));
        arrayList.add(new HomeModel("PDf BookMark", "Check out your bookmarked PDFs", R.drawable.pdf_bookmark));
        arrayList.add(new HomeModel("MCQ BookMark", "Check out your bookmarked MCQs", R.drawable.mcq_bookmark));
        arrayList.add(new HomeModel("Single Line BookMark", "Check out your bookmarked OneLiners", R.drawable.single_line_bookmark));
        arrayList.add(new HomeModel("Theory", "Check out theory questions", R.drawable.theory));
        arrayList.add(new HomeModel("Theory WorkSheet Generator", "Create PDF (Theory-Q&A)", R.drawable.theory_printer));

        HomeAdapter homeAdapter = new HomeAdapter(arrayList);
        recyclerView.setAdapter(homeAdapter);
        // Dispatch is by title, compared ignoring case against the exact strings added above; a
        // card whose title matches no branch does nothing. "OneLiner" only matches that exact
        // card, not the worksheet generator whose title starts with it. Self Challenge passes
        // "XYZ" here, while the chart menu item passes "ABC" to the same method.
        homeAdapter.setOnItemClickListener((model, position) -> {

            if (model.getTitle().equalsIgnoreCase("Study Material")) {
                ((MainActivity) requireActivity()).goToPDFDashBoard();
            } else if (model.getTitle().equalsIgnoreCase("Self Challenge")) {
                ((MainActivity) requireActivity()).goToQuestionFragment("XYZ");
            } else if (model.getTitle().equalsIgnoreCase("Test Records")) {
                ((MainActivity) requireActivity()).goToTestRecords();
            } else if (model.getTitle().equalsIgnoreCase("PDf BookMark")) {
                ((MainActivity) requireActivity()).goToPDFBookMark();
            } else if (model.getTitle().equalsIgnoreCase("MCQ BookMark")) {
                ((MainActivity) requireActivity()).goToMCQBookMark();
            } else if (model.getTitle().equalsIgnoreCase("OneLiner")) {
                ((MainActivity) requireActivity()).goToSingleLine();
            } else if (model.getTitle().equalsIgnoreCase("MCQ WorkSheet Generator")) {
                ((MainActivity) requireActivity()).goToWorkSheetGenerator();
            } else if (model.getTitle().equalsIgnoreCase("Single Line BookMark")) {
                ((MainActivity) requireActivity()).goToSingleLineBookMark();
            } else if (model.getTitle().equalsIgnoreCase("OneLiner WorkSheet Generator")) {
                ((MainActivity) requireActivity()).goToSingleLineWorkSheetGenerator();
            } else if (model.getTitle().equalsIgnoreCase("Theory")) {
                ((MainActivity) requireActivity()).goToTheory();
            } else if (model.getTitle().equalsIgnoreCase("Theory WorkSheet Generator")) {
                ((MainActivity) requireActivity()).goToTheoryGenerator();
            }
        });

        MovableFloatingActionButton movablefabButton = view.findViewById(R.id.fab_button);
        // firstStart defaults to true, so the very first tap only shows the notice.
        // showStartDialog writes false when OK is pressed, and from then on each tap opens the
        // viewer.
        movablefabButton.setOnClickListener(v -> {
            if (preferences.getBoolean("firstStart", true)) {
                showStartDialog();
            } else {
                // Each value falls back to a default when its key is absent: empty strings for the
                // tab fields, false for the flags, page 1, and fixed category and title strings.
                // This way the viewer always receives a full set of extras even if nothing was
                // saved.
                Intent intent = new Intent(getActivity(), ShowPdfActivity.class);
                TabsModel tabsModel = new TabsModel();
                tabsModel.setFirstTabPdf(preferences.getString("firstTabPdf", ""));
                tabsModel.setFirstTabType(preferences.getString("firstTabType", ""));
                tabsModel.setFirstTabName(preferences.getString("firstTabName", ""));
                tabsModel.setSecondTabPdf(preferences.getString("secondTabPdf", ""));
                tabsModel.setSecondTabType(preferences.getString("secondTabType", ""));
                tabsModel.setSecondTabName(preferences.getString("secondTabName", ""));
                tabsModel.setPasswordProtected(preferences.getBoolean("isPasswordProtected", false));
                tabsModel.setShowFirstTabFab(preferences.getBoolean("showFirstFab", false));
                tabsModel.setShowSecondTabFab(preferences.getBoolean("showSecondFab", false));
                // putExtra only accepts TabsModel because it is Serializable or Parcelable.
                intent.putExtra("tabs", tabsModel);
                intent.putExtra("pageNumber", preferences.getInt("pageNumber", 1));
                intent.putExtra("mainCat", preferences.getString("mainCat", "Unit-1 इतिहास"));
                intent.putExtra("title", preferences.getString("title", "Ch-1"));
                intent.putExtra("subTitle", preferences.getString("subTitle", ""));
                intent.putExtra("password", preferences.getString("password", "password"));
                intent.putExtra("queAns", preferences.getString("queAns", ""));
                intent.putExtra("subTitle", preferences.getString("subTitle", ""));
                // This button always sends isBookMarked as true.
                intent.putExtra("isBookMarked", true);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the home_fragment_menu items that onOptionsItemSelected handles. This callback runs
        // only because setHasOptionsMenu(true) is called in onViewCreated.
        inflater.inflate(R.menu.home_fragment_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Each recognized item navigates through MainActivity. The method returns super's result,
        // not true, for handled and unhandled items alike.
        if (item.getItemId() == R.id.self_challenge) {
            ((MainActivity) requireActivity()).goToQuestionFragment("XYZ");
        } else if (item.getItemId() == R.id.abcd_test_record) {
            ((MainActivity) requireActivity()).goToTestRecords();
        } else if (item.getItemId() == R.id.show_generated_pdf) {
            ((MainActivity) requireActivity()).goToPdfGenerated();
        } else if (item.getItemId() == R.id.show_chart) {
            ((MainActivity) requireActivity()).goToQuestionFragment("ABC");
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shown only while firstStart is true. If the dialog is dismissed any way other than OK, the
     * flag stays set, so the next tap shows the notice again.
     */
    private void showStartDialog() {

        new AlertDialog.Builder(requireContext())
                .setTitle("Dear Students Please Note:")
                .setMessage("Use this button to quickly open last PDF you were reading. happy reading....Press the Button Again.")
                .setPositiveButton("ok", (dialog, which) -> {
                    // apply() writes to disk asynchronously, but the in-memory value changes at
                    // once, so a tap right afterwards already reads false.
                    preferences.edit().putBoolean("firstStart", false).apply();
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered in onCreate with the fragment as lifecycle owner. It intercepts back only
        // while this fragment is at least started, and it is removed when the fragment is
        // destroyed.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (isEnabled()) {
                    // Before any rating, each back press builds and shows a fresh exit dialog.
                    // This branch does not set rateUsBool itself; the Rate button sets it later.
                    // So the block below is skipped during this same press.
                    if (!rateUsBool) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                        LayoutInflater inflater = (LayoutInflater) requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.exit_dialog_layout, null, false);
                        builder.setView(view);

                        Button noButton = view.findViewById(R.id.noButton);
                        Button yesButton = view.findViewById(R.id.yesButton);
                        Button rateUsButton = view.findViewById(R.id.rateUs);

                        dialog = builder.create();
                        dialog.show();

                        noButton.setOnClickListener(v -> dialog.dismiss());
                        yesButton.setOnClickListener(v -> {
                            dialog.dismiss();
                            // Disabling the callback first stops it from catching further back
                            // events while the activity finishes.
                            setEnabled(false);
                            requireActivity().finish();
                        });
                        rateUsButton.setOnClickListener(v -> {
                            dialog.dismiss();
                            HomeFragment.rateAction(requireActivity());
                            // Keeps the callback enabled so that, when the user returns from the
                            // store, back presses go through the two-press mode via rateUsBool.
                            setEnabled(true);
                            rateUsBool = true;
                        });
                    }
                    // After rating, a second back press within two seconds opens the exit dialog
                    if (rateUsBool) {
                        if (backPressToExit) {
                            // The dialog and its three buttons are wired the same way as in the
                            // first-time branch above.
                            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                            LayoutInflater inflater = (LayoutInflater) requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.exit_dialog_layout, null, false);
                            builder.setView(view);

                            Button noButton = view.findViewById(R.id.noButton);
                            Button yesButton = view.findViewById(R.id.yesButton);
                            Button rateUsButton = view.findViewById(R.id.rateUs);

                            dialog = builder.create();
                            dialog.show();

                            noButton.setOnClickListener(v -> dialog.dismiss());
                            yesButton.setOnClickListener(v -> {
                                dialog.dismiss();
                                setEnabled(false);
                                requireActivity().finish();
                            });
                            rateUsButton.setOnClickListener(v -> {
                                dialog.dismiss();
                                HomeFragment.rateAction(requireActivity());
                                setEnabled(true);
                                rateUsBool = true;
                            });
                        } else {
                            // First press of the pair: shows the toast, sets the flag and posts a
                            // reset to the main looper after 2000 ms. Example: presses at 0 ms and
                            // 1500 ms open the dialog; presses at 0 ms and 2500 ms show this toast
                            // twice, and the second press opens a new window.
                            Toast.makeText(requireContext(), "Please click again to close app!", Toast.LENGTH_SHORT).show();
                            backPressToExit = true;
                            new Handler(Looper.getMainLooper()).postDelayed(() -> backPressToExit = false, 2000);
                        }
                    }
                }
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Tries the store app through the market: scheme with this app's package name. If no activity
     * can handle that intent, the ActivityNotFoundException leads to the store's web page over
     * http. A failure there propagates to the caller.
     */
    public static void rateAction(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
