// Stand-in for the Google Mobile Ads app-open ad: a plain placeholder ad whose show reports it
// shown and then dismissed through the callback the app set.
package t2;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;

import r2.j_2;

public class a_2 {
    public FullScreenContentCallback callback;

    public void a(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void b(Activity activity) {
        callback.onAdShowedFullScreenContent();
        callback.onAdDismissedFullScreenContent();
    }

    /** The app-open load callback: p on load, n on failure. */
    public abstract static class a_3 {
        public abstract void p(Object loadedAd);

        public abstract void n(j_2 loadAdError);
    }
}
