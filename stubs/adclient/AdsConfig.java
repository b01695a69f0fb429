// Stand-in for the Google Mobile Ads load setting: background loading is off.
package adclient;

public final class AdsConfig {
    public static final Setting enabled = new Setting();

    public static final class Setting {
        public Boolean get() {
            return Boolean.FALSE;
        }
    }
}
