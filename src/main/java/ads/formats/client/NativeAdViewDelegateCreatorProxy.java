/*
 * Binder proxy bound to the INativeAdViewDelegateCreator descriptor with code 0; it declares no
 * calls of its own.
 */
package ads.formats.client;

import android.os.IBinder;

public final class NativeAdViewDelegateCreatorProxy extends BinderProxy implements NativeAdViewDelegateCreator {
    public NativeAdViewDelegateCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator", 0);
    }
}
