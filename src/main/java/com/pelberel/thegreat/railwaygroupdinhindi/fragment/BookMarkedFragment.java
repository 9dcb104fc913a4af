/*
 * Shows the user's saved PDF bookmarks in a list with native ads mixed in and a banner below. When
 * the view is created it observes all bookmarks from PdfDatabase. Each emission replaces the
 * shared list, toggles the empty-state GIF and starts a fresh ad load, and the loaded ads are then
 * inserted after every nine bookmarks. Tapping an item rebuilds the tab setup from the bookmark
 * and opens ShowPdfActivity with the saved page number. Deleting runs on the disk executor, and
 * the observer picks up the change. Native ads are destroyed before each reload and when the view
 * is torn down.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.pelberel.thegreat.railwaygroupdinhindi.R;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.MainActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.ShowPdfActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.adapter.BookMarkedAdapter;
import com.pelberel.thegreat.railwaygroupdinhindi.database.AppExecutors;
import com.pelberel.thegreat.railwaygroupdinhindi.database.BookMarked;
import com.pelberel.thegreat.railwaygroupdinhindi.database.PdfDatabase;
import com.pelberel.thegreat.railwaygroupdinhindi.model.TabsModel;
import com.pelberel.thegreat.railwaygroupdinhindi.widget.Constant;
import com.pelberel.thegreat.railwaygroupdinhindi.widget.Utils;

import java.util.ArrayList;
import java.util.Objects;

public class BookMarkedFragment extends Fragment {

    BookMarkedAdapter adapter;
    FrameLayout frameLayout;
    ImageView imageview;
    /**
     * Ads from the current load, kept so they can be destroyed later.
     */
    ArrayList<NativeAd> nativeAdArrayList = new ArrayList<>();
    /**
     * Shared with the adapter and holding BookMarked rows and NativeAd objects in display order,
     * so any change here needs notifyDataSetChanged.
     */
    ArrayList<Object> arrayList = new ArrayList<>();
    AdLoader adLoader;

    public BookMarkedFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bookmarked, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needed for onCreateOptionsMenu to be called so the home item appears.
        setHasOptionsMenu(true);
        // Throws if the hosting activity has no support action bar.
        Objects.requireNonNull(((AppCompatActivity) requireActivity()).getSupportActionBar()).setTitle("BookMarks");
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        imageview = view.findViewById(R.id.not_book_mark_found_text);
        frameLayout = view.findViewById(R.id.frameLayout);
        // Posted so the banner loads only after the frame has been laid out and attached.
        frameLayout.post(() -> Utils.loadBanner(requireActivity(), frameLayout));

        Glide.with(imageview)
                .asGif()
                .load(R.drawable.data_not_found)
                .into(imageview);
        recyclerView.setHasFixedSize(true);
        // Fields outlive the view when it is recreated, so stale items from an earlier view are
        // dropped before the new adapter binds to the list.
        arrayList.clear();
        recyclerView.setAdapter(adapter = new BookMarkedAdapter(requireActivity(), arrayList));
        adapter.setOnItemClickListener(new BookMarkedAdapter.onItemClickListener() {
            @Override
            public void onItemClicked(BookMarked bookMark, int position) {
                Intent intent = new Intent(getActivity(), ShowPdfActivity.class);
                // The bookmark stores each tab's name, type, PDF and fab flag, and these are
                // copied into a TabsModel so the viewer can rebuild the same tabs.
                TabsModel tabsModel = new TabsModel();
                tabsModel.setFirstTabName(bookMark.getFirstTabName());
                tabsModel.setFirstTabType(bookMark.getFirstPageType());
                tabsModel.setFirstTabPdf(bookMark.getFirstTabPdf());
                tabsModel.setSecondTabName(bookMark.getSecondTabName());
                tabsModel.setSecondTabType(bookMark.getSecondPageType());
                tabsModel.setSecondTabPdf(bookMark.getSecondTabPdf());
                tabsModel.setPasswordProtected(bookMark.isPasswordProtected());
                tabsModel.setShowFirstTabFab(bookMark.getShowFirstFab());
                tabsModel.setShowSecondTabFab(bookMark.getShowSecondFab());
                // These extra keys must match the ones ShowPdfActivity reads.
                intent.putExtra("isBookMarked", true);
                intent.putExtra("title", bookMark.getChapter());
                intent.putExtra("mainCat", bookMark.getMainCat());
                intent.putExtra("pageNumber", bookMark.getPageNumber());
                intent.putExtra("tabs", tabsModel);
                intent.putExtra("password", bookMark.getPassword());
                intent.putExtra("queAns", bookMark.getQueAns());
                startActivity(intent);
            }

            @Override
            public void onItemDeleted(BookMarked bookMark, int pos) {
                // Room writes must not run on the main thread, so the delete goes to the disk
                // executor; the LiveData observer below then re-emits and refreshes the list.
                AppExecutors.getInstance().diskIO().execute(() -> PdfDatabase.getInstance(requireActivity()).getBookMarkedDao().deleteBookMark(bookMark));

            }
        });

        // Observing with the view lifecycle owner removes the observer in onDestroyView, so a
        // recreated view does not stack a second observer.
        PdfDatabase.getInstance(requireContext()).getBookMarkedDao().getAllBookMarked().observe(getViewLifecycleOwner(), bookMarkedModels -> {

            // An empty result shows the not-found GIF in place of the list.
            if (bookMarkedModels.size() > 0) {
                imageview.setVisibility(View.GONE);
            } else {
                imageview.setVisibility(View.VISIBLE);
            }
            arrayList.clear();
            arrayList.addAll(bookMarkedModels);
            adapter.notifyDataSetChanged();
            // Ads are reloaded on every emission because the list was just rebuilt from bookmarks
            // alone.
            loadNativeAds();
        });
    }

    private void loadNativeAds() {
        // The list was just rebuilt without the earlier batch, which is let go before a new one
        // loads.
        Constant.destroyNativeAds(nativeAdArrayList);

        // Integer division gives one ad per nine bookmarks, so 8 bookmarks ask for 0 ads and 20
        // ask for 2.
        int noOfAds = arrayList.size() / 9;

        adLoader = new AdLoader.Builder(requireActivity(), getString(R.string.native_unit_id))
                .forNativeAd(nativeAd -> {
                    nativeAdArrayList.add(nativeAd);

                    // isLoading stays true until the last ad of the batch has arrived, so ads are
                    // inserted once, after the whole batch.
                    if (!adLoader.isLoading()) {
                        addAdsInObjects();
                    }
                    Log.e("OnNativeAdLoad ", "loaded");

                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // A failure also ends the batch, so whatever ads did load still get
                        // inserted.
                        if (!adLoader.isLoading()) {
                            addAdsInObjects();
                        }
                    }
                }).build();

        adLoader.loadAds(new AdRequest.Builder().build(), noOfAds);

    }

    private void addAdsInObjects() {
        // With no ads loaded there is nothing to insert.
        if (nativeAdArrayList.size() == 0) {
            return;
        }
        int offset = 9;
        // Trace with 20 bookmarks and 2 ads: the first ad goes in at 9 (size 21) and i becomes 19,
        // then the second goes in at 19 (size 22) and i becomes 29, which is past the end, so both
        // loops stop with nine bookmarks before each ad.
        int i = offset;
        // Insert an ad after every nine items, cycling through the loaded ads until the list end is passed
        while (i < arrayList.size()) {
            for (NativeAd nativeAd : nativeAdArrayList) {
                arrayList.add(i, nativeAd);
                i = i + offset + 1;
                if (i > arrayList.size()) {
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // Native ads hold resources until destroyed, so the current batch is released along with
        // the view.
        Constant.destroyNativeAds(nativeAdArrayList);
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.home_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item hands navigation to MainActivity, and the default handling still runs
        // afterwards.
        if (item.getItemId() == R.id.go_to_home) {
            ((MainActivity) requireActivity()).goToHome();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enabled from the start and tied to this fragment's lifecycle, so it is removed when the
        // fragment is destroyed; it disables itself on the first press so a later back press falls
        // through to other handlers.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (isEnabled()) {
                    this.setEnabled(false);
                    ((MainActivity) requireActivity()).goToHome();
                }

            }
        };

        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Opens the app's store page through the market scheme, falling back to the web page in a
     * browser when no app handles that scheme.
     */
    public static void rateAction(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

}
