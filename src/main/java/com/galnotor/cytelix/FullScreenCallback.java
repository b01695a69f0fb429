/*
 * A completion hook with an empty body, called by AppOpenAdContentCallback each time an app-open
 * ad is dismissed.
 */
package com.galnotor.cytelix;

/**
 * Told when an app-open ad shown on return to the foreground is over. Nothing to do: the user is
 * back on the screen the ad covered.
 */
public final class FullScreenCallback {

    public void onShowAdComplete() {
    }
}
