// Stand-in for the Google Mobile Ads background app-open load task.
package adtasks;

import android.content.Context;

import com.google.android.gms.ads.appopen.AppOpenAd;

import request.AdRequest;

public final class AppOpenLoadTask implements Runnable {
    public final AppOpenAd.AppOpenAdLoadCallback callback;

    public AppOpenLoadTask(Context context, AdRequest request, AppOpenAd.AppOpenAdLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Succeeds at once, unlike the real network load.
        callback.onAdLoaded(new AppOpenAd());
    }
}
