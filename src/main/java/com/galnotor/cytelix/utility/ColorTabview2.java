/*
 * Draws an interactive color picker and reports the color the user touches. onLayout splits the
 * view into a hue panel, a shade bar below it, and a label with a preview square at the bottom.
 * onDraw paints each panel's gradients into an offscreen bitmap sized to its rect and copies that
 * bitmap onto the canvas. onTouchEvent reads the picked color straight from those bitmaps with
 * getPixel, so layout and at least one draw must come before touches are handled. Picking a hue
 * rewrites the shade bar's middle color, which the next draw uses.
 */
package com.galnotor.cytelix.utility;

import listeners.OnColorChangeListener;

import app.cytelix.handlers.DispatchRunnable;

import app.util.ActivityUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.lang.ref.WeakReference;

public class ColorTabview2 extends View {

    /**
     * Horizontal stops for the hue panel, spread evenly from black at the left edge to magenta at
     * the right, because onDraw passes null positions.
     */
    public final int[] hueColors = {
            Color.BLACK,
            Color.RED,
            Color.YELLOW,
            Color.GREEN,
            Color.CYAN,
            Color.BLUE,
            Color.MAGENTA
    };

    /**
     * Vertical overlay, white at the bottom fading to transparent at the top, drawn over the hue
     * stops.
     */
    public final int[] alphaColors = {Color.WHITE, Color.TRANSPARENT};
    /**
     * Diagonal stops for the shade bar. The middle entry is replaced by each picked hue and starts
     * as red, matching selectedColor.
     */
    public final int[] shadeColors = {Color.BLACK, Color.RED, Color.WHITE};
    /**
     * Indicator centres in view coordinates; onLayout centres them in their panels when the bounds
     * change, and touches move them.
     */
    public final PointF huePoint = new PointF();
    public final PointF shadePoint = new PointF();
    public final String label = "Selected Color : ";
    /**
     * Touch insets in dp. Hits closer than this to a panel's edge are ignored, which keeps the
     * sampled pixel inside the bitmap.
     */
    public final int shadeTouchPadding = 3;
    public final int hueTouchPadding = 5;
    public final Paint textPaint;
    public final Paint strokePaint;
    public final Paint huePaint;
    public final Paint shadePaint;
    public Bitmap hueBitmap;
    public Bitmap shadeBitmap;
    public Canvas hueCanvas;
    public Canvas shadeCanvas;
    public boolean showHueIndicator = true;
    public boolean showShadeIndicator = true;
    public RectF hueRect;
    public RectF shadeRect;
    public int selectedColor = Color.RED;
    public float margin;
    public RectF previewRect;
    public OnColorChangeListener listener;
    public float touchX;
    public float touchY;
    public boolean draggingHue;
    public boolean draggingShade;
    /**
     * Held weakly, so this view does not keep the EditText from being collected.
     */
    public WeakReference editTextRef;

    public ColorTabview2(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(ActivityUtils.dpToPx(getContext(), 20));
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(ActivityUtils.dpToPx(getContext(), 1));
        huePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        huePaint.setStrokeCap(Paint.Cap.ROUND);
        huePaint.setStrokeJoin(Paint.Join.ROUND);
        shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        shadePaint.setStrokeCap(Paint.Cap.ROUND);
        shadePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public int getSelectedColorCode() {
        return selectedColor;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Requires onLayout to have set hueRect. The bitmap is sized from hueRect and made again
        // only when a layout has changed that size.
        if (hueBitmap == null || hueBitmap.getWidth() != (int) hueRect.width() || hueBitmap.getHeight() != (int) hueRect.height()) {
            hueBitmap = Bitmap.createBitmap((int) hueRect.width(), (int) hueRect.height(), Bitmap.Config.ARGB_8888);
            hueCanvas = new Canvas(hueBitmap);
        }
        // The gradients are drawn into the bitmaps, whose origin is the rect's top left corner.
        LinearGradient g1 = new LinearGradient(0, 0, hueRect.width(), 0,
                hueColors, null, Shader.TileMode.CLAMP);
        huePaint.setShader(g1);
        hueCanvas.drawRect(new Rect(0, 0, (int) hueRect.width(), (int) hueRect.height()), huePaint);
        // Painted over the hue layer with the default blending, so colors fade to white toward the
        // bottom while the top row keeps the pure hues.
        LinearGradient g2 = new LinearGradient(0, hueRect.height(), 0, 0, alphaColors, null, Shader.TileMode.CLAMP);
        huePaint.setShader(g2);
        hueCanvas.drawRect(new Rect(0, 0, (int) hueRect.width(), (int) hueRect.height()), huePaint);
        canvas.drawBitmap(hueBitmap, hueRect.left, hueRect.top, null);
        // The shade bitmap is reused in the same way as the hue bitmap, but its gradient is
        // rebuilt on each draw because shadeColors[1] changes with the picked hue.
        if (shadeBitmap == null || shadeBitmap.getWidth() != (int) shadeRect.width() || shadeBitmap.getHeight() != (int) shadeRect.height()) {
            shadeBitmap = Bitmap.createBitmap((int) shadeRect.width(), (int) shadeRect.height(), Bitmap.Config.ARGB_8888);
            shadeCanvas = new Canvas(shadeBitmap);
        }
        // Runs from the top-left corner to the bottom-right corner: black, then the picked hue,
        // then white.
        LinearGradient g3 = new LinearGradient(0, 0, shadeRect.width(), shadeRect.height(), shadeColors, null, Shader.TileMode.CLAMP);
        shadePaint.setShader(g3);
        shadeCanvas.drawRect(new Rect(0, 0, (int) shadeRect.width(), (int) shadeRect.height()), shadePaint);
        canvas.drawBitmap(shadeBitmap, shadeRect.left, shadeRect.top, null);
        canvas.drawRect(hueRect, strokePaint);
        canvas.drawRect(shadeRect, strokePaint);
        // The label ends where the preview square begins, and its baseline sits (height -
        // textSize) / 2 above the square's bottom; e.g. a 40px square with 20px text puts the
        // baseline 10px up, roughly centring the text.
        canvas.drawText(label, previewRect.left - textPaint.measureText(label), previewRect.bottom - (previewRect.height() - textPaint.getTextSize()) / 2, textPaint);
        if (showHueIndicator) {
            canvas.drawCircle(huePoint.x, huePoint.y, ActivityUtils.dpToPx(getContext(), 10), strokePaint);
        }
        if (showShadeIndicator) {
            canvas.drawCircle(shadePoint.x, shadePoint.y, ActivityUtils.dpToPx(getContext(), 6), strokePaint);
        }
        Paint previewPaint = new Paint();
        previewPaint.setColor(selectedColor);
        canvas.drawRect(previewRect, previewPaint);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        margin = ActivityUtils.dpToPx(getContext(), 10);
        hueRect = new RectF();
        hueRect.left = margin;
        hueRect.top = margin;
        hueRect.right = getWidth() - margin;
        // The 100dp left under the hue panel holds margin, shade bar, margin and preview (10 + 40
        // + 10 + 40), so the preview's bottom lands one margin above the view's bottom.
        hueRect.bottom = getHeight() - margin - ActivityUtils.dpToPx(getContext(), 100);
        final int size = ActivityUtils.dpToPx(getContext(), 40);
        shadeRect = new RectF();
        shadeRect.left = margin;
        shadeRect.top = hueRect.bottom + margin;
        shadeRect.right = getWidth() - margin;
        shadeRect.bottom = hueRect.bottom + margin + size;
        final float lw = textPaint.measureText(label);
        // sw is half the combined width of label and preview, so the pair is centred; e.g. width
        // 400, size 40 and label 160 give sw 120 and a preview left of 240, with the label
        // spanning 80 to 240 and the preview 240 to 320, centred on 200.
        final float sw = (size + size + lw) / 2;
        previewRect = new RectF();
        previewRect.left = (getWidth() / 2) - sw + lw;
        previewRect.top = shadeRect.bottom + margin;
        previewRect.right = previewRect.left + size + size;
        previewRect.bottom = shadeRect.bottom + margin + size;
        // Indicators go back to the centre of their panels only when the bounds change, so a
        // relayout at the same size keeps the user's picks.
        if (changed) {
            huePoint.x = getWidth() >> 1;
            huePoint.y = hueRect.top + (hueRect.height() / 2);
            shadePoint.x = getWidth() >> 1;
            shadePoint.y = shadeRect.top + (shadeRect.height() / 2);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // MeasureSpec.getSize ignores the mode, so the view takes the full size offered, less 1dp
        // of height.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height - ActivityUtils.dpToPx(getContext(), 1));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
            // The hue panel is tested first. A point inside it and more than 5dp from every edge
            // is sampled at its offset from the panel's top-left corner.
            if (touchX > hueRect.left + ActivityUtils.dpToPx(getContext(), hueTouchPadding) &&
                    touchX < hueRect.right - ActivityUtils.dpToPx(getContext(), hueTouchPadding)
                    && touchY > hueRect.top + ActivityUtils.dpToPx(getContext(), hueTouchPadding) &&
                    touchY < hueRect.bottom - ActivityUtils.dpToPx(getContext(), hueTouchPadding)) {
                // A press only selects and redraws; the listener is first told on a move or on
                // lift.
                setSelectedColorCode(hueBitmap.getPixel((int) (touchX - hueRect.left), (int) (touchY - hueRect.top)));
                draggingHue = true;
                huePoint.x = touchX;
                huePoint.y = touchY;
                // the shade bar's middle stop follows the picked hue
                shadeColors[1] = selectedColor;
                showHueIndicator = true;
                invalidate();
                return true;
            } else if (touchX > shadeRect.left + ActivityUtils.dpToPx(getContext(), shadeTouchPadding)
                    && touchX < shadeRect.right - ActivityUtils.dpToPx(getContext(), shadeTouchPadding) &&
                    touchY > shadeRect.top + ActivityUtils.dpToPx(getContext(), shadeTouchPadding)
                    && touchY < shadeRect.bottom - ActivityUtils.dpToPx(getContext(), shadeTouchPadding)) {
                // A press on the shade bar changes only selectedColor; the shade gradient keeps
                // its current middle stop.
                setSelectedColorCode(shadeBitmap.getPixel((int) (touchX - shadeRect.left), (int) (touchY - shadeRect.top)));
                draggingShade = true;
                shadePoint.x = touchX;
                shadePoint.y = touchY;
                showShadeIndicator = true;
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Moves continue only the drag that began on ACTION_DOWN. A move outside that panel's
            // inset area is ignored but the drag stays active, so coming back inside resumes it.
            if (draggingHue) {
                if (event.getX() > hueRect.left + ActivityUtils.dpToPx(getContext(), hueTouchPadding)
                        && event.getX() < hueRect.right - ActivityUtils.dpToPx(getContext(), hueTouchPadding)
                        && event.getY() > hueRect.top + ActivityUtils.dpToPx(getContext(), hueTouchPadding)
                        && event.getY() < hueRect.bottom - ActivityUtils.dpToPx(getContext(), hueTouchPadding)) {
                    huePoint.x = event.getX();
                    huePoint.y = event.getY();
                    setSelectedColorCode(hueBitmap.getPixel((int) (huePoint.x - hueRect.left), (int) (huePoint.y - hueRect.top)));
                    // listener is used without a null check, so setOnColorChangeListener must be
                    // called before any drag.
                    listener.onColorChanged(selectedColor);
                    shadeColors[1] = selectedColor;
                    invalidate();
                    return true;
                }
            } else if (draggingShade) {
                if (event.getX() > shadeRect.left + ActivityUtils.dpToPx(getContext(), shadeTouchPadding)
                        && event.getX() < shadeRect.right - ActivityUtils.dpToPx(getContext(), shadeTouchPadding)
                        && event.getY() > shadeRect.top + ActivityUtils.dpToPx(getContext(), shadeTouchPadding)
                        && event.getY() < shadeRect.bottom - ActivityUtils.dpToPx(getContext(), shadeTouchPadding)) {
                    shadePoint.x = event.getX();
                    shadePoint.y = event.getY();
                    setSelectedColorCode(shadeBitmap.getPixel((int) (shadePoint.x - shadeRect.left), (int) (shadePoint.y - shadeRect.top)));
                    listener.onColorChanged(selectedColor);
                    invalidate();
                    return true;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Lift reports the final color once for whichever drag was active, then both flags
            // clear so later moves do nothing until the next press.
            if (draggingHue) {
                listener.onColorChanged(selectedColor);
            } else if (draggingShade) {
                listener.onColorChanged(selectedColor);
            }
            draggingHue = false;
            draggingShade = false;
        }
        // Every event is consumed, including a press outside both panels, so the view keeps
        // receiving the rest of that gesture.
        return true;
    }

    public void setEditViewForColorCode(EditText _view) {
        editTextRef = new WeakReference(_view);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike setSelectedColorCode, it posts no DispatchRunnable, leaves the shade bar's middle
     * stop alone and uses postInvalidate, which may be called off the UI thread.
     */
    public void setSelectedColor(int color) {
        this.selectedColor = color;
        postInvalidate();
    }

    /**
     * Every touch pick comes through here. It posts a DispatchRunnable to run later on the UI
     * thread and redraws with invalidate, so it must itself be called on the UI thread.
     */
    public void setSelectedColorCode(int _color) {
        selectedColor = _color;
        post(new DispatchRunnable(4, this));
        invalidate();
    }
}
