/*
 * Saves alignment choices from two radio groups into the settings activity's preferences. Action 0
 * handles the bar alignment and also shows or hides the left and right margin rows; any other
 * action handles the notification icon alignment. Both groups store the same three numbers: 671
 * for the first option, 670 for the middle one and 672 for the last.
 */
package app.ui.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioGroup;

import com.galnotor.cytelix.CyteLixSettingsActivity;
import com.galnotor.cytelix.R;

public final class AlignmentRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final int action;
    public final CyteLixSettingsActivity activity;

    public AlignmentRadioListener(CyteLixSettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (action){
            case 0: {
                SharedPreferences.Editor editor = activity.prefs.edit();
                // The id is read from the group rather than from the i parameter; both give the
                // checked button.
                int radioId = radioGroup.getCheckedRadioButtonId();

                // Top hides both margin rows, center shows only the left one and bottom shows only
                // the right one.
                if (radioId == R.id.alignment_top) {
                    editor.putInt("key bar alignment", 671);
                    activity.binding.rightMarginRow.setVisibility(View.GONE);
                    activity.binding.leftMarginRow.setVisibility(View.GONE);
                } else if (radioId == R.id.alignment_center) {
                    editor.putInt("key bar alignment", 670);
                    activity.binding.rightMarginRow.setVisibility(View.GONE);
                    activity.binding.leftMarginRow.setVisibility(View.VISIBLE);
                } else if (radioId == R.id.alignment_bottom) {
                    editor.putInt("key bar alignment", 672);
                    activity.binding.leftMarginRow.setVisibility(View.GONE);
                    activity.binding.rightMarginRow.setVisibility(View.VISIBLE);
                }

                // When the checked id matches none of the three buttons, for instance -1 after the
                // group is cleared, the editor is applied with no change.
                editor.apply();
                break;
            }
            default: {
                SharedPreferences.Editor editor = activity.prefs.edit();
                int radioId = radioGroup.getCheckedRadioButtonId();

                if (radioId == R.id.notif_icons_left) {
                    editor.putInt("notif icons alignement", 671);
                } else if (radioId == R.id.notif_icons_center) {
                    editor.putInt("notif icons alignement", 670);
                } else if (radioId == R.id.notif_icons_right) {
                    editor.putInt("notif icons alignement", 672);
                }

                editor.apply();
            }
        }
    }
}
