/*
 * Drives the settings screen through its bound views and checks that each control round-trips with
 * the preferences the overlay reads. It covers what is shown for saved values, what each control
 * writes, and how the premium sections are locked or unlocked by a saved purchase. It also covers
 * the colour picker dialog, from swatch, typed code and touch, and the navigation buttons.
 * Robolectric gives every test a fresh application, so each one starts from empty preferences
 * unless it seeds them first.
 */
package com.galnotor.cytelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.galnotor.cytelix.ui.DialogSelectColorView;
import com.galnotor.cytelix.utility.ColorTabview2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import purchases.AdLoadListenerBase;
import ui.binding.SettingsBinding;

@RunWith(RobolectricTestRunner.class)
public class CyteLixSettingsActivityTest {

    /**
     * The same preferences file the activity uses, opened in private mode (0).
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("shared pref dIsland", 0);
    }

    /**
     * setup() runs create, start, postCreate, resume and visible, so the views are bound and their
     * listeners attached before the test touches them.
     */
    private CyteLixSettingsActivity start() {
        ActivityController<CyteLixSettingsActivity> controller =
                Robolectric.buildActivity(CyteLixSettingsActivity.class).setup();
        return controller.get();
    }

    /**
     * Assumes the view's background is a ColorDrawable. Any other drawable throws
     * ClassCastException.
     */
    private static int colorOf(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void showsTheSavedValues() {
        // For the bar, 672 checks the bottom button, and 670 is what choosing left saves later.
        // For the icons, 670 checks center, and 672 is what choosing right saves. The same number
        // is therefore read per key.
        prefs.edit().putInt("key height dp", 48).putInt("key width percentage", 80)
                .putBoolean("key scroll", true).putBoolean("key auto hide", true)
                .putInt("key auto hide duration seconds", 9).putInt("key bar alignment", 672)
                .putInt("notif icons alignement", 670).putInt("key bg color", 0xFF2196F3).commit();
        SettingsBinding b = start().binding;

        // The height bar shows the value minus 20, so 48 dp gives progress 28, while the text
        // beside it shows the dp value itself.
        assertEquals(28, b.barHeightSeek.getProgress());
        assertEquals("48", b.barHeightValue.getText().toString());
        // The width bar is offset by 30, so 80 percent gives progress 50.
        assertEquals(50, b.barWidthSeek.getProgress());
        assertTrue(b.scrollSwitch.isChecked());
        assertEquals(View.VISIBLE, b.autoHideRow.getVisibility());
        assertEquals(9, b.autoHideSeek.getProgress());
        assertEquals(R.id.alignment_bottom, b.barAlignmentGroup.getCheckedRadioButtonId());
        assertEquals(R.id.notif_icons_center, b.iconsAlignmentGroup.getCheckedRadioButtonId());
        // A colour loaded from preferences is shown as eight upper-case hex digits, alpha
        // included.
        assertEquals("FF2196F3", b.barColorCode.getText().toString());
        assertEquals(0xFF2196F3, colorOf(b.barColorPreview));
    }

    @Test
    public void controlsSaveWhatTheOverlayReads() {
        // Saving the ad-free purchase before start unlocks the popup controls that the later steps
        // change.
        AdLoadListenerBase.savePurchase(RuntimeEnvironment.getApplication(), "iap_coffee_ad_free", true);
        SettingsBinding b = start().binding;

        // Each control writes its preference as soon as it changes; there is no separate save
        // step.
        b.dismissSwitch.setChecked(false);
        assertFalse(prefs.getBoolean("key dismiss", true));
        b.autoHideSwitch.setChecked(true);
        assertEquals(View.VISIBLE, b.autoHideRow.getVisibility());
        assertTrue(prefs.getBoolean("key auto hide", false));

        b.barHeightSeek.setProgress(28);
        assertEquals(48, prefs.getInt("key height dp", 0));
        // The popup width bar is offset by 50, so progress 40 stores 90.
        b.popupWidthSeek.setProgress(40);
        assertEquals(90, prefs.getInt("key width large popup", 0));
        // the auto hide duration is saved when the bar is let go
        b.autoHideSeek.setProgress(12);
        assertFalse(prefs.contains("key auto hide duration seconds"));
        // Calling setProgress does not track a touch, so the stop callback is invoked by hand to
        // trigger the save.
        shadowOf(b.autoHideSeek).getOnSeekBarChangeListener().onStopTrackingTouch(b.autoHideSeek);
        assertEquals(12, prefs.getInt("key auto hide duration seconds", 0));

        // Five hex digits are not accepted, and nothing is written until the code has six.
        b.barColorCode.setText("FF880");
        assertFalse(prefs.contains("key bg color"));
        b.barColorCode.setText("FF8800");
        // Six digits are stored with full alpha added: FF8800 becomes 0xFFFF8800, and the preview
        // follows.
        assertEquals(0xFFFF8800, prefs.getInt("key bg color", 0));
        assertEquals(0xFFFF8800, colorOf(b.barColorPreview));
        b.popupColorCode.setText("00FF00");
        assertEquals(0xFF00FF00, prefs.getInt("large bg color", 0));

        b.barAlignLeft.setChecked(true);
        assertEquals(670, prefs.getInt("key bar alignment", 0));
        // Choosing left reveals only the left margin row, and the right margin row is hidden.
        assertEquals(View.VISIBLE, b.leftMarginRow.getVisibility());
        assertEquals(View.GONE, b.rightMarginRow.getVisibility());
        b.iconsAlignRight.setChecked(true);
        assertEquals(672, prefs.getInt("notif icons alignement", 0));
    }

    @Test
    public void lockedSectionLeadsToSupport() {
        CyteLixSettingsActivity activity = start();
        SettingsBinding b = activity.binding;
        // Without a saved purchase, the popup size section and its seek bar start disabled.
        assertFalse(b.popupSizeSection.isEnabled());
        assertFalse(b.popupHeightSeek.isEnabled());

        b.popupSizeLock.performClick();
        // The dialog is shown through posted work, so the main looper must run before it can be
        // fetched, and again after the click.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SupportUsActivity.class.getName(), next.getComponent().getClassName());
        // Leading to the support screen also finishes the settings screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void premiumHidesTheLocks() {
        AdLoadListenerBase.savePurchase(RuntimeEnvironment.getApplication(), "iap_coffee_ad_free", true);
        SettingsBinding b = start().binding;
        assertEquals(View.GONE, b.popupSizeLock.getVisibility());
        assertEquals(View.GONE, b.iconsLock.getVisibility());
        assertEquals(View.GONE, b.popupColorLock.getVisibility());
        assertTrue(b.popupHeightSeek.isEnabled());
    }

    /**
     * Clicks a palette button and returns the dialog it opened, after idling so that the show has
     * taken place.
     */
    private Dialog openPicker(View paletteButton) {
        paletteButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void colourPickedInTheDialogLandsInItsFieldAndPreference() {
        CyteLixSettingsActivity activity = start();
        SettingsBinding b = activity.binding;

        Dialog dialog = openPicker(b.barColorPalette);
        LinearLayout palette = dialog.findViewById(R.id.all_colors);
        DialogSelectColorView red = (DialogSelectColorView) palette.getChildAt(0);
        red.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(red.isSelected());
        // Confirming closes the dialog. It puts the six-digit code without alpha into the field
        // and full ARGB into the preference, unlike the eight digits shown when loading.
        dialog.findViewById(R.id.select_color).performClick();

        assertFalse(dialog.isShowing());
        assertEquals("F44336", b.barColorCode.getText().toString());
        assertEquals(0xFFF44336, prefs.getInt("key bg color", 0));
        assertEquals(0xFFF44336, colorOf(b.barColorPreview));

        // the popup's palette button: a typed code, and the colour just picked is offered
        Dialog again = openPicker(b.popupColorPalette);
        // The recent row starts with the colour just confirmed from the bar's palette, so the bar
        // and popup pickers share their recent colours.
        LinearLayout recent = again.findViewById(R.id.recent_colors);
        assertEquals(0xFFF44336, ((DialogSelectColorView) recent.getChildAt(0)).getColor());
        ((EditText) again.findViewById(R.id.color_code)).setText("#4CAF50");
        again.findViewById(R.id.select_color).performClick();
        assertEquals("4CAF50", b.popupColorCode.getText().toString());
        assertEquals(0xFF4CAF50, prefs.getInt("large bg color", 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickerGivesTheColourDrawnUnderTheTouchAfterALargerLayout() {
        ColorTabview2 picker = openPicker(start().binding.barColorPalette).findViewById(R.id.color_picker);
        // Laying out at 600 and then at 800 checks that the touch areas follow the later, larger
        // size and not the first one.
        for (int size : new int[] {600, 800}) {
            picker.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
            picker.layout(0, 0, size, size);
            picker.draw(new Canvas(Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)));
        }
        picker.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, picker.shadeRect.centerX(), picker.shadeRect.centerY(), 0));
        assertEquals("the shade strip's middle is the hue", Color.RED, picker.getSelectedColorCode());
        // A point 8 px inside the hue area's lower right corner is near white, so its green
        // channel exceeds 240 of 255.
        picker.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, picker.hueRect.right - 8, picker.hueRect.bottom - 8, 0));
        assertTrue("the hue area fades to white at its foot", Color.green(picker.getSelectedColorCode()) > 240);
    }

    @Test
    public void selectAppsCloseAndBack() {
        CyteLixSettingsActivity activity = start();
        // Select apps opens its screen while settings stays open.
        activity.binding.selectAppsButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectAppsActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(activity.isFinishing());

        // without an ad the screen closes at once, with one once it is dismissed
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());

        // A second activity checks that the close button finishes the screen too.
        CyteLixSettingsActivity other = start();
        other.binding.closeButton.performClick();
        assertTrue(other.isFinishing());
    }
}
