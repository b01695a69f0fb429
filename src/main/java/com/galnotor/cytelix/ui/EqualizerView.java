/*
 * Lays out three fixed-width green bars in a horizontal row, pinned to the bottom edge, and leaves
 * their motion to the animators and the fallback runnable that other code drives. The view itself
 * only builds the bars, sets their pivot when its size changes, and pauses. pause clears playing
 * before it pauses the set, so the fallback loop, which reads that flag, stops along with the
 * animators.
 */
package com.galnotor.cytelix.ui;

import app.cytelix.handlers.DispatchRunnable;
import app.util.ActivityUtils;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Three bars that bounce while media plays. The media card builds and starts the animators; in
 * power save mode fallbackRunnable moves the bars from a thread of its own while playing is true.
 */
public class EqualizerView extends LinearLayout {
    public final ArrayList bars = new ArrayList();
    public final ArrayList animators = new ArrayList();
    public AnimatorSet animatorSet;
    /**
     * volatile because the fallback thread reads this flag while the UI thread writes it in pause.
     */
    public volatile Boolean playing = false;
    public long duration = 3000L;
    public boolean fallbackEnabled = true;
    public final Runnable fallbackRunnable = new DispatchRunnable(3, this);

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);
        // 3 dp in pixels is both each bar's width and the gap before the second and third bars, so
        // the row spans five bar widths in all.
        int barWidth = ActivityUtils.dpToPx(context, 3.0f);
        for (int i = 0; i < 3; i++) {
            View bar = new View(context);
            bar.setBackgroundColor(0xFF4CAF50);
            LayoutParams params = new LayoutParams(barWidth, LayoutParams.MATCH_PARENT);
            params.setMarginStart(i == 0 ? 0 : barWidth);
            addView(bar, params);
            this.bars.add(bar);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bars grow from the bottom edge.
        for (int i = 0; i < this.bars.size(); i++) {
            ((View) this.bars.get(i)).setPivotY(h);
        }
    }

    /**
     * Works whether or not a set has been built or is running; the flag is cleared first either
     * way.
     */
    public void pause() {
        this.playing = false;
        if (this.animatorSet != null && this.animatorSet.isRunning()) {
            this.animatorSet.pause();
        }
    }
}
