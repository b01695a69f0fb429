/*
 * Runs CyteLixAccessibilityService in Robolectric and checks the overlay windows it adds, the
 * preferences it obeys and the broadcasts it reacts to. connect() creates the service and calls
 * onServiceConnected, after which the bar window exists; every other helper needs that order.
 * Notifications arrive as broadcasts on the app's own action carrying a CyteLixNotification and a
 * type, and system events arrive as plain broadcasts. Each send is followed by idling the main
 * looper so receivers and posted work run before the asserts. Gestures are built as MotionEvents
 * on the bar view, and delayed behaviour such as long press, auto-hide and late actions is stepped
 * with advance().
 */
package com.galnotor.cytelix.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.cardview.widget.CardView;

import com.galnotor.cytelix.MainActivity;
import com.galnotor.cytelix.OneTImeChecklistActivity;
import com.galnotor.cytelix.R;
import com.galnotor.cytelix.SupportUsActivity;

import cytelix.CyteLixNotification;
import cytelix.CyteLixNotificationExtraData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CyteLixAccessibilityServiceTest {
    /**
     * The service's receiver listens on this action. broadcast() sends it with the notification
     * and its type as extras.
     */
    private static final String ACTION = "com.galnotor.myDIslandBroadcastReceiver";
    private final Application app = RuntimeEnvironment.getApplication();
    private SharedPreferences prefs;
    private CyteLixAccessibilityService service;

    @Before
    public void setUp() {
        // The service reads its settings from this file. Tests write it before connect() or while
        // the bar shows, since the service applies changes at once.
        prefs = app.getSharedPreferences("shared pref dIsland", 0);
    }

    /**
     * Must run before any helper that touches service, its windows or its views. The idle runs
     * whatever the connection posted to the main looper.
     */
    private void connect() {
        service = Robolectric.buildService(CyteLixAccessibilityService.class).create().get();
        service.onServiceConnected();
        idle();
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * idleFor moves the looper clock forward and runs every task that falls due by then, which is
     * how delayed callbacks fire here.
     */
    private static void advance(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private List<View> windows() {
        // Lists the views currently added through the service's window manager, in the order they
        // were added. Tests check membership to tell whether the bar, popup or call card is on
        // screen.
        ShadowWindowManagerImpl windowManager = Shadow.extract(service.getSystemService("window"));
        return windowManager.getViews();
    }

    /**
     * Rounds dp to the nearest pixel. At density 1.5, 10 dp gives (int)(15 + 0.5) = 15 and 7 dp
     * gives (int)(10.5 + 0.5) = 11.
     */
    private int dp(float value) {
        return (int) (value * app.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The key identifies a notification for replace and remove. Category msg puts it in the list,
     * while call sends it to the call card instead.
     */
    private CyteLixNotification note(String key, String category) {
        CyteLixNotification n = new CyteLixNotification();
        n.key = key;
        n.category = category;
        n.appName = "App " + key;
        n.notificationExtraData = new CyteLixNotificationExtraData();
        n.notificationExtraData.title = "Title " + key;
        return n;
    }

    /**
     * Type 101 adds a notification or replaces one with the same key, and 102 removes by key, as
     * the icon test shows.
     */
    private void broadcast(CyteLixNotification n, int notificationType) {
        Intent intent = new Intent(ACTION);
        intent.putExtra("extra notification", n);
        intent.putExtra("notification type", notificationType);
        app.sendBroadcast(intent);
        idle();
    }

    private void system(String action) {
        app.sendBroadcast(new Intent(action));
        idle();
    }

    private ViewGroup icons() {
        return (ViewGroup) service.barCard.findViewById(R.id.notification_icons);
    }

    /**
     * x and y are relative to the view, and the same value goes to both downTime and eventTime.
     * The event is recycled right after dispatch, so a view that keeps it must copy it.
     */
    private void touch(View view, int action, float x, float y, long time) {
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Sends a down, then four evenly spaced moves 10 ms apart, then an up at 50 ms. From 300 to 10
     * the moves land at 227.5, 155, 82.5 and 10.
     */
    private void swipe(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        touch(service.cyteLixView, MotionEvent.ACTION_DOWN, 5, fromY, t);
        for (int i = 1; i <= 4; i++) {
            touch(service.cyteLixView, MotionEvent.ACTION_MOVE, 5, fromY + (toY - fromY) * i / 4, t + 10 * i);
        }
        touch(service.cyteLixView, MotionEvent.ACTION_UP, 5, toY, t + 50);
    }

    /**
     * The looper clock is not advanced between the two events, so no long-press timeout can fire
     * in between.
     */
    private void tap() {
        long t = SystemClock.uptimeMillis();
        touch(service.cyteLixView, MotionEvent.ACTION_DOWN, 5, 5, t);
        touch(service.cyteLixView, MotionEvent.ACTION_UP, 5, 5, t + 40);
        idle();
    }

    /**
     * The popup counts as open only when its card is visible and its container window is added;
     * either alone is not enough.
     */
    private boolean popupShowing() {
        return service.popupCard.getVisibility() == View.VISIBLE && windows().contains(service.popupContainer);
    }

    @Test
    public void connectedServiceAddsTheBarWithTheSavedGeometry() {
        // Saved geometry is 40 dp tall, half the screen wide, 10 dp from the left and 6 dp from
        // the top, red at 50 % transparency.
        prefs.edit().putInt("key height dp", 40).putInt("key width percentage", 50)
                .putInt("key bar alignment", 670).putInt("key left margin", 10).putInt("key top margin", 6)
                .putInt("key bg color", Color.RED).putInt("key bg alpha", 50).commit();
        connect();

        assertEquals(1, windows().size());
        assertSame(service.cyteLixView, windows().get(0));
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.cyteLixView.getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY, params.type);
        assertEquals(Gravity.TOP | Gravity.LEFT, params.gravity);
        assertEquals(dp(10), params.x);
        assertEquals(dp(6), params.y);
        // A width percentage of 50 gives half the display width in pixels.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels / 2, service.barCard.getLayoutParams().width);
        assertEquals(dp(40), service.barCard.getLayoutParams().height);
        int color = ((CardView) service.barCard).getCardBackgroundColor().getDefaultColor();
        // Only the RGB bits are compared, because the alpha byte carries the transparency setting.
        assertEquals(Color.RED & 0xFFFFFF, color & 0xFFFFFF);
        // Alpha 128 is half of 255 rounded up.
        assertEquals("50 % transparency", 128, Color.alpha(color));

        // A setting saved while the bar shows moves it at once: 672 is the right side.
        prefs.edit().putInt("key bar alignment", 672).putInt("key right margin", 4).commit();
        // The params are read again with no idle in between, so the preference change reached the
        // service during the commit itself.
        params = (WindowManager.LayoutParams) service.cyteLixView.getLayoutParams();
        assertEquals(Gravity.TOP | Gravity.RIGHT, params.gravity);
        // Under RIGHT gravity the window's x is measured from the right edge, so it holds the
        // right margin.
        assertEquals(dp(4), params.x);
    }

    @Test
    public void broadcastNotificationsAddReplaceAndRemoveTheirIcons() {
        connect();
        // Two different keys give two icons in the bar's notification_icons group.
        broadcast(note("a", "msg"), 101);
        broadcast(note("b", "msg"), 101);
        assertEquals(2, icons().getChildCount());

        CyteLixNotification updated = note("a", "msg");
        // Same key a again: the list keeps two entries and holds the new object.
        broadcast(updated, 101);
        assertEquals("same key replaces", 2, service.notifications.size());
        assertTrue(service.notifications.contains(updated));

        // Removal matches on key only, so a fresh object with key a and no category removes the
        // entry and its icon.
        broadcast(note("a", null), 102);
        assertEquals(1, icons().getChildCount());
        assertEquals("b", ((CyteLixNotification) icons().getChildAt(0).getTag()).key);
        // Removing a key that is not present changes nothing.
        broadcast(note("unknown", null), 102);
        assertEquals(1, service.notifications.size());

        // newest first, then ongoing ones moved to the front
        CyteLixNotification first = note("o1", "msg");
        // b keeps when 0 and so sorts last. Inside the ongoing pair o1 wins by its higher when,
        // and n, newest overall, still follows both.
        first.when = 2;
        first.isOngoing = true;
        CyteLixNotification second = note("o2", "msg");
        second.when = 1;
        second.isOngoing = true;
        CyteLixNotification newest = note("n", "msg");
        newest.when = 3;
        broadcast(first, 101);
        broadcast(second, 101);
        broadcast(newest, 101);
        StringBuilder order = new StringBuilder();
        for (Object n : service.notifications) {
            order.append(((CyteLixNotification) n).key).append(' ');
        }
        assertEquals("o1 o2 n b ", order.toString());
    }

    @Test
    public void barGesturesOpenAndHideThePopupAndTheControls() {
        // key scroll turns on the sideways scroll for volume that is tested at the end.
        prefs.edit().putBoolean("key scroll", true).commit();
        connect();
        // With the list empty, a tap shows the controls rather than the popup.
        tap();
        assertTrue("no notifications: a tap opens the controls", service.controlsLayout.getVisibility() == View.VISIBLE);

        broadcast(note("a", "msg"), 101);
        // With one notification a tap opens the popup and hides the controls, and a second tap
        // closes it again.
        tap();
        assertTrue(popupShowing());
        assertEquals(View.GONE, service.controlsLayout.getVisibility());
        tap();
        assertFalse(popupShowing());

        // Reopens the popup so the upward swipe has something to hide.
        tap();
        swipe(300, 10);
        assertFalse("swipe up hides the popup", popupShowing());
        // A downward swipe asks the system for the notification shade through a global action,
        // unless key swipe status is false.
        swipe(10, 300);
        assertTrue(Shadows.shadowOf(service).getGlobalActionsPerformed()
                .contains(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS));
        prefs.edit().putBoolean("key swipe status", false).commit();
        swipe(10, 300);
        assertEquals("swipe down switched off", 1, Shadows.shadowOf(service).getGlobalActionsPerformed().size());

        tap();
        // ACTION_OUTSIDE is the event a window receives for a touch beyond its bounds; sent to the
        // popup container, it closes the popup.
        touch(service.popupContainer, MotionEvent.ACTION_OUTSIDE, 0, 0, SystemClock.uptimeMillis());
        assertFalse("a touch outside hides the popup", popupShowing());

        // The finger stays down while the looper clock moves on 1 s, long enough for the
        // long-press callback to fire.
        touch(service.cyteLixView, MotionEvent.ACTION_DOWN, 5, 5, SystemClock.uptimeMillis());
        advance(1000);
        assertEquals("long press opens the controls", View.VISIBLE, service.controlsLayout.getVisibility());
        touch(service.cyteLixView, MotionEvent.ACTION_UP, 5, 5, SystemClock.uptimeMillis());

        AudioManager audio = (AudioManager) app.getSystemService("audio");
        // Volume starts at 5 to leave room for two steps up. The value is read back in case the
        // stream maximum clamped it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        long t = SystemClock.uptimeMillis();
        // The first move is 55 px right of the down point and the second one 40 px further on, and
        // each brings one step.
        touch(service.cyteLixView, MotionEvent.ACTION_DOWN, 200, 5, t);
        touch(service.cyteLixView, MotionEvent.ACTION_MOVE, 255, 6, t + 20);
        assertEquals("scrolling right raises the volume", volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        touch(service.cyteLixView, MotionEvent.ACTION_MOVE, 295, 6, t + 40);
        assertEquals("each further 30 px is one more step", volume + 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void eachControlDoesItsGlobalActionOrStartsItsScreen() {
        connect();
        // showPopup with 302 runs before each click, because every control click closes the
        // controls again.
        int[] buttons = {R.id.lock_button, R.id.power_button, R.id.screenshot_button};
        for (int id : buttons) {
            CyteLixAccessibilityService.showPopup(service, 302);
            service.controlsLayout.findViewById(id).performClick();
        }
        assertEquals(View.GONE, service.controlsLayout.getVisibility());
        // Only lock and power have run so far. 800 ms of looper time releases the delayed
        // screenshot, and the full list keeps click order.
        assertEquals("the screenshot waits for the popup to go", 2, Shadows.shadowOf(service).getGlobalActionsPerformed().size());
        advance(800);
        assertEquals(List.of(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN, AccessibilityService.GLOBAL_ACTION_POWER_DIALOG,
                AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT), Shadows.shadowOf(service).getGlobalActionsPerformed());

        CyteLixAccessibilityService.showPopup(service, 302);
        service.controlsLayout.findViewById(R.id.open_app_button).performClick();
        // The open-app control starts MainActivity from the service.
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(service).getNextStartedActivity().getComponent().getClassName());
        CyteLixAccessibilityService.showPopup(service, 302);
        service.controlsLayout.findViewById(R.id.support_button).performClick();
        Intent support = Shadows.shadowOf(service).getNextStartedActivity();
        assertEquals(SupportUsActivity.class.getName(), support.getComponent().getClassName());
        // An activity started from a service context has no task to join, so it needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((support.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(View.GONE, service.controlsLayout.getVisibility());
    }

    @Test
    public void ringingShowsTheCallCardAndIdleRemovesIt() {
        // Immutable PendingIntents with distinct request codes and actions, so the answer
        // broadcast can be told apart below.
        CyteLixNotification call = note("call", "call");
        call.notificationExtraData.answerIntent = PendingIntent.getBroadcast(app, 1, new Intent("answer"), PendingIntent.FLAG_IMMUTABLE);
        call.notificationExtraData.declineIntent = PendingIntent.getBroadcast(app, 2, new Intent("decline"), PendingIntent.FLAG_IMMUTABLE);
        connect();
        broadcast(call, 101);
        assertFalse("no card without READ_PHONE_STATE", windows().contains(service.callCardView));

        // The checklist's phone row asks last, after the overlay is connected; its grant starts the
        // call-state listener.
        OneTImeChecklistActivity checklist = Robolectric.buildActivity(OneTImeChecklistActivity.class).setup().get();
        checklist.binding.phonePermissionButton.performClick();
        // The grant is applied to the shadow app before the result callback runs, so a permission
        // check made inside that callback sees it.
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(checklist).getLastRequestedPermission();
        Shadows.shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
        checklist.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The same call broadcast now adds the call card window, where before the permission it
        // did not.
        broadcast(call, 101);
        assertTrue(windows().contains(service.callCardView));
        assertTrue("calls never enter the list", service.notifications.isEmpty());
        View answer = service.callCardView.findViewById(R.id.answer_button);
        // The answer button carries the notification's PendingIntent as its tag, and clicking it
        // sends that intent.
        assertSame(call.notificationExtraData.answerIntent, answer.getTag());

        answer.performClick();
        idle();
        // The last broadcast the app recorded is the one fired by the answer intent.
        assertEquals("answer", Shadows.shadowOf(app).getBroadcastIntents().get(Shadows.shadowOf(app).getBroadcastIntents().size() - 1).getAction());
        assertFalse(windows().contains(service.callCardView));
        View smallCard = service.cyteLixView.findViewById(R.id.card);
        assertEquals("the bar keeps a small card while the call goes on", View.VISIBLE, smallCard.getVisibility());

        TelephonyManager telephony = (TelephonyManager) app.getSystemService("phone");
        // callStartTime is zeroed by hand, so the off-hook check proves the listener set it again
        // rather than leaving the ringing value.
        assertTrue("ringing counts from the card", service.callStartTime > 0);
        service.callStartTime = 0;
        // Changing the shadow call state reaches the registered call-state listener once the
        // looper idles.
        Shadows.shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        idle();
        assertTrue("off-hook restarts the call time", service.callStartTime > 0);
        smallCard.performClick();
        assertTrue("the small card opens the call card", windows().contains(service.callCardView));

        // Going idle ends the call: the card window goes, the small card hides and the stored call
        // notification is cleared.
        Shadows.shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        idle();
        assertFalse(windows().contains(service.callCardView));
        assertEquals(View.GONE, smallCard.getVisibility());
        assertNull(service.callNotification);
    }

    @Test
    public void screenOffRemovesTheBarUnlessLockScreenDisplayIsOn() {
        connect();
        system(Intent.ACTION_SCREEN_OFF);
        assertFalse(windows().contains(service.cyteLixView));
        system(Intent.ACTION_SCREEN_ON);
        assertTrue("an unlocked screen shows the bar again", windows().contains(service.cyteLixView));

        // With key lock screen on, screen off leaves the bar in place.
        prefs.edit().putBoolean("key lock screen", true).commit();
        system(Intent.ACTION_SCREEN_OFF);
        assertTrue(windows().contains(service.cyteLixView));
    }

    @Test
    public void autoHideHidesTheBarAfterTheSavedSecondsAndANotificationRestoresIt() {
        // Auto-hide is set to 3 seconds.
        prefs.edit().putBoolean("key auto hide", true).putInt("key auto hide duration seconds", 3).commit();
        connect();
        broadcast(note("a", "msg"), 101);
        // At 2.9 s the bar is 100 ms short of the 3 s delay, so it still shows.
        advance(2900);
        assertEquals(View.VISIBLE, service.barCard.getVisibility());
        // A new notification restarts the delay: 2.9 s after it the bar still shows, and 3.1 s
        // after it the bar is gone.
        broadcast(note("b", "msg"), 101);
        advance(2900);
        assertEquals("a new notification starts the count again", View.VISIBLE, service.barCard.getVisibility());
        advance(200);
        assertEquals(View.GONE, service.barCard.getVisibility());

        // A notification brings a hidden bar back at once, with no time advanced.
        broadcast(note("c", "msg"), 101);
        assertEquals(View.VISIBLE, service.barCard.getVisibility());
        prefs.edit().putBoolean("key auto hide", false).commit();
        // 4 s is well past the 3 s that a hide scheduled for c would need.
        advance(4000);
        assertEquals("switched off, the pending hide goes", View.VISIBLE, service.barCard.getVisibility());
    }

    @Test
    public void landscapeSuspendsTheBarAndCallsKeepItHidden() {
        // The qualifier change is followed by the configuration broadcast and 700 ms of looper
        // time, after which the bar is suspended and its window removed.
        prefs.edit().putBoolean("hide in landscape", true).commit();
        connect();
        RuntimeEnvironment.setQualifiers("+land");
        system(Intent.ACTION_CONFIGURATION_CHANGED);
        advance(700);
        assertTrue(service.isSuspended);
        assertFalse(windows().contains(service.cyteLixView));
        // Notifications still arrive while suspended, but they do not bring the window back.
        broadcast(note("a", "msg"), 101);
        assertFalse("a suspended bar stays away", windows().contains(service.cyteLixView));

        RuntimeEnvironment.setQualifiers("+port");
        system(Intent.ACTION_CONFIGURATION_CHANGED);
        advance(700);
        assertTrue(windows().contains(service.cyteLixView));

        // Screen off takes the bar away first. With key hide dynamic bar on and the audio mode in
        // a call, the next notification does not put it back.
        prefs.edit().putBoolean("key hide dynamic bar", true).commit();
        system(Intent.ACTION_SCREEN_OFF);
        ((AudioManager) app.getSystemService("audio")).setMode(AudioManager.MODE_IN_CALL);
        broadcast(note("b", "msg"), 101);
        assertFalse("hidden during calls", windows().contains(service.cyteLixView));
        // Both a and b are still counted, so hiding the bar does not drop notifications.
        assertEquals(2, service.notifications.size());
    }
}
