/*
 * Drives SelectAppsActivity under Robolectric against a fixed set of installed packages and the
 * shared preferences the activity reads and writes. Each test seeds preferences before start(),
 * because the activity reads them while it is being set up. Each test then inspects the list
 * through its adapter: row() builds the row views and matches one by its label text, and checked()
 * reads that row's checkbox. The tests cover which apps are listed and in what order, the all-apps
 * default, and that each toggle writes straight back to preferences.
 */
package com.galnotor.cytelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectAppsActivityTest {

    private SharedPreferences prefs;

    /**
     * Registers a package with the shadow package manager. The label goes into nonLocalizedLabel,
     * so the shown name is exactly this string. The flags decide whether the app counts as a
     * system or an updated system app.
     */
    private static void install(String packageName, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Runs before every test and installs two plain user apps, one updated system app and three
     * FLAG_SYSTEM apps. Only Gmail and Messages among the system ones are expected in the list, so
     * Settings and Updated show what gets left out.
     */
    @Before
    public void installApps() {
        install("com.example.zebra", "Zebra", 0);
        install("com.example.notes", "Notes", 0);
        install("com.android.settings", "Settings", ApplicationInfo.FLAG_SYSTEM);
        install("com.android.updated", "Updated", ApplicationInfo.FLAG_UPDATED_SYSTEM_APP);
        install("com.google.android.gm", "Gmail", ApplicationInfo.FLAG_SYSTEM);
        install("com.android.messaging", "Messages", ApplicationInfo.FLAG_SYSTEM);
        // The same preferences file the activity uses. Robolectric starts each test with it empty,
        // so a test that writes nothing sees the defaults.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("shared pref dIsland", 0);
    }

    private static SelectAppsActivity start() {
        SelectAppsActivity activity = Robolectric.buildActivity(SelectAppsActivity.class).setup().get();
        // Idling the main looper runs work the activity posted during setup, such as filling the
        // list and hiding the loading text, before the test looks at either.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Builds each row afresh with a null convertView, so the returned view is not the one the
     * ListView shows. Clicking its checkbox still reaches preferences, as the toggle test shows.
     * Fails the test if no label matches.
     */
    private static View row(SelectAppsActivity activity, String label) {
        ListAdapter adapter = activity.binding.appList.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, activity.binding.appList);
            if (label.equals(((TextView) row.findViewById(R.id.app_label)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + label);
    }

    private static boolean checked(View row) {
        return ((CheckBox) row.findViewById(R.id.app_checkbox)).isChecked();
    }

    @Test
    public void listsUserGoogleAndMessagingAppsUnchosenFirstByLabelCheckedAsSaved() {
        // Saved state has all-apps off and two chosen packages: one user app and one of the kept
        // system apps.
        prefs.edit().putBoolean("all apps", false)
                .putStringSet("package list", new HashSet<>(Arrays.asList("com.example.notes", "com.google.android.gm"))).commit();
        SelectAppsActivity activity = start();

        assertEquals(View.GONE, activity.binding.loadingText.getVisibility());
        assertFalse(activity.binding.allAppsCheckBox.isChecked());
        ListAdapter adapter = activity.binding.appList.getAdapter();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            labels.add(((TextView) adapter.getView(i, null, activity.binding.appList).findViewById(R.id.app_label)).getText().toString());
        }
        // The app under test is listed under its own app name; dropping it keeps the expected
        // order independent of that label.
        labels.remove(activity.getString(R.string.app_name));
        // Unchosen rows come first and each group is sorted by label: Messages before Zebra, then
        // the chosen Gmail before Notes.
        assertEquals(Arrays.asList("Messages", "Zebra", "Gmail", "Notes"), labels);
        assertTrue(checked(row(activity, "Notes")));
        assertFalse(checked(row(activity, "Zebra")));
    }

    @Test
    public void allAppsSavedShowsEveryRowChecked() {
        // With no saved all-apps value the activity treats all apps as chosen, so every row shows
        // checked.
        SelectAppsActivity activity = start();
        assertTrue(activity.binding.allAppsCheckBox.isChecked());
        assertTrue(checked(row(activity, "Zebra")));
    }

    @Test
    public void togglesSaveThePackageListAndTheAllAppsFlag() {
        // All-apps is off, so a row click is a single choice.
        prefs.edit().putBoolean("all apps", false).commit();
        SelectAppsActivity activity = start();

        ((CheckBox) row(activity, "Zebra").findViewById(R.id.app_checkbox)).performClick();
        assertTrue(prefs.getStringSet("package list", new HashSet<>()).contains("com.example.zebra"));

        activity.binding.allAppsCheckBox.performClick();
        assertTrue(prefs.getBoolean("all apps", false));

        ((CheckBox) row(activity, "Zebra").findViewById(R.id.app_checkbox)).performClick();
        // Unchecking a row while all-apps is on removes the package and also clears the flag,
        // since not every app is chosen any more.
        assertFalse(prefs.getStringSet("package list", new HashSet<>()).contains("com.example.zebra"));
        assertFalse(prefs.getBoolean("all apps", true));
    }

    @Test
    public void backLeavesWithoutAnAd() {
        SelectAppsActivity activity = start();
        activity.binding.backButton.performClick();
        // isFinishing is already true right after the click, so back finishes the activity without
        // waiting on anything else.
        assertTrue(activity.isFinishing());
    }
}
