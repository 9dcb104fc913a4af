/*
 * Static app-wide helpers: a shared worksheet list, plus the two ends of a native ad's life, which
 * are filling its view and destroying it. populateNativeAdView needs a view that holds the
 * ad_headline, ad_body and ad_call_to_action ids. destroyNativeAds belongs after the ads are no
 * longer shown.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.pelberel.thegreat.railwaygroupdinhindi.R;
import com.pelberel.thegreat.railwaygroupdinhindi.model.PDFModel;

import java.util.ArrayList;

public class Constant {

    /**
     * MCQ worksheet questions kept from earlier categories until the worksheet is written.
     */
    public static ArrayList<PDFModel> list = new ArrayList<>();

    /**
     * Fills lyt_native_ads' NativeAdView with the ad's headline, body and call to action, hiding
     * the parts the ad does not have, and then hands the ad to the view.
     */
    public static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // The asset views are registered before any text is set, so the ad view knows which child
        // plays which part when setNativeAd runs.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        adView.setNativeAd(nativeAd);
    }

    /**
     * Destroys loaded native ads, which hold resources until then, and empties the list.
     */
    public static void destroyNativeAds(ArrayList<NativeAd> nativeAds) {
        for (NativeAd nativeAd : nativeAds) {
            nativeAd.destroy();
        }
        // Cleared after destroying, so the same list cannot destroy an ad twice or hand out one
        // that is already destroyed.
        nativeAds.clear();
    }
}
