// Stand-in for the Google Mobile Ads initialisation call: with no network it completes at once.
package com.google.android.gms.ads;

import android.content.Context;

import adsbinder.InitializationCompleteListener;

public final class MobileAds {

    /**
     * Calls the listener at once on this thread; the SDK's MobileAds.initialize finishes
     * asynchronously.
     */
    public static void initialize(Context context, InitializationCompleteListener listener) {
        listener.onInitialized();
    }
}
