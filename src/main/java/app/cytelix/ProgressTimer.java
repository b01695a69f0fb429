/*
 * Refreshes a media card's elapsed-time label and seek bar once a second while the countdown runs.
 * Each tick reads the live position from the MediaController rather than the countdown value.
 * Seeks and track changes therefore show up on the next tick.
 */
package app.cytelix;

import app.util.ActivityUtils;

import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.CountDownTimer;
import android.widget.SeekBar;
import android.widget.TextView;

public final class ProgressTimer extends CountDownTimer {
    public final MediaController controller;
    public final TextView positionText;
    public final SeekBar seekBar;

    /**
     * Nothing happens at the end; the last tick's values stay on screen.
     */
    public final void onFinish() {
    }
    public final void onTick(long millisUntilFinished) {
        PlaybackState playbackState = this.controller.getPlaybackState();
        // A session that has lost its playback state skips the tick without clearing the display.
        if (playbackState != null) {
            // The label is in ActivityUtils.formatDuration's format while the seek bar uses whole
            // seconds. A position of 90500 ms sets progress 90.
            String timeText = ActivityUtils.formatDuration(playbackState.getPosition());
            TextView textView = this.positionText;
            textView.setText(timeText);
            textView.postInvalidate();
            // API 24 and later animate the seek bar move; earlier versions jump.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.seekBar.setProgress((int) (playbackState.getPosition() / 1000), true);
            } else {
                this.seekBar.setProgress((int) (playbackState.getPosition() / 1000));
            }
        }
    }
    public ProgressTimer(long millisInFuture, MediaController mediaController, TextView textView, SeekBar seekBar) {
        // The tick interval is fixed at 1000 ms to match the seek bar's one-second steps.
        super(millisInFuture, 1000L);
        this.controller = mediaController;
        this.positionText = textView;
        this.seekBar = seekBar;
    }
}
