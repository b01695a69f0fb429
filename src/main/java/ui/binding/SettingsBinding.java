package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds direct references to the views of the settings screen so callers reach them without
 * lookups. Every field is final and set once by the constructor, and nothing here checks for null,
 * so a missing view surfaces only when a caller touches the field.
 */
public final class SettingsBinding {
/**
 * Fields are declared in no fixed order; only the constructor's parameter order matters to
 * callers.
 */
public final EditText inputField;
public final EditText secondInputField;
public final RadioButton radioButtonFive;
public final RadioGroup radioGroupSecond;
public final View dividerBottom;
public final AppCompatSeekBar seekBarThree;
public final RadioButton radioButtonOne;
public final AppCompatSeekBar seekBarFive;
public final RadioButton radioButtonSix;
public final Button confirmButton;
public final ImageButton imageButtonSecond;
public final RadioButton radioButtonFour;
public final SwitchCompat switchEight;
public final ImageButton imageButtonThird;
public final RadioButton radioButtonTwo;
public final SwitchCompat switchSeven;
public final AppCompatSeekBar seekBarSeven;
public final SwitchCompat switchNine;
public final AppCompatSeekBar seekBarEight;
public final TextView textSeven;
public final SwitchCompat switchSix;
public final SwitchCompat switchThree;
public final AppCompatSeekBar seekBarEleven;
public final AppCompatSeekBar seekBar;
public final View dividerTop;
public final ConstraintLayout rootLayout;
public final TextView textThree;
public final TextView textNine;
public final TextView textTwelve;
public final AppCompatSeekBar seekBarFour;
public final TextView textThirteen;
public final TextView textFourteen;
public final TextView titleText;
public final SwitchCompat switchFive;
public final AppCompatSeekBar seekBarTwelve;
public final LinearLayout layoutFifth;
public final TextView textSix;
public final RadioGroup radioGroup;
public final ImageButton closeButton;
public final AppCompatSeekBar seekBarSix;
public final LinearLayout layoutFourth;
public final TextView labelText;
public final TextView subtitleText;
public final TextView textEight;
public final SwitchCompat switchFour;
public final LinearLayout layoutSixth;
public final TextView textFour;
public final AppCompatSeekBar seekBarThirteen;
public final TextView valueText;
public final AppCompatSeekBar seekBarNine;
public final LinearLayout container;
public final TextView textFive;
public final SwitchCompat switchTwo;
public final RadioButton radioButtonThree;
public final SwitchCompat switchOne;
public final TextView textEleven;
public final AppCompatSeekBar seekBarSecond;
public final AppCompatSeekBar seekBarTen;
public final LinearLayout layoutSecond;
public final SwitchCompat switchTen;
public final TextView textTen;
public final LinearLayout layoutThird;

/**
 * Arguments are positional and many neighbours share a type, such as the alternating TextView and
 * AppCompatSeekBar pairs, so passing two of them in swapped order still compiles and binds the
 * wrong view. Keep callers in step with this exact order whenever a parameter is added or moved.
 */
public SettingsBinding(ConstraintLayout rootLayout, AppCompatSeekBar seekBar,
LinearLayout container, TextView titleText, TextView subtitleText, TextView labelText,
TextView valueText, ImageButton closeButton, EditText inputField, EditText secondInputField,
RadioGroup radioGroup, View dividerTop, View dividerBottom, AppCompatSeekBar seekBarSecond,
TextView textThree, AppCompatSeekBar seekBarThree, TextView textFour, Button confirmButton,
AppCompatSeekBar seekBarFour, TextView textFive, AppCompatSeekBar seekBarFive,
TextView textSix, AppCompatSeekBar seekBarSix, TextView textSeven, LinearLayout layoutSecond,
AppCompatSeekBar seekBarSeven, TextView textEight, AppCompatSeekBar seekBarEight,
TextView textNine, AppCompatSeekBar seekBarNine, TextView textTen, AppCompatSeekBar seekBarTen,
TextView textEleven, AppCompatSeekBar seekBarEleven, TextView textTwelve, LinearLayout layoutThird,
LinearLayout layoutFourth, RadioGroup radioGroupSecond, AppCompatSeekBar seekBarTwelve,
TextView textThirteen, ImageButton imageButtonSecond, ImageButton imageButtonThird,
RadioButton radioButtonOne, RadioButton radioButtonTwo, RadioButton radioButtonThree,
RadioButton radioButtonFour, RadioButton radioButtonFive, RadioButton radioButtonSix,
AppCompatSeekBar seekBarThirteen, TextView textFourteen, LinearLayout layoutFifth,
SwitchCompat switchOne, SwitchCompat switchTwo, SwitchCompat switchThree,
SwitchCompat switchFour, SwitchCompat switchFive, SwitchCompat switchSix,
SwitchCompat switchSeven, SwitchCompat switchEight, SwitchCompat switchNine,
SwitchCompat switchTen, LinearLayout layoutSixth) {
    // Each assignment copies the parameter of the same name; a new field needs both a parameter
    // and an assignment here, or the compiler rejects the unassigned final field.
    this.rootLayout = rootLayout;
    this.seekBar = seekBar;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.closeButton = closeButton;
    this.inputField = inputField;
    this.secondInputField = secondInputField;
    this.radioGroup = radioGroup;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.seekBarSecond = seekBarSecond;
    this.textThree = textThree;
    this.seekBarThree = seekBarThree;
    this.textFour = textFour;
    this.confirmButton = confirmButton;
    this.seekBarFour = seekBarFour;
    this.textFive = textFive;
    this.seekBarFive = seekBarFive;
    this.textSix = textSix;
    this.seekBarSix = seekBarSix;
    this.textSeven = textSeven;
    this.layoutSecond = layoutSecond;
    this.seekBarSeven = seekBarSeven;
    this.textEight = textEight;
    this.seekBarEight = seekBarEight;
    this.textNine = textNine;
    this.seekBarNine = seekBarNine;
    this.textTen = textTen;
    this.seekBarTen = seekBarTen;
    this.textEleven = textEleven;
    this.seekBarEleven = seekBarEleven;
    this.textTwelve = textTwelve;
    this.layoutThird = layoutThird;
    this.layoutFourth = layoutFourth;
    this.radioGroupSecond = radioGroupSecond;
    this.seekBarTwelve = seekBarTwelve;
    this.textThirteen = textThirteen;
    this.imageButtonSecond = imageButtonSecond;
    this.imageButtonThird = imageButtonThird;
    // The six radio buttons are taken separately from the two radio groups; this class does not
    // record which group owns which button.
    this.radioButtonOne = radioButtonOne;
    this.radioButtonTwo = radioButtonTwo;
    this.radioButtonThree = radioButtonThree;
    this.radioButtonFour = radioButtonFour;
    this.radioButtonFive = radioButtonFive;
    this.radioButtonSix = radioButtonSix;
    this.seekBarThirteen = seekBarThirteen;
    this.textFourteen = textFourteen;
    this.layoutFifth = layoutFifth;
    // The ten switches arrive consecutively and share one type, so only their names tell them
    // apart.
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.switchThree = switchThree;
    this.switchFour = switchFour;
    this.switchFive = switchFive;
    this.switchSix = switchSix;
    this.switchSeven = switchSeven;
    this.switchEight = switchEight;
    this.switchNine = switchNine;
    this.switchTen = switchTen;
    this.layoutSixth = layoutSixth;
}

}
