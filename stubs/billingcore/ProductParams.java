package billingcore;

import shared.ProductParamsBuilder;

/**
 * Stand-in for Google Play Billing (not served here): one product of a purchase flow.
 */
public final class ProductParams {
    public final ProductInfo productInfo;

    public ProductParams(ProductParamsBuilder builder) {
        this.productInfo = builder.productDetails;
    }
}
