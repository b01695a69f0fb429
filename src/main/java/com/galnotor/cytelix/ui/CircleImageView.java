/*
 * Draws the image drawable clipped to a circle whose diameter is the smaller side of the view,
 * anchored at the top-left corner. The clip path is built lazily on the first draw. It is dropped
 * whenever layout runs or a new drawable is set, so the next draw rebuilds it for the current
 * size.
 */
package com.galnotor.cytelix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {
    public Path clipPath;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            canvas.drawColor(-16711681);
            return;
        }

        if (this.clipPath == null) {
            this.clipPath = new Path();
            int size = Math.min(getWidth(), getHeight());
            this.clipPath.moveTo(0.0f, 0.0f);
            // A rounded rectangle with a corner radius of half its side is a circle. In a 100x60
            // view this gives a 60x60 circle at the left, while the drawable is stretched to the
            // full 100x60 and only its part inside the circle shows.
            this.clipPath.addRoundRect(0.0f, 0.0f, (float) size, (float) size, ((float) size) / 2.0f, ((float) size) / 2.0f, Path.Direction.CW);
        }

        // Saving and restoring keeps the circular clip from affecting anything drawn on this
        // canvas afterwards.
        canvas.save();
        canvas.clipPath(this.clipPath);
        if (getDrawable() != null) {
            getDrawable().setBounds(0, 0, getWidth(), getHeight());
            getDrawable().draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cleared because the size may have changed; the next onDraw rebuilds the path.
        this.clipPath = null;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        this.clipPath = null;
        super.setImageDrawable(drawable);
    }
}
