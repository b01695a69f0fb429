/*
 * Converts an array of status bar notifications into the app's parcelable notifications on a
 * worker thread and sends them all in one broadcast, carried in a single intent extra. Only kind 1
 * does any work; every other kind returns at once without broadcasting.
 */
package jobs;

import android.content.Intent;
import android.service.notification.StatusBarNotification;

import app.cytelix.handlers.NotificationTask;

import com.galnotor.cytelix.services.CyteLixNotificationListener;

import cytelix.CyteLixNotification;

import java.util.ArrayList;

/**
 * Runs on the listener's pool. Kind 1 sends a batch of notifications to the overlay in one
 * broadcast, as the full list that replaces the overlay's own. With filter set, only those that
 * pass the listener's app choice are sent.
 */
public final class NotificationBatchJob implements Runnable {
    public final CyteLixNotificationListener listener;
    public final StatusBarNotification[] notifications;
    public final int kind;
    public final boolean filter;

    public NotificationBatchJob(CyteLixNotificationListener listener, StatusBarNotification[] notifications, int kind, boolean filter) {
        this.listener = listener;
        this.notifications = notifications;
        this.kind = kind;
        this.filter = filter;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                ArrayList<CyteLixNotification> list = new ArrayList<>();
                for (StatusBarNotification sbn : notifications) {
                    // With filter false every notification is converted; with it true each is
                    // checked first, so three given with one rejected send a list of two.
                    if (!filter || listener.shouldShowNotification(sbn)) {
                        list.add(NotificationTask.toCyteLixNotification(listener, sbn));
                    }
                }
                // The list is sent even when it is empty, so a batch in which nothing passes
                // replaces the overlay's list with none.
                Intent intent = new Intent("com.galnotor.myDIslandBroadcastReceiver");
                // The receiver on this action tells this message apart by these two codes, so
                // changing one needs the same change on the receiving side.
                intent.putExtra("broadcast type", 401);
                intent.putExtra("notification type", 101);
                intent.putParcelableArrayListExtra("extra_notification_list", list);
                listener.sendBroadcast(intent);
                return;
            default:
                return;
        }
    }
}
