/*
 * Remote view of a native ad image: its URI, wrapped drawable, width, height and scale, each
 * fetched over Binder and able to throw RemoteException.
 */
package ads.formats.client;

import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

import dynamic.IObjectWrapper;

public interface NativeAdImage extends IInterface {
    Uri getUri() throws RemoteException;

    IObjectWrapper getDrawable() throws RemoteException;

    int getWidth() throws RemoteException;

    double getScale() throws RemoteException;

    int getHeight() throws RemoteException;
}
