package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Google Play Billing (not served here): receives the purchases the account already holds.
 */
public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases);
}
