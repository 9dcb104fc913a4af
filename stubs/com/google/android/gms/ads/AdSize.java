/*
 * Stand-in for the Google Mobile Ads SDK class of the same name: an ad service is not rebuilt
 * here. Every load reports that no ad was filled, so each ad path goes straight on to its content.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A standard banner height at the given width in dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The height is fixed at 50 and the context is ignored; the SDK works out the adaptive
        // height from the device and width.
        return new AdSize(width, 50);
    }
}
