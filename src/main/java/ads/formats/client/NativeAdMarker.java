package ads.formats.client;

import android.os.IInterface;

/**
 * Marker interface with no methods; it only ties implementers to IInterface.
 */
public interface NativeAdMarker extends IInterface {
}
