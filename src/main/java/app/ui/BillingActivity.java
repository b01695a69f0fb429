/*
 * Sets up a shared billing connection, reacts to purchase updates and starts purchase flows for an
 * activity whose subclasses supply the entitlement actions. initBilling builds a connection from a
 * ConnectionBuilder, stores it in the static billingClient and connects it. handlePurchases sorts
 * each Purchase by state and then consumes, acknowledges, grants, revokes or asks the user.
 * launchPurchaseFlow looks a product up in the static productDetailsMap and passes a FlowRequest
 * to billingClient. initBilling must run first, because the other two call billingClient directly.
 */
package app.ui;

import billingcore.BillingConnection;
import billingcore.ExtendedBillingConnection;
import billingcore.ProductInfo;
import billingcore.ProductParams;
import billingparams.ConsumeRequest;
import billingparams.FlowRequest;
import callbacks.BillingCallback;
import clientsetup.ConnectionBuilder;
import connection.ConnectionCallback;
import listeners.AcknowledgeListener;
import remote.RemoteCallbackInfo;
import shared.FlowUpdateParams;
import shared.PendingPurchasesSettings;
import shared.ProductParamsBuilder;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.galnotor.cytelix.R;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.t_2;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public abstract class BillingActivity extends AppCompatActivity {

    public abstract void setProductDetails(HashMap productDetails);

    /**
     * handlePurchases calls revokeRemoveAds and grantLifetimeRemoveAds once per SKU string of a
     * purchase, so implementations may receive several calls for one purchase.
     */
    public abstract void revokeRemoveAds(String productId);

    public abstract void grantLifetimeRemoveAds(String productId);


    public final String logTag = "LudoRun";
    /**
     * Static, so one connection is shared by every BillingActivity instance and is replaced each
     * time initBilling runs; it is null until then, and calls made before that throw
     * NullPointerException.
     */
    public static BillingConnection billingClient;
    /**
     * Keyed by product id; launchPurchaseFlow treats a missing entry as unavailable and casts
     * present values to ProductInfo, so only ProductInfo values may be stored.
     */
    public static final HashMap productDetailsMap = new HashMap();


    /*------------------------------------billing---------------------*/

    public final void initBilling() {
        PendingPurchasesSettings pendingPurchasesParams = new PendingPurchasesSettings(10);

        ConnectionBuilder builder = new ConnectionBuilder(this );
        builder.pendingSettings = pendingPurchasesParams;
        builder.purchasesListener = new BillingCallback(2, this);
        // These checks reject a builder with no purchases listener or no pending settings before
        // any connection object is created.
        if ((BillingCallback) builder.purchasesListener == null) {
            throw new IllegalArgumentException(
                    "Please provide a valid listener for purchases updates.");
        }
        if ((PendingPurchasesSettings) builder.pendingSettings == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        ((PendingPurchasesSettings) builder.pendingSettings).getClass();
        BillingConnection baseBillingClient;
        if ((BillingCallback) builder.purchasesListener != null) {
            PendingPurchasesSettings pendingPurchasesParams1 = (PendingPurchasesSettings) builder.pendingSettings;
            BillingCallback listener = (BillingCallback) builder.purchasesListener;
            // usesExtendedClient on the builder chooses between ExtendedBillingConnection and
            // BillingConnection; both receive the same settings, this activity and the builder.
            if (builder.usesExtendedClient())
                baseBillingClient = new ExtendedBillingConnection(pendingPurchasesParams1, this, listener, builder);
            else
                baseBillingClient = new BillingConnection(pendingPurchasesParams1, this, listener, builder);

        } else {
            PendingPurchasesSettings pendingPurchasesParams1 = (PendingPurchasesSettings) builder.pendingSettings;
            if (builder.usesExtendedClient())
                baseBillingClient = new ExtendedBillingConnection(pendingPurchasesParams1, this, builder);
            else
                baseBillingClient = new BillingConnection(pendingPurchasesParams1, this, builder);

        }

        // Stored before connect is called, so code reached from the connection callback can
        // already find the new connection through billingClient.
        billingClient = baseBillingClient;

        baseBillingClient.connect(new ConnectionCallback(4, this));

    }

    /**
     * The first argument supplies the log tag and the entitlement callbacks, and the second hosts
     * the pending-purchase dialog. Purchases are handled one at a time in list order, and an empty
     * list does nothing.
     */
    public static void handlePurchases(BillingActivity billing, Activity activity, List<Purchase> purchases) {
        for (Purchase purchase : purchases) {

            Log.d(billing.logTag, "onPurchasesUpdated - purchase : " + purchase);

            // a raw state of 4 means the purchase is pending, anything else counts as purchased
            int purchaseState = purchase.c.optInt("purchaseState", 1) != 4
                    ? Purchase.PurchaseState.PURCHASED
                    : Purchase.PurchaseState.PENDING;

            // A purchase with no purchaseState field defaults to 1 and so counts as purchased;
            // only a raw value of 4 leads to the pending dialog.
            switch (purchaseState) {
                case Purchase.PurchaseState.PURCHASED: {
                    // A missing acknowledged field defaults to true, so such a purchase goes to
                    // the else branch and is granted without a consume or acknowledge request.
                    if (!purchase.c.optBoolean("acknowledged", true)) {
                        ArrayList skuLists = purchase.a();
                        for (Object skuItem : skuLists) {
                            String sku = (String) skuItem;

                            // SKUs outside both groups below are skipped silently.
                            switch (sku) {
                                case "sku_coffee":
                                case "sku_meal":
                                case "sku_rich":
                                case "sku_team_lunch": {

                                    // The token is read from the token field and falls back to
                                    // purchaseToken when token is absent.
                                    String purchaseToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"));

                                    if (purchaseToken == null) {
                                        throw new IllegalArgumentException("Purchase token must be set");
                                    }
                                    ConsumeRequest params1 = new ConsumeRequest(2);
                                    params1.purchaseToken = purchaseToken;
                                    BillingCallback callback;

                                    callback = new BillingCallback(4, purchase);
                                    // The grant is called before the consume request is made and
                                    // does not wait for its result.
                                    billing.grantLifetimeRemoveAds(sku);

                                    // consume the purchased product
                                    billingClient.consume(params1, callback);
                                    break;
                                }
                                case "iap_coffee_ad_free":
                                case "iap_team_lunch_remove_ads":
                                case "iap_meal_remove_ad":
                                // Ad-free SKUs are acknowledged rather than consumed, and no grant
                                // is called here; the acknowledgement result goes to an
                                // AcknowledgeListener built with this activity and the SKU.
                                case "iap_rich_remove_ads": {

                                    String purchaseToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"));

                                    if (purchaseToken == null) {
                                        throw new IllegalArgumentException("Purchase token must be set");
                                    }
                                    RemoteCallbackInfo params2 = new RemoteCallbackInfo();
                                    params2.purchaseToken = purchaseToken;
                                    AcknowledgeListener acknowledgeListener = new AcknowledgeListener(billing, sku, 4, false);

                                    // acknowledge the ad-free purchase
                                    billingClient.acknowledge(params2, acknowledgeListener);
                                    break;
                                }
                            }
                        }

                    } else {
                        // Purchases that are already acknowledged grant every SKU in the list,
                        // with no filtering by name, so any SKU reaches grantLifetimeRemoveAds.
                        ArrayList skuLists = purchase.a();
                        for (Object skuItem : skuLists) {
                            String sku = (String) skuItem;
                          billing.grantLifetimeRemoveAds(sku);

                        }

                        Log.d(billing.logTag, "checkPurchases : Setting purchase successfull..... unlocking all the stickers..");

                    }
                    break;
                }
                case Purchase.PurchaseState.PENDING: {
                    // One dialog is shown per pending purchase in the list; YES hands that
                    // purchase to PendingPurchaseClickListener, and NO only dismisses the dialog.
                    AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                    alertDialog.setTitle("Purchase Pending...");

                    alertDialog.setMessage("Dear User, you have an purchase pending on your account. Do you want to go ahead with the purchase ?");

                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES",

                                    new PendingPurchaseClickListener(billing, purchase, 2));

                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "NO",
                            new DismissClickListener(0));

                    alertDialog.show();
                    break;
                }

                // Only the four ad-free SKUs are revoked; the consumable ones are left untouched.
                case Purchase.PurchaseState.UNSPECIFIED_STATE: {
                    ArrayList skuLists = purchase.a();
                    for (Object skuItem : skuLists) {
                        String sku = (String) skuItem;

                        switch (sku) {
                            case "iap_coffee_ad_free":
                            case "iap_team_lunch_remove_ads":
                            case "iap_meal_remove_ad":
                            case "iap_rich_remove_ads": {
                                billing.revokeRemoveAds(sku);
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * The product id must be a key in productDetailsMap; otherwise a toast is shown and the method
     * returns before billingClient is used.
     */
    public final void launchPurchaseFlow(String product_id
    ) {

        if (productDetailsMap.get(product_id) == null) {
            Toast.makeText(this, R.string.product_not_available, Toast.LENGTH_LONG).show();
            return;
        }

        ProductParamsBuilder productDetailsParamsBuilder
                = new ProductParamsBuilder(5);

        ProductInfo productDetails = (ProductInfo) productDetailsMap.get(product_id);
        productDetailsParamsBuilder.productDetails = productDetails;

        if (productDetails != null) {
            // The one-time offer's token is copied only when both the offer and its token exist;
            // otherwise offerToken stays unset on the builder.
            if (productDetails.oneTimeOffer() != null) {
                productDetails.oneTimeOffer().getClass();
                String ii = productDetails.oneTimeOffer().offerToken;
                if (ii != null) {
                    productDetailsParamsBuilder.offerToken = ii;
                }
            }
        }

        if ((ProductInfo) productDetailsParamsBuilder.productDetails == null) {
            throw new NullPointerException(
                    "ProductDetails is required for constructing ProductDetailsParams.");
        }
        ProductParams productDetailsParams = new ProductParams(productDetailsParamsBuilder);

        // The flow is built for exactly one product, so the empty-list and null-entry checks below
        // pass for any product found in the map.
        List productDetailsParamsList = new ArrayList<>(Arrays.asList(
                productDetailsParams));


        // Build a collection of flow params, one entry per product

        ArrayList productDetailsParamsList2 = new ArrayList(productDetailsParamsList);
        if (productDetailsParamsList2.isEmpty()) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }

        for (Object productDetailsParams1 : productDetailsParamsList2) {
            if (productDetailsParams1 == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
        }

        FlowRequest obj = new FlowRequest();


        // True only when the first product's JSON has a non-empty packageName; a missing field
        // gives an empty string and therefore false.
        obj.packageNamePresent = !productDetailsParamsList2.isEmpty() && !((ProductParams) productDetailsParamsList2.get(0)).productInfo.json.optString("packageName").isEmpty();
        // Both arguments are null, so TextUtils.isEmpty returns true, hasOldPurchase is 0 and
        // noExternalTransactionId is true; the check below therefore passes, and no old purchase
        // or external transaction id is sent.
        int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
        boolean noExternalTransactionId = TextUtils.isEmpty(null);
        if (hasOldPurchase != 0 && !noExternalTransactionId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        obj.updateParams = new FlowUpdateParams(10);
        obj.extras = new ArrayList();
        obj.productParamsList = t_2.k(productDetailsParamsList2);

        // creating a billing flow obj with the above given parameters
        billingClient.launchFlow( this, obj);
    }


}
