/*
 * Screen for choosing apps from a list, with an all-apps checkbox whose state is kept under "all
 * apps" in the "shared pref dIsland" preferences, defaulting to true. onCreate binds and checks
 * the views, restores the checkbox, fills the list through a runnable posted to the list view, and
 * loads the ad_unit_select ad unless the user is ad-free. Back finishes directly while adHelper is
 * null and otherwise shows it instead.
 */
package com.galnotor.cytelix;

import app.ui.ActionClickListener;

import ads.formats.client.AdHelper;

import app.util.ActivityUtils;

import app.tasks.DispatchRunnable;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Vector;

import views.ViewFinder;

import app.ui.listeners.SwitchCheckListener;
import app.ui.listeners.AdLoadCallback;

import app.ads.AdLoader;

import purchases.AdLoadListenerBase;

import appsui.SelectAppsBinding;

public class SelectAppsActivity extends AppCompatActivity {
    /**
     * Nothing in this class sets it; while it is null, back simply finishes.
     */
    public AdHelper adHelper;
    public SelectAppsBinding binding;
    public Vector apps;
    /**
     * Set in onCreate before the list runnable is posted.
     */
    public PackageManager packageManager;

    @Override
    public final void onBackPressed() {
        // When adHelper is present, back shows it and finish is not called here.
        if (adHelper == null) finish();
        else adHelper.show(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_select_apps, null, false);
        // missingId follows each lookup so the final throw names the first missing view.
        int missingId = R.id.back_button;
        ImageButton backButton = (ImageButton) ViewFinder.findChildViewById(view, R.id.back_button);
        if (backButton != null) {
            missingId = R.id.top_bar;
            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.top_bar) != null) {
                missingId = R.id.select_apps_title;
                if ((TextView) ViewFinder.findChildViewById(view, R.id.select_apps_title) != null) {
                    missingId = R.id.app_list;
                    ListView appList = (ListView) ViewFinder.findChildViewById(view, R.id.app_list);
                    if (appList != null) {
                        missingId = R.id.loading_text;
                        TextView loadingText = (TextView) ViewFinder.findChildViewById(view, R.id.loading_text);
                        if (loadingText != null) {
                            missingId = R.id.all_apps_checkbox;
                            CheckBox allAppsCheckBox = (CheckBox) ViewFinder.findChildViewById(view, R.id.all_apps_checkbox);
                            if (allAppsCheckBox != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                binding = new SelectAppsBinding(root, backButton, appList, loadingText, allAppsCheckBox);
                                setContentView(root);
                                SharedPreferences enabledApps = getApplicationContext().getSharedPreferences("shared pref dIsland", MODE_PRIVATE);
                                packageManager = getPackageManager();
                                // A missing "all apps" key reads as true, so the checkbox starts
                                // checked before any choice is saved.
                                binding.allAppsCheckBox.setChecked(enabledApps.getBoolean("all apps", true));
                                // The listener is attached after setChecked, so restoring the
                                // saved value does not fire it.
                                binding.allAppsCheckBox.setOnCheckedChangeListener(new SwitchCheckListener(this, 2));
                                // post queues the runnable on the UI thread, to run after onCreate
                                // has returned, with the preferences object passed in.
                                binding.appList.post(new DispatchRunnable(this, 20, enabledApps));
                                binding.backButton.setOnClickListener(new ActionClickListener(5, this));
                                // The ad request is made only for users who are not ad-free. Its
                                // outcome goes to AdLoadCallback.
                                if (!AdLoadListenerBase.isAdFree(this))
                                    AdLoader.load(this, getString(R.string.ad_unit_select), ActivityUtils.buildAdRequest(), new AdLoadCallback(this, 2));
                                return;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static final int DEFAULT_MODE = 0;
}
