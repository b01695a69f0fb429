package app.util;

import android.view.View;

import com.galnotor.cytelix.MainActivity;

import purchases.AdLoadListenerBase;

/**
 * A runnable whose kind picks what it does with its owner.
 */
public final class IntRunnable implements Runnable {

    public final int kind;
    public final Object owner;

    public IntRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 9: {
                // Main screen after start or a purchase change: ad-free hides the banner and drops
                // the interstitial.
                MainActivity activity = (MainActivity) owner;
                if (AdLoadListenerBase.isAdFree(activity)) {
                    activity.binding.adContainer.setVisibility(View.GONE);
                    activity.adHelper = null;
                } else {
                    activity.binding.adContainer.setVisibility(View.VISIBLE);
                }
                break;
            }
            default:
                break;
        }
    }
}
