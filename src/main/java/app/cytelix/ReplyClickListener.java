/*
 * Opens the inline reply area for one notification action when its action view is tapped. The mode
 * comes from MediaViewHolder.bindActions: 0 for a semantic reply action, 1 for a title match on
 * Android P and later, and 2 for a title match on earlier versions. Every mode hides the action
 * row and shows the reply layout. Each mode posts an IntRunnable with its own code (11, 12 or 13)
 * that carries this listener.
 */
package app.cytelix;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.IntRunnable;

/**
 * Opens the reply input: it shows replyLayout, hides actionsContainer, then posts follow-up work to
 * the input's message queue.
 */
public final class ReplyClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Passed along with this listener to the posted runnable.
     */
    public final MediaViewHolder holder;
    public final LinearLayout replyLayout;
    public final LinearLayout actionsContainer;
    public final EditText input;
    /**
     * The tapped action view, kept here for the posted runnable.
     */
    public final TextView actionView;

    public ReplyClickListener(MediaViewHolder holder, LinearLayout replyLayout, LinearLayout actionsContainer, EditText editText, TextView textView, int i) {
        this.mode = i;
        this.holder = holder;
        this.replyLayout = replyLayout;
        this.actionsContainer = actionsContainer;
        this.input = editText;
        this.actionView = textView;
    }
    public final void onClick(View v) {
        switch (this.mode) {
            // Only the semantic-reply path requests focus on the input right away, before posting.
            case 0:
                this.replyLayout.setVisibility(View.VISIBLE);
                this.actionsContainer.setVisibility(View.GONE);
                EditText input = this.input;
                input.requestFocus();
                // Posting delays the work until after this click handler returns and the
                // visibility changes are queued.
                input.post(new IntRunnable(11, this));
                return;
            case 1:
                this.replyLayout.setVisibility(View.VISIBLE);
                this.actionsContainer.setVisibility(View.GONE);
                this.input.post(new IntRunnable(12, this));
                return;
            // Every mode other than 0 and 1 runs this path; bindActions passes 2.
            default:
                this.replyLayout.setVisibility(View.VISIBLE);
                this.actionsContainer.setVisibility(View.GONE);
                this.input.post(new IntRunnable(13, this));
                return;
        }
    }
}
