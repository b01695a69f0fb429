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
 * Settings screen. It reads the stored values once, puts them into the views, then attaches
 * listeners that react to later edits. Non-premium users also get an ad and three locked sections.
 */
public class CyteLixSettingsActivity extends AppCompatActivity {
    public SharedPreferences prefs;
    public SettingsBinding binding;
    public CyteLixSettings settings;
    public AdHelper adHelper;
    public static final int INITIAL_VALUE=0;
    /**
     * Builds and fills the screen. Every view gets its initial state before any listener is
     * attached, so the setup calls to setChecked, setProgress and setText never reach the
     * listeners. If a listener were attached above its view's initial value, it would fire during
     * setup.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and attachToRoot false. The root is cast to ConstraintLayout
        // below, so the layout's top element must be one or construction throws
        // ClassCastException.
        View root = getLayoutInflater().inflate(R.layout.activity_settings, null, false);
        // every view is required, also those the binding does not keep
        requireView(root, R.id.settings_ad_frame, FrameLayout.class);
        AppCompatSeekBar seekBar = requireView(root, R.id.settings_auto_hide_seek, AppCompatSeekBar.class);
        LinearLayout container = requireView(root, R.id.settings_auto_hide_row, LinearLayout.class);
        TextView titleText = requireView(root, R.id.settings_auto_hide_value, TextView.class);
        requireView(root, R.id.settings_bar_section, LinearLayout.class);
        TextView subtitleText = requireView(root, R.id.settings_popup_size_lock, TextView.class);
        TextView labelText = requireView(root, R.id.settings_icons_lock, TextView.class);
        TextView valueText = requireView(root, R.id.settings_popup_colour_lock, TextView.class);
        ImageButton confirmButton = requireView(root, R.id.back_button, ImageButton.class);
        EditText inputField = requireView(root, R.id.settings_bar_colour_code, EditText.class);
        EditText secondInputField = requireView(root, R.id.settings_popup_colour_code, EditText.class);
        RadioGroup radioGroup = requireView(root, R.id.settings_bar_alignment, RadioGroup.class);
        View dividerTop = requireView(root, R.id.settings_popup_colour_preview, View.class);
        View dividerBottom = requireView(root, R.id.settings_bar_colour_preview, View.class);
        AppCompatSeekBar seekBarSecond = requireView(root, R.id.settings_popup_alpha_seek, AppCompatSeekBar.class);
        TextView textThree = requireView(root, R.id.settings_popup_alpha_value, TextView.class);
        AppCompatSeekBar seekBarThree = requireView(root, R.id.settings_bar_alpha_seek, AppCompatSeekBar.class);
        TextView textFour = requireView(root, R.id.settings_bar_alpha_value, TextView.class);
        Button closeButton = requireView(root, R.id.settings_close, Button.class);
        AppCompatSeekBar seekBarFour = requireView(root, R.id.settings_bar_height_seek, AppCompatSeekBar.class);
        TextView textFive = requireView(root, R.id.settings_bar_height_value, TextView.class);
        AppCompatSeekBar seekBarFive = requireView(root, R.id.settings_bar_corner_seek, AppCompatSeekBar.class);
        TextView textSix = requireView(root, R.id.settings_bar_corner_value, TextView.class);
        AppCompatSeekBar seekBarSix = requireView(root, R.id.settings_bar_width_seek, AppCompatSeekBar.class);
        TextView textSeven = requireView(root, R.id.settings_bar_width_value, TextView.class);
        requireView(root, R.id.top_bar, LinearLayout.class);
        requireView(root, R.id.settings_popup_card, CardView.class);
        LinearLayout layoutSecond = requireView(root, R.id.settings_popup_size_section, LinearLayout.class);
        AppCompatSeekBar seekBarSeven = requireView(root, R.id.settings_popup_height_seek, AppCompatSeekBar.class);
        TextView textEight = requireView(root, R.id.settings_popup_height_value, TextView.class);
        AppCompatSeekBar seekBarEight = requireView(root, R.id.settings_popup_corner_seek, AppCompatSeekBar.class);
        TextView textNine = requireView(root, R.id.settings_popup_corner_value, TextView.class);
        AppCompatSeekBar seekBarNine = requireView(root, R.id.settings_popup_top_margin_seek, AppCompatSeekBar.class);
        TextView textTen = requireView(root, R.id.settings_popup_top_margin_value, TextView.class);
        AppCompatSeekBar seekBarTen = requireView(root, R.id.settings_popup_width_seek, AppCompatSeekBar.class);
        TextView textEleven = requireView(root, R.id.settings_popup_width_value, TextView.class);
        AppCompatSeekBar seekBarEleven = requireView(root, R.id.settings_left_margin_seek, AppCompatSeekBar.class);
        TextView textTwelve = requireView(root, R.id.settings_left_margin_value, TextView.class);
        LinearLayout layoutThird = requireView(root, R.id.settings_left_margin_row, LinearLayout.class);
        LinearLayout layoutFourth = requireView(root, R.id.settings_icons_section, LinearLayout.class);
        RadioGroup radioGroupSecond = requireView(root, R.id.settings_icons_alignment, RadioGroup.class);
        AppCompatSeekBar seekBarTwelve = requireView(root, R.id.settings_top_margin_seek, AppCompatSeekBar.class);
        TextView textThirteen = requireView(root, R.id.settings_top_margin_value, TextView.class);
        ImageButton imageButtonSecond = requireView(root, R.id.settings_bar_colour_palette, ImageButton.class);
        ImageButton imageButtonThird = requireView(root, R.id.settings_popup_colour_palette, ImageButton.class);
        RadioButton radioButtonOne = requireView(root, R.id.alignment_top, RadioButton.class);
        RadioButton radioButtonTwo = requireView(root, R.id.notif_icons_left, RadioButton.class);
        RadioButton radioButtonThree = requireView(root, R.id.alignment_center, RadioButton.class);
        RadioButton radioButtonFour = requireView(root, R.id.notif_icons_center, RadioButton.class);
        RadioButton radioButtonFive = requireView(root, R.id.alignment_bottom, RadioButton.class);
        RadioButton radioButtonSix = requireView(root, R.id.notif_icons_right, RadioButton.class);
        requireView(root, R.id.settings_alignment_section, LinearLayout.class);
        AppCompatSeekBar seekBarThirteen = requireView(root, R.id.settings_right_margin_seek, AppCompatSeekBar.class);
        TextView textFourteen = requireView(root, R.id.settings_right_margin_value, TextView.class);
        LinearLayout layoutFifth = requireView(root, R.id.settings_right_margin_row, LinearLayout.class);
        requireView(root, R.id.settings_spare_switch, SwitchCompat.class);
        SwitchCompat switchOne = requireView(root, R.id.settings_switch_auto_hide, SwitchCompat.class);
        SwitchCompat switchTwo = requireView(root, R.id.settings_switch_dismiss, SwitchCompat.class);
        SwitchCompat switchThree = requireView(root, R.id.settings_switch_double_tap, SwitchCompat.class);
        SwitchCompat switchFour = requireView(root, R.id.settings_switch_hide_bar, SwitchCompat.class);
        SwitchCompat switchFive = requireView(root, R.id.settings_switch_hide_landscape, SwitchCompat.class);
        SwitchCompat switchSix = requireView(root, R.id.settings_switch_swipe_status, SwitchCompat.class);
        SwitchCompat switchSeven = requireView(root, R.id.switch_notifications, SwitchCompat.class);
        SwitchCompat switchEight = requireView(root, R.id.settings_switch_scroll, SwitchCompat.class);
        SwitchCompat switchNine = requireView(root, R.id.settings_switch_lock_screen, SwitchCompat.class);
        SwitchCompat switchTen = requireView(root, R.id.settings_switch_single_tap, SwitchCompat.class);
        requireView(root, R.id.settings_switches_section, LinearLayout.class);
        LinearLayout layoutSixth = requireView(root, R.id.settings_popup_colour_section, LinearLayout.class);
        // The argument order must match the SettingsBinding constructor exactly. Many neighbours
        // share a type (seek bars, text views, switches), so a swap still compiles but binds the
        // wrong view.
        binding = new SettingsBinding((ConstraintLayout) root, seekBar,
                container, titleText, subtitleText, labelText, valueText,
                confirmButton, inputField, secondInputField, radioGroup, dividerTop,
                dividerBottom, seekBarSecond, textThree, seekBarThree, textFour,
                closeButton, seekBarFour, textFive, seekBarFive, textSix,
                seekBarSix, textSeven, layoutSecond, seekBarSeven, textEight,
                seekBarEight, textNine, seekBarNine, textTen, seekBarTen,
                textEleven, seekBarEleven, textTwelve, layoutThird, layoutFourth,
                radioGroupSecond, seekBarTwelve, textThirteen, imageButtonSecond, imageButtonThird,
                radioButtonOne, radioButtonTwo, radioButtonThree, radioButtonFour,
                radioButtonFive, radioButtonSix, seekBarThirteen, textFourteen,
                layoutFifth, switchOne, switchTwo, switchThree,
                switchFour, switchFive, switchSix, switchSeven,
                switchEight, switchNine, switchTen, layoutSixth);
        setContentView(binding.rootLayout);
        // A different file name opens a different preferences file, so values saved under this
        // name would not be seen here.
        prefs = this.getApplicationContext().getSharedPreferences("shared pref dIsland", MODE_PRIVATE);
        //checking preferences
        settings = new CyteLixSettings(prefs);
        binding.switchTen.setChecked(settings.singleTapEnabled);
        binding.switchThree.setChecked(settings.longPressEnabled);
        binding.switchSix.setChecked(settings.swipeStatusEnabled);
        binding.switchOne.setChecked(settings.autoHideEnabled);
        binding.switchFour.setChecked(settings.hideCyteLix);
        binding.switchSeven.setChecked(settings.appNotificationsEnabled);
        binding.switchEight.setChecked(settings.scrollEnabled);
        binding.switchNine.setChecked(settings.lockScreenEnabled);
        binding.switchTwo.setChecked(settings.dismissEnabled);

        // Only 670, 671 and 672 check a button. Any other stored value leaves the group with
        // nothing checked. The two groups map the same values to different buttons, so keep each
        // mapping with its own group.
        switch (settings.notifIconsAlignment){
            case 670:
                binding.radioButtonFour.setChecked(true);break;
            case 671:
                binding.radioButtonTwo.setChecked(true);break;
            case 672:
                binding.radioButtonSix.setChecked(true);break;
        }
        switch (settings.barAlignment){
            case 670:
                binding.radioButtonThree.setChecked(true);break;
            case 671:
                binding.radioButtonOne.setChecked(true);break;
            case 672:
                binding.radioButtonFive.setChecked(true);break;
        }
        // The auto-hide duration row is shown only when auto-hide is on, and its seek bar and
        // label are filled only in that case.
        if (settings.autoHideEnabled){
            binding.container.setVisibility(View.VISIBLE);
            // setProgress(int, boolean) exists only from API 24 (N). Below that level the call
            // would throw NoSuchMethodError, so every seek bar here falls back to the one-argument
            // form.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                binding.seekBar.setProgress(settings.autoHideDurationSeconds, true);
            }else { binding.seekBar.setProgress(settings.autoHideDurationSeconds); }
            // The empty string makes this setText(CharSequence). Passing the int alone would call
            // setText(int), which treats the number as a string resource id. The same applies to
            // every label below built with "" or " ".
            binding.titleText.setText(""+settings.autoHideDurationSeconds);
        }else binding.container.setVisibility(View.GONE);

        //following if else statements for compatible with Android versions below n (24)
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            // The seek bar starts at 0, so progress is the stored width minus 30, while the label
            // shows the stored width. For example, a width of 80 gives progress 50. Any code
            // turning progress back into a width has to add the same 30.
            binding.seekBarSix.setProgress(settings.widthPercentage-30, true);
        }else { binding.seekBarSix.setProgress(settings.widthPercentage-30); }
        binding.textSeven.setText(""+settings.widthPercentage);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            // Offset of 20. A height of 48 gives progress 28. textFive below shows the unshifted
            // height.
            binding.seekBarFour.setProgress(settings.heightDp-20, true);
        }else { binding.seekBarFour.setProgress(settings.heightDp-20);  }
        binding.textNine.setText(settings.cornerLargePopup+" ");
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            // No offset here: progress equals the stored corner value.
            binding.seekBarEight.setProgress(settings.cornerLargePopup, true);
        }else { binding.seekBarEight.setProgress(settings.cornerLargePopup);  }
        binding.textEleven.setText(settings.widthLargePopup+" ");
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            // Offset of 50. A width of 90 gives progress 40.
            binding.seekBarTen.setProgress(settings.widthLargePopup-50, true);
        }else { binding.seekBarTen.setProgress(settings.widthLargePopup-50);  }
        binding.textEight.setText(settings.heightLargePopup+" ");
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            // Offset of 100. A height of 150 gives progress 50.
            binding.seekBarSeven.setProgress(settings.heightLargePopup-100, true);
        }else { binding.seekBarSeven.setProgress(settings.heightLargePopup-100);  }
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            binding.seekBarNine.setProgress(settings.topMarginLargePopup, true);
        }else { binding.seekBarNine.setProgress(settings.topMarginLargePopup);  }
        binding.textTen.setText(settings.topMarginLargePopup+"");

        binding.textFive.setText(settings.heightDp+"");
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            // This and the following seek bars use no offset, so progress equals the stored value.
            binding.seekBarThree.setProgress(settings.backgroundAlpha, true);
        }else { binding.seekBarThree.setProgress(settings.backgroundAlpha); }
        binding.textFour.setText(settings.backgroundAlpha+"");
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            binding.seekBarThirteen.setProgress(settings.rightMargin, true);
        }else { binding.seekBarThirteen.setProgress(settings.rightMargin); }
        binding.textFourteen.setText(settings.rightMargin+"");
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            binding.seekBarEleven.setProgress(settings.leftMargin, true);
        }else { binding.seekBarEleven.setProgress(settings.leftMargin); }
        binding.textTwelve.setText(settings.leftMargin+"");
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            binding.seekBarTwelve.setProgress(settings.topMargin, true);
        }else { binding.seekBarTwelve.setProgress(settings.topMargin); }
        binding.textThirteen.setText(settings.topMargin+"");
        // toHexString adds no '#' and no leading zeros. A colour with a high alpha byte (0x80 or
        // more) is a negative int and yields all eight digits, e.g. 0xFF2196F3 gives "FF2196F3". A
        // colour with alpha 0 yields fewer digits. The text is set before ColorTextWatcher is
        // added, so this does not trigger the watcher.
        binding.inputField.setText(Integer.toHexString(settings.backgroundColor).toUpperCase());
        // dividerBottom is painted with the same colour, so it matches the field when the screen
        // opens.
        binding.dividerBottom.setBackgroundColor(settings.backgroundColor);

        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            binding.seekBarFive.setProgress(settings.roundCorner, true);
        }else { binding.seekBarFive.setProgress(settings.roundCorner); }
        binding.textSix.setText(settings.roundCorner+"");

        binding.switchFive.setChecked(settings.hideInLandscape);

        // dividerTop is painted with the large background colour, matching secondInputField below.
        binding.dividerTop.setBackgroundColor(settings.largeBgColor);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            binding.seekBarSecond.setProgress(settings.largeBgAlpha, true);
        }else { binding.seekBarSecond.setProgress(settings.largeBgAlpha);  }
        binding.textThree.setText(settings.largeBgAlpha+"");
        binding.secondInputField.setText(Integer.toHexString(settings.largeBgColor).toUpperCase());



        //listeners
        binding.closeButton.setOnClickListener(new SettingsClickListener(this, 3));
        binding.confirmButton.setOnClickListener(new SettingsClickListener(this, 4));
        // The integer selects the action inside each listener class. Numbers repeat across classes
        // but must stay unique within one: PreferenceSwitchListener uses 0 to 9 once each,
        // PreferenceSeekBarListener 0 to 12, SettingsClickListener 0 to 4.
        binding.switchTwo.setOnCheckedChangeListener(new PreferenceSwitchListener(this, 5));
        binding.switchOne.setOnCheckedChangeListener(new PreferenceSwitchListener(this, 6));
        binding.switchThree.setOnCheckedChangeListener(new PreferenceSwitchListener(this, 7));
        binding.switchSeven.setOnCheckedChangeListener(new PreferenceSwitchListener(this, 8));
        binding.switchEight.setOnCheckedChangeListener(new PreferenceSwitchListener(this, 9));
        binding.switchNine.setOnCheckedChangeListener(new PreferenceSwitchListener(this, 0));
        binding.switchSix.setOnCheckedChangeListener(new PreferenceSwitchListener(this, 1));
        binding.switchTen.setOnCheckedChangeListener(new PreferenceSwitchListener(this, 2));
        binding.imageButtonSecond.setOnClickListener(new SettingsClickListener(this, 0));
        binding.imageButtonThird.setOnClickListener(new SettingsClickListener(this, 1));
        binding.switchFour.setOnCheckedChangeListener(new PreferenceSwitchListener(this, 3));
        binding.switchFive.setOnCheckedChangeListener(new PreferenceSwitchListener(this, 4));
        binding.seekBar.setOnSeekBarChangeListener(new PreferenceSeekBarListener(this, 0));
        binding.seekBarFour.setOnSeekBarChangeListener(new PreferenceSeekBarListener(this, 1));
        binding.seekBarSix.setOnSeekBarChangeListener(new PreferenceSeekBarListener(this, 2));
        binding.seekBarFive.setOnSeekBarChangeListener(new PreferenceSeekBarListener(this, 3));
        binding.seekBarSeven.setOnSeekBarChangeListener(new PreferenceSeekBarListener(this, 4));
        binding.seekBarTen.setOnSeekBarChangeListener(new PreferenceSeekBarListener(this, 5));
        binding.seekBarEight.setOnSeekBarChangeListener(new PreferenceSeekBarListener(this, 6));
        binding.seekBarNine.setOnSeekBarChangeListener(new PreferenceSeekBarListener(this, 7));
        binding.inputField.addTextChangedListener(new ColorTextWatcher(this, 0));
        binding.secondInputField.addTextChangedListener(new ColorTextWatcher(this, 1));
        binding.seekBarThree.setOnSeekBarChangeListener(new PreferenceSeekBarListener(this, 8));
        binding.seekBarSecond.setOnSeekBarChangeListener(new PreferenceSeekBarListener(this, 9));
        binding.seekBarEleven.setOnSeekBarChangeListener(new PreferenceSeekBarListener(this, 10));
        binding.seekBarThirteen.setOnSeekBarChangeListener(new PreferenceSeekBarListener(this, 11));
        binding.seekBarTwelve.setOnSeekBarChangeListener(new PreferenceSeekBarListener(this, 12));
        binding.radioGroup.setOnCheckedChangeListener(new AlignmentRadioListener(this, 0));
        binding.radioGroupSecond.setOnCheckedChangeListener(new AlignmentRadioListener(this, 1));
        // Non-premium path. It requests the native ad, disables the three sections and dims them
        // to half opacity, and routes taps on the three text views to one shared
        // SettingsClickListener with code 2. Premium users get those three text views removed
        // instead.
        if (!AdLoadListenerBase.isPremium(this)) {
            AdLoader.load(this, getString(R.string.settings_native), ActivityUtils.buildAdRequest(), new AdLoadCallback(this, 0));
            ActivityUtils.disableView(binding.layoutFourth); ActivityUtils.disableView(binding.layoutSecond); ActivityUtils.disableView(binding.layoutSixth);
            binding.layoutFourth.setAlpha(0.5f); binding.layoutSecond.setAlpha(0.5f); binding.layoutSixth.setAlpha(0.5f);
            SettingsClickListener premiumClickListener = new SettingsClickListener(this, 2);
            binding.subtitleText.setOnClickListener(premiumClickListener);
            binding.labelText.setOnClickListener(premiumClickListener);
            binding.valueText.setOnClickListener(premiumClickListener);
        } else {
            binding.subtitleText.setVisibility(View.GONE);
            binding.labelText.setVisibility(View.GONE);
            binding.valueText.setVisibility(View.GONE);
        }
        // Added without a lifecycle owner, so the callback stays registered until it is removed.
        getOnBackPressedDispatcher().addCallback(new BackPressedCallback(this));
    }

    // Finds a required child of the inflated layout, failing with its resource name when it is missing
    private static <T extends View> T requireView(View root, int id, Class<T> type) {
        // Only a missing id raises the NullPointerException with the resource name. type.cast
        // throws ClassCastException when the view exists but has another class, so each class
        // passed above must match the layout.
        View child = ViewFinder.findChildViewById(root, id);
        if (child == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return type.cast(child);
    }
}
