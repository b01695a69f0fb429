package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing (not served here): receives the answer to an acknowledge request.
 */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult result);
}
