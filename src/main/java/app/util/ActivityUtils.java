package app.util;

import android.content.Context;

import request.AdRequest;

/**
 * Static helpers the screens, the listener and the overlay share.
 */
public final class ActivityUtils {

    private ActivityUtils() {}

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Turns the bar on or off; the notification listener follows the saved "app enabled". */
    public static void setEnabled(Context context, boolean enabled) {
        context.getSharedPreferences("shared pref dIsland", 0).edit().putBoolean("app enabled", enabled).apply();
    }

    public static AdRequest newAdRequest() {
        return new AdRequest.Builder().build();
    }

    public static AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }
}
