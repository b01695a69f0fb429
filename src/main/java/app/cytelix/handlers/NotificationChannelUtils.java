/*
 * Static wrappers around platform calls marked @RequiresApi(O), so callers must guard them with an
 * SDK_INT check. They create or look up two notification channels, both at IMPORTANCE_HIGH. They
 * also format and convert java.time values and set JobInfo battery and storage constraints. Others
 * register a receiver that demands the Play billing broadcast permission, set a Configuration
 * color mode and turn on unbuffered I/O detection in a StrictMode builder. No state is kept, and
 * each method is a single call or assignment on its arguments.
 */
package app.cytelix.handlers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.StrictMode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public abstract class NotificationChannelUtils {

    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static NotificationChannel createCyteLixChannel() {
        // The id must match the one getCyteLixChannel looks up. Building the object does not
        // register it; NotificationManager.createNotificationChannel does that.
        return new NotificationChannel("dynamic_bar_channel",
                "CyteLix Channel",
                NotificationManager.IMPORTANCE_HIGH);
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static NotificationChannel getCyteLixChannel(@NonNull NotificationManager notificationManager) {
        // Returns null until a channel with this id has been created.
        return notificationManager.getNotificationChannel("dynamic_bar_channel");
    }

    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static NotificationChannel createAvailabilityChannel(@Nullable String channelName) {
        // channelName becomes the user-visible name. The id is shared with getAvailabilityChannel.
        return new NotificationChannel(
                "com.google.android.gms.availability",
                channelName,
                NotificationManager.IMPORTANCE_HIGH);
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static NotificationChannel getAvailabilityChannel(@NonNull final NotificationManager notificationManager) {
        // Returns null if no channel with this id exists.
        return notificationManager.getNotificationChannel(
                "com.google.android.gms.availability");
    }

    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static String formatIsoDate(@NonNull final LocalDateTime dateTime) {
        // Only the date part is kept, as yyyy-MM-dd; the time of day is dropped.
        return dateTime.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static OffsetDateTime toUtcOffsetDateTime(@NonNull Instant instant) {
        // Same instant at offset zero, so the local fields read as UTC.
        return instant.atOffset(ZoneOffset.UTC);
    }

    @RequiresApi(Build.VERSION_CODES.O)
    public static void setCyteLixChannelDescription(@NonNull final NotificationChannel cyteLixChannel) {
        cyteLixChannel.setDescription("Notification channel for managing cyteLix notification listener service");
    }

    @RequiresApi(Build.VERSION_CODES.O)
    public static void setAvailabilityStorageNotLow(@NonNull final JobInfo.Builder jobInfo, final boolean notLow) {
        // With true, the job waits until the device is not in a low-storage state.
        jobInfo.setRequiresStorageNotLow(notLow);
    }

    @RequiresApi(Build.VERSION_CODES.O)
    public static void setAvailabilityBatteryNotLow(@NonNull final JobInfo.Builder jobInfo, final boolean notLow) {
        // With true, the job waits until the battery is not low.
        jobInfo.setRequiresBatteryNotLow(notLow);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void registerPlayBillingReceiver(@NonNull final Context context,
                                                   @NonNull final BroadcastReceiver broadcastReceiver,
                                                   @NonNull final IntentFilter intentFilter,
                                                   final int flag) {
       // Only senders that hold the Play billing library broadcast permission can deliver to this
       // receiver. The null scheduler runs onReceive on the main thread, and flag is passed
       // through as registerReceiver's flags.
       context.registerReceiver(broadcastReceiver, intentFilter,
                "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, flag);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void setColorMode(@NonNull final Configuration configuration, final int colorMode) {
        // Writes the public field directly; the value packs the wide-gamut and HDR bits.
        configuration.colorMode = colorMode;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void enableUnbufferedIoDetection(@NonNull final StrictMode.ThreadPolicy.Builder builder) {
        // Once the built policy is set on a thread, reads and writes that are not buffered are
        // reported.
        builder.detectUnbufferedIo();
    }

}
