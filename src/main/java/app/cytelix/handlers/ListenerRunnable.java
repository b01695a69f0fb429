/*
 * Runs one piece of work for the notification listener, chosen by the kind given at construction.
 * Only kind 0 does anything: it builds an ongoing notification titled with the app name and posts
 * it under ID 1 through the system NotificationManager. Every other kind returns at once.
 */
package app.cytelix.handlers;

import android.app.Notification;
import android.app.NotificationManager;

import com.galnotor.cytelix.R;
import com.galnotor.cytelix.services.CyteLixNotificationListener;

/**
 * A runnable whose kind picks what it does with the listener. Kind 0 runs on connect: it posts the
 * listener's own notification, ID 1 on the channel made in onCreate, which onDestroy cancels.
 */
public final class ListenerRunnable implements Runnable {
    public final int kind;
    public final CyteLixNotificationListener listener;

    public ListenerRunnable(int kind, CyteLixNotificationListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The channel ID must name a channel that already exists, since from API 26 a
                // notification on an unknown channel is not shown.
                Notification notification = new Notification.Builder(listener, "dynamic_bar_channel")
                        .setSmallIcon(android.R.drawable.ic_dialog_info)
                        .setContentTitle(listener.getString(R.string.app_name))
                        .setContentText(listener.getString(R.string.listener_running))
                        .setOngoing(true)
                        .build();
                // Posting again with the same ID 1 replaces the earlier notification rather than
                // adding a second one.
                listener.getSystemService(NotificationManager.class).notify(1, notification);
                return;
            default:
                return;
        }
    }
}
