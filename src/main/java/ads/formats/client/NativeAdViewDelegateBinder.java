/*
 * Marker Binder interface that adds nothing to IInterface.
 */
package ads.formats.client;

import android.os.IInterface;

public interface NativeAdViewDelegateBinder extends IInterface {
}
