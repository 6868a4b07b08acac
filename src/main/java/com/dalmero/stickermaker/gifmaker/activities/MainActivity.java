/*
 * Splash screen that decides between an interstitial ad and going straight to HomeActivity. The
 * static mInterstitial is shared by three paths: the load callbacks in ad() set it, the delayed
 * showInterstitial reads it, and the show callback clears it. Whichever state the field is in when
 * the 6-second timer fires picks the path.
 */
package com.dalmero.stickermaker.gifmaker.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dalmero.stickermaker.gifmaker.R;
import com.dalmero.stickermaker.gifmaker.photoediting.activities.BaseNewActivity;

import smsbackup.smsrestore.myapplication.SharedPrefUtils;

/**
 * Loads an interstitial and tries to show it after 6 seconds. It then opens HomeActivity, either
 * when the ad is dismissed or fails to show, or at once if no ad was loaded.
 */
public class MainActivity extends BaseNewActivity {

    /**
     * Static, so it outlives this instance; null means not loaded yet, failed to load, or already
     * shown.
     */
    public static InterstitialAd mInterstitial = null;
    /**
     * Created on the main thread, so the delayed runnable runs on the UI thread, where starting an
     * activity is allowed.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // The empty callback means loading starts without waiting for initialization to finish.
        MobileAds.initialize(this, initializationStatus -> {

        });
        ad();
        // 6000 ms is 6 seconds. If loading has not finished by then, mInterstitial is still null
        // and the else branch goes straight to home. onDestroy cancels it.
        handler.postDelayed(() -> showInterstitial(), 6000);


    }

    private void showInterstitial() {
        if (mInterstitial != null) {
            mInterstitial.show(MainActivity.this);
            // The callback is set right after show() on the same thread, so it is in place before
            // any full-screen event arrives.
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {


                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    Log.i("TAG", "Failed ");
                    startActivity(new Intent(MainActivity.this, HomeActivity.class));
                    finish();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    // Cleared as soon as the ad shows, so the same ad object is not shown twice.
                    mInterstitial = null;
                    Log.i("TAG", "loaded");
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // On the ad path, home opens here, on dismissal, or on a failure to show.
                    startActivity(new Intent(MainActivity.this, HomeActivity.class));
                    finish();
                    Log.i("TAG", "dismissed");
                }
            });
        } else {
            startActivity(new Intent(getApplicationContext(), HomeActivity.class));
            finish();
        }
    }

    public void ad() {

        // The ad unit id comes from shared preferences under the key "inters"; a missing value
        // becomes the literal "no" rather than null.
        String url = SharedPrefUtils.getStringData(MainActivity.this, "inters");


        InterstitialAd.load(this,
                url == null ? "no" : url
                , new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        super.onAdLoaded(mInterstitial);
                        mInterstitial = interstitialAd;
                        Log.i("TAG", "onAdLoaded");

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("TAG", loadAdError.getMessage());
                        mInterstitial = null;
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending showInterstitial, so it can't start HomeActivity after this screen
        // is gone, for example after a back press during the wait.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        // Only calls through to the default behaviour.
        super.onBackPressed();
    }
}
