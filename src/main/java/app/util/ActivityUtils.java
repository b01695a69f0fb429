/*
 * Stateless helpers shared by the screens and the overlay service, each working only on the
 * context or objects passed in. Some convert units or check device state (orientation, audio mode,
 * call category). Others reach the overlay service indirectly: one writes to the shared
 * preferences file it listens to, and another sends a broadcast on the action its receiver
 * filters.
 */
package app.util;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Icon;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cytelix.CyteLixNotification;

import request.AdRequest;

/**
 * Static helpers the screens, the listener and the overlay share.
 */
public final class ActivityUtils {

    private ActivityUtils() {}

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest instead of truncating. For example, 3
        // dp at density 1.5 is 4.5, plus 0.5 gives 5.0, so the result is 5 px rather than 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void openUrl(Context context, String url) {
        // Nothing checks for a handling app first; with none installed, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    // Turns a view and everything inside it off, so a locked section takes no input.
    public static void disableView(View view) {
        view.setEnabled(false);
        // The recursion reaches every descendant depth first. Views added to the group later are
        // not disabled.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                disableView(group.getChildAt(i));
            }
        }
    }

    /**
     * Elapsed time as the call card and the media card show it, e.g. 75000 ms gives "01:15".
     */
    public static String formatDuration(long millis) {
        // Integer division drops the milliseconds, so 75999 ms still shows "01:15". An hour or
        // more adds an hours field: 3725000 ms gives "1:02:05".
        return DateUtils.formatElapsedTime(millis / 1000);
    }

    /**
     * The bar is suspended while the screen is in landscape.
     */
    public static boolean shouldSuspend(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isCallNotification(CyteLixNotification notification) {
        // Calling equals on the constant side makes a null category give false instead of
        // throwing.
        return Notification.CATEGORY_CALL.equals(notification.category);
    }

    public static boolean isInCall(Context context) {
        int mode = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getMode();
        // MODE_IN_COMMUNICATION is the audio mode of VoIP calls, so those count as in call
        // alongside regular calls.
        return mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION;
    }

    /** Turns the bar on or off; the notification listener follows the saved "app enabled". */
    public static void setEnabled(Context context, boolean enabled) {
        // apply writes asynchronously, and registered preference listeners such as the overlay
        // service are notified of the change.
        context.getSharedPreferences("shared pref dIsland", Context.MODE_PRIVATE).edit().putBoolean("app enabled", enabled).apply();
    }

    /** READ_PHONE_STATE was granted: "broadcast type" 403 starts the overlay's call-state listener. */
    public static void sendPhoneStateGranted(Context context) {
        // The action string matches the filter of the overlay service's mode-0 receiver, so the
        // service is the one that picks this broadcast up.
        Intent intent = new Intent("com.galnotor.myDIslandBroadcastReceiver");
        intent.putExtra("broadcast type", 403);
        context.sendBroadcast(intent);
    }

    public static AdRequest buildAdRequest() {
        // Builds a fresh default request on every call, so each load gets its own.
        return new AdRequest.Builder().build();
    }

    /**
     * Loads the icon off the main thread and sets it on the view through the handler's thread.
     */
    public static void loadIcon(Icon icon, Context context, ImageView imageView, Handler handler) {
        // The drawable is delivered on the handler's thread. Pass a handler on the main looper,
        // since setImageDrawable touches the view.
        icon.loadDrawableAsync(context, imageView::setImageDrawable, handler);
    }
}
