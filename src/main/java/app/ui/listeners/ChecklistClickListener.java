/*
 * Every checklist button gets its own instance with its action fixed at construction, so one
 * onClick switch serves all the rows. For action 1 the confirmation dialog hands this listener on
 * to DialogClickListener, which handles the OK tap. Actions 0 and 2 leave the app for a system
 * screen or a permission prompt and do not wait for the outcome here.
 */
package app.ui.listeners;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.galnotor.cytelix.OneTImeChecklistActivity;
import com.galnotor.cytelix.R;

/**
 * Click handler for the checklist rows. Action 0 opens the notification access screen, 1 explains
 * the accessibility service and opens its screen through DialogClickListener, 2 asks for
 * READ_PHONE_STATE, and any other value continues past the checklist.
 */
public final class ChecklistClickListener implements View.OnClickListener {

    public final int action;
    public final OneTImeChecklistActivity context;

    public ChecklistClickListener(OneTImeChecklistActivity context, int action) {
        this.action = action;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // The notification access page is only opened. Whether the user grants access is
                // not read back in this method.
                context.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                break;
            case 1:
                // Cancel has no listener, so dismissing the dialog leaves the checklist exactly as
                // it was.
                new AlertDialog.Builder(context)
                        .setMessage(R.string.accessibility_description)
                        .setPositiveButton(android.R.string.ok, new DialogClickListener(1, this))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                break;
            case 2:
                // The answer arrives through the activity's launcher. PermissionResultCallback
                // kind 16 is the handler that updates this screen's phone row.
                context.permissionLauncher.launch(Manifest.permission.READ_PHONE_STATE);
                break;
            default:
                // Any action outside 0 to 2 closes the checklist.
                context.finish();
                break;
        }
    }
}
