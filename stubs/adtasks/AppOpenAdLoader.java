// Stand-in for the Google Mobile Ads app-open loader: with no network, the load succeeds at once
// with a placeholder ad.
package adtasks;

import android.content.Context;

import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenAdLoader {
    public final AppOpenAd.AppOpenAdLoadCallback callback;

    public AppOpenAdLoader(Context context, String adUnitId, Object requestData, int orientation, AppOpenAd.AppOpenAdLoadCallback callback) {
        this.callback = callback;
    }

    public void load() {
        callback.onAdLoaded(new AppOpenAd());
    }
}
