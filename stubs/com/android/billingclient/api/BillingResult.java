package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing (not served here): the response code a billing call answers with.
 */
public final class BillingResult {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    public final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }
}
