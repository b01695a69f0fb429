// Stand-in for the Google Mobile Ads app-open ad: a plain placeholder ad whose show reports it
// shown and then dismissed through the callback the app set.
package com.google.android.gms.ads.appopen;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads.ResultInfo;

public class AppOpenAd {
    public FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        callback.onAdShowedFullScreenContent();
        callback.onAdDismissedFullScreenContent();
    }

    /** The app-open load callback. */
    public abstract static class AppOpenAdLoadCallback {
        public abstract void onAdLoaded(AppOpenAd loadedAd);

        public abstract void onAdFailedToLoad(ResultInfo loadAdError);
    }
}
