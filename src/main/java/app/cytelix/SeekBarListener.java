package app.cytelix;

import android.media.session.MediaController;
import android.text.format.DateUtils;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Seeks the media session when the user drags the card's seek bar and shows the chosen time at
 * once. Progress values are whole seconds.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MediaController controller;
    public final TextView timeText;

    public SeekBarListener(MediaController mediaController, TextView textView) {
        this.controller = mediaController;
        this.timeText = textView;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made in code, from bindMedia or ProgressTimer, are ignored, so only user drags
        // cause seeks.
        if (fromUser) {
            // Progress is kept in seconds
            this.controller.getTransportControls().seekTo(((long) progress) * 1000);
            // A drag to 90 seeks to 90000 ms and shows 01:30.
            this.timeText.setText("" + DateUtils.formatElapsedTime((long) progress));
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
