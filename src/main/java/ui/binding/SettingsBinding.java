/*
 * Holds final references to the views of a settings screen: seek bars with matching value labels,
 * switches, alignment radio groups and buttons, color code inputs with preview views and palette
 * buttons, lock labels, and section and row layouts. The class has no behavior; a caller builds it
 * once with every view and then reads the fields, so all wiring of listeners and values happens
 * elsewhere.
 */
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
 * Only public final fields and a constructor, so each reference is fixed for the life of the
 * instance.
 */
public final class SettingsBinding {
/**
 * Field order differs from constructor order; keep fields, parameters and assignments matched by
 * name, not position.
 */
public final EditText barColorCode;
public final EditText popupColorCode;
/**
 * The six alignment radio buttons are held apart from barAlignmentGroup and iconsAlignmentGroup;
 * nothing here ties a button to its group.
 */
public final RadioButton barAlignRight;
public final RadioGroup iconsAlignmentGroup;
public final View barColorPreview;
/**
 * Each of the thirteen seek bars has a TextView with the same prefix and a Value suffix, such as
 * barAlphaSeek and barAlphaValue; nothing here keeps a label in step with its bar.
 */
public final AppCompatSeekBar barAlphaSeek;
public final RadioButton barAlignCenter;
public final AppCompatSeekBar barCornerSeek;
public final RadioButton iconsAlignRight;
public final Button closeButton;
public final ImageButton barColorPalette;
public final RadioButton iconsAlignLeft;
/**
 * The ten SwitchCompat fields share one type, so a swapped constructor argument compiles without
 * error.
 */
public final SwitchCompat scrollSwitch;
public final ImageButton popupColorPalette;
public final RadioButton iconsAlignCenter;
public final SwitchCompat appNotificationsSwitch;
public final AppCompatSeekBar popupHeightSeek;
public final SwitchCompat lockScreenSwitch;
public final AppCompatSeekBar popupCornerSeek;
public final TextView barWidthValue;
public final SwitchCompat swipeStatusSwitch;
public final SwitchCompat longPressSwitch;
public final AppCompatSeekBar leftMarginSeek;
public final AppCompatSeekBar autoHideSeek;
public final View popupColorPreview;
/**
 * Passed first to the constructor; the other views are stored as given, and nothing checks that
 * they sit inside this layout.
 */
public final ConstraintLayout rootLayout;
public final TextView popupAlphaValue;
public final TextView popupCornerValue;
public final TextView leftMarginValue;
public final AppCompatSeekBar barHeightSeek;
public final TextView topMarginValue;
public final TextView rightMarginValue;
public final TextView autoHideValue;
public final SwitchCompat hideLandscapeSwitch;
public final AppCompatSeekBar topMarginSeek;
/**
 * The six LinearLayout fields are rows and sections; three sections share a prefix with a lock
 * label, for example iconsSection and iconsLock.
 */
public final LinearLayout rightMarginRow;
public final TextView barCornerValue;
public final RadioGroup barAlignmentGroup;
public final ImageButton selectAppsButton;
public final AppCompatSeekBar barWidthSeek;
public final LinearLayout iconsSection;
/**
 * Lock labels iconsLock, popupSizeLock and popupColorLock pair by prefix with iconsSection,
 * popupSizeSection and popupColorSection.
 */
public final TextView iconsLock;
public final TextView popupSizeLock;
public final TextView popupHeightValue;
public final SwitchCompat hideDuringCallsSwitch;
public final LinearLayout popupColorSection;
public final TextView barAlphaValue;
public final AppCompatSeekBar rightMarginSeek;
public final TextView popupColorLock;
public final AppCompatSeekBar popupTopMarginSeek;
public final LinearLayout autoHideRow;
public final TextView barHeightValue;
public final SwitchCompat dismissSwitch;
public final RadioButton barAlignLeft;
public final SwitchCompat autoHideSwitch;
public final TextView popupWidthValue;
public final AppCompatSeekBar popupAlphaSeek;
public final AppCompatSeekBar popupWidthSeek;
public final LinearLayout popupSizeSection;
public final SwitchCompat singleTapSwitch;
public final TextView popupTopMarginValue;
public final LinearLayout leftMarginRow;

/**
 * Assigns each of the 62 parameters to the field of the same name with no null checks, so a null
 * argument leaves that field null. Many parameters share a type, so every caller must pass views
 * in exactly this order; a swap of two seek bars or two switches compiles and binds the wrong
 * view.
 */
public SettingsBinding(ConstraintLayout rootLayout, AppCompatSeekBar autoHideSeek,
LinearLayout autoHideRow, TextView autoHideValue, TextView popupSizeLock, TextView iconsLock,
TextView popupColorLock, ImageButton selectAppsButton, EditText barColorCode, EditText popupColorCode,
RadioGroup barAlignmentGroup, View popupColorPreview, View barColorPreview, AppCompatSeekBar popupAlphaSeek,
TextView popupAlphaValue, AppCompatSeekBar barAlphaSeek, TextView barAlphaValue, Button closeButton,
AppCompatSeekBar barHeightSeek, TextView barHeightValue, AppCompatSeekBar barCornerSeek,
TextView barCornerValue, AppCompatSeekBar barWidthSeek, TextView barWidthValue, LinearLayout popupSizeSection,
AppCompatSeekBar popupHeightSeek, TextView popupHeightValue, AppCompatSeekBar popupCornerSeek,
TextView popupCornerValue, AppCompatSeekBar popupTopMarginSeek, TextView popupTopMarginValue, AppCompatSeekBar popupWidthSeek,
TextView popupWidthValue, AppCompatSeekBar leftMarginSeek, TextView leftMarginValue, LinearLayout leftMarginRow,
LinearLayout iconsSection, RadioGroup iconsAlignmentGroup, AppCompatSeekBar topMarginSeek,
TextView topMarginValue, ImageButton barColorPalette, ImageButton popupColorPalette,
RadioButton barAlignCenter, RadioButton iconsAlignCenter, RadioButton barAlignLeft,
RadioButton iconsAlignLeft, RadioButton barAlignRight, RadioButton iconsAlignRight,
AppCompatSeekBar rightMarginSeek, TextView rightMarginValue, LinearLayout rightMarginRow,
SwitchCompat autoHideSwitch, SwitchCompat dismissSwitch, SwitchCompat longPressSwitch,
SwitchCompat hideDuringCallsSwitch, SwitchCompat hideLandscapeSwitch, SwitchCompat swipeStatusSwitch,
SwitchCompat appNotificationsSwitch, SwitchCompat scrollSwitch, SwitchCompat lockScreenSwitch,
SwitchCompat singleTapSwitch, LinearLayout popupColorSection) {
    // Assignments follow parameter order one to one, so every final field is set exactly once, as
    // Java requires.
    this.rootLayout = rootLayout;
    this.autoHideSeek = autoHideSeek;
    this.autoHideRow = autoHideRow;
    this.autoHideValue = autoHideValue;
    this.popupSizeLock = popupSizeLock;
    this.iconsLock = iconsLock;
    this.popupColorLock = popupColorLock;
    this.selectAppsButton = selectAppsButton;
    this.barColorCode = barColorCode;
    this.popupColorCode = popupColorCode;
    this.barAlignmentGroup = barAlignmentGroup;
    this.popupColorPreview = popupColorPreview;
    this.barColorPreview = barColorPreview;
    this.popupAlphaSeek = popupAlphaSeek;
    this.popupAlphaValue = popupAlphaValue;
    this.barAlphaSeek = barAlphaSeek;
    this.barAlphaValue = barAlphaValue;
    this.closeButton = closeButton;
    this.barHeightSeek = barHeightSeek;
    this.barHeightValue = barHeightValue;
    this.barCornerSeek = barCornerSeek;
    this.barCornerValue = barCornerValue;
    this.barWidthSeek = barWidthSeek;
    this.barWidthValue = barWidthValue;
    this.popupSizeSection = popupSizeSection;
    this.popupHeightSeek = popupHeightSeek;
    this.popupHeightValue = popupHeightValue;
    this.popupCornerSeek = popupCornerSeek;
    this.popupCornerValue = popupCornerValue;
    this.popupTopMarginSeek = popupTopMarginSeek;
    this.popupTopMarginValue = popupTopMarginValue;
    this.popupWidthSeek = popupWidthSeek;
    this.popupWidthValue = popupWidthValue;
    this.leftMarginSeek = leftMarginSeek;
    this.leftMarginValue = leftMarginValue;
    this.leftMarginRow = leftMarginRow;
    this.iconsSection = iconsSection;
    this.iconsAlignmentGroup = iconsAlignmentGroup;
    this.topMarginSeek = topMarginSeek;
    this.topMarginValue = topMarginValue;
    this.barColorPalette = barColorPalette;
    this.popupColorPalette = popupColorPalette;
    this.barAlignCenter = barAlignCenter;
    this.iconsAlignCenter = iconsAlignCenter;
    this.barAlignLeft = barAlignLeft;
    this.iconsAlignLeft = iconsAlignLeft;
    this.barAlignRight = barAlignRight;
    this.iconsAlignRight = iconsAlignRight;
    this.rightMarginSeek = rightMarginSeek;
    this.rightMarginValue = rightMarginValue;
    this.rightMarginRow = rightMarginRow;
    this.autoHideSwitch = autoHideSwitch;
    this.dismissSwitch = dismissSwitch;
    this.longPressSwitch = longPressSwitch;
    this.hideDuringCallsSwitch = hideDuringCallsSwitch;
    this.hideLandscapeSwitch = hideLandscapeSwitch;
    this.swipeStatusSwitch = swipeStatusSwitch;
    this.appNotificationsSwitch = appNotificationsSwitch;
    this.scrollSwitch = scrollSwitch;
    this.lockScreenSwitch = lockScreenSwitch;
    this.singleTapSwitch = singleTapSwitch;
    // popupColorSection is the last parameter; adding a view means a new field, parameter and
    // assignment together.
    this.popupColorSection = popupColorSection;
}

}
