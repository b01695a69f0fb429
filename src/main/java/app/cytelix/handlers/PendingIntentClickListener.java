/*
 * Click listener that fires an action stored in the clicked view's tag. Kind 1 reads the tag as a
 * Notification.Action and sends its actionIntent. Every other kind, including values outside 0 to
 * 3, reads the tag as a PendingIntent and sends it when it isn't null. Send failures are printed
 * with printStackTrace and not rethrown, so a cancelled intent makes the click do nothing.
 */
package app.cytelix.handlers;

import android.app.Notification;
import android.app.PendingIntent;
import android.view.View;

public final class PendingIntentClickListener implements View.OnClickListener {
    /**
     * Only 1 changes behaviour; 0, 2, 3 and any other value run the same PendingIntent path.
     */
    public final int kind;

    public PendingIntentClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        Object tag;
        switch (this.kind) {
            case 0:
                tag = view.getTag();
                PendingIntent pendingIntent = (PendingIntent) tag;
                // A view with no tag makes the click a no-op.
                if (pendingIntent != null) {
                    try {
                        // Sent with no fill-in intent; CanceledException means the intent can no
                        // longer be sent.
                        pendingIntent.send();
                    } catch (PendingIntent.CanceledException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1:
                tag = view.getTag();
                // Every exception is caught here, so a null tag (NullPointerException) is printed
                // and the click is dropped.
                try {
                    ((Notification.Action) tag).actionIntent.send();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
            case 2:
                tag = view.getTag();
                PendingIntent pendingIntent2 = (PendingIntent) tag;
                if (pendingIntent2 != null) {
                    try {
                        pendingIntent2.send();
                    } catch (PendingIntent.CanceledException e3) {
                        e3.printStackTrace();
                    }
                }
                break;
            case 3:
                tag = view.getTag();
                PendingIntent pendingIntent3 = (PendingIntent) tag;
                if (pendingIntent3 != null) {
                    try {
                        pendingIntent3.send();
                    } catch (PendingIntent.CanceledException e4) {
                        e4.printStackTrace();
                    }
                }
                break;
            default:
                tag = view.getTag();
                PendingIntent pendingIntent4 = (PendingIntent) tag;
                if (pendingIntent4 != null) {
                    try {
                        pendingIntent4.send();
                    } catch (PendingIntent.CanceledException e5) {
                        e5.printStackTrace();
                    }
                }
                break;
        }
    }
}
