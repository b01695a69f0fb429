// Stand-in for the Google Mobile Ads initialisation state: with no network, initialisation
// completes at once and tells the waiting listeners.
package adsbinder;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;

import adsclient.AdInitCallback;

public final class MobileAdsManager {
    private static MobileAdsManager instance;

    public final Object lock = new Object();
    public final Object settingManagerLock = new Object();
    public final ArrayList<InitializationCompleteListener> listeners = new ArrayList<>();
    public boolean initializing;
    public boolean initialized;
    public SettingManager settingManager;

    public static synchronized MobileAdsManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsManager();
        }
        return instance;
    }

    public void connect(Context context) throws RemoteException {
        if (settingManager == null) {
            settingManager = new SettingManager();
        }
    }

    public Object getInitializationStatus() {
        return Collections.emptyMap();
    }

    /**
     * Signals completion at once, with no adapter setup, unlike the real SDK. connect and then
     * setInitListener must run first, or there is no listener to call.
     */
    public void initializeOnCallingThread(Context context) {
        settingManager.initListener.onInitialized();
    }

    public static final class SettingManager {
        public InitStatusListener initListener;

        public void setInitListener(InitStatusListener initListener) throws RemoteException {
            this.initListener = initListener;
        }

        public void setAdapterCallback(AdInitCallback callback) throws RemoteException {
        }
    }
}
