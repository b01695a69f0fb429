/*
 * Draws a page indicator as centered text of the form "current / total", where the stored page is
 * 0-based and shown 1-based. Its measured size fits the widest label the current total can
 * produce, plus a small pad. Changing the page redraws the view; changing the total affects size
 * and text only on the next measure and draw.
 */
package com.galnotor.cytelix.ui;

import com.galnotor.cytelix.R;

import app.util.ActivityUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AddDotsView extends View {
    public final Paint paint;
    public int currentPage = 0;
    public int totalDots = 1;

    public AddDotsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.paint = new Paint();
        this.paint.setColor(-1);
        // Text size comes from the R.dimen.radius dimension.
        this.paint.setTextSize(getContext().getResources().getDimension(R.dimen.radius));
    }

    public int getCurrentPage() {
        return this.currentPage;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode()) {
            canvas.drawColor(16711680);
            return;

        }

        int width = canvas.getWidth() / 2;
        // Centers the text vertically by moving the baseline down by half of ascent plus descent,
        // since ascent is negative. For example, height 40, ascent -12 and descent 4 give 20 -
        // (-8)/2 = 24.
        int centerY = (int) ((((float) (canvas.getHeight() / 2)) - ((this.paint.descent() + this.paint.ascent()) / 2.0f)));
        // A currentPage of 0 with 5 dots draws "1 / 5".
        String pageText = (this.currentPage + 1) + " / " + this.totalDots;
        canvas.drawText(pageText, ((float) width) - (this.paint.measureText(pageText) / 2.0f), (float) centerY, this.paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the total on both sides with double spaces, so the width fits any page number up to
        // the total. For example, a total of 12 measures "12  /  12" plus 6dp.
        String widestText = this.totalDots + "  /  " + this.totalDots;
        setMeasuredDimension((int) (this.paint.measureText(widestText) + ActivityUtils.dpToPx(getContext(), 6.0f)), (int) (this.paint.getTextSize() + ActivityUtils.dpToPx(getContext(), 3.0f)));
    }

    public void setColor(int color) {
        this.paint.setColor(color);
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        invalidate();
    }

    public void setTotalDots(int totalDots) {
        this.totalDots = totalDots;
    }
}
