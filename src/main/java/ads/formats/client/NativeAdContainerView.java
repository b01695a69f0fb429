/*
 * Abstract ViewGroup base whose constructor passes a null Context to the superclass.
 */
package ads.formats.client;

import android.view.ViewGroup;

public abstract class NativeAdContainerView extends ViewGroup {
    protected NativeAdContainerView() {
        super(null);
    }
}
