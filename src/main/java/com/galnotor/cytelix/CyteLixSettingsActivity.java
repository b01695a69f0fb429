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
    public AdHelper baseBinding;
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
        View root = getLayoutInflater().inflate(2131492894, null, false);
        // every view is required, also those the binding does not keep
        requireView(root, 2131296342, FrameLayout.class);
        AppCompatSeekBar seekBar = requireView(root, 2131296370, AppCompatSeekBar.class);
        LinearLayout container = requireView(root, 2131296371, LinearLayout.class);
        TextView titleText = requireView(root, 2131296372, TextView.class);
        requireView(root, 2131296373, LinearLayout.class);
        TextView subtitleText = requireView(root, 2131296375, TextView.class);
        TextView labelText = requireView(root, 2131296376, TextView.class);
        TextView valueText = requireView(root, 2131296377, TextView.class);
        ImageButton confirmButton = requireView(root, 2131296379, ImageButton.class);
        EditText inputField = requireView(root, 2131296380, EditText.class);
        EditText secondInputField = requireView(root, 2131296381, EditText.class);
        RadioGroup radioGroup = requireView(root, 2131296382, RadioGroup.class);
        View dividerTop = requireView(root, 2131296389, View.class);
        View dividerBottom = requireView(root, 2131296390, View.class);
        AppCompatSeekBar seekBarSecond = requireView(root, 2131296391, AppCompatSeekBar.class);
        TextView textThree = requireView(root, 2131296392, TextView.class);
        AppCompatSeekBar seekBarThree = requireView(root, 2131296393, AppCompatSeekBar.class);
        TextView textFour = requireView(root, 2131296394, TextView.class);
        Button closeButton = requireView(root, 2131296425, Button.class);
        AppCompatSeekBar seekBarFour = requireView(root, 2131296534, AppCompatSeekBar.class);
        TextView textFive = requireView(root, 2131296535, TextView.class);
        AppCompatSeekBar seekBarFive = requireView(root, 2131296536, AppCompatSeekBar.class);
        TextView textSix = requireView(root, 2131296537, TextView.class);
        AppCompatSeekBar seekBarSix = requireView(root, 2131296538, AppCompatSeekBar.class);
        TextView textSeven = requireView(root, 2131296539, TextView.class);
        requireView(root, 2131296587, LinearLayout.class);
        requireView(root, 2131296591, CardView.class);
        LinearLayout layoutSecond = requireView(root, 2131296592, LinearLayout.class);
        AppCompatSeekBar seekBarSeven = requireView(root, 2131296620, AppCompatSeekBar.class);
        TextView textEight = requireView(root, 2131296621, TextView.class);
        AppCompatSeekBar seekBarEight = requireView(root, 2131296622, AppCompatSeekBar.class);
        TextView textNine = requireView(root, 2131296623, TextView.class);
        AppCompatSeekBar seekBarNine = requireView(root, 2131296624, AppCompatSeekBar.class);
        TextView textTen = requireView(root, 2131296625, TextView.class);
        AppCompatSeekBar seekBarTen = requireView(root, 2131296626, AppCompatSeekBar.class);
        TextView textEleven = requireView(root, 2131296627, TextView.class);
        AppCompatSeekBar seekBarEleven = requireView(root, 2131296633, AppCompatSeekBar.class);
        TextView textTwelve = requireView(root, 2131296634, TextView.class);
        LinearLayout layoutThird = requireView(root, 2131296635, LinearLayout.class);
        LinearLayout layoutFourth = requireView(root, 2131296644, LinearLayout.class);
        RadioGroup radioGroupSecond = requireView(root, 2131296732, RadioGroup.class);
        AppCompatSeekBar seekBarTwelve = requireView(root, 2131296768, AppCompatSeekBar.class);
        TextView textThirteen = requireView(root, 2131296769, TextView.class);
        ImageButton imageButtonSecond = requireView(root, 2131296782, ImageButton.class);
        ImageButton imageButtonThird = requireView(root, 2131296783, ImageButton.class);
        RadioButton radioButtonOne = requireView(root, 2131296794, RadioButton.class);
        RadioButton radioButtonTwo = requireView(root, 2131296795, RadioButton.class);
        RadioButton radioButtonThree = requireView(root, 2131296796, RadioButton.class);
        RadioButton radioButtonFour = requireView(root, 2131296797, RadioButton.class);
        RadioButton radioButtonFive = requireView(root, 2131296798, RadioButton.class);
        RadioButton radioButtonSix = requireView(root, 2131296799, RadioButton.class);
        requireView(root, 2131296804, LinearLayout.class);
        AppCompatSeekBar seekBarThirteen = requireView(root, 2131296811, AppCompatSeekBar.class);
        TextView textFourteen = requireView(root, 2131296812, TextView.class);
        LinearLayout layoutFifth = requireView(root, 2131296813, LinearLayout.class);
        requireView(root, 2131296848, SwitchCompat.class);
        SwitchCompat switchOne = requireView(root, 2131296887, SwitchCompat.class);
        SwitchCompat switchTwo = requireView(root, 2131296888, SwitchCompat.class);
        SwitchCompat switchThree = requireView(root, 2131296889, SwitchCompat.class);
        SwitchCompat switchFour = requireView(root, 2131296890, SwitchCompat.class);
        SwitchCompat switchFive = requireView(root, 2131296891, SwitchCompat.class);
        SwitchCompat switchSix = requireView(root, 2131296892, SwitchCompat.class);
        SwitchCompat switchSeven = requireView(root, 2131296893, SwitchCompat.class);
        SwitchCompat switchEight = requireView(root, 2131296895, SwitchCompat.class);
        SwitchCompat switchNine = requireView(root, 2131296896, SwitchCompat.class);
        SwitchCompat switchTen = requireView(root, 2131296897, SwitchCompat.class);
        requireView(root, 2131296898, LinearLayout.class);
        LinearLayout layoutSixth = requireView(root, 2131296940, LinearLayout.class);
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
        binding.switchThree.setChecked(settings.doubleTapEnabled);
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
