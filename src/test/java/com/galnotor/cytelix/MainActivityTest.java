/*
 * Runs MainActivity under different seeded states and checks what it starts and shows. The seeded
 * states are the launch counter, the secure settings listing enabled services, and the phone-state
 * grant. The tests cover the first-launch checklist, the phone permission flow, switches that
 * mirror the services, the enable and disable preference, the interstitial before style screens, a
 * review request on the fourth launch, and the banner hidden by a saved ad-free purchase.
 * nextScreen consumes one queued intent per call, so tests drain earlier starts before checking
 * later ones.
 */
package com.galnotor.cytelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Seeds the launch counter in the apprater preferences. 0, the default, behaves as a first
     * launch, and 3 as the launch before a review request.
     */
    private void launchedBefore(long count) {
        app.getSharedPreferences("apprater", 0).edit().putLong("launch_count", count).commit();
    }

    /**
     * Writes both services as enabled, in the form the system stores: a flattened component name
     * under each setting.
     */
    private void servicesOn() {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                "com.galnotor.cytelix/com.galnotor.cytelix.services.CyteLixNotificationListener");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "com.galnotor.cytelix/com.galnotor.cytelix.services.CyteLixAccessibilityService");
    }

    private static String nextScreen(MainActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns the started class for explicit intents, the action for implicit ones, and null
        // when nothing was started.
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
    }

    @Test
    public void firstLaunchOpensTheChecklist() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(OneTImeChecklistActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void laterLaunchWithBothServicesOnAsksForThePhoneState() {
        launchedBefore(1);
        servicesOn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric records a permission request as a started REQUEST_PERMISSIONS intent, so it
        // shows up here like a screen.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextScreen(activity));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);

        // The answer alone turns the permission card off.
        assertEquals(View.VISIBLE, activity.binding.permissionCard.getVisibility());
        // The result is delivered directly and no grant is recorded, so the card is hidden by the
        // answer alone.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(View.GONE, activity.binding.permissionCard.getVisibility());
    }

    @Test
    public void laterLaunchWithAServiceOffOpensTheChecklist() {
        launchedBefore(1);
        // Only the listener is enabled, and one service off is enough to send the user back to the
        // checklist.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                "com.galnotor.cytelix/com.galnotor.cytelix.services.CyteLixNotificationListener");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(OneTImeChecklistActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void switchesFollowTheServicesOnResumeAndOpenTheSystemScreens() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Drains the checklist start so that the later null check sees only what the switches
        // open.
        nextScreen(activity);
        assertFalse(activity.binding.accessibilitySwitch.isChecked());
        assertFalse(activity.binding.notificationSwitch.isChecked());

        servicesOn();
        // Pausing and resuming makes the activity re-read the services and the permission.
        controller.pause().resume();
        assertTrue(activity.binding.accessibilitySwitch.isChecked());
        assertTrue(activity.binding.notificationSwitch.isChecked());
        // Mirroring the settings opens nothing.
        assertNull(nextScreen(activity));

        activity.binding.accessibilitySwitch.performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, nextScreen(activity));
        activity.binding.notificationSwitch.performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, nextScreen(activity));
    }

    @Test
    public void permissionCardShowsWhileThePhoneStateIsDenied() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.binding.permissionCard.getVisibility());

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        controller.pause().resume();
        assertEquals(View.GONE, activity.binding.permissionCard.getVisibility());
    }

    @Test
    public void enableAndDisableSaveTheSwitchTheListenerReads() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.binding.disableText.performClick();
        assertFalse(app.getSharedPreferences("shared pref dIsland", 0).getBoolean("app enabled", true));
        activity.binding.enableText.performClick();
        assertTrue(app.getSharedPreferences("shared pref dIsland", 0).getBoolean("app enabled", false));
    }

    @Test
    public void phoneDialogSupportAndShareButtons() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        nextScreen(activity);

        // Denied without a rationale to show: the dialog's positive button opens the app's settings.
        activity.binding.phonePermissionButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.galnotor.cytelix", settings.getDataString());

        activity.binding.supportButton.performClick();
        assertEquals(SupportUsActivity.class.getName(), nextScreen(activity));
        activity.binding.shareText.performClick();
        assertEquals(Intent.ACTION_CHOOSER, nextScreen(activity));
    }

    @Test
    public void styleButtonsOpenTheirScreenAfterTheInterstitialOrAtOnce() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        nextScreen(activity);
        // An interstitial is loaded at startup while no ad-free purchase is saved.
        assertNotNull(activity.adHelper);

        // The loaded interstitial is shown; its dismissal opens Settings and uses the ad up.
        activity.binding.settingsButton.performClick();
        assertNull(activity.adHelper);
        assertEquals(CyteLixSettingsActivity.class.getName(), nextScreen(activity));

        // No interstitial left: About opens at once.
        activity.binding.aboutButton.performClick();
        assertEquals(AboutUsActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void fourthLaunchAsksForAReviewAndTheListenerHearsThePlayStoreIsMissing() {
        // With 3 launches seeded, this launch counts as the fourth and asks for a review.
        // Robolectric has no store app, so the request fails and the listener logs a warning.
        launchedBefore(3);
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        boolean heard = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cyteLix")) {
            // The |= keeps any earlier match true while the rest of the log items are scanned.
            heard |= item.type == Log.WARN && item.msg.contains("Review Error(-1)");
        }
        assertTrue(heard);
        assertEquals(4, app.getSharedPreferences("apprater", 0).getLong("launch_count", 0));
    }

    @Test
    public void savedAdFreePurchaseHidesTheBanner() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.binding.adContainer.getVisibility());

        // The purchase is saved, the banner is hidden after posted work runs, and the interstitial
        // helper is dropped.
        activity.grantLifetimeRemoveAds("iap_coffee_ad_free");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.binding.adContainer.getVisibility());
        assertNull(activity.adHelper);

        // A new activity reads the saved purchase at startup and never shows the banner.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, next.binding.adContainer.getVisibility());
        assertNull(next.adHelper);
    }
}
