// Stand-in for the Google Mobile Ads initialisation settings: initialisation runs on the calling
// thread.
package adsclient;

public final class AdsConfig {
    public static final Setting initOnBackground = new Setting();
    public static final Setting initOnPool = new Setting();

    public static final class Setting {
        public Boolean get() {
            return Boolean.FALSE;
        }
    }
}
