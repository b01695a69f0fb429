/*
 * Shows app open ads whenever the whole process comes back to the foreground. onCreate registers
 * this object for activity callbacks, logs a parsed SDK version, starts MobileAds, observes the
 * process lifecycle and creates the AppOpenAdManager. onActivityStarted records the foreground
 * activity. The process ON_START event then asks the manager to show an ad there. If no fresh ad
 * is held, the manager starts a load, and the loaded ad can be shown on a later foreground. The
 * manager's loading, showing, ad and loadTime fields are the state shared by these paths.
 */
package com.galnotor.cytelix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Date;

import adclient.AdsConfig;
import adclient.AdsInitializer;

import adtasks.AppOpenAdLoader;
import adtasks.AppOpenLoadTask;

import app.ads.ResultInfo;

import binder.BinderFlags;

import executors.TaskExecutor;

import request.AdRequest;

import x2.x1_2;

public class DynamicIslandApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public AppOpenAdManager appOpenAdManager;
    /**
     * Null until the first activity starts, and kept unchanged while an ad is showing.
     */
    public Activity currentActivity;

    public void a() {

    }

    public void c() {

    }

    public void d() {

    }

    public interface Callbacks {
    }

    @SuppressWarnings({"deprecation"})
    @Override
    public void onCreate() {
        super.onCreate();
        this.registerActivityLifecycleCallbacks(this);
        x1_2.b();
        // Split the SDK version string into its three numeric parts.
        String[] parts = TextUtils.split("21.3.0", "\\.");
        VersionInfo version;
        // When the split does not give exactly three parts, it falls back to 0.0.0; "21.3.0"
        // splits into "21", "3" and "0", giving VersionInfo(21, 3, 0).
        if (parts.length != 3) {
            version = new VersionInfo(0, 0, 0);
        } else {
            try {
                version = new VersionInfo(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
            } catch (NumberFormatException e) {
                version = new VersionInfo(0, 0, 0);
            }
        }
        Log.d("cyteLix", "Google Mobile Ads SDK Version: " + version);
        MobileAds.initialize(this, new InitializationListener());
        // After this, onMoveToForeground runs on every ON_START of the whole process, not of
        // single activities.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // onActivityStarted dereferences this manager, so it must exist before any activity
        // starts.
        appOpenAdManager = new AppOpenAdManager();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Updating the currentActivity only when an ad is not showing.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * ProcessLifecycleOwner sends ON_START when the first activity of the process starts,
     * including after the app returns from the background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // Show the ad (if available) when the app moves to foreground.
        appOpenAdManager.showAdIfAvailable(currentActivity, new FullScreenCallback());
    }

    public void onResume() {

    }

    public void onPause() {
    }

    public void onDestroy() {
    }


    /**
     * Inner class that loads and shows app open ads.
     */
    public final class AppOpenAdManager {
        public AppOpenAd ad = null;
        public boolean isLoadingAd = false;
        public boolean isShowingAd = false;
        /**
         * Milliseconds since the epoch of the last successful load, 0 until one succeeds;
         * isAdAvailable measures ad age from it.
         */
        public long loadTime = 0;

        public void loadAd(Context context) {
            // Prevents overlapping loads, and skips reloading while a fresh ad is already held.
            if (isLoadingAd || isAdAvailable()) {
                return;
            }
            // Cleared again in both onAdLoaded and onAdFailedToLoad, so the next loadAd call can
            // proceed.
            isLoadingAd = true;
            AdRequest request = new AdRequest(new AdRequest.Builder());
            AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd loadedAd) {
                    AppOpenAdManager.this.ad = loadedAd;
                    isLoadingAd = false;

                    Log.d("AppOpenAdManager", "onAdLoaded.");
                    loadTime = (new Date()).getTime();
                    Toast.makeText(context, "onAdLoaded", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAdFailedToLoad(ResultInfo loadAdError) {
                    isLoadingAd = false;
                    Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.message);
                    Toast.makeText(context, "onAdFailedToLoad", Toast.LENGTH_SHORT).show();
                }
            };
            // These checks throw if the context is null or the call is not on the main thread.
            Preconditions.checkNotNull(context, "Context cannot be null.");
            Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
            AdsInitializer.initialize(context);
            // Load on the background executor when that is enabled, otherwise load directly.
            if (AdsConfig.enabled.get()) {
                // Only when both the config switch and the binder flag are set does the load go to
                // the background executor; the return keeps the direct load below from also
                // running.
                if (BinderFlags.instance.flags.get(AdsInitializer.loadFlag)) {
                    TaskExecutor.background.execute(new AppOpenLoadTask(context, request, loadCallback));
                    return;
                }
            }
            // Otherwise the load starts directly here, with the request's data and the same
            // callback.
            new AppOpenAdLoader(context, "ca-app-pub-0000000000000000/0000000000", request.data, 1, loadCallback).load();
        }

        /** Check if ad exists and can be shown. */
        public boolean isAdAvailable() {
            // The limit is 4 × 3,600,000 = 14,400,000 ms, four hours; an ad loaded at time t
            // counts as available until t + 14,399,999.
            return ad != null && (new Date()).getTime() - loadTime < (long) 4 * 3600000;
        }

        /**
         * Shows the ad if one isn't already showing.
         */
        private void showAdIfAvailable(final Activity activity,
                                       final FullScreenCallback fullScreenCallback) {
            // If the app open ad is already showing, do not show the ad again.
            if (isShowingAd) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
                return;
            }

            // If the app open ad is not available yet, load the ad.
            if (!isAdAvailable()) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                // The activity also serves as the Toast context; the ad loaded here is shown only
                // on a later foreground event.
                loadAd(activity);
                return;
            }

            Log.d("AppOpenAdManager", "Will show ad.");
            // The content callback is set before show so it receives the show events; it gets this
            // manager, the activity and the caller's callback.
            ad.setFullScreenContentCallback(new AppOpenAdContentCallback(this, activity, fullScreenCallback));
            // Set before show so that activities started while the ad is up do not replace
            // currentActivity.
            isShowingAd = true;
            ad.show(activity);
        }
    }
}
