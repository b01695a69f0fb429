// Stand-in for the Google Mobile Ads initialisation call: with no network it completes at once.
package s7;

import android.content.Context;

import w2.b_2;

public final class l_2 {

    public static void q(Context context, b_2 listener) {
        listener.a();
    }
}
