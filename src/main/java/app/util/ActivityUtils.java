package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Static helpers the screens, the listener and the overlay share.
 */
public final class ActivityUtils {

    private ActivityUtils() {}

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
