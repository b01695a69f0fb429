// Stand-in for the Google Mobile Ads adapter initialisation callback.
package adsclient;

public final class AdInitCallback {
}
