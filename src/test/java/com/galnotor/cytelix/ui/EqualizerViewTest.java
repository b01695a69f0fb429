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
        Thread.sleep(300);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(1.0f, ((View) equalizer.bars.get(0)).getScaleY(), 0.0f);

        equalizer.pause();
        thread.join(1000);
        assertFalse("pause ends the loop", thread.isAlive());
    }
}
