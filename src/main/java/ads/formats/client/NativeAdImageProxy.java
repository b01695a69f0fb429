/*
 * Client-side Binder proxy for a native ad image. Each getter builds an empty request parcel,
 * sends it under its own transaction code, reads a single value from the reply and then recycles
 * the reply. The codes are 1 for the drawable, 2 for the URI, 3 for the scale, 4 for the width and
 * 5 for the height, so they must stay in step with the remote side.
 */
package ads.formats.client;

import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;

import dynamic.IObjectWrapper;
import dynamic.ObjectWrapper;

public final class NativeAdImageProxy extends BinderProxy implements NativeAdImage {
    public NativeAdImageProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.INativeAdImage", 0);
    }

    @Override
    public final Uri getUri() {
        // The URI is read with Uri.CREATOR through ParcelHelper, and the reply is recycled only
        // after the value has been extracted.
        Parcel transactAndRead = transactAndRead(obtainParcel(), 2);
        Uri uri = (Uri) ParcelHelper.readParcelable(transactAndRead, Uri.CREATOR);
        transactAndRead.recycle();
        return uri;
    }

    @Override
    public final IObjectWrapper getDrawable() {
        Parcel transactAndRead = transactAndRead(obtainParcel(), 1);
        IObjectWrapper asInterface = ObjectWrapper.asInterface(transactAndRead.readStrongBinder());
        transactAndRead.recycle();
        return asInterface;
    }

    @Override
    public final int getWidth() {
        Parcel transactAndRead = transactAndRead(obtainParcel(), 4);
        int readInt = transactAndRead.readInt();
        transactAndRead.recycle();
        return readInt;
    }

    @Override
    public final double getScale() {
        Parcel transactAndRead = transactAndRead(obtainParcel(), 3);
        double readDouble = transactAndRead.readDouble();
        transactAndRead.recycle();
        return readDouble;
    }

    @Override
    public final int getHeight() {
        Parcel transactAndRead = transactAndRead(obtainParcel(), 5);
        int readInt = transactAndRead.readInt();
        transactAndRead.recycle();
        return readInt;
    }
}
