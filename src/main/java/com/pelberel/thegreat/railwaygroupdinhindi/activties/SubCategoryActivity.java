/*
 * Lists the topics of one section, chosen by the "Type" extra, and opens a topic in
 * ShowPdfActivity with its title, tabs, subtitle and the section type. The list holds topic models
 * and native ads mixed together. Native ads are requested in one batch sized from the topic count
 * and then spliced into the list every tenth slot. Clicks on a few fixed positions put a rewarded
 * or interstitial ad in front of the launch, and both ads are reloaded on every resume. The
 * toolbar menu offers feedback by mail, a store rating page and a share sheet, and a
 * width-adaptive banner fills the frame at the bottom.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.activties;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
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
import com.pelberel.thegreat.railwaygroupdinhindi.adapter.DividerItemDecoration;
import com.pelberel.thegreat.railwaygroupdinhindi.adapter.SubCategoryAdapter;
import com.pelberel.thegreat.railwaygroupdinhindi.model.SubCategoryModel;
import com.pelberel.thegreat.railwaygroupdinhindi.widget.Constant;
import com.pelberel.thegreat.railwaygroupdinhindi.widget.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SubCategoryActivity extends AppCompatActivity {
    Toolbar toolbar;
    /**
     * Typed as Object because loaded NativeAd objects are inserted among the SubCategoryModel
     * entries.
     */
    public List<Object> topiclist = new ArrayList<>();
    SubCategoryAdapter mAdapter;
    InterstitialAd mInterstitialAd;
    FrameLayout frameLayout;
    RewardedAd rewardedAd;
    AdLoader adLoader;

    /**
     * Ads collected from the batch request; they are kept here so they can be destroyed in
     * onDestroy.
     */
    ArrayList<NativeAd> nativeAdArrayList = new ArrayList<>();
    /**
     * Section type from the "Type" extra, passed on to ShowPdfActivity as "mainCat".
     */
    String mainCat;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);

        frameLayout = findViewById(R.id.frameLayout);
        // Posted so loadBanner runs after layout, when getAdSize can read the frame's width.
        frameLayout.post(this::loadBanner);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mainCat = getIntent().getStringExtra("Type");

        // The type is matched ignoring case; any type that matches no branch leaves the list empty
        // and keeps the label's default title.
        if (getIntent().getStringExtra("Type").equalsIgnoreCase("Solved")) {
            getSupportActionBar().setTitle("Practice-Sets");
            if (!topiclist.isEmpty())
                topiclist.clear();
            topiclist.addAll(Utils.LoadBook1());
        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("Solved Practice Sets")) {
            getSupportActionBar().setTitle("Practice-Sets");
            if (!topiclist.isEmpty())
                topiclist.clear();
            topiclist.addAll(Utils.LoadBook2());
        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("Soil | Vegetation | Wildlife | Agriculture")) {
            getSupportActionBar().setTitle("Others");
            if (!topiclist.isEmpty())
                topiclist.clear();

        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("Drainage System")) {
            getSupportActionBar().setTitle("Drainage-System");
            if (!topiclist.isEmpty())
                topiclist.clear();

        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("Previous Years Solved Paper")) {
            getSupportActionBar().setTitle("Papers");
            if (!topiclist.isEmpty())
                topiclist.clear();
            topiclist.addAll(Utils.LoadBook5());
        }

        mAdapter = new SubCategoryAdapter(SubCategoryActivity.this, topiclist);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(SubCategoryActivity.this, LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        // The listener gets the clicked position. Position 2 puts a rewarded ad first, positions
        // 5, 8, 13, 17, 21, 29, 34, 39 and 44 put an interstitial first, and every other position
        // opens the topic at once.
        mAdapter.setOnItemClickListener((model, pos) -> {
            if (pos == 2) {
                showRewardedAds(model);
            } else if (pos == 5) {
                interstitialAds(model);
            } else if (pos == 8) {
                interstitialAds(model);
            } else if (pos == 13) {
                interstitialAds(model);
            } else if (pos == 17) {
                interstitialAds(model);
            } else if (pos == 21) {
                interstitialAds(model);
            } else if (pos == 29) {
                interstitialAds(model);
            } else if (pos == 34) {
                interstitialAds(model);
            } else if (pos == 39) {
                interstitialAds(model);
            } else if (pos == 44) {
                interstitialAds(model);
            } else {
                Intent intent = new Intent(SubCategoryActivity.this, ShowPdfActivity.class);
                intent.putExtra("title", model.getTitle());
                intent.putExtra("tabs", model.getTabsModel());
                intent.putExtra("subTitle", model.getSubTitle());
                intent.putExtra("mainCat", mainCat);
                startActivity(intent);
            }
        });

        // Runs after the adapter is set, so the size used for the ad count is the topic count
        // before any ads are inserted.
        loadNativeAds();
    }

    private void loadNativeAds() {
        // One ad for every nine topics, rounded down: 30 topics ask for 3 ads, and fewer than 9
        // ask for none.
        int noOfAds = topiclist.size() / 9;
        adLoader = new AdLoader.Builder(SubCategoryActivity.this, getString(R.string.native_unit_id))
                .forNativeAd(nativeAd -> {
                    nativeAdArrayList.add(nativeAd);
                    // Ads are only spliced in once the loader reports that the whole batch has
                    // finished, so the list is rebuilt one time and not after every ad.
                    if (!adLoader.isLoading()) {
                        addAdsInObjects();
                    }
                    Log.e("OnNativeAdLoad ", "loaded");
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // A failure also ends the batch, so the ads that did load are still
                        // inserted.
                        if (!adLoader.isLoading()) {
                            addAdsInObjects();
                        }
                    }
                })
                .build();

        adLoader.loadAds(new AdRequest.Builder().build(), noOfAds);
    }

    /**
     * Places ads at indices 9, 19, 29 and so on, so each ad follows nine entries. Each insert
     * makes the list longer by one, and the loop stops when the next index runs past the end.
     * Example with 30 topics and ads A and B: A goes in at 9 (size 31), B at 19 (size 32), A again
     * at 29 (size 33), and the next index 39 is past 33.
     */
    private void addAdsInObjects() {
        if (nativeAdArrayList.size() == 0) {
            return;
        }

        int i = 9;
        // When the loaded ads run out, they are inserted again from the first one
        outer:
        while (i < topiclist.size()) {
            for (NativeAd nativeAd : nativeAdArrayList) {
                topiclist.add(i, nativeAd);
                i += 10;
                if (i > topiclist.size()) {
                    break outer;
                }
            }
        }
        // A full refresh is used because the inserts shift the positions of every later item.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Releases the loaded native ads before the activity is torn down.
        Constant.destroyNativeAds(nativeAdArrayList);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both full-screen ads are requested again on each resume, so a fresh ad is normally ready
        // after returning from a topic.
        initialiseInterstitialAds();
        initialiseRewardedAds();
    }

    private void initialiseRewardedAds() {
        RewardedAd.load(SubCategoryActivity.this, getString(R.string.rewarded_ads_id),
                new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        super.onAdLoaded(rewardedAd);
                        SubCategoryActivity.this.rewardedAd = rewardedAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.e("LoadError", loadAdError.getMessage());
                    }
                });
    }

    private void showRewardedAds(SubCategoryModel model) {
        // If no rewarded ad has loaded yet, the topic opens with no ad.
        if (rewardedAd != null) {
            rewardedAd.show(SubCategoryActivity.this, rewardItem -> {
            });

            // Both a failed show and a dismissal request a new rewarded ad and then open the
            // topic, so the user still reaches it.
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    initialiseRewardedAds();

                    Intent intent = new Intent(SubCategoryActivity.this, ShowPdfActivity.class);
                    intent.putExtra("title", model.getTitle());
                    intent.putExtra("tabs", model.getTabsModel());
                    intent.putExtra("subTitle", model.getSubTitle());
                    intent.putExtra("mainCat", mainCat);
                    startActivity(intent);
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    initialiseRewardedAds();

                    Intent intent = new Intent(SubCategoryActivity.this, ShowPdfActivity.class);
                    intent.putExtra("title", model.getTitle());
                    intent.putExtra("tabs", model.getTabsModel());
                    intent.putExtra("subTitle", model.getSubTitle());
                    intent.putExtra("mainCat", mainCat);
                    startActivity(intent);
                }
            });
        } else {
            Intent intent = new Intent(SubCategoryActivity.this, ShowPdfActivity.class);
            intent.putExtra("title", model.getTitle());
            intent.putExtra("tabs", model.getTabsModel());
            intent.putExtra("subTitle", model.getSubTitle());
            intent.putExtra("mainCat", mainCat);
            startActivity(intent);
        }
    }

    private void initialiseInterstitialAds() {
        InterstitialAd.load(SubCategoryActivity.this, getString(R.string.FullScreen),
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // Cleared on failure so that interstitialAds falls through and opens the
                        // topic directly.
                        mInterstitialAd = null;
                    }
                });
    }

    public void interstitialAds(SubCategoryModel topicModel) {
        // The topic is opened from the callback once the ad closes or fails to show, not right
        // after show().
        if (mInterstitialAd != null) {
            mInterstitialAd.show(SubCategoryActivity.this);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    Intent intent = new Intent(SubCategoryActivity.this, ShowPdfActivity.class);
                    intent.putExtra("title", topicModel.getTitle());
                    intent.putExtra("tabs", topicModel.getTabsModel());
                    intent.putExtra("subTitle", topicModel.getSubTitle());
                    intent.putExtra("mainCat", mainCat);
                    startActivity(intent);
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // A new interstitial is requested once this one is dismissed, because each
                    // loaded ad object is shown only once.
                    initialiseInterstitialAds();

                    Intent intent = new Intent(SubCategoryActivity.this, ShowPdfActivity.class);
                    intent.putExtra("title", topicModel.getTitle());
                    intent.putExtra("tabs", topicModel.getTabsModel());
                    intent.putExtra("subTitle", topicModel.getSubTitle());
                    intent.putExtra("mainCat", mainCat);
                    startActivity(intent);
                }
            });
        } else {
            Intent intent = new Intent(SubCategoryActivity.this, ShowPdfActivity.class);
            intent.putExtra("title", topicModel.getTitle());
            intent.putExtra("tabs", topicModel.getTabsModel());
            intent.putExtra("subTitle", topicModel.getSubTitle());
            intent.putExtra("mainCat", mainCat);
            startActivity(intent);
        }
    }

    private void loadBanner() {
        AdView adView = new AdView(SubCategoryActivity.this);
        adView.setAdUnitId(getString(R.string.Banner));

        // Clears the frame so a second call leaves only one banner in it.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the available width from pixels to dp for the adaptive size. Example: a frame 1080
     * px wide at density 2.75 gives 392 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = frameLayout.getWidth();
        // Width is 0 before layout; the full screen width is used then.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(SubCategoryActivity.this, adWidth);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Home finishes the activity, and its id then reaches the switch and goes to the default
        // branch.
        if (item.getItemId() == android.R.id.home)
            finish();

        switch (item.getItemId()) {
            // Feedback returns true at once, while rate and share break out and return the
            // superclass result.
            case R.id.action_feedback:
                showFeedbackDialog(SubCategoryActivity.this);
                return true;
            case R.id.action_rate:
                rating();
                break;
            case R.id.action_share:
                shareAppLink(SubCategoryActivity.this);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.my_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Static and given an activity, so any screen can open the same dialog.
     */
    public static void showFeedbackDialog(final Activity activity) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_feedback, null);
        alertBuilder.setView(view);

        EditText edtFeedBack = view.findViewById(R.id.edt_feedback);
        TextView btnSubmit = view.findViewById(R.id.btn_submit);
        TextView btnCancel = view.findViewById(R.id.btn_cancel);

        AlertDialog dialog = alertBuilder.create();
        // The window is only present once the dialog has been created, so create() must run before
        // these lines.
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimationTheme;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        btnCancel.setOnClickListener((v) -> dialog.dismiss());

        btnSubmit.setOnClickListener((v) -> {
            // Empty text keeps the dialog open and shows a toast; only non-empty text closes it
            // and builds the mail.
            if (!TextUtils.isEmpty(edtFeedBack.getText().toString())) {
                dialog.dismiss();
                sendFeedbackFromUser(activity, edtFeedBack.getText().toString());
            } else {
                Toast.makeText(activity, activity.getString(R.string.empty_feedback), Toast.LENGTH_SHORT).show();
            }
        });

    }

    private static void sendFeedbackFromUser(Activity activity, String feedback) {
        // App name and feedback are URI-encoded so that spaces, ampersands and line breaks survive
        // in the mailto subject and body.
        String mail = "mailto:" + activity.getString(R.string.feedback_mail) + "?cc=&subject=" + Uri.encode(activity.getString(R.string.app_name)) + "&body=" + Uri.encode(feedback);
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse(mail));
        // If no app handles mailto, the exception is caught and nothing else happens.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public void shareAppLink(final Activity activity) {
        String appPackageName = getApplicationContext().getPackageName();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        // The share text is the about_app string with the package name appended directly after it.
        sendIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.about_app) + appPackageName);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    public void rating() {
        // Tries the market: scheme first, which needs a store app installed.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }
}
