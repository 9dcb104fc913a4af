/*
 * Opens one or two document tabs in a pager from values passed in the launching Intent. onCreate
 * reads the extras and turns the page number into an index. It then builds a FirstTabFragment and,
 * only when the second tab has both a name and a PDF, a SecondTabFragment, each with the same
 * argument bundle. The fragments go into arrayList in tab order, and the inner adapter serves them
 * to the ViewPager2. The "queAns" extra picks the starting tab, and a TabLayoutMediator labels the
 * tabs from the TabsModel.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.activties;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.pelberel.thegreat.railwaygroupdinhindi.R;
import com.pelberel.thegreat.railwaygroupdinhindi.fragment.FirstTabFragment;
import com.pelberel.thegreat.railwaygroupdinhindi.fragment.SecondTabFragment;
import com.pelberel.thegreat.railwaygroupdinhindi.model.TabsModel;

import java.util.ArrayList;

public class ShowPdfActivity extends AppCompatActivity {
    ViewPager2 viewPager;
    TabLayout tabLayout;
    /**
     * The starting value of 1 is replaced in onCreate whenever an Intent is present, so the
     * fragments receive only the converted index.
     */
    int pageNumber = 1;
    TabsModel tabs;
    String mainCat = null, title, password;
    boolean isBookMarked, createdInApp = false;
    Toolbar toolbar;
    /**
     * Holds the fragments in tab order: position 0 is the first tab and position 1 the second. The
     * adapter reads this same list, so its size sets how many tabs appear.
     */
    ArrayList<Fragment> arrayList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pdf);


        toolbar = findViewById(R.id.toolbar);
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tabLayout);

        // The toolbar has to be installed as the support action bar first, because the
        // getSupportActionBar calls below configure that toolbar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setSubtitle("StudyHub");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (getIntent() != null) {
            mainCat = getIntent().getStringExtra("mainCat");
            this.tabs = getIntent().getParcelableExtra("tabs");
            title = getIntent().getStringExtra("title");
            isBookMarked = getIntent().getBooleanExtra("isBookMarked", false);
            password = getIntent().getStringExtra("password");
            createdInApp = getIntent().getBooleanExtra("createdInApp", false);

            // incoming page numbers are 1-based; fragments expect a 0-based index
            if (getIntent().hasExtra("pageNumber") && getIntent().getIntExtra("pageNumber", 0) != 0) {
                pageNumber = getIntent().getIntExtra("pageNumber", 0) - 1;
            } else {
                // A missing extra and a zero both give index 0. For example, pageNumber 5 becomes
                // 4, while 0 stays 0 instead of turning into -1.
                pageNumber = 0;
            }

            // Both tab fragments get the same keys and values, so each one opens at the same page
            // index.
            FirstTabFragment firstTabFragment = new FirstTabFragment();
            Bundle bundle = new Bundle();
            bundle.putString("mainCat", mainCat);
            bundle.putString("title", title);
            bundle.putInt("pageNumber", pageNumber);
            bundle.putParcelable("tabs", tabs);
            bundle.putBoolean("isBookMarked", isBookMarked);
            bundle.putString("password", password);
            bundle.putBoolean("createdInApp", createdInApp);
            firstTabFragment.setArguments(bundle);
            arrayList.add(firstTabFragment);

            // If the second tab's name or PDF is null or empty, the list keeps only one fragment
            // and the pager shows a single tab.
            if (tabs.getSecondTabName() != null && !tabs.getSecondTabName().isEmpty()) {
                if (tabs.getSecondTabPdf() != null && !tabs.getSecondTabPdf().isEmpty()) {
                    SecondTabFragment secondTabFragment = new SecondTabFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("mainCat", mainCat);
                    bundle2.putString("title", title);
                    bundle2.putInt("pageNumber", pageNumber);
                    bundle2.putParcelable("tabs", tabs);
                    bundle2.putBoolean("isBookMarked", isBookMarked);
                    bundle2.putString("password", password);
                    bundle2.putBoolean("createdInApp", createdInApp);
                    secondTabFragment.setArguments(bundle2);
                    arrayList.add(secondTabFragment);
                }
            }
            viewPager.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), getLifecycle(), arrayList));
            // Swiping is turned off, so the user changes pages by tapping a tab, which the
            // mediator turns into a page change.
            viewPager.setUserInputEnabled(false);
            // A "queAns" value that matches the first tab name, ignoring case, selects tab 0, and
            // any other value selects tab 1. With only one fragment, ViewPager2 limits index 1 to
            // the last item, which is 0.
            if (getIntent().hasExtra("queAns")) {
                if (getIntent().getStringExtra("queAns").equalsIgnoreCase(tabs.getFirstTabName())) {
                    viewPager.setCurrentItem(0);
                } else {
                    viewPager.setCurrentItem(1);
                }
            } else {
                viewPager.setCurrentItem(0);
            }

            // Only positions 0 and 1 get labels, and a tab whose name is null is left without
            // text.
            new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
                if (position == 0) {
                    if (tabs.getFirstTabName() != null)
                        tab.setText(tabs.getFirstTabName());
                } else if (position == 1) {
                    if (tabs.getSecondTabName() != null)
                        tab.setText(tabs.getSecondTabName());
                }
            }).attach();
        }
    }


    /**
     * Gives the pager the fragment instances already built in onCreate, instead of creating new
     * ones for each position.
     */
    private class ViewPagerFragmentAdapter extends FragmentStateAdapter {

        ArrayList<Fragment> list;

        public ViewPagerFragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, ArrayList<Fragment> arrayList) {
            super(fragmentManager, lifecycle);
            list = arrayList;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // The position runs from 0 to list.size() - 1, because getItemCount reports the size
            // of the same list.
            return list.get(position);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
