/*
 * Filters the system's notification callbacks and queues the accepted ones, with their removals,
 * as tasks on one worker thread. A CyteLixSettings object is built from the preferences when the
 * listener connects, and onSharedPreferenceChanged then updates its fields one key at a time. The
 * posted and removed callbacks read settings.appEnabled, so they depend on onListenerConnected
 * having run first; before that, settings is null. The first accepted post sends all active
 * notifications as a single NotificationBatchJob; later posts each become a NotificationTask.
 * Removals also become NotificationTask objects, with a different code.
 */
package com.galnotor.cytelix.services;

import app.cytelix.handlers.ListenerRunnable;
import app.cytelix.handlers.NotificationChannelUtils;
import app.cytelix.handlers.NotificationTask;

import jobs.NotificationBatchJob;

import app.util.ActivityUtils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import cytelix.CyteLixSettings;

/**
 * Receives notification events and hands them to a one-thread pool. It keeps a CyteLixSettings
 * copy in step with the "shared pref dIsland" preferences.
 */
public class CyteLixNotificationListener extends NotificationListenerService implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final int defaultCode = 0;
    /**
     * One thread, so queued tasks run in the order the events came: a removal never runs before
     * or alongside the post it belongs to.
     */
    public final ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);
    /**
     * Cleared by the first posted notification that passes the filters. Nothing in this class sets
     * it back to true, so the batch of active notifications is queued at most once per service
     * instance.
     */
    public boolean initialLoad = true;
    /**
     * Null until onListenerConnected builds it from the "shared pref dIsland" preferences.
     */
    public CyteLixSettings settings;

    /**
     * Reads the preferences fresh on each call rather than using settings. System-category
     * notifications are governed only by "key app notifications" (default true). Otherwise "all
     * apps" (default true) accepts everything; when it is off, only listed packages pass. For
     * example, with "all apps" false and a package list of {"a.b"}, a non-system notification from
     * "a.b" returns true, and one from any other package returns false. With no stored list the
     * default empty set rejects every such package.
     */
    public final boolean shouldShowNotification(StatusBarNotification sbn) {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("shared pref dIsland", MODE_PRIVATE);
        Set<String> packageList = pref.getStringSet("package list", new HashSet<>());

        // "sys" is the value of Notification.CATEGORY_SYSTEM.
        if (sbn.getNotification().category != null && sbn.getNotification().category.equals("sys")) {
            return pref.getBoolean("key app notifications", true);
        }

        if (pref.getBoolean("all apps", true)) {
            return true;
        }

        return packageList.contains(sbn.getPackageName());
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Create the channel if it doesn't exist
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (NotificationChannelUtils.getCyteLixChannel(manager) == null) {
                NotificationChannel channel = NotificationChannelUtils.createCyteLixChannel();
                NotificationChannelUtils.setCyteLixChannelDescription(channel);
                manager.createNotificationChannel(channel);
            }
        }
    }

    @Override
    public final void onDestroy() {
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (manager != null) {
            // Cancels this app's own notification with id 1 when the service ends.
            manager.cancel(1);
        }
        getApplicationContext().getSharedPreferences("shared pref dIsland", MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
        // Tasks already queued still run; the worker thread ends after them.
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public final void onListenerConnected() {
        super.onListenerConnected();
        SharedPreferences pref = getApplicationContext().getSharedPreferences("shared pref dIsland", MODE_PRIVATE);

        // Registering before building settings means any key change after this point updates the
        // fields of the object created on the next line.
        pref.registerOnSharedPreferenceChangeListener(this);
        settings = new CyteLixSettings(pref);
        // Queued before any notification task can be, so on the single worker thread it runs ahead
        // of them.
        executor.execute(new ListenerRunnable(0, this));
    }

    @Override
    public final void onListenerDisconnected() {
        super.onListenerDisconnected();
        getApplicationContext().getSharedPreferences("shared pref dIsland", MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);

    }

    @Override
    public final void onNotificationPosted(StatusBarNotification sbn) {
        // The package filter runs only when the app is enabled. A null settings here throws, so
        // this relies on the listener having connected.
        if (!settings.appEnabled || !shouldShowNotification(sbn)) {
            return;
        }

        // The first posted notification hands all active notifications to the worker
        if (initialLoad) {
            initialLoad = false;
            // Only the notification that triggered this call passes through
            // shouldShowNotification. The whole active array is handed on as it is, and the
            // triggering notification is not queued on its own.
            StatusBarNotification[] activeNotifications = getActiveNotifications();
            executor.execute(new NotificationBatchJob(this, activeNotifications, 1, false));
        } else {
            // Post tasks pass code 0 and removal tasks pass code 1 to NotificationTask.
            executor.execute(new NotificationTask(this, sbn, 0));
        }
    }

    @Override
    public final void onNotificationRemoved(StatusBarNotification sbn) {
        if (!settings.appEnabled) {
            return;
        }

        // Removals skip shouldShowNotification, so while the app is enabled a removal is queued
        // for any package.
        executor.execute(new NotificationTask(this, sbn, 1));
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the listed keys update settings; any other key is ignored. The key must not be
        // null, because a switch on a null String throws NullPointerException. Each default
        // applies when the key has been removed.
        switch (key) {
            // The default is 3dp converted to pixels for the current display.
            case "key top margin" -> settings.topMargin = sharedPreferences.getInt(key, ActivityUtils.dpToPx(getApplicationContext(), 3.0f));
            case "key auto hide duration seconds" -> settings.autoHideDurationSeconds = sharedPreferences.getInt(key, 5);
            case "key right margin" -> {
                // The default is 2% of the full screen width. The int width times 2 is divided as
                // a float, then truncated: 1080 px gives 21.6, stored as 21.
                int defaultMargin = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 2 / 100.0f);
                settings.rightMargin = sharedPreferences.getInt(key, defaultMargin);
            }
            case "app enabled" -> settings.appEnabled = sharedPreferences.getBoolean(key, true);
            case "key bar alignment" -> settings.barAlignment = sharedPreferences.getInt(key, 671);
            case "key single tap" -> settings.singleTapEnabled = sharedPreferences.getBoolean(key, true);
            // The key must match exactly, including its trailing space. It sets longPressEnabled.
            case "key double tap " -> settings.longPressEnabled = sharedPreferences.getBoolean(key, true);
            case "key auto hide" -> settings.autoHideEnabled = sharedPreferences.getBoolean(key, false);
            case "key left margin" -> {
                int defaultMargin = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 2 / 100.0f);
                settings.leftMargin = sharedPreferences.getInt(key, defaultMargin);
            }
            case "key scroll" -> settings.scrollEnabled = sharedPreferences.getBoolean(key, false);
            case "key bg alpha" -> settings.backgroundAlpha = sharedPreferences.getInt(key, 0);
            case "key bg color" -> settings.backgroundColor = sharedPreferences.getInt(key, -16777216);
            case "key lock screen" -> settings.lockScreenEnabled = sharedPreferences.getBoolean(key, false);
            case "key height dp" -> settings.heightDp = sharedPreferences.getInt(key, 30);
            case "key swipe status" -> settings.swipeStatusEnabled = sharedPreferences.getBoolean(key, true);
            case "key width percentage" -> settings.widthPercentage = sharedPreferences.getInt(key, 30);
            default -> {
            }
        }
    }



}
