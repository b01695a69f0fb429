/*
 * Walks the given permissions once and skips those already granted. For each one left, it either
 * launches the system request at once or first shows the rationale dialog.
 */
package permissions;

import android.app.AlertDialog;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ui.PermissionGrantListener;

import com.galnotor.cytelix.MainActivity;

/**
 * Asks for each permission not yet granted through the launcher; where the system says the user
 * should first be told why, the rationale is shown and Ok asks.
 */
public final class PermissionRequester {

    private PermissionRequester() {}

    public static void request(MainActivity activity, String[] permissions, String rationale, ActivityResultLauncher<String> launcher) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            // Each permission needing a rationale opens its own dialog, so two such permissions
            // show two dialogs in turn.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                new AlertDialog.Builder(activity)
                        .setMessage(rationale)
                        .setPositiveButton(android.R.string.ok, new PermissionGrantListener(launcher, activity))
                        .show();
            } else {
                // launch returns at once; the outcome reaches the callback registered with the
                // launcher, not this method.
                launcher.launch(permission);
            }
        }
    }
}
