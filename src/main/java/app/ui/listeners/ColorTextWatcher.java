/*
 * Turns typed hex color text into colors; only afterTextChanged does any work. Actions 0 and 1
 * parse exactly six hex digits and, on success, paint a preview view and save the color under a
 * preference key, for the bar and the popup respectively. Other actions accept any non-empty text
 * and pass the parsed color to a color picker view. Text that does not parse changes nothing.
 */
package app.ui.listeners;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;

import com.galnotor.cytelix.CyteLixSettingsActivity;
import com.galnotor.cytelix.utility.ColorTabview2;

/**
 * The type of target depends on the action value. Actions 0 and 1 cast it to
 * CyteLixSettingsActivity; any other value casts it to ColorTabview2.
 */
public final class ColorTextWatcher implements TextWatcher {

    public final int action;
    /**
     * Typed as KeyEvent.Callback because both Activity and View implement it, so one field can
     * hold either kind of target.
     */
    public final KeyEvent.Callback target;

    public ColorTextWatcher(KeyEvent.Callback target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (action) {
            case 0:
                // The three zeros fill int parameters that are never read; only the text and the
                // target matter.
                handleTextChange01(0, 0, 0, s, target);
                break;
            case 1:
                handleTextChange02(0, 0, 0, s, target);
                break;
            default:
                handleTextChange03(0, 0, 0, s, target);
                break;
        }
    }

    private final void handleTextChange01(int start, int count, int after, Editable s, KeyEvent.Callback callback) {

        CyteLixSettingsActivity settingsActivity = (CyteLixSettingsActivity) callback;

        // The length test admits only six-digit RGB, so text with a leading # or an alpha pair is
        // seven or eight long and is skipped. Example: FF8000 becomes #FF8000 and parses to
        // 0xFFFF8000, fully opaque.
        if (s.toString().length() == 6) {
            try {
                // parseColor throws IllegalArgumentException for non-hex text such as ZZ0000; the
                // catch leaves the preview and the stored value as they were.
                int argb = Color.parseColor("#" + s.toString());

                settingsActivity.binding.barColorPreview.setBackgroundColor(argb);

                SharedPreferences.Editor editor = settingsActivity.prefs.edit();
                editor.putInt("key bg color", argb);
                editor.apply();

            } catch (IllegalArgumentException ignored) { }
        }

    }

    private final void handleTextChange02(int start, int count, int after, Editable s, KeyEvent.Callback callback) {

        CyteLixSettingsActivity settingsActivity = (CyteLixSettingsActivity) callback;

        // Same steps as the bar handler, but for the popup preview and its own preference key.
        if (s.toString().length() == 6) {
            try {
                int argb = Color.parseColor("#" + s.toString());

                settingsActivity.binding.popupColorPreview.setBackgroundColor(argb);

                SharedPreferences.Editor editor = settingsActivity.prefs.edit();
                editor.putInt("large bg color", argb);
                editor.apply();

            } catch (IllegalArgumentException ignored) { }

        }

    }

    private final void handleTextChange03(int start, int count, int after, Editable s,
                                          KeyEvent.Callback callback) {
        if(s != null && s.toString().length() > 0){
            try{
                String colorCode = s.toString();

                // The # is added only when missing, so 80FF0000 and #80FF0000 both work, and eight
                // digits give a color with alpha 0x80.
                if(!colorCode.startsWith("#")){
                    colorCode = "#" + colorCode;
                }

                int color = Color.parseColor(colorCode);
                ((ColorTabview2) callback).setSelectedColor(color);

            }catch (Exception e){

            }
        }
    }
    private final void handleTextChange04(int start, int count, int after, Editable s,
                                    KeyEvent.Callback callback) { }
    private final void handleTextChange05(int start, int count, int after, Editable s,
                                    KeyEvent.Callback callback) { }
    private final void handleTextChange06(int start, int count, int after, Editable s,
                                    KeyEvent.Callback callback) { }
}
