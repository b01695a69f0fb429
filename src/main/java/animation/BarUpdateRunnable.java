/*
 * Sets a bar view's vertical scale to a fresh random value in the range [0, 1) each time it runs,
 * using the Random it was built with; owner and kind are accepted but not kept.
 */
package animation;

import android.view.View;

import java.util.Random;

/**
 * One step of the equalizer's fallback loop, posted to a bar's own thread: the bar jumps to a new
 * random height. The loop that posts it and its kind (0) are not needed for that step.
 */
public final class BarUpdateRunnable implements Runnable {
    public final Random random;
    public final View bar;

    public BarUpdateRunnable(Object owner, Random random, View bar, int kind) {
        this.random = random;
        this.bar = bar;
    }

    @Override
    public final void run() {
        this.bar.setScaleY(this.random.nextFloat());
    }
}
