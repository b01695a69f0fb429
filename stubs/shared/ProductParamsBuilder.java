package shared;

import billingcore.ProductInfo;

/**
 * Stand-in for Google Play Billing (not served here): the builder of one product of a purchase flow.
 */
public final class ProductParamsBuilder {
    public ProductInfo productDetails;
    public String offerToken;

    public ProductParamsBuilder(int kind) {
    }
}
