/*
 * Stand-in for the Google Mobile Ads SDK class of the same name: an ad service is not rebuilt
 * here. Every load reports that no ad was filled, so each ad path goes straight on to its content.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
