/*
 * Stand-in for the Google Mobile Ads SDK (not served here): it serves no ad, so every load fails.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * Declares only two abstract methods; the SDK's class has more, such as getAdUnitId.
 */
public abstract class InterstitialAd {

    /** No ad is served: the load fails at once. */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        callback.onAdFailedToLoad(new LoadAdError("No ad loaded for " + adUnitId + ": the ad service is not available"));
    }

    public abstract void show(Activity activity);

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);
}
