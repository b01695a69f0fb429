/*
 * Holds a snapshot of one posted notification as plain public fields and flattens it into a Parcel
 * so it can be handed across process or component boundaries. Rebuilding goes through
 * CyteLixParcelCreator and writing goes through writeToParcel, so the two must agree field for
 * field. The nested CyteLixNotificationExtraData is written as its own Parcelable inside this
 * stream.
 */
package cytelix;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.drawable.Icon;
import android.media.AudioAttributes;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.RemoteViews;

import java.util.Arrays;

public final class CyteLixNotification implements Parcelable {
	/**
	 * Rebuilding is delegated to CyteLixParcelCreator with the argument 19; whatever it reads must
	 * follow writeToParcel's field order exactly.
	 */
	public static final Creator<CyteLixNotification> CREATOR = new CyteLixParcelCreator(19);
	public String appName;
	public AudioAttributes audioAttributes;
	public String category;
	public int color;
	public PendingIntent contentIntent;
	public PendingIntent deleteIntent;
	public int flags;
	public RemoteViews contentView;
	public RemoteViews headsUpContentView;
	public RemoteViews bigContentView;
	public Icon largeIcon;
	public String key;
	public boolean isOngoing;
	public int number;
	public CyteLixNotificationExtraData notificationExtraData;
	public String packageName;
	public Notification.Action[] actions;
	public int notificationId;
	public long when;
	public boolean isSystemNotification;
	public boolean isProgress;
	public Icon smallIcon;


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		// notificationExtraData must be non-null here because its toString is called directly,
		// unlike the other object fields, which are concatenated and show as null.
		return "CyteLixNotification{" +
				"actions=" + Arrays.toString(actions) +
				", id=" + notificationId +
				", key='" + key + '\'' +
				", category='" + category + '\'' +
				", when=" + when +
				", largeIcon=" + largeIcon +
				", smallIcon=" + smallIcon +
				", contentIntent=" + contentIntent +
				", deleteIntent=" + deleteIntent +
				", audioAttributes=" + audioAttributes +
				", color=" + color +
				", flags=" + flags +
				", number=" + number +
				", packageName='" + packageName + '\'' +
				", notificationExtraData=" + notificationExtraData.toString() +
				", appName='" + appName + '\'' +
				", isSystemNotification=" + isSystemNotification +
				", isOngoing=" + isOngoing +
				", isProgress=" + isProgress +
				'}';
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// This order is the wire format: adding, removing or reordering a write shifts every later
		// field for the reader. Booleans go out as one byte each (1 or 0), and the three
		// RemoteViews come last.
		parcel.writeTypedArray(actions, i);
		parcel.writeInt(notificationId);
		parcel.writeString(key);
		parcel.writeString(category);
		parcel.writeLong(when);
		parcel.writeParcelable(largeIcon, i);
		parcel.writeParcelable(smallIcon, i);
		parcel.writeParcelable(contentIntent, i);
		parcel.writeParcelable(deleteIntent, i);
		parcel.writeParcelable(audioAttributes, i);
		parcel.writeInt(color);
		parcel.writeInt(flags);
		parcel.writeInt(number);
		parcel.writeString(packageName);
		parcel.writeParcelable(notificationExtraData, i);
		parcel.writeString(appName);
		parcel.writeByte((byte) (isSystemNotification ? 1 : 0));
		parcel.writeByte((byte) (isOngoing ? 1 : 0));
		parcel.writeByte((byte) (isProgress ? 1 : 0));
		parcel.writeParcelable(contentView, i);
		parcel.writeParcelable(headsUpContentView, i);
		parcel.writeParcelable(bigContentView, i);
	}
}
