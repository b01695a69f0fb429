/*
 * Reacts to a switch or checkbox toggle. Kinds 0 and 1 ignore the new checked state and only send
 * the user to a system settings page, where the real service state is decided. Kind 2 persists the
 * state and refreshes the app list at once, so the list and the saved value agree.
 */
package app.ui.listeners;

import app.cytelix.AppListAdapter;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.galnotor.cytelix.SelectAppsActivity;

/**
 * Kind 0 opens the accessibility settings and kind 1 the notification access settings, where the
 * user turns the services on or off; kind 2 saves Select apps' "all apps" choice and shows it in
 * the list.
 */
public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final AppCompatActivity activity;
    public final int kind;

    public SwitchCheckListener(AppCompatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0:
                // isChecked is not used here: the toggle only opens the page, and the switch is
                // not turned back by this listener.
                activity.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                break;
            case 1:
                activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                break;
            default: {
                // Kind 2 requires its activity to be SelectAppsActivity; any other activity throws
                // ClassCastException.
                SelectAppsActivity self = (SelectAppsActivity) activity;
                // The value goes to the same preferences file the overlay service listens on.
                // apply writes asynchronously, so the click does not wait for disk.
                self.getApplicationContext().getSharedPreferences("shared pref dIsland", Context.MODE_PRIVATE).edit()
                        .putBoolean("all apps", isChecked).apply();
                AppListAdapter adapter = (AppListAdapter) self.binding.appList.getAdapter();
                // notifyDataSetChanged redraws every row, so each shows the new all-apps state
                // immediately.
                adapter.showAllChecked = isChecked;
                adapter.notifyDataSetChanged();
            }
        }
    }
}
