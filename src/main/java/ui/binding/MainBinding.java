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
    public final LinearLayout adContainer;
    public final AdView adView;
    public final Button styleButton;
    public final TextView supportText;
    public final TextView aboutText;
    public final Button appsButton;
    public final TextView settingsText;
    public final Button permissionButton;
    public final CardView permissionCard;
    public final SwitchCompat accessibilitySwitch;
    public final SwitchCompat notificationSwitch;
    public final Button upgradeButton;
    public final TextView versionText;

    public MainBinding(ConstraintLayout root, LinearLayout adContainer, AdView adView, Button styleButton,
            TextView supportText, TextView aboutText, Button appsButton, TextView settingsText,
            Button permissionButton, CardView permissionCard, SwitchCompat accessibilitySwitch,
            SwitchCompat notificationSwitch, Button upgradeButton, TextView versionText) {
        this.root = root;
        this.adContainer = adContainer;
        this.adView = adView;
        this.styleButton = styleButton;
        this.supportText = supportText;
        this.aboutText = aboutText;
        this.appsButton = appsButton;
        this.settingsText = settingsText;
        this.permissionButton = permissionButton;
        this.permissionCard = permissionCard;
        this.accessibilitySwitch = accessibilitySwitch;
        this.notificationSwitch = notificationSwitch;
        this.upgradeButton = upgradeButton;
        this.versionText = versionText;
    }
}
