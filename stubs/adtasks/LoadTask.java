// Stand-in for the Google Mobile Ads background interstitial load task.
package adtasks;

import android.content.Context;

import ads.formats.client.AdHelper;
import app.ads.AdLoadListenerBase;
import request.AdRequest;

public final class LoadTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final AdRequest adRequest;
    public final AdLoadListenerBase listener;

    public LoadTask(Context context, String adUnitId, AdRequest adRequest, AdLoadListenerBase listener, int kind) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Succeeds at once through the placeholder helper, where the real SDK loads over the
        // network.
        new AdHelper(context, adUnitId).load(adRequest.data, listener);
    }
}
