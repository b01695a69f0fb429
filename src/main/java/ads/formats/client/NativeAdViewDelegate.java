/*
 * Remote operations on the delegate behind a native ad view: attaching, visibility changes,
 * registering and fetching named assets, click and touch events, the AdChoices view, and
 * destruction. Every call can fail with RemoteException.
 */
package ads.formats.client;

import android.os.IInterface;
import android.os.RemoteException;

import dynamic.IObjectWrapper;
import dynamic.ObjectWrapper;

public interface NativeAdViewDelegate extends IInterface {
    void onAttached(ObjectWrapper wrapper) throws RemoteException;

    void setVisibility(ObjectWrapper wrapper, int visibility) throws RemoteException;

    void registerAsset(String assetName, ObjectWrapper wrapper) throws RemoteException;

    IObjectWrapper getAsset(String assetName) throws RemoteException;

    void destroy() throws RemoteException;

    void onClick(ObjectWrapper wrapper) throws RemoteException;

    void onTouch(ObjectWrapper wrapper) throws RemoteException;

    void setAdChoicesView(IObjectWrapper wrapper) throws RemoteException;
}
