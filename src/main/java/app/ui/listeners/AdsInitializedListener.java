/*
 * Defers all ad loading until the ad SDK reports that it is initialised, so no banner or
 * interstitial request is made before then.
 */
package app.ui.listeners;

import adsbinder.InitializationCompleteListener;

import app.ads.AdLoader;
import app.util.ActivityUtils;

import com.galnotor.cytelix.MainActivity;
import com.galnotor.cytelix.R;

/**
 * Once the ad SDK is initialised, the main screen loads its banner and its interstitial.
 */
public final class AdsInitializedListener implements InitializationCompleteListener {
    public final MainActivity activity;

    public AdsInitializedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInitialized() {
        activity.binding.adView.loadAd(ActivityUtils.buildAdRequest());
        // Each load builds its own fresh AdRequest. The interstitial uses the main screen's ad
        // unit string, and its outcome goes to an AdLoadCallback owned by this activity.
        AdLoader.load(activity, activity.getString(R.string.ad_unit_main), ActivityUtils.buildAdRequest(), new AdLoadCallback(activity, 1));
    }
}
