// Stand-in for the Google Mobile Ads task that initialises off the calling thread.
package adsbinder;

import android.content.Context;

public final class InitRunnable implements Runnable {
    public final MobileAdsManager registry;
    public final Context context;

    public InitRunnable(MobileAdsManager registry, Context context, int kind) {
        this.registry = registry;
        this.context = context;
    }

    @Override
    public void run() {
        registry.initializeOnCallingThread(context);
    }
}
