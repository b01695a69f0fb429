// Stand-in for the Google Mobile Ads per-load setup the app-open load calls: nothing to set up here.
package p3;

import android.content.Context;

public final class y_2 {
    public static final o_2 l = new o_2();

    public static void a(Context context) {
    }
}
