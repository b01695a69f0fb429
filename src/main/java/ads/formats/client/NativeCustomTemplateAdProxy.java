/*
 * Binder proxy bound to the INativeCustomTemplateAd descriptor with code 0; it adds no calls
 * beyond IInterface.
 */
package ads.formats.client;

import android.os.IBinder;
import android.os.IInterface;

public final class NativeCustomTemplateAdProxy extends BinderProxy implements IInterface {
    public NativeCustomTemplateAdProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd", 0);
    }
}
