// Stand-in for the Google Mobile Ads app-open loader: with no network, the load succeeds at once
// with a placeholder ad.
package p3;

import android.content.Context;

import t2.a_2;

public final class n_2 {
    public final a_2.a_3 callback;

    public n_2(Context context, String adUnitId, Object requestData, int orientation, a_2.a_3 callback) {
        this.callback = callback;
    }

    public void a() {
        callback.p(new a_2());
    }
}
