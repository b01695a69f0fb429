/*
 * Walks the one-time checklist through its rows: the notification listener, the accessibility
 * service and the phone-state permission. Each row shows a button until its condition holds, then
 * a done mark. Conditions are re-checked on resume, and the permission is also re-checked when a
 * request result arrives. Continue appears only once all three are done, as the last resume shows,
 * and it finishes the activity.
 */
package com.galnotor.cytelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import checklistui.OneTimeChecklistBinding;

@RunWith(RobolectricTestRunner.class)
public class OneTImeChecklistActivityTest {

    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;

    @Test
    public void rowsTurnIntoDoneMarks_continueOnlyWithBothServicesOn() {
        ActivityController<OneTImeChecklistActivity> controller =
                Robolectric.buildActivity(OneTImeChecklistActivity.class).setup();
        OneTImeChecklistActivity activity = controller.get();
        OneTimeChecklistBinding b = activity.binding;
        assertEquals(View.VISIBLE, b.notificationButton.getVisibility());
        assertEquals(View.VISIBLE, b.accessibilityButton.getVisibility());
        assertEquals(View.VISIBLE, b.phonePermissionButton.getVisibility());
        assertEquals(View.GONE, b.notificationDone.getVisibility());
        assertEquals(View.GONE, b.continueButton.getVisibility());

        // Enabling only the listener marks that row done while continue stays hidden.
        Settings.Secure.putString(activity.getContentResolver(), "enabled_notification_listeners",
                "com.galnotor.cytelix/com.galnotor.cytelix.services.CyteLixNotificationListener");
        controller.pause().resume();
        assertEquals(View.VISIBLE, b.notificationDone.getVisibility());
        assertEquals(View.VISIBLE, b.accessibilityButton.getVisibility());
        assertEquals(View.GONE, b.continueButton.getVisibility());

        // The setting is a colon-separated list, and the app's entry comes second here, so it must
        // be found anywhere in the list.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "other.app/other.app.Service:com.galnotor.cytelix/com.galnotor.cytelix.services.CyteLixAccessibilityService");
        shadowOf(activity.getApplication()).grantPermissions(PHONE);
        // With all three conditions now true, the resume swaps every button for its done mark.
        controller.pause().resume();
        assertEquals(View.GONE, b.notificationButton.getVisibility());
        assertEquals(View.GONE, b.accessibilityButton.getVisibility());
        assertEquals(View.GONE, b.phonePermissionButton.getVisibility());
        assertEquals(View.VISIBLE, b.accessibilityDone.getVisibility());
        assertEquals(View.VISIBLE, b.phonePermissionDone.getVisibility());
        assertEquals(View.VISIBLE, b.continueButton.getVisibility());

        b.continueButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachRowStartsItsScreenOrAsksThePermission() {
        OneTImeChecklistActivity activity = Robolectric.buildActivity(OneTImeChecklistActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        activity.binding.notificationButton.performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadow.getNextStartedActivity().getAction());

        activity.binding.accessibilityButton.performClick();
        // The accessibility row first shows an explanation dialog instead of opening settings
        // directly.
        assertNull(shadow.getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadow.getNextStartedActivity().getAction());
        // Confirming the dialog also shows a toast with the accessibility message.
        assertEquals(activity.getString(R.string.accessib_msg), ShadowToast.getTextOfLatestToast());

        activity.binding.phonePermissionButton.performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(PHONE, request.requestedPermissions[0]);
        // A denied result keeps the button and hides the done mark, so the user can ask again.
        activity.onRequestPermissionsResult(request.requestCode, new String[]{PHONE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(View.VISIBLE, activity.binding.phonePermissionButton.getVisibility());
        assertEquals(View.GONE, activity.binding.phonePermissionDone.getVisibility());

        activity.binding.phonePermissionButton.performClick();
        request = shadow.getLastRequestedPermission();
        // The grant is recorded in the shadow before the result is delivered, so any re-check of
        // the real permission agrees with the granted answer.
        shadowOf(activity.getApplication()).grantPermissions(PHONE);
        activity.onRequestPermissionsResult(request.requestCode, new String[]{PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(View.GONE, activity.binding.phonePermissionButton.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.phonePermissionDone.getVisibility());
    }
}
