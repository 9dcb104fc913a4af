/*
 * Shows a fixed list of topics in a RecyclerView, mixes native ads into that list, and puts an
 * adaptive banner in a frame layout. Tapping a topic chooses a destination by its title: the PDF
 * viewer activity, or the subcategory activity with the title passed as "Type". Some titles first
 * show an interstitial or a rewarded ad. Both full-screen ads are loaded again on every resume
 * into fields that the show helpers read. When a field is null the helper navigates at once;
 * otherwise navigation runs from the ad's dismiss or fail-to-show callback. The back key and the
 * home menu item both call MainActivity.goToHome.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.pelberel.thegreat.railwaygroupdinhindi.R;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.MainActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.ShowPdfActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.SubCategoryActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.adapter.TopicAdapter;
import com.pelberel.thegreat.railwaygroupdinhindi.model.TabsModel;
import com.pelberel.thegreat.railwaygroupdinhindi.model.TopicModel;
import com.pelberel.thegreat.railwaygroupdinhindi.widget.Constant;

import java.util.ArrayList;

public class PDfDashBoardFragment extends Fragment {
    /**
     * Typed as Object because it holds TopicModel entries and NativeAd entries side by side. The
     * adapter gets this same list instance, so ads inserted here show up after the adapter is
     * notified.
     */
    public ArrayList<Object> topiclist = new ArrayList<>();
    TopicAdapter mAdapter;
    private FrameLayout frameLayout;
    /**
     * Set when an interstitial load succeeds and set to null when one fails. A null value makes
     * the show helpers skip straight to navigation.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Collects every native ad delivered by the loader. addAdsInObjects reads it, and
     * onDestroyView hands it to Constant.destroyNativeAds.
     */
    ArrayList<NativeAd> nativeAdArrayList = new ArrayList<>();
    /**
     * Set only when a rewarded load succeeds. A failed load just logs, so whatever ad this already
     * held stays in place.
     */
    RewardedAd rewardedAd;
    /**
     * Kept in a field so the load callbacks can ask isLoading() whether the whole batch has
     * finished.
     */
    AdLoader adLoader;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_pdf_dashboard, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        frameLayout = view.findViewById(R.id.frameLayout);
        // Posting delays loadBanner until after layout, so getAdSize can read a real frameLayout
        // width instead of 0.
        frameLayout.post(this::loadBanner);

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true);
        ((MainActivity) requireActivity()).getSupportActionBar().setTitle(getString(R.string.app_name));
        requireActivity().setTitle(getString(R.string.app_name));

        // The add order here sets display order and decides where ads land, since ads go in from
        // index 2 onward. The fragment can outlive its view, so a new view starts from an empty
        // list.
        topiclist.clear();
        // Neither of the first two titles matches a branch in the click listener, so tapping them
        // takes the final else branch and opens SubCategoryActivity with "Type" set to the title.
        topiclist.add(new TopicModel("Previous Years Solved Paper", "1", "", "RRB-Group D", R.drawable.exam));
        topiclist.add(new TopicModel("Solved Practice Sets", "1", "", "Sets", R.drawable.notepad));

        // Only this entry carries a TabsModel, pointing at "railway.pdf" with "assets" as its
        // source. Its escaped title matches one of the ShowPdfActivity branches below.
        topiclist.add(new TopicModel("\u092d\u093e\u0930\u0924\u0940\u092f \u0930\u0947\u0932\u0935\u0947 \u092a\u0930 \u090f\u0915 \u091d\u0932\u0915", "1", "", "KeyNotes", R.drawable.train, new TabsModel("Notes:", "BLANK:Page", "railway.pdf", "", "assets", "assets", true, true, false)));

        // The adapter is built on topiclist itself, not on a copy, which is what lets
        // addAdsInObjects update the screen later.
        mAdapter = new TopicAdapter(requireActivity(), topiclist);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // Tells the RecyclerView that its own size does not change when the adapter's items
        // change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The layout animation runs when the children are first laid out.
        LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(requireContext(), R.anim.recycler_view_item_animator);
        recyclerView.setLayoutAnimation(animationController);
        recyclerView.setAdapter(mAdapter);

        // Routing uses exact, case-sensitive matches on the title. Any title that matches no
        // branch opens SubCategoryActivity with only "Type" set to that title.
        mAdapter.setOnItemClickListener(model -> {
            // "dico" opens SubCategoryActivity, but only after an interstitial is dismissed or
            // fails to show, or at once when no interstitial is loaded.
            if (model.getTitle().equals("dico"))
                showInterstitial(model);
            else if (model.getTitle().equals("\u092a\u0936\u0941\u092a\u093e\u0932\u0928-\u0935\u093f\u091c\u094d\u091e\u093e\u0928")) {

                // The ShowPdfActivity branches all send the same six extras, in different orders.
                // "title" and "mainCat" both carry the model's title.
                Intent intent = new Intent(requireActivity(), ShowPdfActivity.class);
                intent.putExtra("Type", model.getCNum());
                intent.putExtra("title", model.getTitle());
                intent.putExtra("tabs", model.getTabsModel());
                intent.putExtra("pdfName", model.getPdfName());
                intent.putExtra("subTitle", model.getSubTitle());
                intent.putExtra("mainCat", model.getTitle());
                startActivity(intent);
            } else if (model.getTitle().equals("\u0915\u0943\u0937\u093f-\u0935\u093f\u091c\u094d\u091e\u093e\u0928")) {
                // Same extras as the direct branches, but sent only after the interstitial flow
                // finishes.
                showInterstitial_withoutsubcategory(model);
            } else if (model.getTitle().equals("Universe And Our Planet Earth")) {
                // Same extras as the direct branches, but sent only after the rewarded ad flow
                // finishes.
                showRewardedAds_withoutSubCategory(model);
            } else if (model.getTitle().equals("\u092d\u093e\u0930\u0924\u0940\u092f \u0930\u0947\u0932\u0935\u0947 \u092a\u0930 \u090f\u0915 \u091d\u0932\u0915")) {
                Intent intent = new Intent(requireActivity(), ShowPdfActivity.class);
                intent.putExtra("Type", model.getCNum());
                intent.putExtra("title", model.getTitle());
                intent.putExtra("tabs", model.getTabsModel());
                intent.putExtra("pdfName", model.getPdfName());
                intent.putExtra("subTitle", model.getSubTitle());
                intent.putExtra("mainCat", model.getTitle());
                startActivity(intent);
            } else if (model.getTitle().equals("\u092d\u094c\u0924\u093f\u0915-\u0935\u093f\u091c\u094d\u091e\u093e\u0928")) {
                Intent intent = new Intent(requireActivity(), ShowPdfActivity.class);
                intent.putExtra("Type", model.getCNum());
                intent.putExtra("title", model.getTitle());
                intent.putExtra("pdfName", model.getPdfName());
                intent.putExtra("subTitle", model.getSubTitle());
                intent.putExtra("tabs", model.getTabsModel());
                intent.putExtra("mainCat", model.getTitle());
                startActivity(intent);
            } else if (model.getTitle().equals("\u091c\u0940\u0935-\u0935\u093f\u091c\u094d\u091e\u093e\u0928")) {
                Intent intent = new Intent(requireActivity(), ShowPdfActivity.class);
                intent.putExtra("Type", model.getCNum());
                intent.putExtra("title", model.getTitle());
                intent.putExtra("pdfName", model.getPdfName());
                intent.putExtra("tabs", model.getTabsModel());
                intent.putExtra("subTitle", model.getSubTitle());
                intent.putExtra("mainCat", model.getTitle());
                startActivity(intent);
            } else if (model.getTitle().equals("\u0915\u0932\u093e-\u0938\u0902\u0938\u094d\u0915\u0943\u0924\u093f")) {
                Intent intent = new Intent(requireActivity(), ShowPdfActivity.class);
                intent.putExtra("Type", model.getCNum());
                intent.putExtra("title", model.getTitle());
                intent.putExtra("pdfName", model.getPdfName());
                intent.putExtra("tabs", model.getTabsModel());
                intent.putExtra("subTitle", model.getSubTitle());
                intent.putExtra("mainCat", model.getTitle());
                startActivity(intent);
            } else if (model.getTitle().equals("Live-Updates")) {
                Intent intent = new Intent(requireActivity(), ShowPdfActivity.class);
                intent.putExtra("Type", model.getCNum());
                intent.putExtra("title", model.getTitle());
                intent.putExtra("pdfName", model.getPdfName());
                intent.putExtra("tabs", model.getTabsModel());
                intent.putExtra("subTitle", model.getSubTitle());
                intent.putExtra("mainCat", model.getTitle());
                startActivity(intent);
            } else {
                // Unlike the ShowPdfActivity branches, this passes only the title, under the key
                // "Type".
                Intent intent = new Intent(requireActivity(), SubCategoryActivity.class);
                intent.putExtra("Type", model.getTitle());
                startActivity(intent);
            }
        });


        // Called only after topiclist is filled, because the number of ads requested is derived
        // from the list's size.
        loadNativeAds();
    }

    @Override
    public void onDestroyView() {
        // The ads were loaded for this view; a new view loads its own.
        Constant.destroyNativeAds(nativeAdArrayList);
        super.onDestroyView();
    }

    /**
     * Opens SubCategoryActivity with the title as "Type". It does so from either full-screen
     * callback, or immediately when no rewarded ad is loaded. The reward listener is empty, so
     * navigation does not depend on whether a reward was earned.
     */
    private void showRewardedAds(TopicModel topicModel) {
        if (rewardedAd != null) {
            rewardedAd.show(requireActivity(), rewardItem -> {

            });
            // A failure to show and a normal dismissal both lead to the same navigation, so the
            // user reaches the destination either way.
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    Intent intent = new Intent(requireActivity(), SubCategoryActivity.class);
                    intent.putExtra("Type", topicModel.getTitle());
                    startActivity(intent);
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    Intent intent = new Intent(requireActivity(), SubCategoryActivity.class);
                    intent.putExtra("Type", topicModel.getTitle());
                    startActivity(intent);
                }
            });
        } else {
            Intent intent = new Intent(requireActivity(), SubCategoryActivity.class);
            intent.putExtra("Type", topicModel.getTitle());
            startActivity(intent);

        }
    }

    /**
     * Works like showRewardedAds, but the destination is ShowPdfActivity with the model's full set
     * of PDF extras.
     */
    private void showRewardedAds_withoutSubCategory(TopicModel model) {
        if (rewardedAd != null) {
            rewardedAd.show(requireActivity(), rewardItem -> {

            });
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    Intent intent = new Intent(requireActivity(), ShowPdfActivity.class);
                    intent.putExtra("Type", model.getCNum());
                    intent.putExtra("title", model.getTitle());
                    intent.putExtra("pdfName", model.getPdfName());
                    intent.putExtra("subTitle", model.getSubTitle());
                    intent.putExtra("mainCat", model.getTitle());
                    intent.putExtra("tabs", model.getTabsModel());
                    startActivity(intent);
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    Intent intent = new Intent(requireActivity(), ShowPdfActivity.class);
                    intent.putExtra("Type", model.getCNum());
                    intent.putExtra("title", model.getTitle());
                    intent.putExtra("pdfName", model.getPdfName());
                    intent.putExtra("subTitle", model.getSubTitle());
                    intent.putExtra("mainCat", model.getTitle());
                    intent.putExtra("tabs", model.getTabsModel());
                    startActivity(intent);
                }
            });
        } else {
            Intent intent = new Intent(requireActivity(), ShowPdfActivity.class);
            intent.putExtra("Type", model.getCNum());
            intent.putExtra("title", model.getTitle());
            intent.putExtra("pdfName", model.getPdfName());
            intent.putExtra("subTitle", model.getSubTitle());
            intent.putExtra("mainCat", model.getTitle());
            intent.putExtra("tabs", model.getTabsModel());
            startActivity(intent);

        }
    }


    /**
     * Reloading here gives fresh ads to the show helpers each time the fragment comes back, for
     * example after returning from a launched activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        initialiseInterstitialAds();
        initialiseRewardedAds();
    }

    private void initialiseRewardedAds() {
        // The load is asynchronous. Until onAdLoaded runs, the field keeps its earlier value,
        // which is null on the first resume.
        RewardedAd.load(requireContext(), getString(R.string.rewarded_ads_id), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                super.onAdLoaded(ad);
                rewardedAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.e("LoadError", loadAdError.getMessage());
            }
        });
    }

    /**
     * Loads asynchronously with the unit id from the FullScreen string resource.
     */
    private void initialiseInterstitialAds() {
        InterstitialAd.load(requireContext(), getString(R.string.FullScreen), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Clearing the field makes a later tap navigate directly instead of trying to show
                // an ad.
                mInterstitialAd = null;
            }
        });

    }

    /**
     * Same flow as showRewardedAds, but with the interstitial. The destination is
     * SubCategoryActivity, reached after the ad is dismissed or fails to show, or at once when
     * none is loaded.
     */
    private void showInterstitial(TopicModel topicModel) {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(requireActivity());
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    Intent intent = new Intent(requireActivity(), SubCategoryActivity.class);
                    intent.putExtra("Type", topicModel.getTitle());
                    startActivity(intent);
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    Intent intent = new Intent(requireActivity(), SubCategoryActivity.class);
                    intent.putExtra("Type", topicModel.getTitle());
                    startActivity(intent);
                }
            });
        } else {

            Intent intent = new Intent(requireActivity(), SubCategoryActivity.class);
            intent.putExtra("Type", topicModel.getTitle());
            startActivity(intent);
        }
    }

    /**
     * Interstitial flow that ends in ShowPdfActivity with the model's extras instead of going to
     * SubCategoryActivity.
     */
    private void showInterstitial_withoutsubcategory(TopicModel model) {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(requireActivity());
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    Intent intent = new Intent(requireActivity(), ShowPdfActivity.class);
                    intent.putExtra("Type", model.getCNum());
                    intent.putExtra("title", model.getTitle());
                    intent.putExtra("pdfName", model.getPdfName());
                    intent.putExtra("subTitle", model.getSubTitle());
                    intent.putExtra("mainCat", model.getTitle());
                    intent.putExtra("tabs", model.getTabsModel());
                    startActivity(intent);
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    Intent intent = new Intent(requireActivity(), ShowPdfActivity.class);
                    intent.putExtra("Type", model.getCNum());
                    intent.putExtra("title", model.getTitle());
                    intent.putExtra("pdfName", model.getPdfName());
                    intent.putExtra("subTitle", model.getSubTitle());
                    intent.putExtra("mainCat", model.getTitle());
                    intent.putExtra("tabs", model.getTabsModel());
                    startActivity(intent);
                }
            });
        } else {

            Intent intent = new Intent(requireActivity(), ShowPdfActivity.class);
            intent.putExtra("Type", model.getCNum());
            intent.putExtra("title", model.getTitle());
            intent.putExtra("pdfName", model.getPdfName());
            intent.putExtra("subTitle", model.getSubTitle());
            intent.putExtra("mainCat", model.getTitle());
            intent.putExtra("tabs", model.getTabsModel());
            startActivity(intent);
        }
    }

    private void loadNativeAds() {
        // Integer division: the three topics here ask for 1 ad, and a list of one topic would ask
        // for 0.
        int numberOfAds = topiclist.size() / 2;
        // This callback runs once per delivered ad. The ads are inserted only when isLoading()
        // reports the batch done, so the list is changed a single time.
        adLoader = new AdLoader.Builder(requireActivity(), getString(R.string.native_unit_id)).forNativeAd(nativeAd -> {
            nativeAdArrayList.add(nativeAd);
            if (!adLoader.isLoading()) {
                addAdsInObjects();
            }
            Log.e("OnNativeAdLoad ", "loaded");
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A failure also triggers insertion once loading ends, so ads that arrived before
                // the failure still get placed.
                super.onAdFailedToLoad(loadAdError);
                if (!adLoader.isLoading()) {
                    addAdsInObjects();
                }
            }
        }).build();
        // Requests numberOfAds native ads in one batch from the same loader.
        adLoader.loadAds(new AdRequest.Builder().build(), numberOfAds);
    }

    // Inserts the loaded native ads into the list at every third position, starting at index 2.
    private void addAdsInObjects() {
        // With no ads, the list stays unchanged and the adapter is not notified.
        if (nativeAdArrayList.size() == 0)
            return;
        // Trace with topics T0, T1, T2 and one ad A. A goes in at index 2, giving T0, T1, A, T2.
        // init then becomes 5, which is greater than the size of 4, so the loop stops. If the ads
        // run out while init is still inside the list, the outer while loop goes through the same
        // ads again.
        int init = 2;
        nativeAds:
        while (init < topiclist.size()) {
            for (NativeAd ad : nativeAdArrayList) {
                topiclist.add(init, ad);
                init += 3;
                // The check uses > rather than >=, so an ad may be placed at init equal to the
                // size, which appends it at the end.
                if (init > topiclist.size()) {
                    break nativeAds;
                }
            }
        }
        // A full refresh is used because every insertion shifts the positions of the items after
        // it.
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Builds a new AdView on each call and clears the frame first, so the frame holds just one
     * banner.
     */
    private void loadBanner() {
        AdView adView = new AdView(requireContext());
        adView.setAdUnitId(getString(R.string.Banner));
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        // The size and unit id are set before loadAd, as the AdView requires.
        adView.setAdSize(getAdSize());
        adView.loadAd(new AdRequest.Builder().build());
    }

    // Determine the screen width (less decorations) to use for the ad width.
    private AdSize getAdSize() {
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // The display density (pixels per dp) is the divisor that turns pixels into dp.
        float density = outMetrics.density;
        // This width is in pixels. It is 0 if the frame has not been laid out yet.
        float adWidthPixels = frameLayout.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Example: 1080 px divided by a density of 2.75 gives 392.7, which the int cast truncates
        // to 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        // Returns an anchored adaptive banner size for that dp width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // home_menu supplies the go_to_home item that onOptionsItemSelected checks.
        inflater.inflate(R.menu.home_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The super result is returned even after goToHome, so this method does not itself report
        // the item as handled.
        if (item.getItemId() == R.id.go_to_home) {
            ((MainActivity) requireActivity()).goToHome();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Once disabled, this callback stops intercepting back. Later presses go to other enabled
        // callbacks or the activity's default handling. It is removed when the fragment is
        // destroyed.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (isEnabled()) {
                    // Handle the back button event
                    // Call the activity's goToHome() method
                    setEnabled(false);
                    ((MainActivity) requireActivity()).goToHome();
                }
            }
        };
        // Because the fragment is passed as the lifecycle owner, the callback receives back
        // presses only while the fragment is started.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }
}
