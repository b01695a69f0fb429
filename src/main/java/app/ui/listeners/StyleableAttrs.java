/*
 * Exposes the generated attribute array of the colour swatch view as a constant; the private
 * constructor prevents instances.
 */
package app.ui.listeners;

import com.galnotor.cytelix.R;

/**
 * Attribute sets that custom views read from their layout attributes.
 */
public final class StyleableAttrs {
    // Index 1 is the swatch colour (app:swatchColor).
    public static final int[] DIALOG_SELECT_COLOR_VIEW = R.styleable.DialogSelectColorView;

    private StyleableAttrs() {}
}
