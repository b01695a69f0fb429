/*
 * Writes the detailed body of one notification to a Parcel in a fixed order. CyteLixNotification
 * writes it as a nested Parcelable, so this layout sits inside that larger stream. The layout is
 * not the same on every device, because two fields are present only on newer API levels, so the
 * reading side must make the same version checks at the same points.
 */
package cytelix;

import android.app.PendingIntent;
import android.app.Person;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Icon;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Per-notification content carried inside CyteLixNotification: texts, call answer and decline
 * actions, progress, picture and media session.
 */
public final class CyteLixNotificationExtraData implements Parcelable {
	/**
	 * Reading is delegated to CyteLixParcelCreator with the argument 20, which must consume fields
	 * in writeToParcel's order.
	 */
	public static final Creator<CyteLixNotificationExtraData> CREATOR = new CyteLixParcelCreator(20);
	public PendingIntent answerIntent;
	public PendingIntent declineIntent;
	public String bigText;
	public String text;
	public ApplicationInfo applicationInfo;
	public String title;

	public Uri backgroundImageUri;
	public Icon pictureIcon;
	public boolean countDown;
	public String infoText;
	public boolean isToShowWhen;
	public MediaSession.Token mediaSessionToken;
	public int progress;
	public boolean progressIndeterminate;
	public int progressMax;
	public boolean showChronometer;
	public String subText;
	// Person objects are only written on API 28 and higher
	public Person callPerson;
	public int answerColor;
	public int declineColor;
	public Person messagingPerson;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(title);
		parcel.writeParcelable(answerIntent, i);
		parcel.writeString(text);
		parcel.writeString(bigText);
		parcel.writeByte((byte) (isToShowWhen ? 1 : 0));
		parcel.writeParcelable(declineIntent, i);
		// Skipping this write below API 28 moves every later field up by one slot. For example, on
		// API 27 answerColor directly follows declineIntent, so a reader that always expected a
		// Person here would misread the rest.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			parcel.writeParcelable(callPerson, i);
		}
		parcel.writeInt(answerColor);
		parcel.writeInt(declineColor);
		parcel.writeString(infoText);
		// Same version gate as callPerson; both checks must stay in step with the reader.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			parcel.writeParcelable(messagingPerson, i);
		}

		// Nothing here checks that progress lies within 0..progressMax; both ints go out exactly
		// as stored, with progressIndeterminate between them as one byte.
		parcel.writeInt(progress);
		parcel.writeByte((byte) (progressIndeterminate ? 1 : 0));
		parcel.writeInt(progressMax);
		parcel.writeParcelable(pictureIcon, i);
		parcel.writeParcelable(applicationInfo, i);
		parcel.writeParcelable(mediaSessionToken, i);
		parcel.writeString(subText);
		parcel.writeByte((byte) (showChronometer ? 1 : 0));
		parcel.writeByte((byte) (countDown ? 1 : 0));
		parcel.writeParcelable(backgroundImageUri, i);
	}

	@Override
	public String toString() {
		return "CyteLixNotificationExtraData{" +
				"title='" + title + '\'' +
				", answerIntent=" + (answerIntent) +
				", text='" + text + '\'' +
				", bigText='" + bigText + '\'' +
				", isToShowWhen=" + isToShowWhen +
				", declineIntent=" + (declineIntent) +
				", callPerson=" + (callPerson) +
				", answerColor=" + answerColor +
				", backgroundImageUri=" + (backgroundImageUri) +
				", declineColor=" + declineColor +
				", infoText='" + infoText + '\'' +
				", messagingPerson=" + (messagingPerson) +
				", progress=" + progress +
				", progressInterminate=" + progressIndeterminate +
				", progressMax=" + progressMax +
				", pictureIcon=" + (pictureIcon) +
				", applicationInfo=" + (applicationInfo) +
				", mediaSessionToken=" + (mediaSessionToken) +
				", subText='" + subText + '\'' +
				", showChronometer=" + showChronometer +
				", countDown=" + countDown +
				'}';
	}
}
