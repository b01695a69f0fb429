/*
 * Handles a click on a notification card's dismiss button by removing its notification through
 * NotificationAdapter.removeNotification, using the holder's owning adapter. Kind 0 and every
 * other kind take the same removal call, so the kind value does not change the result.
 */
package app.cytelix;

import android.view.View;

import cytelix.CyteLixNotification;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final MediaViewHolder holder;
    public final CyteLixNotification item;

    public ActionClickListener(MediaViewHolder holder, CyteLixNotification item, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                NotificationAdapter.removeNotification(this.holder.owner, this.item);
                return;
            default:
                NotificationAdapter.removeNotification(this.holder.owner, this.item);
                return;
        }
    }
}
