/*
 * Answers two binder transaction codes under a fixed interface name. Code 1 reads an AdEventParcel
 * from the request and replies with no exception. Code 2 replies with no exception followed by the
 * int 1.
 */
package ads.binder;

import client.BinderBase;
import client.ParcelHelper;
import android.os.Parcel;

public final class PaidEventListenerStub extends BinderBase {
    public PaidEventListenerStub() {
        super("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        // Any code other than 1 or 2 returns false.
        if (i != 1) {
            if (i != 2) {
                return false;
            }
            parcel2.writeNoException();
            ClassLoader classLoader = ParcelHelper.classLoader;
            parcel2.writeInt(1);
            return true;
        }
        AdEventParcel adEvent = (AdEventParcel) ParcelHelper.readParcelable(
                parcel, AdEventParcel.CREATOR);
        ParcelHelper.checkEnd(parcel);
        parcel2.writeNoException();
        return true;
    }
}
