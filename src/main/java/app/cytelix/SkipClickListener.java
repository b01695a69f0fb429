package app.cytelix;

import android.media.session.MediaController;
import android.view.View;

/**
 * Sends a previous- or next-track command to the media session from a card's skip buttons. Action
 * 0 skips to the previous track and any other value to the next.
 */
public final class SkipClickListener implements View.OnClickListener {
    public final int action;
    public final MediaController controller;

    public SkipClickListener(MediaController controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                this.controller.getTransportControls().skipToPrevious();
                return;
            default:
                this.controller.getTransportControls().skipToNext();
                return;
        }
    }
}
