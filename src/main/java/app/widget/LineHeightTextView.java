/*
 * Text view that applies a line height from the text appearance when setTextAppearance is called.
 * The line height is applied only when a boolean theme attribute resolved through ViewFinder
 * allows it. resolveDimension reads candidate dimension attributes in order and follows theme
 * references, returning the first one that resolves to zero or more pixels.
 */
package app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import support.CompatTextView;

import theme.ViewFinder;

public final class LineHeightTextView extends CompatTextView {
    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Tries each attribute index in turn and stops at the first non-negative pixel size. For
     * indices 2 and 4, if index 2 gives 18 then 18 is returned and index 4 is never read. It
     * returns -1 when no index resolves or when none is given.
     */
    public static int resolveDimension(Context context, TypedArray array, int... attrs) {
        int result = -1;
        for (int i = 0; i < attrs.length && result < 0; i++) {
            int attr = attrs[i];
            TypedValue value = new TypedValue();
            if (array.getValue(attr, value)) {
                int type = value.type;
                // Type 2 is a theme attribute reference, resolved against the current theme
                if (type == 2) {
                    int[] self = {value.data};
                    TypedArray typedArray = context.getTheme().obtainStyledAttributes(self);
                    result = typedArray.getDimensionPixelSize(0, -1);
                    // The theme lookup array is recycled right away; the caller still owns and
                    // recycles the passed array.
                    typedArray.recycle();
                } else {
                    result = array.getDimensionPixelSize(attr, -1);
                }
            } else {
                // A missing value still goes through getDimensionPixelSize, which returns -1 here
                // so the loop moves on.
                result = array.getDimensionPixelSize(attr, -1);
            }
        }
        return result;
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // The line height is skipped entirely when this check is false, and the appearance set by
        // super stays as it is.
        boolean boolValue = ViewFinder.resolveBoolean(context, 2130969814, true);
        if (boolValue) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(resId, res.Styleables.textAppearanceAttrs);
            // The dimensions are resolved against the view's own context, while the appearance
            // style is read through the passed context's theme.
            int dimension = resolveDimension(getContext(), typedArray, 2, 4);
            typedArray.recycle();
            // A negative result means neither index was set, and the current line height is kept.
            if (dimension >= 0) {
                setLineHeight(dimension);
            }
        }
    }
}
