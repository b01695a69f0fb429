/*
 * Restarts the purchase flow for each entry that the purchase's a() returns when the dialog is
 * clicked. The kind argument is accepted but not kept.
 */
package app.ui;

import android.content.DialogInterface;

import com.android.billingclient.api.Purchase;

/**
 * "YES" on the pending-purchase dialog: goes ahead with the purchase by starting its flow again.
 */
public final class PendingPurchaseClickListener implements DialogInterface.OnClickListener {
    public final BillingActivity billing;
    public final Purchase purchase;

    public PendingPurchaseClickListener(BillingActivity billing, Purchase purchase, int kind) {
        this.billing = billing;
        this.purchase = purchase;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is ignored, so any button wired to this listener starts the flows. Each entry is
        // cast to String, so two entries start two flows.
        for (Object sku : purchase.a()) {
            billing.launchPurchaseFlow((String) sku);
        }
    }
}
