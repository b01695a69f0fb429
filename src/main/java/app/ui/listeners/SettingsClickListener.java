/*
 * Dispatches taps on the settings screen by action code. Codes 0 and 1 pass a runnable built with
 * a fixed code and this listener to RequestHelper.request, and code 2 runs an IntRunnable on the
 * UI thread. Code 3 opens the app selection screen, and any other code leaves the screen, showing
 * a loaded ad first.
 */
package app.ui.listeners;

import app.tasks.LaunchRunnable;
import app.ui.RequestHelper;
import app.util.ActionRunnable;
import app.util.IntRunnable;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galnotor.cytelix.CyteLixSettingsActivity;
import com.galnotor.cytelix.SelectAppsActivity;

public final class SettingsClickListener implements View.OnClickListener {

    public final int action;
    public final CyteLixSettingsActivity activity;

    public SettingsClickListener(CyteLixSettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ActionRunnable intRunnable = new ActionRunnable(25, this);
                RequestHelper.request(activity, intRunnable);
                break;
            }
            case 1: {
                LaunchRunnable  permissionRequestLauncher = new LaunchRunnable(26, this);
                RequestHelper.request(activity, permissionRequestLauncher);
                break;
            }
            case 2: {
                // This listener is passed as owner because DialogClickListener action 0 casts
                // IntRunnable.owner back to SettingsClickListener to reach its activity.
                IntRunnable intRunnable = new IntRunnable(8, this);
                activity.runOnUiThread(intRunnable);
                break;
            }
            case 3: {
                Context context = activity;
                context.startActivity(new Intent(context, SelectAppsActivity.class));
                break;
            }
            default: {
                CyteLixSettingsActivity self = activity;

                // adHelper holds an ad loaded by AdLoadCallback kind 0 and is cleared when
                // loading fails. Without it the screen finishes at once.
                if (self.adHelper != null) {
                    self.adHelper.show(self);
                } else {
                    self.finish();
                }

                break;
            }
        }
    }
}
