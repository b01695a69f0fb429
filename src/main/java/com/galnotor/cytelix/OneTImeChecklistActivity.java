/*
 * Checklist screen that walks the user through enabling this app's notification listener and
 * accessibility service and granting READ_PHONE_STATE. Its two static checks parse the
 * secure-settings lists of enabled components. MainActivity also calls them to decide whether to
 * open this screen and how to set its switches. onCreate binds the views and click listeners.
 * onResume refreshes the done markers each time the screen resumes and reveals the continue button
 * once both services are on.
 */
package com.galnotor.cytelix;

import checklistui.OneTimeChecklistBinding;

import android.Manifest;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.activity.result.ActivityResultLauncher;

import app.ui.listeners.ChecklistClickListener;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.appcompat.app.AppCompatActivity;

import callbacks.PermissionResultCallback;

import androidx.core.content.PermissionChecker;

import views.ViewFinder;

public class OneTImeChecklistActivity extends AppCompatActivity {
    public OneTimeChecklistBinding binding;

    /**
     * Registered at construction time, as the activity result APIs require. Grant results go to
     * PermissionResultCallback.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new PermissionResultCallback(16, this)
    );


    /**
     * Reads ENABLED_ACCESSIBILITY_SERVICES, a colon-separated list of flattened component names,
     * and returns true if any entry belongs to this package, whatever its class. For example,
     * "a.b/.S:x.y/.T" gives true only for package a.b or x.y. A null or empty setting gives false,
     * and entries ComponentName cannot parse are skipped.
     */
    public static boolean isAccessibilityServiceEnabled(AppCompatActivity context) {
        String packageName = context.getPackageName();
        String enabledServicesSetting = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (!TextUtils.isEmpty(enabledServicesSetting)) {
            String[] names = enabledServicesSetting.split(":");
            for (int i = 0; i < names.length; i++) {
                ComponentName enabledService = ComponentName.unflattenFromString(names[i]);
                if (enabledService != null && TextUtils.equals(packageName, enabledService.getPackageName())) return true;
            }
        }
        return false;
    }

    /**
     * Applies the same parsing and package-only match as isAccessibilityServiceEnabled, but to the
     * enabled_notification_listeners secure setting, read by its literal key. A null or empty
     * value, or no entry from this package, gives false.
     */
    public static boolean isNotificationListenerEnabled(AppCompatActivity context) {
        String packageName = context.getPackageName();
        String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    if (TextUtils.equals(packageName, cn.getPackageName())) return true;
                }
            }
        }
        return false;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_one_time_checklist, null, false);
        // missingId tracks the id about to be looked up, so the final throw names the first view
        // that is absent.
        int missingId = R.id.accessibility_done;
        ImageView accessibilityDone = (ImageView) ViewFinder.findChildViewById(view, R.id.accessibility_done);
        if (accessibilityDone != null) {
            missingId = R.id.open_accessibility_settings;
            ImageButton accessibilityButton = (ImageButton) ViewFinder.findChildViewById(view, R.id.open_accessibility_settings);
            if (accessibilityButton != null) {
                missingId = R.id.open_notification_access;
                ImageButton notificationButton = (ImageButton) ViewFinder.findChildViewById(view, R.id.open_notification_access);
                if (notificationButton != null) {
                    missingId = R.id.continue_button;
                    Button continueButton = (Button) ViewFinder.findChildViewById(view, R.id.continue_button);
                    if (continueButton != null) {
                        missingId = R.id.ask_phone_permission;
                        ImageButton phonePermissionButton = (ImageButton) ViewFinder.findChildViewById(view, R.id.ask_phone_permission);
                        if (phonePermissionButton != null) {
                            missingId = R.id.checklist_steps_text;
                            // checklist_steps_text must exist but is not kept in the binding.
                            if ((TextView) ViewFinder.findChildViewById(view, R.id.checklist_steps_text) != null) {
                                missingId = R.id.notification_access_done;
                                ImageView notificationDone = (ImageView) ViewFinder.findChildViewById(view, R.id.notification_access_done);
                                if (notificationDone != null) {
                                    missingId = R.id.phone_permission_done;
                                    ImageView phonePermissionDone = (ImageView) ViewFinder.findChildViewById(view, R.id.phone_permission_done);
                                    if (phonePermissionDone != null) {
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        binding = new OneTimeChecklistBinding(root, accessibilityDone, accessibilityButton,
                                                notificationButton, continueButton, phonePermissionButton, notificationDone,
                                                phonePermissionDone);
                                        setContentView(root);
                                        binding.notificationButton.setOnClickListener(new ChecklistClickListener(this, 0));
                                        binding.accessibilityButton.setOnClickListener(new ChecklistClickListener(this, 1));
                                        binding.phonePermissionButton.setOnClickListener(new ChecklistClickListener(this, 2));
                                        binding.continueButton.setOnClickListener(new ChecklistClickListener(this, 3));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only the two services are counted. READ_PHONE_STATE updates its own markers but never
        // affects the continue button.
        int enabledServiceCount = 0;
        // Markers are switched only toward done. If a service is off, its button and marker keep
        // whatever visibility they already had.
        if (isNotificationListenerEnabled(this)) {
            enabledServiceCount++;
            binding.notificationButton.setVisibility(View.GONE);
            binding.notificationDone.setVisibility(View.VISIBLE);
        }
        if (isAccessibilityServiceEnabled(this)) {
            enabledServiceCount++;
            binding.accessibilityButton.setVisibility(View.GONE);
            binding.accessibilityDone.setVisibility(View.VISIBLE);
        }
        // Unlike the services, the phone permission row is set both ways on every resume, so
        // revoking the permission shows its button again.
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED) {
            binding.phonePermissionButton.setVisibility(View.VISIBLE);
            binding.phonePermissionDone.setVisibility(View.GONE);
        } else {
            binding.phonePermissionButton.setVisibility(View.GONE);
            binding.phonePermissionDone.setVisibility(View.VISIBLE);
        }
        // The continue button appears only when both checks above passed, and this method never
        // hides it again.
        if (enabledServiceCount == 2) binding.continueButton.setVisibility(View.VISIBLE);
    }

    public static final int DEFAULT_MODE = 0;
}
