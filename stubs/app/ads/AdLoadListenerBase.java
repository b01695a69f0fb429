// Stand-in for the Google Mobile Ads interstitial load callback base.
package app.ads;

import ads.formats.client.AdHelper;

public abstract class AdLoadListenerBase {

    public abstract void onLoaded(AdHelper helper);

    public abstract void onLoadFailed(ResultInfo result);
}
