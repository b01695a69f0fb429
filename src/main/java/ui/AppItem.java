/*
 * A plain mutable record that sorts case-insensitively by label, so "apple" comes before "Banana".
 */
package ui;

import android.graphics.drawable.Drawable;

/**
 * One installed app in the Select apps list: its package, label, icon and whether it is chosen.
 * The natural order is by label.
 */
public final class AppItem implements Comparable<AppItem> {
    public boolean selected;
    public String packageName;
    public String label;
    public Drawable icon;

    @Override
    public final int compareTo(AppItem other) {
        // A null label on either item throws NullPointerException here.
        return label.compareToIgnoreCase(other.label);
    }
}
