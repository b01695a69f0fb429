/*
 * Takes over back presses on the settings screen; passing true to super registers it enabled, so
 * it intercepts from the start. Showing the ad does not close the screen: AdDismissedCallback kind
 * 1 finishes it once the ad is dismissed.
 */
package callback;

import androidx.activity.OnBackPressedCallback;

import com.galnotor.cytelix.CyteLixSettingsActivity;

/**
 * Back on the settings screen: shows the loaded ad first when there is one, else closes the screen.
 */
public final class BackPressedCallback extends OnBackPressedCallback {
    public final CyteLixSettingsActivity activity;

    public BackPressedCallback(CyteLixSettingsActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        if (activity.adHelper != null) {
            activity.adHelper.show(activity);
        } else {
            activity.finish();
        }
    }
}
