/*
 * One class serves as both a colour-picker listener and an activity-result callback. The kind
 * given at construction decides which branch runs and what the untyped owner is cast to. Kind 25
 * writes a picked colour into the settings screen's bar colour field, and kind 26 re-checks the
 * phone permission when the main screen gets a result back. Every other kind does nothing in
 * either method.
 */
package app.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;

import app.ui.listeners.SettingsClickListener;

import colors.ColorPickListener;

import com.galnotor.cytelix.MainActivity;

/**
 * A callback whose kind picks what it does with its owner.
 */
public final class ActionRunnable implements ColorPickListener, ActivityResultCallback {

    public final int kind;
    public final Object owner;

    public ActionRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void applyColor(int color) {
        switch (kind) {
            // The mask drops the alpha byte and %06X zero-pads to six upper-case hex digits:
            // 0xFF00FF80 gives "00FF80", and 0xFF0000FF gives "0000FF".
            case 25:
                // ColorTextWatcher 0 takes the six digits RRGGBB, shows and saves the bar colour.
                ((SettingsClickListener) owner).activity.binding.barColorCode
                        .setText(String.format("%06X", color & 0xFFFFFF));
                break;
            default:
                break;
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (kind) {
            case 26: {
                // Back from the app's settings page: the permission card goes once the phone
                // permission is granted there.
                MainActivity activity = (MainActivity) owner;
                // The result object is ignored. The permission is read again directly, because a
                // grant made on the settings page is only visible this way.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    activity.binding.permissionCard.setVisibility(View.GONE);
                    // Only a grant tells the overlay. A refusal leaves the card showing.
                    ActivityUtils.sendPhoneStateGranted(activity);
                }
                break;
            }
            default:
                break;
        }
    }
}
