/*
 * Stand-in for the Google Mobile Ads SDK (not served here): it serves no ad, so every load fails.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** There is no ad service to start: the listener is told at once. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Passes null, where the SDK passes an InitializationStatus.
        listener.onInitializationComplete(null);
    }
}
