/*
 * Acts as a colour-pick callback whose behaviour is chosen by kind. The object that created it is
 * stored as dispatcher for the kinds that need it. Only kind 26 acts on applyColor; every other
 * kind ignores the colour.
 */
package app.tasks;

import app.ui.listeners.SettingsClickListener;

import colors.ColorPickListener;

/**
 * Holds what started it (dispatcher); the kind picks what it does. Kind 26 puts the colour picked
 * for the large popup into the settings screen's field; kind 27 only holds the Select apps task.
 */
public final class LaunchRunnable implements ColorPickListener {

    public final int kind;
    public final Object dispatcher;

    public LaunchRunnable(int kind, Object dispatcher) {
        this.kind = kind;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void applyColor(int color) {
        switch (kind) {
            case 26:
                // ColorTextWatcher 1 takes the six digits RRGGBB, shows and saves the colour.
                ((SettingsClickListener) dispatcher).activity.binding.popupColorCode
                        .setText(String.format("%06X", color & 0xFFFFFF));
                break;
            default:
                break;
        }
    }
}
