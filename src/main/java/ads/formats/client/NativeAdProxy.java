/*
 * Untyped BinderProxy subclass; the caller supplies the remote binder, descriptor and code.
 */
package ads.formats.client;

import android.os.IBinder;

public final class NativeAdProxy extends BinderProxy {
    public NativeAdProxy(IBinder remote, String descriptor, int code) {
        super(remote, descriptor, code);
    }
}
