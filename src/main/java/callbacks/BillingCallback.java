/*
 * One object adapts three billing-library listener interfaces. Both purchase paths, a finished
 * purchase flow and a query of the account's purchases, go through onPurchasesUpdated, so owned
 * products found at query time are processed the same way as a fresh purchase. Consumption results
 * are only logged.
 */
package callbacks;

import android.util.Log;

import app.ui.BillingActivity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Kind 2 takes purchases (owner: the BillingActivity), from a purchase flow or from the query of
 * the account's purchases, to BillingActivity.handlePurchases; a flow that ends without purchases
 * (cancelled, failed) changes nothing. Kind 4 hears the answer to consuming its owner, a purchase.
 */
public final class BillingCallback implements PurchasesUpdatedListener, PurchasesResponseListener, ConsumeResponseListener {
    public final Object owner;

    public BillingCallback(int kind, Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // The decision rests on the list alone, not on the response code. A null list, as
        // delivered for a cancelled or failed flow, does nothing.
        if (purchases != null) {
            BillingActivity billing = (BillingActivity) owner;
            // The same activity is passed as both of handlePurchases' first two arguments.
            BillingActivity.handlePurchases(billing, billing, purchases);
        }
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
        // Delegates to the update path. An empty list still reaches handlePurchases, whereas null
        // does not.
        onPurchasesUpdated(result, purchases);
    }

    @Override
    public final void onConsumeResponse(BillingResult result, String purchaseToken) {
        // Consumption only logs the response code and the owner; nothing else changes state.
        Log.d("LudoRun", "onConsumeResponse " + result.responseCode + " : " + owner);
    }
}
