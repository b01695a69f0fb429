/*
 * Binds one product id to one price button. A click only hands that id to
 * BillingActivity.launchPurchaseFlow, and the purchase result comes back through the activity's
 * billing callbacks.
 */
package app.ui.listeners;

import android.view.View;

import app.ui.BillingActivity;

/**
 * A price button: starts the purchase of its product.
 */
public final class PurchaseClickListener implements View.OnClickListener {
    public final BillingActivity activity;
    public final String sku;

    public PurchaseClickListener(BillingActivity activity, String sku) {
        this.activity = activity;
        this.sku = sku;
    }

    @Override
    public final void onClick(View view) {
        activity.launchPurchaseFlow(sku);
    }
}
