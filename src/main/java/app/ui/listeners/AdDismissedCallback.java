/*
 * Runs when an interstitial closes, on behalf of the screen that owns the paired AdLoadCallback.
 * The kind is fixed at construction and picks which screen class the owner is cast to and what
 * happens next. Every kind clears that screen's adHelper before acting.
 */
package app.ui.listeners;

import com.galnotor.cytelix.CyteLixSettingsActivity;
import com.galnotor.cytelix.MainActivity;
import com.galnotor.cytelix.SelectAppsActivity;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * What a screen does once its interstitial is dismissed: 1 closes Settings, 2 opens the screen the
 * main menu picked, 3 closes Select apps. The ad is used up, so the screen's field is cleared first.
 */
public final class AdDismissedCallback extends FullScreenContentCallback {
    public final AdLoadCallback loadCallback;
    public final int kind;

    public AdDismissedCallback(AdLoadCallback loadCallback, int kind) {
        this.loadCallback = loadCallback;
        this.kind = kind;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Kind and owner must match: a kind-1 callback whose owner is not CyteLixSettingsActivity
        // throws ClassCastException on dismissal. Every value other than 1 and 2 takes the Select
        // apps branch.
        switch (kind) {
            case 1: {
                CyteLixSettingsActivity activity = (CyteLixSettingsActivity) loadCallback.owner;
                // With adHelper null, BackPressedCallback on this screen finishes directly instead
                // of trying to show the spent ad.
                activity.adHelper = null;
                activity.finish();
                break;
            }
            case 2: {
                MainActivity activity = (MainActivity) loadCallback.owner;
                activity.adHelper = null;
                activity.openSelectedScreen();
                break;
            }
            default: {
                SelectAppsActivity activity = (SelectAppsActivity) loadCallback.owner;
                activity.adHelper = null;
                activity.finish();
            }
        }
    }
}
