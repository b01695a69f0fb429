// Stand-in for the Google Mobile Ads full-screen content callback: what the app hears when an
// interstitial or app-open ad is shown and dismissed.
package com.google.android.gms.ads;

/**
 * Has only the shown and dismissed events; the SDK's class also has failed-to-show, impression and
 * click callbacks.
 */
public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
