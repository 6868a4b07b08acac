/*
 * Stand-in for the Google Mobile Ads SDK (not served here): it serves no ad, so every load fails.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
