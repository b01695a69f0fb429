package app.util;

import android.content.Context;

/**
 * Static helpers the screens, the listener and the overlay share.
 */
public final class ActivityUtils {

    private ActivityUtils() {}

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
