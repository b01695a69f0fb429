package app.cytelix.handlers;

import app.util.ActivityUtils;

import android.widget.Chronometer;

import com.galnotor.cytelix.services.CyteLixAccessibilityService;

/**
 * Shows the time elapsed since the service's callStartTime, which the call-state listeners set when
 * a call goes off-hook.
 */
public final class ChronometerTickListener implements Chronometer.OnChronometerTickListener {

    public final CyteLixAccessibilityService service;

    public ChronometerTickListener(CyteLixAccessibilityService cyteLixAccessibilityService) {
        this.service = cyteLixAccessibilityService;
    }

    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        // Recomputed from the wall clock on every tick, so the text ignores the Chronometer's own
        // base.
        chronometer.setText(ActivityUtils.formatDuration(System.currentTimeMillis() - this.service.callStartTime));
    }
}
