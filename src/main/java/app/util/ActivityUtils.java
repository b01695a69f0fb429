package app.util;

import android.content.Context;
import android.graphics.drawable.Icon;
import android.os.Handler;
import android.text.format.DateUtils;
import android.widget.ImageView;

/**
 * Static helpers the screens, the listener and the overlay share.
 */
public final class ActivityUtils {

    private ActivityUtils() {}

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Loads the icon off the main thread and sets it on the view through the handler's thread.
     */
    public static void loadIcon(Icon icon, Context context, ImageView imageView, Handler handler) {
        icon.loadDrawableAsync(context, imageView::setImageDrawable, handler);
    }

    /**
     * A position in milliseconds as elapsed time, e.g. 95500 as "01:35".
     */
    public static String formatTime(long millis) {
        return DateUtils.formatElapsedTime(millis / 1000);
    }
}
