/*
 * Passes the ad SDK's full-screen events for an app-open ad to the ad manager. It keeps no state
 * of its own and works by writing the manager's ad and isShowingAd fields. The dismissal sequence
 * ends in loadAd, so every ad that is seen is followed by a request for the next one.
 */
package com.galnotor.cytelix;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Follows an app-open ad on screen. Once it is dismissed the ad is used up: the manager drops it,
 * stops counting as showing, reports completion and loads the next one.
 */
public final class AppOpenAdContentCallback extends FullScreenContentCallback {
    public final DynamicIslandApplication.AppOpenAdManager manager;
    public final Activity activity;
    public final FullScreenCallback fullScreenCallback;

    public AppOpenAdContentCallback(DynamicIslandApplication.AppOpenAdManager manager, Activity activity,
            FullScreenCallback fullScreenCallback) {
        this.manager = manager;
        this.activity = activity;
        this.fullScreenCallback = fullScreenCallback;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The used ad is dropped before loadAd runs, so the manager does not keep the spent ad
        // while the next one loads.
        manager.ad = null;
        manager.isShowingAd = false;
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        // Completion is reported before the reload starts; FullScreenCallback's version has an
        // empty body.
        fullScreenCallback.onShowAdComplete();
        manager.loadAd(activity);
    }
}
