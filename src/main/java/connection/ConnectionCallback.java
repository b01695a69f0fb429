/*
 * One class serves both billing callbacks, and an instance's role comes from which listener method
 * the library calls, since the kind argument is not stored. The setup instance starts two queries
 * back to back through the activity's static billingClient, which must already be assigned when
 * setup finishes.
 */
package connection;

import app.tasks.DispatchRunnable;
import app.ui.BillingActivity;

import billingcore.ProductInfo;

import callbacks.BillingCallback;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.Arrays;
import java.util.List;

/**
 * Kind 4 answers the end of the billing setup (owner: the BillingActivity): it asks for the
 * products the support screen shows and for the purchases the account already holds. The product
 * details come back to a second callback whose owner is the first; DispatchRunnable kind 10 puts
 * them in the map and hands them to the activity.
 */
public final class ConnectionCallback implements BillingClientStateListener, ProductDetailsResponseListener {

    /**
     * The four iap_ ids are the remove-ads products that AdLoadListenerBase checks, in another
     * order; the sku_ ids are the remaining products queried.
     */
    public static final List<String> PRODUCT_IDS = Arrays.asList(
            "iap_coffee_ad_free", "iap_meal_remove_ad", "iap_team_lunch_remove_ads", "iap_rich_remove_ads",
            "sku_coffee", "sku_meal", "sku_team_lunch", "sku_rich");

    public final Object owner;

    public ConnectionCallback(int kind, Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult result) {
        // The new instance takes this one as owner, so the activity stays reachable through its
        // owner's owner.
        BillingActivity.billingClient.queryProductDetails(PRODUCT_IDS, new ConnectionCallback(5, this));
        BillingActivity.billingClient.queryPurchases(new BillingCallback(2, owner));
    }

    @Override
    public final void onProductDetailsResponse(BillingResult result, List<ProductInfo> productDetails) {
        // The dispatch runs at once on the thread the library calls back on; nothing here hands it
        // to another thread.
        new DispatchRunnable(this, 10, productDetails).run();
    }
}
