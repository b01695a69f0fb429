// Stand-in for the Google Mobile Ads listener that marks initialisation done and tells the
// listeners that were waiting for it.
package adsbinder;

import java.util.ArrayList;

public final class InitStatusListener {
    public final MobileAdsManager registry;

    public InitStatusListener(MobileAdsManager registry) {
        this.registry = registry;
    }

    public void onInitialized() {
        ArrayList<InitializationCompleteListener> waiting;
        synchronized (registry.lock) {
            registry.initializing = false;
            registry.initialized = true;
            waiting = new ArrayList<>(registry.listeners);
            registry.listeners.clear();
        }
        for (InitializationCompleteListener listener : waiting) {
            listener.onInitialized();
        }
    }
}
