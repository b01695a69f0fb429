/*
 * Client-side Binder proxy for a native ad view delegate. Every method writes its arguments into a
 * fresh parcel and sends them under a fixed transaction code. Only getAsset reads a reply. The
 * codes are: registerAsset 1, getAsset 2, setAdChoicesView 3, setVisibility 5, onAttached 6,
 * onClick 7, destroy 8, onTouch 9.
 */
package ads.formats.client;

import android.os.IBinder;
import android.os.Parcel;

import dynamic.IObjectWrapper;
import dynamic.ObjectWrapper;

public final class NativeAdViewDelegateProxy extends BinderProxy implements NativeAdViewDelegate {
    public NativeAdViewDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate", 0);
    }

    @Override
    public final void onAttached(ObjectWrapper object) {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeStrongInterface(obtainParcel, object);
        transact(obtainParcel, 6);
    }

    @Override
    public final void setVisibility(ObjectWrapper object, int n) {
        Parcel obtainParcel = obtainParcel();
        // The wrapper is written first and the visibility int second, matching the order in which
        // the receiver unpacks them.
        ParcelHelper.writeStrongInterface(obtainParcel, object);
        obtainParcel.writeInt(n);
        transact(obtainParcel, 5);
    }

    @Override
    public final void registerAsset(String s, ObjectWrapper object) {
        // The asset name is written before the wrapper. The remote side reads arguments in write
        // order, so swapping them would corrupt the call.
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(s);
        ParcelHelper.writeStrongInterface(obtainParcel, object);
        transact(obtainParcel, 1);
    }

    @Override
    public final IObjectWrapper getAsset(String s) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(s);
        // The reply's strong binder is turned back into an IObjectWrapper, and the reply is
        // recycled once it has been read.
        Parcel transactAndRead = transactAndRead(obtainParcel, 2);
        IObjectWrapper asInterface = ObjectWrapper.asInterface(transactAndRead.readStrongBinder());
        transactAndRead.recycle();
        return asInterface;
    }

    @Override
    public final void destroy() {
        Parcel obtainParcel = obtainParcel();
        // destroy sends a single null strong binder as its only argument.
        obtainParcel.writeStrongBinder(null);
        transact(obtainParcel, 8);
    }

    @Override
    public final void onClick(ObjectWrapper object) {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeStrongInterface(obtainParcel, object);
        transact(obtainParcel, 7);
    }

    @Override
    public final void onTouch(ObjectWrapper object) {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeStrongInterface(obtainParcel, object);
        transact(obtainParcel, 9);
    }

    @Override
    public final void setAdChoicesView(IObjectWrapper object) {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeStrongInterface(obtainParcel, object);
        transact(obtainParcel, 3);
    }
}
