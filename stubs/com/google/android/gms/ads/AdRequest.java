/*
 * Stand-in for the Google Mobile Ads SDK class of the same name: an ad service is not rebuilt
 * here. Every load reports that no ad was filled, so each ad path goes straight on to its content.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
