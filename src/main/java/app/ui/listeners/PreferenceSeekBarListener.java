/*
 * Keeps the bar and popup size, margin, corner and transparency settings in step with their seek
 * bars. onProgressChanged sends each action code to one handler, which writes the value to the
 * settings activity's preferences and shows it in a label. Action 0, the auto-hide duration, only
 * updates its label while dragging and is saved by onStopTrackingTouch when the finger lifts. Some
 * handlers add an offset so that the bar's zero maps to a minimum value.
 */
package app.ui.listeners;

import android.content.SharedPreferences;
import android.widget.SeekBar;

import com.galnotor.cytelix.CyteLixSettingsActivity;

public final class PreferenceSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final int action;
    public final CyteLixSettingsActivity activity;

    public PreferenceSeekBarListener(CyteLixSettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override public final void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        // Codes 0 to 11 each map to one handler, in no numeric order; 12 and up, and negatives, go
        // to the top margin handler. The b flag is ignored, so a setProgress call from code saves
        // its value just as a drag does.
        switch (action) {
            case 0: {
                handleBarStep01(seekBar);
                break;
            }
            case 1: {
                handleBarStep07(seekBar);
                break;
            }
            case 2: {
                handleBarStep08(seekBar);
                break;
            }
            case 3: {
                handleBarStep11(seekBar);
                break;
            }
            case 4: {
                handleBarStep15(seekBar);
                break;
            }
            case 5: {
                handleBarStep25(seekBar);
                break;
            }
            case 6: {
                handleBarStep18(seekBar);
                break;
            }
            case 7: {
                handleBarStep21(seekBar);
                break;
            }
            case 8: {
                handleBarStep16(seekBar);
                break;
            }
            case 9: {
                handleBarStep02(seekBar);
                break;
            }
            case 10: {
                handleBarStep19(seekBar);
                break;
            }
            case 11: {
                handleBarStep23(seekBar);
                break;
            }
            default: {
                handleBarStep20(seekBar);
            }
        }
    }

    private void handleBarStep01(SeekBar seekBar) {

        // Only the label changes here, so dragging writes nothing until onStopTrackingTouch.
        activity.binding.autoHideValue.setText(seekBar.getProgress() + "");

    }

    private void handleBarStep02(SeekBar seekBar) {

        SharedPreferences.Editor editor = activity.prefs.edit();
        // Alpha is stored as the raw progress and shown with a percent sign, so progress 60 shows
        // as 60 %.
        editor.putInt("large bg alpha", seekBar.getProgress());
        // apply queues the write in the background, so each drag step returns at once.
        editor.apply();

        activity.binding.popupAlphaValue.setText(seekBar.getProgress() + " %");

    }

    private void handleBarStep03(SeekBar seekBar) {

    }

    private void handleBarStep04(SeekBar seekBar) {

    }

    private final void handleBarStep05(SeekBar seekBar) { }
    private final void handleBarStep06(SeekBar seekBar) { }

    private final void handleBarStep07(SeekBar seekBar) {

        SharedPreferences.Editor editor = activity.prefs.edit();
        // The +20 makes progress 0 stand for 20 and, for example, progress 30 for 50; the label
        // shows the same shifted value.
        editor.putInt("key height dp", seekBar.getProgress() + 20);
        editor.apply();
        activity.binding.barHeightValue.setText((seekBar.getProgress() + 20) + "");

    }

    private final void handleBarStep08(SeekBar seekBar) {

        SharedPreferences.Editor editor = activity.prefs.edit();
        // With the +30 offset, progress 0 stores 30 and progress 70 stores 100, shown as 100 %.
        editor.putInt("key width percentage", seekBar.getProgress() + 30);
        editor.apply();
        activity.binding.barWidthValue.setText((seekBar.getProgress() + 30) + " %");
        // Only this handler also copies its value into activity.settings; the others update just
        // the preferences and labels.
        activity.settings.widthPercentage = seekBar.getProgress() + 30;

    }
    private final void handleBarStep09(SeekBar seekBar) { }
    private final void handleBarStep10(SeekBar seekBar) { }

    private final void handleBarStep11(SeekBar seekBar) {

        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putInt("key round corner", seekBar.getProgress());
        editor.apply();
        activity.binding.barCornerValue.setText(seekBar.getProgress() + "");

    }

    private final void handleBarStep12(SeekBar seekBar) { }
    private final void handleBarStep13(SeekBar seekBar) { }
    private final void handleBarStep14(SeekBar seekBar) { }

    private final void handleBarStep15(SeekBar seekBar) {

        SharedPreferences.Editor editor = activity.prefs.edit();

        // Progress 0 stores 100 and progress 150 stores 250.
        int val = seekBar.getProgress() + 100;
        editor.putInt("key height large popup", val);

        editor.apply();
        activity.binding.popupHeightValue.setText((seekBar.getProgress() + 100) + "");

    }

    private final void handleBarStep16(SeekBar seekBar) {

        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putInt("key bg alpha", seekBar.getProgress());
        editor.apply();

        activity.binding.barAlphaValue.setText(seekBar.getProgress() + " %");

    }

    private final void handleBarStep17(SeekBar seekBar) { }

    private final void handleBarStep18(SeekBar seekBar) {

        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putInt("key corner large popup", seekBar.getProgress());
        editor.apply();

        activity.binding.popupCornerValue.setText(seekBar.getProgress() + "");

    }

    private final void handleBarStep19(SeekBar seekBar) {

        SharedPreferences.Editor editor = activity.prefs.edit();
        // The left and right margins keep separate keys; the alignment radio group shows at most
        // one of their rows at a time.
        editor.putInt("key left margin", seekBar.getProgress());
        editor.apply();

        activity.binding.leftMarginValue.setText(seekBar.getProgress() + "");

    }

    private final void handleBarStep20(SeekBar seekBar) {

        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putInt("key top margin", seekBar.getProgress());
        editor.apply();

        activity.binding.topMarginValue.setText(seekBar.getProgress() + "");

    }

    private final void handleBarStep21(SeekBar seekBar) {

        SharedPreferences.Editor editor = activity.prefs.edit();
        // Stored under the popup's own top margin key, kept apart from the bar's top margin key.
        editor.putInt("top margin large popup", seekBar.getProgress());
        editor.apply();

        activity.binding.popupTopMarginValue.setText(seekBar.getProgress() + "");

    }

    private final void handleBarStep22(SeekBar seekBar) { }

    private final void handleBarStep23(SeekBar seekBar) {

        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putInt("key right margin", seekBar.getProgress());
        editor.apply();

        activity.binding.rightMarginValue.setText(seekBar.getProgress() + "");

    }

    private final void handleBarStep24(SeekBar seekBar) { }

    private final void handleBarStep25(SeekBar seekBar) {

        // The offset value is computed once and reused for both the preference and the label;
        // progress 50 gives 100 %.
        int val = seekBar.getProgress() + 50;

        SharedPreferences.Editor editor = activity.prefs.edit();

        editor.putInt("key width large popup", val);
        editor.apply();

        activity.binding.popupWidthValue.setText(val + " %");

    }

    @Override
    public final void onStartTrackingTouch(SeekBar s) { }

    @Override
    public final void onStopTrackingTouch(SeekBar s) {
        switch (action) {
            case 0: {
                // Saved only when tracking stops, so the duration is written once per drag instead
                // of on every step.
                int duration = s.getProgress();
                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putInt("key auto hide duration seconds", duration);
                editor.apply();
                break;
            }
            default: break;
        }
    }
}
