package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing (not served here): receives the answer to a consume request.
 */
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult result, String purchaseToken);
}
