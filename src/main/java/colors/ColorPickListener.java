/*
 * Single-method callback; ActionRunnable kind 25 implements it to write the chosen colour into the
 * bar colour field.
 */
package colors;

/**
 * Receives the colour picked in the colour dialog when its select button is tapped.
 */
public interface ColorPickListener {
    void applyColor(int color);
}
