/*
 * Implements NativeAdViewDelegate with handlers that do nothing and return no asset. It answers
 * binder transactions 1 to 9 by reading each call's arguments from the request parcel, calling
 * checkEnd, and writing an empty success reply. The constructor passes the stub's name unchanged
 * to BinderBase.
 */
package ads.binder;

import client.BinderBase;
import ads.formats.client.NativeAdViewDelegate;
import client.ParcelHelper;
import wrapper.ObjectWrapper;
import wrapper.ViewWrapper;
import android.os.IBinder;
import android.os.Parcel;

public final class ListenerStub extends BinderBase implements NativeAdViewDelegate {
    /**
     * Set to 0 in the static block and never changed in this class.
     */
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public final void registerAsset(String s, ObjectWrapper iObjectWrapper) {

    }

    @Override
    public final ViewWrapper getAsset(String s) {
        // Always null, like the null binder that transaction code 2 writes back.
        return null;
    }

    @Override
    public final void destroy() {

    }

    @Override
    public final void onTouch(ObjectWrapper iObjectWrapper) {

    }

    @Override
    public final void setAdChoicesView(ViewWrapper viewWrapper) {
    }

    @Override
    public final void setVisibility(ObjectWrapper iObjectWrapper, int i) {

    }

    @Override
    public final void onAttached(ObjectWrapper iObjectWrapper) {

    }

    @Override
    public final synchronized void onClick(ObjectWrapper iObjectWrapper) {

    }

    public ListenerStub(String str) {
        super(str);
    }

    // Reads each call's arguments and acknowledges it; the handlers themselves do nothing.
    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        // Unknown codes reach the default and return false; every handled code returns true after
        // writing its reply.
        switch (i) {
            case 1:
                // The string is read and dropped; code 1 reads a string and then a binder, the
                // same argument order as registerAsset.
                parcel.readString();
                ObjectWrapper.unwrap(parcel.readStrongBinder());
                // In every branch that reads arguments, checkEnd runs after all reads and before
                // the reply is written.
                ParcelHelper.checkEnd(parcel);
                parcel2.writeNoException();
                break;

            case 2:
                parcel.readString();
                ParcelHelper.checkEnd(parcel);
                parcel2.writeNoException();
                // no asset is ever returned
                parcel2.writeStrongBinder(null);
                break;

            case 3:
                ObjectWrapper.unwrap(parcel.readStrongBinder());
                ParcelHelper.checkEnd(parcel);
                parcel2.writeNoException();
                break;

            case 4:
                // Code 4 reads no arguments and replies at once, without calling checkEnd.
                parcel2.writeNoException();
                break;

            case 5:
                ObjectWrapper.unwrap(parcel.readStrongBinder());
                // Code 5 reads the binder and then an int, the order of setVisibility's
                // parameters; swapping the two reads would misread the request.
                parcel.readInt();
                ParcelHelper.checkEnd(parcel);
                parcel2.writeNoException();
                break;

            case 6:
                ObjectWrapper.unwrap(parcel.readStrongBinder());
                ParcelHelper.checkEnd(parcel);
                parcel2.writeNoException();
                break;

            case 7:
                ObjectWrapper.unwrap(parcel.readStrongBinder());
                ParcelHelper.checkEnd(parcel);
                parcel2.writeNoException();
                break;

            case 8:
                // Unlike the other branches, this binder is not unwrapped; a non-null binder is
                // only queried for a local interface, and the result is discarded.
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IMediaContent");
                }
                ParcelHelper.checkEnd(parcel);
                parcel2.writeNoException();
                break;

            case 9:
                ObjectWrapper.unwrap(parcel.readStrongBinder());
                ParcelHelper.checkEnd(parcel);
                // waits for any running synchronized call on this stub
                synchronized (this) {}
                parcel2.writeNoException();
                break;

            default:
                return false;
        }
        return true;
    }
}
