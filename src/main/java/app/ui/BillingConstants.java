/*
 * Holds shared static values: a version of 0, a launchCount that starts at 0 and a rateThreshold
 * of 4.
 */
package app.ui;

public abstract class BillingConstants {
    public static final int version = 0;
    public  static long launchCount;
    public static int rateThreshold = 4;

    static {
        String packageName = BillingConstants.class.getPackage().getName();
    }
}
