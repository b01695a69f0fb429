package billingcore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Google Play Billing (not served here): the details of one product, under the names the app reads (c is the
 * product id, json the details, oneTimeOffer() the one-time offer with its price and token, null
 * when there is none). Only a test's own call makes one.
 */
public final class ProductInfo {

    public static final class OneTimeOffer {
        public final String formattedPrice;
        public final String offerToken;

        OneTimeOffer(String formattedPrice, String offerToken) {
            this.formattedPrice = formattedPrice;
            this.offerToken = offerToken;
        }
    }

    public final String c;
    public final JSONObject json = new JSONObject();
    private final OneTimeOffer offer;

    public ProductInfo(String productId, String formattedPrice) {
        this.c = productId;
        // Here the offer token is derived from the product id, not issued by Play, and json keeps
        // only productId.
        this.offer = formattedPrice == null ? null : new OneTimeOffer(formattedPrice, "offer-" + productId);
        try {
            json.put("productId", productId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public final OneTimeOffer oneTimeOffer() {
        return offer;
    }
}
