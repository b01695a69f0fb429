/*
 * Runs one of three click actions, chosen by the integer kind given at construction, and casts
 * payload to the type that action needs. Kind 0 dismisses a Dialog. Kind 5 shows the ad held by a
 * SelectAppsActivity, or finishes the activity when it holds none. Any other kind fires a
 * CyteLixNotification's content intent.
 */
package app.ui;

import ads.formats.client.AdHelper;

import android.app.Dialog;
import android.app.PendingIntent;
import android.view.View;

import com.galnotor.cytelix.SelectAppsActivity;

import cytelix.CyteLixNotification;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The payload's runtime type must match kind, because onClick casts it without a check; a
     * mismatch throws ClassCastException.
     */
    public final Object payload;

    public ActionClickListener(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((Dialog) payload).dismiss();
                break;
            case 5:
                SelectAppsActivity activity = (SelectAppsActivity) payload;
                AdHelper adHelper = activity.adHelper;
                // When the activity has an ad helper, the ad is shown and the activity is not
                // finished here; only a null helper finishes it at once.
                if (adHelper != null) {
                    adHelper.show(activity);
                    break;
                } else {
                    activity.finish();
                    break;
                }
            // Every kind other than 0 and 5 lands here, so kinds 1 and 7 both treat the payload as
            // a notification; a null contentIntent does nothing, and a cancelled one is only
            // logged.
            default:
                CyteLixNotification cyteLixNotification = (CyteLixNotification) payload;
                if (cyteLixNotification.contentIntent != null) {
                    try {
                        cyteLixNotification.contentIntent.send();
                        break;
                    } catch (PendingIntent.CanceledException e) {
                        e.printStackTrace();
                        break;
                    }
                }
                break;
        }
    }
}
