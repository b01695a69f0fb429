/*
 * Converts a posted, updated or removed status-bar notification into a parcelable
 * CyteLixNotification and sends it as a broadcast. The listener builds a task from the event and a
 * kind. run() then builds an Intent carrying broadcast type 401, a notification type derived from
 * the kind and the converted item, and sends it through the listener as a Context.
 * toCyteLixNotification copies the top-level Notification fields into the item and the extras into
 * a CyteLixNotificationExtraData attached to it. It then resolves the app label through
 * PackageManager.
 */
package app.cytelix.handlers;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import com.galnotor.cytelix.services.CyteLixNotificationListener;

import cytelix.CyteLixNotification;
import cytelix.CyteLixNotificationExtraData;

/**
 * Runs on the listener's pool. Turns one notification event into a CyteLixNotification and
 * broadcasts it to the overlay's receiver. Kind 0 is a post or an update (notification type 101),
 * kind 1 a removal (102).
 */
public final class NotificationTask implements Runnable {
    public final CyteLixNotificationListener listener;
    public final StatusBarNotification sbn;
    public final int kind;

    public NotificationTask(CyteLixNotificationListener listener, StatusBarNotification sbn, int kind) {
        this.listener = listener;
        this.sbn = sbn;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // "broadcast type" 401 is a notification change for the overlay's receiver.
        Intent intent = new Intent("com.galnotor.myDIslandBroadcastReceiver");
        intent.putExtra("broadcast type", 401);
        // Any kind other than 1 counts as a post or update, so kind 0 gives 101, kind 1 gives 102,
        // and an unlisted kind also gives 101.
        intent.putExtra("notification type", kind == 1 ? 102 : 101);
        intent.putExtra("extra notification", toCyteLixNotification(listener, sbn));
        // sendBroadcast returns at once; delivery to the receiver happens later on the receiver's
        // side.
        listener.sendBroadcast(intent);
    }

    /**
     * Copies what the bar, the popup cards and the call card read. The remote views are not
     * copied: the parcel does not carry them.
     */
    public static CyteLixNotification toCyteLixNotification(Context context, StatusBarNotification sbn) {
        // Everything below reads from this one Notification and its extras Bundle, which is used
        // without a null check.
        Notification notification = sbn.getNotification();
        Bundle extras = notification.extras;
        CyteLixNotification item = new CyteLixNotification();
        // actions can be null when the notification has no action buttons, and it is copied as is.
        item.actions = notification.actions;
        item.notificationId = sbn.getId();
        item.key = sbn.getKey();
        item.category = notification.category;
        item.when = notification.when;
        item.largeIcon = notification.getLargeIcon();
        item.smallIcon = notification.getSmallIcon();
        item.contentIntent = notification.contentIntent;
        item.deleteIntent = notification.deleteIntent;
        item.audioAttributes = notification.audioAttributes;
        item.color = notification.color;
        item.flags = notification.flags;
        item.number = notification.number;
        item.packageName = sbn.getPackageName();
        // "sys" is the category the listener's filter treats as a system notification.
        item.isSystemNotification = Notification.CATEGORY_SYSTEM.equals(notification.category);
        item.isOngoing = sbn.isOngoing();

        CyteLixNotificationExtraData data = new CyteLixNotificationExtraData();
        data.title = text(extras, Notification.EXTRA_TITLE);
        data.text = text(extras, Notification.EXTRA_TEXT);
        data.bigText = text(extras, Notification.EXTRA_BIG_TEXT);
        data.subText = text(extras, Notification.EXTRA_SUB_TEXT);
        data.infoText = text(extras, Notification.EXTRA_INFO_TEXT);
        // Missing boolean and int extras read as false and 0, so a notification without progress
        // extras gets progressMax 0.
        data.isToShowWhen = extras.getBoolean(Notification.EXTRA_SHOW_WHEN);
        data.showChronometer = extras.getBoolean(Notification.EXTRA_SHOW_CHRONOMETER);
        data.countDown = extras.getBoolean(Notification.EXTRA_CHRONOMETER_COUNT_DOWN);
        data.progress = extras.getInt(Notification.EXTRA_PROGRESS);
        data.progressMax = extras.getInt(Notification.EXTRA_PROGRESS_MAX);
        data.progressIndeterminate = extras.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE);
        // A big picture comes as an Icon from API 31, or as a Bitmap.
        Icon picture = extras.getParcelable(Notification.EXTRA_PICTURE_ICON);
        Bitmap pictureBitmap = extras.getParcelable(Notification.EXTRA_PICTURE);
        // The Icon extra wins when both are set. A Bitmap is wrapped with Icon.createWithBitmap,
        // so the field always holds an Icon or null.
        data.pictureIcon = picture != null ? picture : pictureBitmap != null ? Icon.createWithBitmap(pictureBitmap) : null;
        data.mediaSessionToken = extras.getParcelable(Notification.EXTRA_MEDIA_SESSION);
        data.messagingPerson = extras.getParcelable(Notification.EXTRA_MESSAGING_PERSON);
        // The call style's extras: an ongoing call has a hang-up intent where a ringing one has
        // decline.
        data.callPerson = extras.getParcelable("android.callPerson");
        data.answerIntent = extras.getParcelable("android.answerIntent");
        data.declineIntent = extras.getParcelable("android.declineIntent");
        // For a ringing call, declineIntent is found directly. For an ongoing call it is null, so
        // the hang-up intent fills the same field and the call card sees one dismiss intent either
        // way.
        if (data.declineIntent == null) {
            data.declineIntent = extras.getParcelable("android.hangUpIntent");
        }
        // Absent colours read as 0.
        data.answerColor = extras.getInt("android.answerColor");
        data.declineColor = extras.getInt("android.declineColor");
        // Example: progress 30 of max 100 gives true. Max 0 with indeterminate false gives false,
        // so a plain text notification is never marked as progress.
        item.isProgress = data.progressMax > 0 || data.progressIndeterminate;

        PackageManager packageManager = context.getPackageManager();
        try {
            // Flag 0 asks for no extra metadata. The ApplicationInfo is kept in the extra data as
            // well as used for the label.
            data.applicationInfo = packageManager.getApplicationInfo(sbn.getPackageName(), 0);
            item.appName = packageManager.getApplicationLabel(data.applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            // Not visible to this app: the package name stands in for the label.
            item.appName = sbn.getPackageName();
        }
        item.notificationExtraData = data;
        return item;
    }

    /**
     * Returns the extra as a plain String, dropping any spans, or null when the key is absent.
     */
    private static String text(Bundle extras, String key) {
        CharSequence value = extras.getCharSequence(key);
        return value == null ? null : value.toString();
    }
}
