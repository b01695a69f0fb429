/*
 * Checks EqualizerView's fallback animation: with playing set, fallbackRunnable runs on its own
 * thread while the test idles the main looper for up to about five seconds, until the first bar's
 * scaleY moves off 1.0. pause must then make the runnable return, so that the thread ends within
 * the five-second join.
 */
package com.galnotor.cytelix.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class EqualizerViewTest {

    @Test
    public void fallbackMovesTheBarsWhilePlayingAndStopsOnPause() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EqualizerView equalizer = new EqualizerView(activity, null);
        activity.setContentView(equalizer);
        equalizer.playing = true;
        Thread thread = new Thread(equalizer.fallbackRunnable);
        thread.start();
        View bar = (View) equalizer.bars.get(0);
        for (int i = 0; i < 250 && bar.getScaleY() == 1.0f; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotEquals(1.0f, bar.getScaleY(), 0.0f);

        equalizer.pause();
        thread.join(5000);
        assertFalse("pause ends the loop", thread.isAlive());
    }
}
