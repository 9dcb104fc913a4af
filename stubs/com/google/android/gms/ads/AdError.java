/*
 * Stand-in for the Google Mobile Ads SDK class of the same name: an ad service is not rebuilt
 * here. Every load reports that no ad was filled, so each ad path goes straight on to its content.
 */
package com.google.android.gms.ads;

public class AdError {

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
