/*
 * Receives the result of an ad load and stores it on the screen that asked for it, so that screen
 * can later show the ad or go on without it. A failed load sets the owner's adHelper to null; a
 * successful load stores the helper there and attaches an AdDismissedCallback whose code is kind
 * plus one.
 */
package app.ui.listeners;

import ads.formats.client.AdHelper;

import app.ads.AdLoadListenerBase;
import app.ads.ResultInfo;
import androidx.appcompat.app.AppCompatActivity;

import com.galnotor.cytelix.CyteLixSettingsActivity;
import com.galnotor.cytelix.MainActivity;
import com.galnotor.cytelix.SelectAppsActivity;

/**
 * The kind value picks the owner type: 0 is CyteLixSettingsActivity, 1 is MainActivity, and any
 * other value is SelectAppsActivity. The owner must match, or the cast throws.
 */
public final class AdLoadCallback extends AdLoadListenerBase {
    public final int kind;
    public final AppCompatActivity owner;

    public AdLoadCallback(AppCompatActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override public final void onLoadFailed(ResultInfo result) {
        switch (kind) {
            case 0:
                ((CyteLixSettingsActivity) owner).adHelper = null;
                return;
            case 1:
                ((MainActivity) owner).adHelper = null;
                return;
            default:
                ((SelectAppsActivity) owner).adHelper = null;
        }
    }

    @Override public final void onLoaded(AdHelper helper) {
        switch (kind) {
            case 0:
                ((CyteLixSettingsActivity) owner).adHelper = helper;
                // Codes 1, 2 and 3 tell AdDismissedCallback which owner type it serves, and this
                // callback is passed along with the code.
                helper.setCallback(new AdDismissedCallback(this, 1));
                break;
            case 1:
                ((MainActivity) owner).adHelper = helper;
                helper.setCallback(new AdDismissedCallback(this, 2));
                break;
            default:
                ((SelectAppsActivity) owner).adHelper = helper;
                helper.setCallback(new AdDismissedCallback(this, 3));
        }
    }
}
