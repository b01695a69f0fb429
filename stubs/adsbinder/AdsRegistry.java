// Stand-in for the Google Mobile Ads flag store: every flag reads false.
package adsbinder;

public final class AdsRegistry {
    public static final AdsRegistry instance = new AdsRegistry();
    public final Flags flags = new Flags();

    public static final class Flags {
        public Boolean read(Object flag) {
            return Boolean.FALSE;
        }
    }
}
