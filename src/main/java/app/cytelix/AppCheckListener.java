/*
 * Reacts to a checkbox in the app picker list by updating both the in-memory AppItem and the saved
 * app set in shared preferences. The listener reaches the SelectAppsActivity through the adapter's
 * LaunchRunnable host and its DispatchRunnable dispatcher. It then adds or removes the row's
 * package name in the "package list" set. AppListAdapter creates one listener per bound row, so
 * the position always matches the row currently shown.
 */
package app.cytelix;

import app.tasks.DispatchRunnable;
import app.tasks.LaunchRunnable;

import ui.AppItem;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.galnotor.cytelix.SelectAppsActivity;

import java.util.HashSet;
import java.util.Set;

public final class AppCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final AppListAdapter adapter;
    public final int position;

    public AppCheckListener(AppListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppListAdapter adapter = this.adapter;
        int i = this.position;
        ((AppItem) adapter.items.get(i)).selected = isChecked;
        LaunchRunnable launchRunnable = adapter.host;
        String packageName = ((AppItem) adapter.items.get(i)).packageName;
        // Both casts assume the host chain leads to a SelectAppsActivity; any other type throws
        // ClassCastException.
        DispatchRunnable dispatchRunnable = (DispatchRunnable) launchRunnable.dispatcher;
        SelectAppsActivity selectAppsActivity = (SelectAppsActivity) dispatchRunnable.target;
        int mode = SelectAppsActivity.DEFAULT_MODE;
        selectAppsActivity.getClass();
        // Preferences are read from the activity's application context, so the file is the same no
        // matter which screen shows the list.
        SharedPreferences sharedPreferences = ((SelectAppsActivity) dispatchRunnable.target).getApplicationContext().getSharedPreferences("shared pref dIsland", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The set is copied because the set returned by getStringSet must not be modified in
        // place. Adding an existing name or removing an absent one leaves the copy unchanged.
        Set<String> hashSet = new HashSet<>(sharedPreferences.getStringSet("package list", new HashSet()));
        if (isChecked) {
            hashSet.add(packageName);
        } else {
            // Unchecking any app turns off the "all apps" selection
            editor.putBoolean("all apps", false);
            hashSet.remove(packageName);
        }
        editor.putStringSet("package list", hashSet);
        // apply writes asynchronously, so the click handler does not wait on disk.
        editor.apply();
    }
}
