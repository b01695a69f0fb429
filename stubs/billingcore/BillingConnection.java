// Stand-in for Google Play Billing (not served here): the billing client.
package billingcore;

import android.app.Activity;
import android.content.Context;

import billingparams.ConsumeRequest;
import billingparams.FlowRequest;
import clientsetup.ConnectionBuilder;
import remote.RemoteCallbackInfo;
import shared.PendingPurchasesSettings;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play Billing (not served here): the billing client. It connects at once and knows only the
 * products and purchases a test's own call puts in {@link #products} and {@link #purchases}; a
 * purchase flow answers "user cancelled", so nothing is ever bought through it.
 */
public class BillingConnection {

    public static final List<ProductInfo> products = new ArrayList<>();
    public static final List<Purchase> purchases = new ArrayList<>();

    public final PurchasesUpdatedListener listener;

    public BillingConnection(PendingPurchasesSettings settings, Context context, PurchasesUpdatedListener listener, ConnectionBuilder builder) {
        this.listener = listener;
    }

    public BillingConnection(PendingPurchasesSettings settings, Context context, ConnectionBuilder builder) {
        this(settings, context, null, builder);
    }

    public final void connect(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(new BillingResult(BillingResult.OK));
    }

    public final void queryProductDetails(List<String> productIds, ProductDetailsResponseListener responseListener) {
        List<ProductInfo> found = new ArrayList<>();
        for (ProductInfo product : products) {
            if (productIds.contains(product.c)) found.add(product);
        }
        responseListener.onProductDetailsResponse(new BillingResult(BillingResult.OK), found);
    }

    public final void queryPurchases(PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResult.OK), new ArrayList<>(purchases));
    }

    public final void launchFlow(Activity activity, FlowRequest request) {
        if (listener != null) listener.onPurchasesUpdated(new BillingResult(BillingResult.USER_CANCELED), null);
    }

    /**
     * Answers OK and echoes the token even when no stored purchase holds it, whereas Play Billing
     * reports an error for a purchase the account does not own.
     */
    public final void consume(ConsumeRequest request, ConsumeResponseListener responseListener) {
        purchases.removeIf(purchase -> request.purchaseToken.equals(purchase.c.optString("purchaseToken")));
        responseListener.onConsumeResponse(new BillingResult(BillingResult.OK), request.purchaseToken);
    }

    /**
     * Answers OK even when no stored purchase matches the token, unlike Play Billing, which
     * reports an error for an unknown purchase.
     */
    public final void acknowledge(RemoteCallbackInfo request, AcknowledgePurchaseResponseListener responseListener) {
        for (Purchase purchase : purchases) {
            if (request.purchaseToken.equals(purchase.c.optString("purchaseToken"))) {
                try {
                    purchase.c.put("acknowledged", true);
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResult.OK));
    }
}
