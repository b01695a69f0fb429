/*
 * Generic IInterface proxy; the remote binder, descriptor and code pass unchanged to BinderProxy.
 */
package ads.formats.client;

import android.os.IBinder;
import android.os.IInterface;

public final class RemoteBinderProxy extends BinderProxy implements IInterface {
    public RemoteBinderProxy(IBinder remote, String descriptor, int code) {
        super(remote, descriptor, code);
    }
}
