package app.util;

import app.ui.listeners.SettingsClickListener;

import colors.ColorPickListener;

/**
 * A callback whose kind picks what it does with its owner.
 */
public final class ActionRunnable implements ColorPickListener {

    public final int kind;
    public final Object owner;

    public ActionRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void applyColor(int color) {
        switch (kind) {
            case 25:
                // ColorTextWatcher 0 takes the six digits RRGGBB, shows and saves the bar colour.
                ((SettingsClickListener) owner).activity.binding.inputField
                        .setText(String.format("%06X", color & 0xFFFFFF));
                break;
            default:
                break;
        }
    }
}
