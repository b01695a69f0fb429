package animation;

import android.view.View;

import java.util.Random;

/**
 * One step of the equalizer's fallback loop, posted to a bar's own thread: the bar jumps to a new
 * random height.
 */
public final class BarUpdateRunnable implements Runnable {
    public final Object owner;
    public final Random random;
    public final View bar;
    public final int kind;

    public BarUpdateRunnable(Object owner, Random random, View bar, int kind) {
        this.owner = owner;
        this.random = random;
        this.bar = bar;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.bar.setScaleY(this.random.nextFloat());
    }
}
