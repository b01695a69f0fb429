package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing (not served here): receives the end of the connection setup.
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);
}
