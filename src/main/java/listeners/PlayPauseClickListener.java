/*
 * Toggles a media session between pause and play based on its current playback state, and swaps
 * the button icon to match.
 */
package listeners;

import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.view.View;
import android.widget.ImageButton;

import com.galnotor.cytelix.R;

/**
 * Play/pause button of the media card: pauses a playing session and plays any other, and shows
 * the icon of what a next tap does.
 */
public final class PlayPauseClickListener implements View.OnClickListener {
    public final MediaController controller;
    public final ImageButton button;

    public PlayPauseClickListener(MediaController controller, ImageButton button) {
        this.controller = controller;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        PlaybackState state = this.controller.getPlaybackState();
        // A null state counts as not playing, so the tap sends play, as it does for paused,
        // stopped or buffering states.
        if (state != null && state.getState() == PlaybackState.STATE_PLAYING) {
            this.controller.getTransportControls().pause();
            // The icon shows the next action: after a pause it offers play, and after a play it
            // offers pause.
            this.button.setImageResource(R.drawable.ic_play);
        } else {
            this.controller.getTransportControls().play();
            this.button.setImageResource(R.drawable.ic_pause);
        }
    }
}
