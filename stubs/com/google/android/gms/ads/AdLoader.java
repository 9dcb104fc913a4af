/*
 * Stand-in for the Google Mobile Ads SDK class of the same name: an ad service is not rebuilt
 * here. Every load reports that no ad was filled, so each ad path goes straight on to its content.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {

    private final AdListener adListener;

    private AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Reports one no-fill failure for the batch; no native ad is ever delivered. */
    public void loadAds(AdRequest adRequest, int maxNumberOfAds) {
        if (adListener != null) {
            // The no-fill report runs synchronously inside this call, while the SDK reports load
            // results later, on the main thread.
            adListener.onAdFailedToLoad(LoadAdError.noFill());
        }
    }

    /** The batch has always finished by the time a callback runs. */
    public boolean isLoading() {
        return false;
    }

    public static class Builder {

        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        /**
         * The listener is dropped here; the SDK loader would hand each loaded native ad to it.
         */
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
