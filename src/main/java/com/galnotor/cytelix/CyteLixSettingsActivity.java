/*
 * Builds the settings screen by inflating one layout, fetching each child through requireView so
 * that an absent or wrongly typed view fails at once, and handing the views to SettingsBinding in
 * a fixed order. Stored values are then read through CyteLixSettings from a private
 * SharedPreferences file and copied into switches, radio groups, seek bars, labels and colour
 * fields. Listeners are attached only after that, each built with this activity and a small
 * integer code, so filling the controls never triggers them. Non-premium users get a native ad
 * load and three dimmed, disabled sections whose lock labels share one click listener, while
 * premium users get the lock labels hidden.
 */
package com.galnotor.cytelix;

import ads.formats.client.AdHelper;

import app.util.ActivityUtils;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;

import callback.BackPressedCallback;

import app.ui.listeners.AdLoadCallback;
import app.ui.listeners.AlignmentRadioListener;
import app.ui.listeners.ColorTextWatcher;
import app.ui.listeners.PreferenceSeekBarListener;
import app.ui.listeners.PreferenceSwitchListener;
import app.ui.listeners.SettingsClickListener;

import app.ads.AdLoader;

import purchases.AdLoadListenerBase;

import views.ViewFinder;

import ui.binding.SettingsBinding;

import cytelix.CyteLixSettings;

/**
 * Keeps the preference file, the binding and the loaded settings in public fields; prefs, binding
 * and settings are assigned during onCreate and stay null before it runs.
 */
public class CyteLixSettingsActivity extends AppCompatActivity {
    public SharedPreferences prefs;
    public SettingsBinding binding;
    public CyteLixSettings settings;
    public AdHelper adHelper;
    public static final int INITIAL_VALUE=0;
    /**
     * Runs in one pass: inflate, look up views, build the binding, show it, read preferences, fill
     * the controls, attach listeners, apply premium gating, then register the back handler.
     * Filling must come before listening, because a listener attached above its setChecked or
     * setProgress call would react to the stored value as if the user had just changed it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and attachToRoot false, so the view is only placed on screen by
        // setContentView later; the root must be a ConstraintLayout because it is cast to one when
        // the binding is built.
        View root = getLayoutInflater().inflate(R.layout.activity_settings, null, false);
        // every view is required, also those the binding does not keep
        requireView(root, R.id.settings_ad_frame, FrameLayout.class);
        AppCompatSeekBar autoHideSeek = requireView(root, R.id.settings_auto_hide_seek, AppCompatSeekBar.class);
        LinearLayout autoHideRow = requireView(root, R.id.settings_auto_hide_row, LinearLayout.class);
        TextView autoHideValue = requireView(root, R.id.settings_auto_hide_value, TextView.class);
        requireView(root, R.id.settings_bar_section, LinearLayout.class);
        TextView popupSizeLock = requireView(root, R.id.settings_popup_size_lock, TextView.class);
        TextView iconsLock = requireView(root, R.id.settings_icons_lock, TextView.class);
        TextView popupColorLock = requireView(root, R.id.settings_popup_colour_lock, TextView.class);
        ImageButton selectAppsButton = requireView(root, R.id.back_button, ImageButton.class);
        EditText barColorCode = requireView(root, R.id.settings_bar_colour_code, EditText.class);
        EditText popupColorCode = requireView(root, R.id.settings_popup_colour_code, EditText.class);
        RadioGroup barAlignmentGroup = requireView(root, R.id.settings_bar_alignment, RadioGroup.class);
        View popupColorPreview = requireView(root, R.id.settings_popup_colour_preview, View.class);
        View barColorPreview = requireView(root, R.id.settings_bar_colour_preview, View.class);
        AppCompatSeekBar popupAlphaSeek = requireView(root, R.id.settings_popup_alpha_seek, AppCompatSeekBar.class);
        TextView popupAlphaValue = requireView(root, R.id.settings_popup_alpha_value, TextView.class);
        AppCompatSeekBar barAlphaSeek = requireView(root, R.id.settings_bar_alpha_seek, AppCompatSeekBar.class);
        TextView barAlphaValue = requireView(root, R.id.settings_bar_alpha_value, TextView.class);
        Button closeButton = requireView(root, R.id.settings_close, Button.class);
        AppCompatSeekBar barHeightSeek = requireView(root, R.id.settings_bar_height_seek, AppCompatSeekBar.class);
        TextView barHeightValue = requireView(root, R.id.settings_bar_height_value, TextView.class);
        AppCompatSeekBar barCornerSeek = requireView(root, R.id.settings_bar_corner_seek, AppCompatSeekBar.class);
        TextView barCornerValue = requireView(root, R.id.settings_bar_corner_value, TextView.class);
        AppCompatSeekBar barWidthSeek = requireView(root, R.id.settings_bar_width_seek, AppCompatSeekBar.class);
        TextView barWidthValue = requireView(root, R.id.settings_bar_width_value, TextView.class);
        requireView(root, R.id.top_bar, LinearLayout.class);
        requireView(root, R.id.settings_popup_card, CardView.class);
        LinearLayout popupSizeSection = requireView(root, R.id.settings_popup_size_section, LinearLayout.class);
        AppCompatSeekBar popupHeightSeek = requireView(root, R.id.settings_popup_height_seek, AppCompatSeekBar.class);
        TextView popupHeightValue = requireView(root, R.id.settings_popup_height_value, TextView.class);
        AppCompatSeekBar popupCornerSeek = requireView(root, R.id.settings_popup_corner_seek, AppCompatSeekBar.class);
        TextView popupCornerValue = requireView(root, R.id.settings_popup_corner_value, TextView.class);
        AppCompatSeekBar popupTopMarginSeek = requireView(root, R.id.settings_popup_top_margin_seek, AppCompatSeekBar.class);
        TextView popupTopMarginValue = requireView(root, R.id.settings_popup_top_margin_value, TextView.class);
        AppCompatSeekBar popupWidthSeek = requireView(root, R.id.settings_popup_width_seek, AppCompatSeekBar.class);
        TextView popupWidthValue = requireView(root, R.id.settings_popup_width_value, TextView.class);
        AppCompatSeekBar leftMarginSeek = requireView(root, R.id.settings_left_margin_seek, AppCompatSeekBar.class);
        TextView leftMarginValue = requireView(root, R.id.settings_left_margin_value, TextView.class);
        LinearLayout leftMarginRow = requireView(root, R.id.settings_left_margin_row, LinearLayout.class);
        LinearLayout iconsSection = requireView(root, R.id.settings_icons_section, LinearLayout.class);
        RadioGroup iconsAlignmentGroup = requireView(root, R.id.settings_icons_alignment, RadioGroup.class);
        AppCompatSeekBar topMarginSeek = requireView(root, R.id.settings_top_margin_seek, AppCompatSeekBar.class);
        TextView topMarginValue = requireView(root, R.id.settings_top_margin_value, TextView.class);
        ImageButton barColorPalette = requireView(root, R.id.settings_bar_colour_palette, ImageButton.class);
        ImageButton popupColorPalette = requireView(root, R.id.settings_popup_colour_palette, ImageButton.class);
        RadioButton barAlignCenter = requireView(root, R.id.alignment_top, RadioButton.class);
        RadioButton iconsAlignCenter = requireView(root, R.id.notif_icons_left, RadioButton.class);
        RadioButton barAlignLeft = requireView(root, R.id.alignment_center, RadioButton.class);
        RadioButton iconsAlignLeft = requireView(root, R.id.notif_icons_center, RadioButton.class);
        RadioButton barAlignRight = requireView(root, R.id.alignment_bottom, RadioButton.class);
        RadioButton iconsAlignRight = requireView(root, R.id.notif_icons_right, RadioButton.class);
        requireView(root, R.id.settings_alignment_section, LinearLayout.class);
        AppCompatSeekBar rightMarginSeek = requireView(root, R.id.settings_right_margin_seek, AppCompatSeekBar.class);
        TextView rightMarginValue = requireView(root, R.id.settings_right_margin_value, TextView.class);
        LinearLayout rightMarginRow = requireView(root, R.id.settings_right_margin_row, LinearLayout.class);
        requireView(root, R.id.settings_spare_switch, SwitchCompat.class);
        SwitchCompat autoHideSwitch = requireView(root, R.id.settings_switch_auto_hide, SwitchCompat.class);
        SwitchCompat dismissSwitch = requireView(root, R.id.settings_switch_dismiss, SwitchCompat.class);
        SwitchCompat longPressSwitch = requireView(root, R.id.settings_switch_double_tap, SwitchCompat.class);
        SwitchCompat hideDuringCallsSwitch = requireView(root, R.id.settings_switch_hide_bar, SwitchCompat.class);
        SwitchCompat hideLandscapeSwitch = requireView(root, R.id.settings_switch_hide_landscape, SwitchCompat.class);
        SwitchCompat swipeStatusSwitch = requireView(root, R.id.settings_switch_swipe_status, SwitchCompat.class);
        SwitchCompat appNotificationsSwitch = requireView(root, R.id.switch_notifications, SwitchCompat.class);
        SwitchCompat scrollSwitch = requireView(root, R.id.settings_switch_scroll, SwitchCompat.class);
        SwitchCompat lockScreenSwitch = requireView(root, R.id.settings_switch_lock_screen, SwitchCompat.class);
        SwitchCompat singleTapSwitch = requireView(root, R.id.settings_switch_single_tap, SwitchCompat.class);
        requireView(root, R.id.settings_switches_section, LinearLayout.class);
        LinearLayout popupColorSection = requireView(root, R.id.settings_popup_colour_section, LinearLayout.class);
        // Arguments are positional and many share a type, such as the TextView value labels and
        // the seek bars, so swapping two of them still compiles but wires the wrong view to a
        // setting; the order must follow the SettingsBinding constructor exactly.
        binding = new SettingsBinding((ConstraintLayout) root, autoHideSeek,
                autoHideRow, autoHideValue, popupSizeLock, iconsLock, popupColorLock,
                selectAppsButton, barColorCode, popupColorCode, barAlignmentGroup, popupColorPreview,
                barColorPreview, popupAlphaSeek, popupAlphaValue, barAlphaSeek, barAlphaValue,
                closeButton, barHeightSeek, barHeightValue, barCornerSeek, barCornerValue,
                barWidthSeek, barWidthValue, popupSizeSection, popupHeightSeek, popupHeightValue,
                popupCornerSeek, popupCornerValue, popupTopMarginSeek, popupTopMarginValue, popupWidthSeek,
                popupWidthValue, leftMarginSeek, leftMarginValue, leftMarginRow, iconsSection,
                iconsAlignmentGroup, topMarginSeek, topMarginValue, barColorPalette, popupColorPalette,
                barAlignCenter, iconsAlignCenter, barAlignLeft, iconsAlignLeft,
                barAlignRight, iconsAlignRight, rightMarginSeek, rightMarginValue,
                rightMarginRow, autoHideSwitch, dismissSwitch, longPressSwitch,
                hideDuringCallsSwitch, hideLandscapeSwitch, swipeStatusSwitch, appNotificationsSwitch,
                scrollSwitch, lockScreenSwitch, singleTapSwitch, popupColorSection);
        setContentView(binding.rootLayout);
        // Opened on the application context in MODE_PRIVATE; code that reads or writes these
        // settings under a different file name sees a separate store.
        prefs = this.getApplicationContext().getSharedPreferences("shared pref dIsland", MODE_PRIVATE);
        //checking preferences
        settings = new CyteLixSettings(prefs);
        // Each switch shows one stored flag; since no change listener is attached yet, these
        // setChecked calls write nothing back.
        binding.singleTapSwitch.setChecked(settings.singleTapEnabled);
        binding.longPressSwitch.setChecked(settings.longPressEnabled);
        binding.swipeStatusSwitch.setChecked(settings.swipeStatusEnabled);
        binding.autoHideSwitch.setChecked(settings.autoHideEnabled);
        binding.hideDuringCallsSwitch.setChecked(settings.hideCyteLix);
        binding.appNotificationsSwitch.setChecked(settings.appNotificationsEnabled);
        binding.scrollSwitch.setChecked(settings.scrollEnabled);
        binding.lockScreenSwitch.setChecked(settings.lockScreenEnabled);
        binding.dismissSwitch.setChecked(settings.dismissEnabled);

        // Stored code 670 checks the left icons button, 671 the center one and 672 the right one;
        // with no default branch, any other value leaves the group untouched by this code.
        switch (settings.notifIconsAlignment){
            case 670:
                binding.iconsAlignLeft.setChecked(true);break;
            case 671:
                binding.iconsAlignCenter.setChecked(true);break;
            case 672:
                binding.iconsAlignRight.setChecked(true);break;
        }
        // The bar alignment group uses the same three codes, mapped onto its own left, center and
        // right buttons.
        switch (settings.barAlignment){
            case 670:
                binding.barAlignLeft.setChecked(true);break;
            case 671:
                binding.barAlignCenter.setChecked(true);break;
            case 672:
                binding.barAlignRight.setChecked(true);break;
        }
        // When auto hide is off, the row is hidden and its seek bar is not given the stored
        // duration; progress and label are only filled while the row is visible.
        if (settings.autoHideEnabled){
            binding.autoHideRow.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                binding.autoHideSeek.setProgress(settings.autoHideDurationSeconds, true);
            }else { binding.autoHideSeek.setProgress(settings.autoHideDurationSeconds); }
            binding.autoHideValue.setText(""+settings.autoHideDurationSeconds);
        }else binding.autoHideRow.setVisibility(View.GONE);

        //following if else statements for compatible with Android versions below n (24)
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            // Progress is the width minus 30 while the label shows the raw width, so 80 percent
            // gives progress 50 and label 80; a stored width below 30 yields a negative progress,
            // which ProgressBar clamps to its minimum.
            binding.barWidthSeek.setProgress(settings.widthPercentage-30, true);
        }else { binding.barWidthSeek.setProgress(settings.widthPercentage-30); }
        binding.barWidthValue.setText(""+settings.widthPercentage);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            // Offset of 20. A height of 48 gives progress 28. barHeightValue below shows the unshifted
            // height.
            binding.barHeightSeek.setProgress(settings.heightDp-20, true);
        }else { binding.barHeightSeek.setProgress(settings.heightDp-20);  }
        // The popup corner, width and height labels get a trailing space, while the bar, margin
        // and alpha labels are set without one.
        binding.popupCornerValue.setText(settings.cornerLargePopup+" ");
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            // The popup corner radius is used as progress unshifted, so progress and label carry
            // the same number.
            binding.popupCornerSeek.setProgress(settings.cornerLargePopup, true);
        }else { binding.popupCornerSeek.setProgress(settings.cornerLargePopup);  }
        binding.popupWidthValue.setText(settings.widthLargePopup+" ");
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            // Offset of 50: a popup width of 250 gives progress 200, while the label keeps 250.
            binding.popupWidthSeek.setProgress(settings.widthLargePopup-50, true);
        }else { binding.popupWidthSeek.setProgress(settings.widthLargePopup-50);  }
        binding.popupHeightValue.setText(settings.heightLargePopup+" ");
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            // Offset of 100: a popup height of 300 gives progress 200, while the label keeps 300.
            binding.popupHeightSeek.setProgress(settings.heightLargePopup-100, true);
        }else { binding.popupHeightSeek.setProgress(settings.heightLargePopup-100);  }
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            // No offset here, nor for the alpha, margin and bar corner seek bars that follow, so
            // each progress equals the stored value.
            binding.popupTopMarginSeek.setProgress(settings.topMarginLargePopup, true);
        }else { binding.popupTopMarginSeek.setProgress(settings.topMarginLargePopup);  }
        binding.popupTopMarginValue.setText(settings.topMarginLargePopup+"");

        // Placed after the popup controls; the position does not matter, since no listener reacts
        // to these writes yet.
        binding.barHeightValue.setText(settings.heightDp+"");
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            // Bar alpha goes into both progress and label unchanged; values above the seek bar
            // maximum set in the layout are clamped on the bar but shown in full in the label.
            binding.barAlphaSeek.setProgress(settings.backgroundAlpha, true);
        }else { binding.barAlphaSeek.setProgress(settings.backgroundAlpha); }
        binding.barAlphaValue.setText(settings.backgroundAlpha+"");
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            binding.rightMarginSeek.setProgress(settings.rightMargin, true);
        }else { binding.rightMarginSeek.setProgress(settings.rightMargin); }
        binding.rightMarginValue.setText(settings.rightMargin+"");
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            binding.leftMarginSeek.setProgress(settings.leftMargin, true);
        }else { binding.leftMarginSeek.setProgress(settings.leftMargin); }
        binding.leftMarginValue.setText(settings.leftMargin+"");
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            binding.topMarginSeek.setProgress(settings.topMargin, true);
        }else { binding.topMarginSeek.setProgress(settings.topMargin); }
        binding.topMarginValue.setText(settings.topMargin+"");
        // Integer.toHexString adds no leading zeros, so an opaque 0xFF112233 becomes FF112233 but
        // a colour whose top byte is 0x05 becomes the seven characters 5112233; the text is set
        // before ColorTextWatcher is attached, so this write is not parsed back.
        binding.barColorCode.setText(Integer.toHexString(settings.backgroundColor).toUpperCase());
        // barColorPreview is painted with the same colour, so it matches the field when the screen
        // opens.
        binding.barColorPreview.setBackgroundColor(settings.backgroundColor);

        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            binding.barCornerSeek.setProgress(settings.roundCorner, true);
        }else { binding.barCornerSeek.setProgress(settings.roundCorner); }
        binding.barCornerValue.setText(settings.roundCorner+"");

        // Set before its PreferenceSwitchListener is attached below, like the other switches, so
        // the restored value is not saved again.
        binding.hideLandscapeSwitch.setChecked(settings.hideInLandscape);

        // popupColorPreview is painted with the large background colour, matching popupColorCode below.
        binding.popupColorPreview.setBackgroundColor(settings.largeBgColor);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            // Popup alpha, like bar alpha, uses the stored value for both progress and label with
            // no offset.
            binding.popupAlphaSeek.setProgress(settings.largeBgAlpha, true);
        }else { binding.popupAlphaSeek.setProgress(settings.largeBgAlpha);  }
        binding.popupAlphaValue.setText(settings.largeBgAlpha+"");
        // Same hex formatting as the bar colour, so popup colours with a small alpha byte also
        // show fewer than eight digits.
        binding.popupColorCode.setText(Integer.toHexString(settings.largeBgColor).toUpperCase());



        //listeners
        binding.selectAppsButton.setOnClickListener(new SettingsClickListener(this, 3));
        // Each listener gets this activity and an integer code; codes repeat only across classes,
        // so PreferenceSwitchListener uses 0 to 9 once each, PreferenceSeekBarListener 0 to 12
        // once each, and SettingsClickListener 0 to 4, and code 3 on a click listener has nothing
        // to do with code 3 on a switch listener.
        binding.closeButton.setOnClickListener(new SettingsClickListener(this, 4));
        binding.dismissSwitch.setOnCheckedChangeListener(new PreferenceSwitchListener(this, 5));
        binding.autoHideSwitch.setOnCheckedChangeListener(new PreferenceSwitchListener(this, 6));
        binding.longPressSwitch.setOnCheckedChangeListener(new PreferenceSwitchListener(this, 7));
        binding.appNotificationsSwitch.setOnCheckedChangeListener(new PreferenceSwitchListener(this, 8));
        binding.scrollSwitch.setOnCheckedChangeListener(new PreferenceSwitchListener(this, 9));
        binding.lockScreenSwitch.setOnCheckedChangeListener(new PreferenceSwitchListener(this, 0));
        binding.swipeStatusSwitch.setOnCheckedChangeListener(new PreferenceSwitchListener(this, 1));
        binding.singleTapSwitch.setOnCheckedChangeListener(new PreferenceSwitchListener(this, 2));
        // The two palette buttons take click codes 0 and 1; code 2 is kept for the premium lock
        // labels set up below.
        binding.barColorPalette.setOnClickListener(new SettingsClickListener(this, 0));
        binding.popupColorPalette.setOnClickListener(new SettingsClickListener(this, 1));
        binding.hideDuringCallsSwitch.setOnCheckedChangeListener(new PreferenceSwitchListener(this, 3));
        binding.hideLandscapeSwitch.setOnCheckedChangeListener(new PreferenceSwitchListener(this, 4));
        binding.autoHideSeek.setOnSeekBarChangeListener(new PreferenceSeekBarListener(this, 0));
        binding.barHeightSeek.setOnSeekBarChangeListener(new PreferenceSeekBarListener(this, 1));
        binding.barWidthSeek.setOnSeekBarChangeListener(new PreferenceSeekBarListener(this, 2));
        binding.barCornerSeek.setOnSeekBarChangeListener(new PreferenceSeekBarListener(this, 3));
        binding.popupHeightSeek.setOnSeekBarChangeListener(new PreferenceSeekBarListener(this, 4));
        binding.popupWidthSeek.setOnSeekBarChangeListener(new PreferenceSeekBarListener(this, 5));
        binding.popupCornerSeek.setOnSeekBarChangeListener(new PreferenceSeekBarListener(this, 6));
        binding.popupTopMarginSeek.setOnSeekBarChangeListener(new PreferenceSeekBarListener(this, 7));
        // Watchers are added after both colour fields already hold their stored hex text, so only
        // later edits reach them.
        binding.barColorCode.addTextChangedListener(new ColorTextWatcher(this, 0));
        binding.popupColorCode.addTextChangedListener(new ColorTextWatcher(this, 1));
        binding.barAlphaSeek.setOnSeekBarChangeListener(new PreferenceSeekBarListener(this, 8));
        binding.popupAlphaSeek.setOnSeekBarChangeListener(new PreferenceSeekBarListener(this, 9));
        binding.leftMarginSeek.setOnSeekBarChangeListener(new PreferenceSeekBarListener(this, 10));
        binding.rightMarginSeek.setOnSeekBarChangeListener(new PreferenceSeekBarListener(this, 11));
        binding.topMarginSeek.setOnSeekBarChangeListener(new PreferenceSeekBarListener(this, 12));
        // The alignment groups get their listeners after the stored alignment buttons were checked
        // above, so restoring codes 670 to 672 does not fire them.
        binding.barAlignmentGroup.setOnCheckedChangeListener(new AlignmentRadioListener(this, 0));
        binding.iconsAlignmentGroup.setOnCheckedChangeListener(new AlignmentRadioListener(this, 1));
        // Premium status decides two things together: whether an ad is requested and whether three
        // sections are locked.
        if (!AdLoadListenerBase.isPremium(this)) {
            // The native ad is requested with the settings_native string resource and
            // AdLoadCallback code 0, and only for users who are not premium.
            AdLoader.load(this, getString(R.string.settings_native), ActivityUtils.buildAdRequest(), new AdLoadCallback(this, 0));
            // The sections are disabled after their seek bar, colour and alignment listeners were
            // attached, so those listeners remain registered even though the views are disabled.
            ActivityUtils.disableView(binding.iconsSection); ActivityUtils.disableView(binding.popupSizeSection); ActivityUtils.disableView(binding.popupColorSection);
            // Half alpha is applied on top of disabling so the locked sections also look inactive.
            binding.iconsSection.setAlpha(0.5f); binding.popupSizeSection.setAlpha(0.5f); binding.popupColorSection.setAlpha(0.5f);
            // One SettingsClickListener with code 2 serves all three lock labels, so a tap on any
            // of them is handled the same way.
            SettingsClickListener premiumClickListener = new SettingsClickListener(this, 2);
            binding.popupSizeLock.setOnClickListener(premiumClickListener);
            binding.iconsLock.setOnClickListener(premiumClickListener);
            binding.popupColorLock.setOnClickListener(premiumClickListener);
        } else {
            // Premium users keep the three sections enabled at full alpha and only lose the lock
            // labels.
            binding.popupSizeLock.setVisibility(View.GONE);
            binding.iconsLock.setVisibility(View.GONE);
            binding.popupColorLock.setVisibility(View.GONE);
        }
        // Registered last, once the screen is built; this one-argument addCallback is not tied to
        // a lifecycle owner, so the callback stays registered until it is removed.
        getOnBackPressedDispatcher().addCallback(new BackPressedCallback(this));
    }

    // Finds a required child of the inflated layout, failing with its resource name when it is missing
    private static <T extends View> T requireView(View root, int id, Class<T> type) {
        // A null result is the only failure checked here; a view that is found but of another
        // class is caught by the cast below.
        View child = ViewFinder.findChildViewById(root, id);
        if (child == null) {
            // getResourceName turns the numeric id into its package:type/entry name for the
            // message; an id with no resource would throw Resources.NotFoundException here
            // instead.
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Class.cast throws ClassCastException when the view is not of the requested type; passing
        // View.class, as for the colour previews, accepts any view.
        return type.cast(child);
    }
}
