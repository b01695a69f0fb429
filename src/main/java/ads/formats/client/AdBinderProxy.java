/*
 * Binder proxy typed as NativeAdViewDelegateBinder, passing the remote binder, descriptor and code
 * straight to BinderProxy.
 */
package ads.formats.client;

import android.os.IBinder;

public final class AdBinderProxy extends BinderProxy implements NativeAdViewDelegateBinder {
    public AdBinderProxy(IBinder iBinder, String descriptor, int code) {
        super(iBinder, descriptor, code);
    }
}
