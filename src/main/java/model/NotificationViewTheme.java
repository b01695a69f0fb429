/*
 * Copies the settings' large text colour into both card text colours once, at construction, so
 * later settings changes need a new instance.
 */
package model;

import cytelix.CyteLixSettings;

/**
 * Text colours of the popup's notification cards. The cards lie on the popup's background, so
 * both follow the text colour the settings derive from that background.
 */
public final class NotificationViewTheme {
    /** Ongoing-event and media cards. */
    public int textColor;
    /** Large and navigation cards. */
    public int largeTextColor;

    public NotificationViewTheme(CyteLixSettings settings) {
        this.textColor = settings.largeTextColor;
        this.largeTextColor = settings.largeTextColor;
    }
}
