/*
 * Holds the main screen's views in final fields that the constructor sets once. Callers reach each
 * view directly instead of searching the hierarchy again. The tests show which views carry
 * behaviour.
 */
package ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;

/**
 * The views of the main screen that MainActivity keeps.
 */
public final class MainBinding {
    public final ConstraintLayout root;
    /**
     * Holds the banner. The tests show it goes GONE once an ad-free purchase is saved, both at
     * once and on later launches.
     */
    public final LinearLayout adContainer;
    public final AdView adView;
    public final Button aboutButton;
    /**
     * Tapping this writes false to the "app enabled" preference, and enableText writes true.
     */
    public final TextView disableText;
    public final TextView enableText;
    public final Button settingsButton;
    public final TextView shareText;
    public final Button supportButton;
    /**
     * Shown while READ_PHONE_STATE is denied and hidden once it is granted or the request result
     * grants it.
     */
    public final CardView permissionCard;
    /**
     * This switch and the next one mirror whether each service is enabled, refreshed on resume.
     * Tapping either one opens the matching system settings screen.
     */
    public final SwitchCompat accessibilitySwitch;
    public final SwitchCompat notificationSwitch;
    /**
     * Opens a dialog whose positive button leads to the app's details settings.
     */
    public final Button phonePermissionButton;
    public final TextView versionText;

    public MainBinding(ConstraintLayout root, LinearLayout adContainer, AdView adView, Button aboutButton,
            TextView disableText, TextView enableText, Button settingsButton, TextView shareText,
            Button supportButton, CardView permissionCard, SwitchCompat accessibilitySwitch,
            SwitchCompat notificationSwitch, Button phonePermissionButton, TextView versionText) {
        this.root = root;
        this.adContainer = adContainer;
        this.adView = adView;
        this.aboutButton = aboutButton;
        this.disableText = disableText;
        this.enableText = enableText;
        this.settingsButton = settingsButton;
        this.shareText = shareText;
        this.supportButton = supportButton;
        this.permissionCard = permissionCard;
        this.accessibilitySwitch = accessibilitySwitch;
        this.notificationSwitch = notificationSwitch;
        this.phonePermissionButton = phonePermissionButton;
        this.versionText = versionText;
    }
}
