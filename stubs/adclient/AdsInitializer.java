// Stand-in for the Google Mobile Ads per-load setup: there is nothing to set up here.
package adclient;

import android.content.Context;

public final class AdsInitializer {
    public static final Object loadFlag = new Object();

    public static void initialize(Context context) {
    }
}
