// Stand-in for the Google Mobile Ads interstitial ad: with no network, a load succeeds at once with
// this placeholder ad, and show reports it shown and then dismissed through the callback the app set.
package ads.formats.client;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads.AdLoadListenerBase;

public final class AdHelper {
    public final String adUnitId;
    public FullScreenContentCallback callback;

    public AdHelper(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void load(Object requestData, AdLoadListenerBase listener) {
        listener.onLoaded(this);
    }

    public void setCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        callback.onAdShowedFullScreenContent();
        callback.onAdDismissedFullScreenContent();
    }
}
