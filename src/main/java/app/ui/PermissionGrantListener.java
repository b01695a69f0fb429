/*
 * A dialog click handler holding the activity and a result launcher. Kind 0 launches a
 * READ_PHONE_STATE request, and any other kind launches an intent for the app's settings page.
 */
package app.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;

import com.galnotor.cytelix.MainActivity;

/**
 * The positive button of the phone-permission dialogs: kind 0 asks for READ_PHONE_STATE again,
 * kind 1 opens the app's system settings page, where a permission denied for good is granted.
 */
public final class PermissionGrantListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    /**
     * The launcher is raw-typed, so it takes a permission string in kind 0 and an Intent
     * otherwise. It must be registered with a contract that matches the kind it is used with.
     */
    public final ActivityResultLauncher launcher;
    public final int kind;

    public PermissionGrantListener(ActivityResultLauncher launcher, MainActivity activity) {
        // The two-argument form always gives kind 0.
        this(activity, launcher, 0);
    }

    public PermissionGrantListener(MainActivity activity, ActivityResultLauncher launcher, int kind) {
        this.activity = activity;
        this.launcher = launcher;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            launcher.launch(Manifest.permission.READ_PHONE_STATE);
        } else {
            launcher.launch(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null)));
        }
    }
}
