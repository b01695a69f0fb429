/*
 * Dispatches taps on the main screen by an action code given at construction. Codes 0 and 1 switch
 * the app's enabled state through ActivityUtils, code 2 explains a missing phone-state permission
 * in a dialog, and codes 3 and 4 move to another screen, showing an ad first when one is loaded.
 * Code 5 opens the support screen, and any other code shares the app. The handlers read and write
 * fields held by the main activity: the permission launchers, adHelper and selectedScreen.
 */
package app.ui.listeners;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import app.ui.DismissClickListener;
import app.ui.PermissionGrantListener;
import app.util.ActivityUtils;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.galnotor.cytelix.MainActivity;
import com.galnotor.cytelix.R;
import com.galnotor.cytelix.SupportUsActivity;

public final class MainMenuClickListener implements View.OnClickListener {

    /**
     * Chooses the onClick branch; every value above 5, and any negative one, falls to the share
     * branch.
     */
    public final int action;
    public final MainActivity activity;

    public MainMenuClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                MainActivity self = activity;
                ActivityUtils.setEnabled(self, true);
                break;
            }
            case 1: {
                MainActivity self = activity;
                ActivityUtils.setEnabled(self, false);
                break;
            }
            case 2: {
                MainActivity self = activity;

                // The message is read up front but is used only by the dialog shown when no
                // rationale is needed.
                String permissionDeniedMessage = self.getString(R.string.permission_denied_message);

                ActivityResultLauncher permissionLauncher = self.permissionLauncher;

                ActivityResultLauncher appSettingsLauncher = self.appSettingsLauncher;

                // When a rationale should be shown, Ok asks again through permissionLauncher.
                // Otherwise the positive button goes through appSettingsLauncher, labelled "Settings".
                if (ActivityCompat.shouldShowRequestPermissionRationale(self, Manifest.permission.READ_PHONE_STATE)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(self);
                    AlertDialog alert = builder.create();

                    String permissionsRequired = "Permissions Required";
                    alert.setMessage("Permissions Required to run this app properly.");
                    alert.setTitle(permissionsRequired);

                    alert.setButton(AlertDialog.BUTTON_POSITIVE, "Ok", new PermissionGrantListener(permissionLauncher, self));
                    alert.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DismissClickListener(2));
                    alert.show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(self);
                    AlertDialog alert = builder.create();

                    alert.setMessage(permissionDeniedMessage);
                    alert.setTitle("Permissions Required");

                    alert.setButton(AlertDialog.BUTTON_POSITIVE, "Settings", new PermissionGrantListener(self, appSettingsLauncher, 1));
                    alert.setButton(AlertDialog.BUTTON_NEGATIVE, "Not Now", new DismissClickListener(3));
                    alert.show();
                }

                break;
            }
            case 3: {
                MainActivity self = activity;
                // selectedScreen is stored before either branch, so it is already set when the ad
                // is shown or openSelectedScreen runs; 3 here and 1 in the next case name the two
                // targets.
                self.selectedScreen = 3;

                // adHelper is non-null only after an AdLoadCallback of kind 1 has stored a loaded
                // ad; without one the screen opens directly.
                if (self.adHelper != null) self.adHelper.show(self);
                else self.openSelectedScreen();

                break;
            }
            case 4: {
                MainActivity self = activity;
                self.selectedScreen = 1;

                if (self.adHelper != null) self.adHelper.show(self);
                else self.openSelectedScreen();

                break;
            }
            case 5:
                activity.startActivity(new Intent(activity, SupportUsActivity.class));
                break;
            default: {
                MainActivity self = activity;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Builds the same share text as the about screen: info_share, a space, then a
                // fixed link.
                sendIntent.putExtra(Intent.EXTRA_TEXT, self.getString(R.string.info_share) + " https://link.example/share");
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, self.getResources().getString(R.string.sharing_title));
                self.startActivity(shareIntent);
            }
        }
    }
}
