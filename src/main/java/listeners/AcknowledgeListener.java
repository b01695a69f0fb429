/*
 * Hands the sku given at construction back to the activity on every acknowledgement response; the
 * kind and flag arguments are accepted but not stored.
 */
package listeners;

import app.ui.BillingActivity;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

/**
 * Once the store has acknowledged a remove-ads purchase, the activity saves it.
 */
public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public final BillingActivity billing;
    public final String sku;

    public AcknowledgeListener(BillingActivity billing, String sku, int kind, boolean flag) {
        this.billing = billing;
        this.sku = sku;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult result) {
        billing.grantLifetimeRemoveAds(sku);
    }
}
