/*
 * Tests the launcher splash against the ad stubs, where every interstitial load fails at once.
 * Without an ad, the splash is expected to start HomeActivity and finish between 5 and 6 seconds
 * in. If it is left earlier, it must start nothing. With an ad set, it must wait for the ad's
 * content callback instead.
 */
package com.dalmero.stickermaker.gifmaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherSplashOpensHomeAfterSixSecondsWhenNoAdLoads() {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the manifest's launcher activity, which must be MainActivity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity splash = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // idleFor advances Robolectric's clock and runs the posts due in that span. After 5
        // seconds nothing has started; one more second, 6 in all, starts home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingTheSplashBeforeSixSecondsOpensNothingLater() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Back and destroy come before the delay ends, so no start may happen 6 seconds later.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(controller.get()).peekNextStartedActivity());
    }

    @Test
    public void splashOpensHomeWhenTheLoadedAdFailsToShow() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        FullScreenContentCallback[] callback = new FullScreenContentCallback[1];
        // A fake ad placed in the static field after setup. Its show does nothing, and the
        // callback the splash sets is kept so the test can fire it.
        MainActivity.mInterstitial = new InterstitialAd() {
            @Override
            public void show(Activity activity) {
            }

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
                callback[0] = fullScreenContentCallback;
            }
        };
        // With an ad present, the 6 seconds pass without a start, because the splash is expected
        // to show the ad and wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // Fires the show failure that the SDK would report; the splash must go home from it.
        callback[0].onAdFailedToShowFullScreenContent(new AdError("The app is not in the foreground"));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
