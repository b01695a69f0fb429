/*
 * Draws one color swatch: a filled circle of its color, plus a check mark when selected. The
 * special value -2 instead draws a "no color" pattern image with no check. The color comes from
 * the swatchColor attribute or setColor, and a color of 0 from the attribute path is turned into
 * -1. Inside the color picker dialog the view is a fixed 60dp square; elsewhere it is a square
 * whose side equals the width it is offered.
 */
package com.galnotor.cytelix.ui;

import com.galnotor.cytelix.R;

import res.ResourceHelper;

import app.util.ActivityUtils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import app.ui.listeners.StyleableAttrs;

public class DialogSelectColorView extends View {
    public int color;
    public boolean fromColorPickerDialog;
    public Paint paint;
    public Bitmap patternBitmap;
    public boolean selected;
    public BitmapDrawable checkDrawable;

    /**
     * Does not call readAttributes, so anti-aliasing stays off and the color stays 0 until
     * setColor is called.
     */
    public DialogSelectColorView(Context context) {
        super(context);
        this.paint = new Paint();
        this.color = 0;
    }

    public DialogSelectColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint = new Paint();
        this.color = 0;
        readAttributes(attrs);
    }

    /**
     * Scans only the attributes actually present in the XML. The 0-to-(-1) mapping afterwards
     * means an explicit fully transparent swatchColor also ends up as -1.
     */
    public final void readAttributes(AttributeSet attrs) {
        this.paint.setAntiAlias(true);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.DIALOG_SELECT_COLOR_VIEW);
            int indexCount = a.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                if (a.getIndex(i) == R.styleable.DialogSelectColorView_swatchColor) {
                    this.color = a.getColor(R.styleable.DialogSelectColorView_swatchColor, -1);
                }
            }

            // A TypedArray from obtainStyledAttributes must be recycled after use.
            a.recycle();
        }

        if (this.color == 0) {
            this.color = -1;
        }
    }

    public int getColor() {
        return this.color;
    }

    @Override
    public final boolean isSelected() {
        return this.selected;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Paint paint2 = this.paint;
        int color2 = this.color;
        // -2 marks the "no color" entry
        if (color2 == -2) {
            // The pattern bitmap is decoded once, on the first draw of a "no color" swatch, and
            // reused after that.
            if (this.patternBitmap == null) {
                this.patternBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_no_color);
            }
            int width = getWidth();
            int height = getHeight();
            // Fits the pattern into the central 17%–83% of each side, truncated to ints. A 60x60
            // view gives the rectangle (10,10)–(49,49).
            canvas.drawBitmap(this.patternBitmap, null, new Rect((int) (((float) width) * 0.17f), (int) (((float) height) * 0.17f), (int) (((float) width) * 0.83f), (int) (((float) height) * 0.83f)), null);
            return;

        }
        paint2.setColor(color2);
        // The radius is a third of the width, so a 90 px wide view gets a 60 px circle centered in
        // the view.
        canvas.drawCircle((float) (getWidth() / 2), (float) (getHeight() / 2), (float) (getWidth() / 3), paint2);
        if (this.selected) {
            if (this.checkDrawable == null) {
                Resources resources = getResources();
                Context context = getContext();
                ThreadLocal threadLocal = ResourceHelper.tempValue;
                // Loaded once and cached. The cast requires lnr_check to resolve to a bitmap
                // drawable, or it throws ClassCastException.
                this.checkDrawable = (BitmapDrawable) resources.getDrawable(R.drawable.lnr_check, context.getTheme());
            }
            // Both axes use the width, which matches the square size set in onMeasure. A width of
            // 60 puts the check at 15–45 on each axis.
            this.checkDrawable.setBounds((int) (((float) getWidth()) * 0.25f), (int) (((float) getWidth()) * 0.25f), (int) (((float) getWidth()) * 0.75f), (int) (((float) getWidth()) * 0.75f));
            this.checkDrawable.draw(canvas);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.fromColorPickerDialog) {
            setMeasuredDimension(ActivityUtils.dpToPx(getContext(), 60.0f), ActivityUtils.dpToPx(getContext(), 60.0f));
        } else {
            // The height is taken from the width spec, so the swatch is always square.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(widthMeasureSpec));
        }
        getMeasuredHeight();
    }

    /**
     * Does not call invalidate, so the new color shows on the next redraw, for example after
     * setSelected.
     */
    public void setColor(int color2) {
        this.color = color2;
    }

    /**
     * Read in onMeasure, so it should be set before the view is laid out.
     */
    public void setFromColorPickerDialog(boolean value) {
        this.fromColorPickerDialog = value;
    }

    @Override
    public void setSelected(boolean selected2) {
        this.selected = selected2;
        invalidate();
    }
}
