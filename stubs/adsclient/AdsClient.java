// Stand-in for the Google Mobile Ads client setup: there is nothing to set up here.
package adsclient;

import android.content.Context;

public final class AdsClient {
    public static final Object initFlag = new Object();

    public static void init(Context context) {
    }
}
