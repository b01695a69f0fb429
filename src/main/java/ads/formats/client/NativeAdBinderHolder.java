/*
 * Plain IInterface binder proxy that adds nothing to BinderProxy; the caller supplies the remote
 * binder, descriptor and code.
 */
package ads.formats.client;

import android.os.IBinder;
import android.os.IInterface;

public final class NativeAdBinderHolder extends BinderProxy implements IInterface {
    public NativeAdBinderHolder(IBinder iBinder, String descriptor, int code) {
        super(iBinder, descriptor, code);
    }
}
