/*
 * Reads and writes purchase flags and strings in one private preferences file, always through the
 * application context, so any context passed in reaches the same store.
 */
package purchases;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved purchase state: one flag per remove-ads product, kept in the "purchases" preferences
 * file. Any of the four flags set means ads are off and the locked settings are open.
 */
public final class AdLoadListenerBase {

    /**
     * Order does not matter, since isAdFree stops at the first flag it finds set.
     */
    private static final String[] AD_FREE_SKUS = {
            "iap_coffee_ad_free", "iap_team_lunch_remove_ads", "iap_meal_remove_ad", "iap_rich_remove_ads"};

    private AdLoadListenerBase() {}

    private static SharedPreferences prefs(Context context) {
        // Mode 0 is MODE_PRIVATE.
        return context.getApplicationContext().getSharedPreferences("purchases", 0);
    }

    public static boolean isAdFree(Context context) {
        SharedPreferences prefs = prefs(context);
        for (String sku : AD_FREE_SKUS) {
            // A missing key reads as false, so a fresh install is not ad-free.
            if (prefs.getBoolean(sku, false)) return true;
        }
        return false;
    }

    public static boolean isPremium(Context context) {
        return isAdFree(context);
    }

    public static void savePurchase(Context context, String sku, boolean purchased) {
        // apply writes to disk in the background, but the new value is visible in memory at once,
        // so isAdFree sees it straight away.
        prefs(context).edit().putBoolean(sku, purchased).apply();
    }

    public static void savePreference(Context context, String key, String value) {
        // Strings share the same file as the purchase flags.
        prefs(context).edit().putString(key, value).apply();
    }
}
