/*
 * Static helpers that turn notification data into the views a card shows. One gives a relative
 * time string, and the other builds a styled, tappable label for an action.
 */
package styling;

import app.cytelix.handlers.PendingIntentClickListener;
import app.util.ActivityUtils;

import android.app.Notification;
import android.content.Context;
import android.graphics.Color;
import android.text.format.DateUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnotor.cytelix.R;

/**
 * Builds the small pieces the popup cards share: the time line and one view per notification
 * action.
 */
public final class BarStyler {

    private BarStyler() {}

    /**
     * The notification's time relative to now, e.g. "5 minutes ago".
     */
    public static String formatWhen(long when) {
        // A minimum resolution of one minute means spans shorter than a minute are reported in
        // minutes rather than seconds.
        return DateUtils.getRelativeTimeSpanString(when, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * A text button titled after the action. It holds the action as its tag and sends the
     * action's intent when tapped, unless the caller replaces the click listener.
     */
    public static TextView createActionView(Context context, Notification.Action action) {
        TextView textView = new TextView(context);
        textView.setText(action.title);
        textView.setAllCaps(true);
        // 8 dp is converted to pixels for this screen's density. The vertical padding and the top
        // margin use half of it, 4 dp.
        int padding = ActivityUtils.dpToPx(context, 8.0f);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setBackgroundResource(R.drawable.card_action);
        textView.setTextColor(Color.BLACK);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the top and right sides get a margin, so buttons placed side by side are spaced by
        // the right margin alone.
        params.setMargins(0, padding / 2, padding, 0);
        textView.setLayoutParams(params);
        textView.setTag(action);
        textView.setOnClickListener(new PendingIntentClickListener(1));
        return textView;
    }
}
