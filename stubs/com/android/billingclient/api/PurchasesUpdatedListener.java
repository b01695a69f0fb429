package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Google Play Billing (not served here): receives purchases that changed, from a purchase flow.
 */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
