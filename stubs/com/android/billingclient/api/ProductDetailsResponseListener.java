package com.android.billingclient.api;

import billingcore.ProductInfo;

import java.util.List;

/**
 * Stand-in for Google Play Billing (not served here): receives the details of the products asked for.
 */
public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult result, List<ProductInfo> productDetails);
}
