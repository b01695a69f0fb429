// Stand-in for the Google Mobile Ads log.
package adsutil;

import android.util.Log;

public final class AdsLog {

    public static void debug(String message) {
        Log.d("Ads", message);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
