/*
 * Saves each settings switch to the settings activity's preferences as a boolean under its own
 * key. Most codes also copy the value into activity.settings so the running settings object
 * matches storage; code 2 writes only the preference, and code 6 also shows or hides the auto-hide
 * duration row.
 */
package app.ui.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;

import com.galnotor.cytelix.CyteLixSettingsActivity;

public final class PreferenceSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final int action;
    public final CyteLixSettingsActivity activity;

    public PreferenceSwitchListener(CyteLixSettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * A change made through setChecked in code fires this listener too, so it is saved just like a
     * tap.
     */
    @Override public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        switch (action) {
            case 0: {
                // apply queues the write in the background, so rapid toggles do not block the UI
                // thread.
                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putBoolean("key lock screen", isChecked);
                editor.apply();
                activity.settings.lockScreenEnabled = isChecked;
                break;
            }
            case 1: {
                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putBoolean("key swipe status", isChecked);
                editor.apply();
                activity.settings.swipeStatusEnabled = isChecked;
                break;
            }
            case 2: {
                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putBoolean("key single tap", isChecked);
                editor.apply();
                break;
            }
            case 3: {
                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putBoolean("key hide dynamic bar", isChecked);
                editor.apply();
                activity.settings.hideCyteLix = isChecked;
                break;
            }
            case 4: {
                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putBoolean("hide in landscape", isChecked);
                editor.apply();
                activity.settings.hideInLandscape = isChecked;
                break;
            }
            case 5: {
                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putBoolean("key dismiss", isChecked);
                editor.apply();

                activity.settings.dismissEnabled = isChecked;
                break;
            }
            case 6: {
                // GONE also removes the row's space from the layout, and VISIBLE brings it back.
                if (isChecked){
                    activity.binding.autoHideRow.setVisibility(View.VISIBLE);
                }else{
                    activity.binding.autoHideRow.setVisibility(View.GONE);
                }

                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putBoolean("key auto hide", isChecked);
                editor.apply();

                activity.settings.autoHideEnabled = isChecked;
                break;
            }
            case 7: {
                SharedPreferences.Editor editor = activity.prefs.edit();
                // The key string, trailing space included, must match exactly wherever this value
                // is read; it feeds longPressEnabled.
                editor.putBoolean("key double tap ", isChecked);
                editor.apply();

                activity.settings.longPressEnabled = isChecked;
                break;
            }
            case 8: {
                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putBoolean("key app notifications", isChecked);
                editor.apply();

                activity.settings.appNotificationsEnabled = isChecked;
                break;
            }
            // Any code not matched above lands here, so an unknown code writes the scroll setting.
            default: {
                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putBoolean("key scroll", isChecked);
                editor.apply();

                activity.settings.scrollEnabled = isChecked;
            }
        }
    }
}
