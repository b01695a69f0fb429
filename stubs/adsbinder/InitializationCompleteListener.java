// Stand-in for the Google Mobile Ads initialisation-complete listener.
package adsbinder;

public interface InitializationCompleteListener {
    void onInitialized();
}
