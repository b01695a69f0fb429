/*
 * Runs one of five deferred tasks, selected by mode, against a target whose required type depends
 * on that mode. Mode 0 takes an ActionClickListener for the screenshot, mode 1 the service itself
 * for auto-hiding the bar, mode 2 a ServiceEventReceiver for landscape suspension, mode 3 an
 * EqualizerView for its animation loop and mode 4 a ColorTabview2 for its hex field. Instances are
 * built with a mode and a target and then posted or run on a thread. A target of the wrong type
 * for its mode fails with a ClassCastException, and an unknown mode does nothing.
 */
package app.cytelix.handlers;

import animation.BarUpdateRunnable;

import app.util.ActivityUtils;

import android.accessibilityservice.AccessibilityService;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.galnotor.cytelix.services.CyteLixAccessibilityService;
import com.galnotor.cytelix.ui.EqualizerView;
import com.galnotor.cytelix.utility.ColorTabview2;

import java.util.Random;

/**
 * A runnable that executes an action on a given target.
 * The action to perform is determined by the mode.
 */
public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final Object target;

    /**
     * Constructor.
     *
     * @param mode   The mode of operation
     * @param target The target object to operate on
     */
    public DispatchRunnable(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Take a screenshot once the popup has been hidden
                CyteLixAccessibilityService accessibilityService = ((ActionClickListener) target).service;
                accessibilityService.performGlobalAction(AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT);
                break;

            case 1:
                Log.d("cyteLix", "run: Auto HIDE the dynamic bar is running.....");
                ((CyteLixAccessibilityService) target).hideBarAnimated();
                break;

            case 2:
                CyteLixAccessibilityService service = ((ServiceEventReceiver) target).service;
                if (service.settings.hideInLandscape) {
                    // The assignment records the suspend decision on the service before branching,
                    // so isSuspended is only refreshed when hideInLandscape is set.
                    if (service.isSuspended = ActivityUtils.shouldSuspend(
                            service.getApplicationContext())) {
                        service.removeCyteLix();
                        service.removePopupContainer();
                    } else service.addCyteLix();
                }

                break;

            case 3:
                // Equalizer animation loop
                EqualizerView equalizerView = ((EqualizerView) target);
                Random random = new Random();
                // Blocks the calling thread, posting a BarUpdateRunnable to each bar's own queue
                // about every 80 ms until playing turns false; an interrupt is only logged and the
                // loop keeps going.
                while (equalizerView.playing) {
                    for (int i = 0; i < equalizerView.bars.size(); i++) {
                        View view = (View) equalizerView.bars.get(i);
                        view.post(new BarUpdateRunnable(this, random, view, 0));
                    }
                    try {
                        Thread.sleep(80);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 4:
                // Update color tab view
                ColorTabview2 colorTabview = (ColorTabview2) target;
                // Writes the color as lowercase hex without leading zeros; for example 0xFF00FF00
                // becomes ff00ff00 and 0x0000FF becomes ff.
                if (colorTabview.editTextRef.get() != null) {
                    ((EditText) colorTabview.editTextRef.get()).setText(Integer.toHexString(colorTabview.selectedColor));
                    ((EditText) colorTabview.editTextRef.get()).postInvalidate();
                }
                break;
        }
    }
}
