/*
 * Checks that CyteLixSettings and CyteLixNotification each come back from a Parcel with their
 * fields intact. roundTrip writes a value, rewinds, rebuilds it through the given creator, and
 * fails unless reading consumed exactly the bytes that were written. The settings test builds its
 * value from preferences, so it also checks defaults and derived fields. The notification test
 * fills framework types such as Icon, PendingIntent, RemoteViews and Person, which must be written
 * and read in the same order.
 */
package cytelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Person;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.RemoteViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParcelRoundTripTest {

    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        // If createFromParcel reads fewer or more fields than writeToParcel wrote, dataPosition
        // ends away from dataSize, so a field added on one side only fails here even when every
        // checked field still matches.
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // The position is rewound to 0 after writing, or reading would start past the written
        // data.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        assertEquals("every written byte is read back", parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return copy;
    }

    @Test
    public void settingsFromPreferencesSurviveAParcel() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences pref = context.getSharedPreferences("shared pref dIsland", 0);
        // Only some keys are written; widthPercentage has no key here and is expected to come back
        // as 30.
        pref.edit().putInt("key height dp", 44).putBoolean("key double tap ", false)
                .putInt("notif icons alignement", 672).putInt("large bg color", Color.WHITE)
                .putBoolean("hide in landscape", true).putInt("top margin large popup", 17).commit();

        CyteLixSettings settings = roundTrip(new CyteLixSettings(pref), CyteLixSettings.CREATOR);

        assertEquals(44, settings.heightDp);
        assertEquals(false, settings.longPressEnabled);
        assertEquals(672, settings.notifIconsAlignment);
        assertEquals(true, settings.hideInLandscape);
        assertEquals(17, settings.topMarginLargePopup);
        assertEquals(30, settings.widthPercentage);
        assertEquals(Color.WHITE, settings.largeBgColor);
        // largeTextColor is derived from largeBgColor: a white background must give black text.
        assertEquals("light background gets dark text", Color.BLACK, settings.largeTextColor);
    }

    @Test
    public void notificationWithExtraDataSurvivesAParcel() {
        Context context = RuntimeEnvironment.getApplication();
        PendingIntent intent = PendingIntent.getActivity(context, 0, new Intent("open"), PendingIntent.FLAG_IMMUTABLE);
        CyteLixNotification notification = new CyteLixNotification();
        notification.actions = new Notification.Action[] {
                new Notification.Action.Builder(null, "Reply", intent).build()};
        notification.notificationId = 7;
        notification.key = "0|com.example|7|null|10";
        notification.category = "msg";
        notification.smallIcon = Icon.createWithResource(context, android.R.drawable.ic_dialog_info);
        notification.contentIntent = intent;
        notification.packageName = "com.example";
        notification.appName = "Example";
        notification.isOngoing = true;
        // RemoteViews is compared by layout id after the trip, since a RemoteViews object has no
        // field-by-field equality check.
        notification.bigContentView = new RemoteViews(context.getPackageName(), android.R.layout.simple_list_item_1);
        CyteLixNotificationExtraData data = new CyteLixNotificationExtraData();
        data.title = "Ann";
        data.text = "hello";
        data.messagingPerson = new Person.Builder().setName("Ann").build();
        data.progress = 3;
        data.progressMax = 9;
        data.countDown = true;
        notification.notificationExtraData = data;

        CyteLixNotification copy = roundTrip(notification, CyteLixNotification.CREATOR);

        assertEquals("Reply", copy.actions[0].title.toString());
        assertEquals(7, copy.notificationId);
        assertEquals("msg", copy.category);
        assertEquals(android.R.drawable.ic_dialog_info, copy.smallIcon.getResId());
        // The PendingIntent must come back equal to the original, so the copy still fires the same
        // intent.
        assertEquals(intent, copy.contentIntent);
        assertEquals("Example", copy.appName);
        assertTrue(copy.isOngoing);
        assertEquals(android.R.layout.simple_list_item_1, copy.bigContentView.getLayoutId());
        assertEquals("hello", copy.notificationExtraData.text);
        assertEquals("Ann", copy.notificationExtraData.messagingPerson.getName().toString());
        assertEquals(9, copy.notificationExtraData.progressMax);
        assertTrue(copy.notificationExtraData.countDown);
    }
}
