/*
 * The listener gets one callback per picked colour, as the colour int.
 */
package listeners;

/**
 * Told by ColorTabview2 of each colour picked by dragging on its hue area or shade strip.
 */
public interface OnColorChangeListener {
    void onColorChanged(int color);
}
