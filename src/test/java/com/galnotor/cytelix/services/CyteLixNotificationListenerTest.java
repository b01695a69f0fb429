/*
 * Drives the notification listener service under Robolectric and checks what it broadcasts to the
 * overlay's receiver. setUp installs a labelled package for CHAT and registers a receiver that
 * collects every intent sent on the overlay's action. Each test writes preferences, calls connect,
 * and feeds notifications through post or onNotificationRemoved. It then calls broadcasts, which
 * must come after those calls because it drains the listener's worker and the main looper before
 * copying what arrived. delivered rebuilds each intent from a parcel, so the checks read the same
 * form a receiver would get.
 */
package com.galnotor.cytelix.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Parcel;
import android.service.notification.StatusBarNotification;

import app.cytelix.handlers.ApiCompat;

import cytelix.CyteLixNotification;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNotificationListenerService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CyteLixNotificationListenerTest {

    /**
     * CHAT is the only package installed with a label; OTHER is never installed, and in the
     * app-choice tests it is left out of the chosen package list.
     */
    private static final String CHAT = "com.example.chat";
    private static final String OTHER = "com.example.other";

    private Context context;
    private SharedPreferences pref;
    /**
     * Filled by the receiver on the main looper and emptied by broadcasts, so each broadcasts call
     * returns only intents sent since the previous call.
     */
    private final List<Intent> received = new ArrayList<>();
    private ServiceController<CyteLixNotificationListener> controller;
    private CyteLixNotificationListener listener;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Tests write the listener's options into this file, some before connect and some after
        // it, and expect both kinds of write to take effect.
        pref = context.getSharedPreferences("shared pref dIsland", 0);
        PackageInfo chat = new PackageInfo();
        chat.packageName = CHAT;
        chat.applicationInfo = new ApplicationInfo();
        chat.applicationInfo.packageName = CHAT;
        chat.applicationInfo.nonLocalizedLabel = "Chat";
        // Installing the package lets the package manager resolve CHAT, which is why the first
        // test can expect appName "Chat" and an applicationInfo for CHAT on the delivered
        // notification.
        Shadow.<org.robolectric.shadows.ShadowPackageManager>extract(context.getPackageManager()).installPackage(chat);
        // Registered as the overlay registers its receiver.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("com.galnotor.myDIslandBroadcastReceiver"), Context.RECEIVER_NOT_EXPORTED);
    }

    private void connect() {
        // Robolectric's create only runs onCreate, so onListenerConnected is called by hand; tests
        // that need preferences in place at connection time write them before calling connect.
        controller = Robolectric.buildService(CyteLixNotificationListener.class).create();
        listener = controller.get();
        listener.onListenerConnected();
    }

    private StatusBarNotification post(String pkg, int id, Notification notification) {
        // The notification is added to the shadow's active list first, so it is already among
        // getActiveNotifications when the listener is told it was posted.
        String key = Shadow.<ShadowNotificationListenerService>extract(listener).addActiveNotification(pkg, id, notification);
        for (StatusBarNotification sbn : listener.getActiveNotifications()) {
            // The StatusBarNotification is found by the key the shadow returned, and it is
            // returned so a test can later pass the same object to onNotificationRemoved.
            if (sbn.getKey().equals(key)) {
                listener.onNotificationPosted(sbn);
                return sbn;
            }
        }
        // Reached only if the shadow's list lacks the key just added; the key becomes the failure
        // message.
        throw new AssertionError(key);
    }

    /**
     * Waits until the listener's one worker has run every earlier task (the queue is first in,
     * first out), then delivers what those tasks broadcast.
     */
    private List<Intent> broadcasts() throws Exception {
        // get throws a TimeoutException after five seconds, so a stuck worker fails the test
        // instead of hanging it.
        listener.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        // Receivers run on the main looper, so without idling, intents sent from the worker would
        // not be in received yet.
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        // A copy is returned before clearing, so the caller's list stays intact when the next call
        // empties received.
        List<Intent> copy = new ArrayList<>(received);
        received.clear();
        return copy;
    }

    /**
     * Fills every field the first test checks after delivery: text "See you at eight", subtext
     * "Work", progress 40 of a 100 maximum, a content intent and a single "Reply" action. A null
     * category is allowed, as the OTHER posts use.
     */
    private Notification message(String title, String category) {
        return new Notification.Builder(context, "any")
                .setSmallIcon(android.R.drawable.ic_dialog_email)
                .setContentTitle(title)
                .setContentText("See you at eight")
                .setSubText("Work")
                .setCategory(category)
                .setProgress(100, 40, false)
                .setContentIntent(PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE))
                .addAction(new Notification.Action.Builder(null, "Reply", null).build())
                .build();
    }

    /** Reads the notification as the overlay's receiver does, after the trip through a parcel. */
    private static CyteLixNotification delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The extras class loader must be set before the extra is read, or the parcelled
        // notification could not be rebuilt as a CyteLixNotification.
        copy.setExtrasClassLoader(CyteLixNotification.class.getClassLoader());
        return (CyteLixNotification) ApiCompat.getNotificationExtra(copy);
    }

    @Test
    public void firstPostSendsTheFullListThenPostsAndRemovalsGoOneByOne() throws Exception {
        // Only CHAT is chosen, with "all apps" off.
        pref.edit().putBoolean("all apps", false).putStringSet("package list", new HashSet<>(Arrays.asList(CHAT))).commit();
        connect();
        // OTHER's notification is added as active but never posted, yet the first list must
        // contain it. The expected size is 2: OTHER id 7 plus CHAT id 1, even though OTHER is not
        // chosen.
        Shadow.<ShadowNotificationListenerService>extract(listener).addActiveNotification(OTHER, 7, message("Other", null));
        post(CHAT, 1, message("Dinner", Notification.CATEGORY_MESSAGE));

        List<Intent> sent = broadcasts();
        assertEquals(1, sent.size());
        ArrayList<CyteLixNotification> list = ApiCompat.getNotificationList(sent.get(0));
        assertEquals("the first list is every active notification", 2, list.size());
        assertEquals(101, sent.get(0).getIntExtra("notification type", 0));

        // After the first list, each further post must send exactly one intent that carries the
        // single notification and has no "extra_notification_list" extra.
        StatusBarNotification second = post(CHAT, 2, message("Lunch", Notification.CATEGORY_MESSAGE));
        sent = broadcasts();
        assertEquals(1, sent.size());
        assertEquals(401, sent.get(0).getIntExtra("broadcast type", 0));
        assertEquals(101, sent.get(0).getIntExtra("notification type", 0));
        assertFalse(sent.get(0).hasExtra("extra_notification_list"));
        // These fields are read after the parcel trip, so each one must be written and read by the
        // notification's parcel code as well as copied by the listener.
        CyteLixNotification item = delivered(sent.get(0));
        assertEquals(second.getKey(), item.key);
        assertEquals(CHAT, item.packageName);
        assertEquals("Chat", item.appName);
        assertEquals(Notification.CATEGORY_MESSAGE, item.category);
        assertEquals("Lunch", item.notificationExtraData.title);
        assertEquals("See you at eight", item.notificationExtraData.text);
        assertEquals("Work", item.notificationExtraData.subText);
        assertEquals(40, item.notificationExtraData.progress);
        assertEquals(100, item.notificationExtraData.progressMax);
        assertTrue(item.isProgress);
        assertEquals("Reply", item.actions[0].title.toString());
        assertNotNull(item.contentIntent);
        assertNotNull(item.smallIcon);
        assertEquals(CHAT, item.notificationExtraData.applicationInfo.packageName);

        // A removal must also send a single intent, with notification type 102 and the key of the
        // removed notification.
        listener.onNotificationRemoved(second);
        sent = broadcasts();
        assertEquals(1, sent.size());
        assertEquals(102, sent.get(0).getIntExtra("notification type", 0));
        assertEquals(second.getKey(), delivered(sent.get(0)).key);
    }

    @Test
    public void appChoiceDecidesWhatIsSent() throws Exception {
        // With "key app notifications" off, a CATEGORY_SYSTEM notification from a chosen app is
        // dropped too, while a chosen app's notification with no category still goes out.
        pref.edit().putBoolean("all apps", false).putStringSet("package list", new HashSet<>(Arrays.asList(CHAT)))
                .putBoolean("key app notifications", false).commit();
        connect();
        post(OTHER, 1, message("Not chosen", null));
        post(CHAT, 2, message("System", Notification.CATEGORY_SYSTEM));
        // One broadcasts call covers both posts, because the worker runs their tasks in order
        // before the empty task.
        assertEquals("an app left out and a system notification with app notifications off", 0, broadcasts().size());

        post(CHAT, 3, message("Chosen", null));
        assertEquals(1, broadcasts().size());
    }

    @Test
    public void appDisabledStopsPostsAndRemovals() throws Exception {
        connect();
        // Written after connect, so the listener must pick up "app enabled" when later posts and
        // removals arrive, not only at connection.
        pref.edit().putBoolean("app enabled", false).commit();
        StatusBarNotification sbn = post(CHAT, 1, message("Dinner", null));
        listener.onNotificationRemoved(sbn);
        assertEquals(0, broadcasts().size());
    }

    @Test
    public void changedPreferencesReachTheListenersSettings() {
        connect();
        // Note the key "key double tap ", trailing space included; it is the key the test expects
        // to clear longPressEnabled. No looper idle follows commit, so the values must reach
        // listener.settings during the commit itself.
        pref.edit().putBoolean("key single tap", false).putBoolean("key double tap ", false)
                .putBoolean("key auto hide", true).putBoolean("key scroll", true).putInt("key bg alpha", 40)
                .putInt("key bg color", 0xff336699).putBoolean("key lock screen", true)
                .putBoolean("key swipe status", false).putInt("key height dp", 44).commit();
        assertFalse(listener.settings.singleTapEnabled);
        assertFalse(listener.settings.longPressEnabled);
        assertTrue(listener.settings.autoHideEnabled);
        assertTrue(listener.settings.scrollEnabled);
        assertEquals(40, listener.settings.backgroundAlpha);
        assertEquals(0xff336699, listener.settings.backgroundColor);
        assertTrue(listener.settings.lockScreenEnabled);
        assertFalse(listener.settings.swipeStatusEnabled);
        assertEquals(44, listener.settings.heightDp);
    }

    @Test
    public void connectPostsTheListenersNotificationOnItsChannelAndDestroyCancelsIt() throws Exception {
        connect();
        // Drains the worker and the main looper so that anything queued by connect has run before
        // the notification manager is inspected.
        broadcasts();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        assertEquals("Notification channel for managing cyteLix notification listener service",
                manager.getNotificationChannel("dynamic_bar_channel").getDescription());
        org.robolectric.shadows.ShadowNotificationManager shadow = Shadow.extract(manager);
        // The listener's own notification uses id 1 on "dynamic_bar_channel"; destroy must cancel
        // that id, so getNotification(1) returns null afterwards.
        assertEquals("dynamic_bar_channel", shadow.getNotification(1).getChannelId());

        controller.destroy();
        assertEquals(null, shadow.getNotification(1));
    }
}
