/*
 * Rebuilds the app's parcelables from parcels, and the kind fixed at construction picks one of
 * three field layouts. Every kind other than 19 and 20 produces settings. Primitives are read with
 * the plain reads, and nested objects with readParcelable and each type's class loader. Because a
 * parcel carries no field names, one missed or extra read shifts every later field, giving wrong
 * values or a failed read. newArray switches on the same kind, so arrays match the class of the
 * objects this creator makes.
 */
package cytelix;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Person;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Icon;
import android.media.AudioAttributes;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.RemoteViews;

/**
 * Parcelable.Creator shared by the app's parcelables; the kind picks the class. Each case reads
 * back exactly what that class's writeToParcel wrote, in the same order.
 */
public final class CyteLixParcelCreator implements Parcelable.Creator {
    /**
     * 19 gives a notification, 20 its extra data, any other value settings; it is fixed per
     * creator instance.
     */
    public final int kind;

    public CyteLixParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 19: {
                CyteLixNotification notification = new CyteLixNotification();
                // The actions come first and are read with the Action creator, so the writer has
                // to use writeTypedArray for them; a null array written that way reads back as
                // null.
                notification.actions = parcel.createTypedArray(Notification.Action.CREATOR);
                notification.notificationId = parcel.readInt();
                notification.key = parcel.readString();
                notification.category = parcel.readString();
                notification.when = parcel.readLong();
                // Any of these parcelable fields may come back null when null was written.
                notification.largeIcon = parcel.readParcelable(Icon.class.getClassLoader());
                notification.smallIcon = parcel.readParcelable(Icon.class.getClassLoader());
                notification.contentIntent = parcel.readParcelable(PendingIntent.class.getClassLoader());
                notification.deleteIntent = parcel.readParcelable(PendingIntent.class.getClassLoader());
                notification.audioAttributes = parcel.readParcelable(AudioAttributes.class.getClassLoader());
                notification.color = parcel.readInt();
                notification.flags = parcel.readInt();
                notification.number = parcel.readInt();
                notification.packageName = parcel.readString();
                // The nested extra data goes through readParcelable, which looks up that class's
                // own CREATOR; its fields sit inline at this point in the parcel.
                notification.notificationExtraData = parcel.readParcelable(CyteLixNotificationExtraData.class.getClassLoader());
                notification.appName = parcel.readString();
                // Booleans travel as one byte each and any nonzero byte reads as true, so the
                // writer must use writeByte here; writeInt would leave three extra bytes and
                // misalign what follows.
                notification.isSystemNotification = parcel.readByte() != 0;
                notification.isOngoing = parcel.readByte() != 0;
                notification.isProgress = parcel.readByte() != 0;
                // The three layouts are read last, so adding a field after them changes only the
                // tail of the layout.
                notification.contentView = parcel.readParcelable(RemoteViews.class.getClassLoader());
                notification.headsUpContentView = parcel.readParcelable(RemoteViews.class.getClassLoader());
                notification.bigContentView = parcel.readParcelable(RemoteViews.class.getClassLoader());
                return notification;
            }
            case 20: {
                CyteLixNotificationExtraData data = new CyteLixNotificationExtraData();
                data.title = parcel.readString();
                data.answerIntent = parcel.readParcelable(PendingIntent.class.getClassLoader());
                data.text = parcel.readString();
                data.bigText = parcel.readString();
                data.isToShowWhen = parcel.readByte() != 0;
                data.declineIntent = parcel.readParcelable(PendingIntent.class.getClassLoader());
                // Person exists only from API 28 on, so the call person is read only there, and
                // the writer must test the same condition or every following field shifts on older
                // levels.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    data.callPerson = parcel.readParcelable(Person.class.getClassLoader());
                }
                data.answerColor = parcel.readInt();
                data.declineColor = parcel.readInt();
                data.infoText = parcel.readString();
                // The same API 28 gate applies to the messaging person.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    data.messagingPerson = parcel.readParcelable(Person.class.getClassLoader());
                }
                // progress and progressMax arrive as raw ints, and nothing here checks that
                // progress lies between 0 and progressMax.
                data.progress = parcel.readInt();
                data.progressIndeterminate = parcel.readByte() != 0;
                data.progressMax = parcel.readInt();
                data.pictureIcon = parcel.readParcelable(Icon.class.getClassLoader());
                data.applicationInfo = parcel.readParcelable(ApplicationInfo.class.getClassLoader());
                data.mediaSessionToken = parcel.readParcelable(MediaSession.Token.class.getClassLoader());
                data.subText = parcel.readString();
                data.showChronometer = parcel.readByte() != 0;
                data.countDown = parcel.readByte() != 0;
                // The background image is a Uri read as a parcelable, not as a string, so the
                // writer must write it with writeParcelable.
                data.backgroundImageUri = parcel.readParcelable(Uri.class.getClassLoader());
                return data;
            }
            default: {
                // Any kind other than 19 and 20 lands here.
                CyteLixSettings settings = new CyteLixSettings();
                settings.appNotificationsEnabled = parcel.readByte() != 0;
                settings.lockScreenEnabled = parcel.readByte() != 0;
                settings.autoHideEnabled = parcel.readByte() != 0;
                // Sizes, margins and durations come back as raw ints with no range check on read;
                // for example, a widthPercentage of 150 arrives unchanged.
                settings.autoHideDurationSeconds = parcel.readInt();
                settings.widthPercentage = parcel.readInt();
                settings.heightDp = parcel.readInt();
                settings.singleTapEnabled = parcel.readByte() != 0;
                settings.longPressEnabled = parcel.readByte() != 0;
                settings.swipeStatusEnabled = parcel.readByte() != 0;
                settings.scrollEnabled = parcel.readByte() != 0;
                // Colour and alpha are separate ints here, and again for the large popup further
                // down.
                settings.backgroundColor = parcel.readInt();
                settings.backgroundAlpha = parcel.readInt();
                settings.barAlignment = parcel.readInt();
                settings.leftMargin = parcel.readInt();
                settings.rightMargin = parcel.readInt();
                settings.topMargin = parcel.readInt();
                settings.dismissEnabled = parcel.readByte() != 0;
                settings.roundCorner = parcel.readInt();
                settings.hideCyteLix = parcel.readByte() != 0;
                settings.cornerLargePopup = parcel.readInt();
                settings.widthLargePopup = parcel.readInt();
                settings.heightLargePopup = parcel.readInt();
                settings.topMarginLargePopup = parcel.readInt();
                settings.appEnabled = parcel.readByte() != 0;
                settings.hideInLandscape = parcel.readByte() != 0;
                settings.notifIconsAlignment = parcel.readInt();
                settings.largeBgColor = parcel.readInt();
                settings.largeBgAlpha = parcel.readInt();
                settings.largeTextColor = parcel.readInt();
                return settings;
            }
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 19:
                return new CyteLixNotification[size];
            case 20:
                return new CyteLixNotificationExtraData[size];
            default:
                return new CyteLixSettings[size];
        }
    }
}
