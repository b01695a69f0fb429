/*
 * Checks SupportUsActivity against a fake store held in static lists on BillingConnection and
 * BillingActivity. Tests fill products and purchases before start(), and the activity reads them
 * during setup to price its buttons and handle owned purchases. Those lists are static and outlive
 * a test, so emptyStore clears all three before each one. Outcomes are read from button texts, the
 * visibility of linearLayout3, toasts, alert dialogs and the ad-free and premium flags read
 * through AdLoadListenerBase.
 */
package com.galnotor.cytelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import app.ui.BillingActivity;

import billingcore.BillingConnection;
import billingcore.ProductInfo;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import purchases.AdLoadListenerBase;

@RunWith(RobolectricTestRunner.class)
public class SupportUsActivityTest {

    @Before
    public void emptyStore() {
        BillingConnection.products.clear();
        BillingConnection.purchases.clear();
        BillingActivity.productDetailsMap.clear();
    }

    private static SupportUsActivity start() {
        return Robolectric.buildActivity(SupportUsActivity.class).setup().get();
    }

    /**
     * Builds a Purchase from its raw JSON with the fields the activity reads. Here state 0 is a
     * completed purchase and 4 a pending one, as the pending test shows, and the token only keeps
     * purchases apart.
     */
    private static Purchase purchase(String sku, String token, int state, boolean acknowledged) throws JSONException {
        return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token
                + "\",\"purchaseState\":" + state + ",\"acknowledged\":" + acknowledged + "}");
    }

    @Test
    public void emptyStoreShowsUnknownPricesAndATapSaysNotAvailable() {
        SupportUsActivity activity = start();
        // Eight buttons, a plain and a Left one per product name. With no products every one keeps
        // the placeholder text.
        Button[] buttons = {activity.viewBinding.btnCoffee, activity.viewBinding.btnMeal, activity.viewBinding.btnTeaLunch,
                activity.viewBinding.btnRich, activity.viewBinding.btnCoffeeLeft, activity.viewBinding.btnMealLeft,
                activity.viewBinding.btnTeaLunchLeft, activity.viewBinding.btnRichLeft};
        for (Button button : buttons) assertEquals("$$", button.getText().toString());
        // linearLayout3 stays visible while no ad-free purchase is owned; the purchase test shows
        // it going to GONE once one is.
        assertEquals(View.VISIBLE, activity.viewBinding.linearLayout3.getVisibility());

        activity.viewBinding.btnMeal.performClick();
        // Tapping a product the store did not return shows a toast instead of starting a purchase.
        assertEquals(activity.getString(R.string.product_not_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pricesShowByProductAndACancelledFlowSavesNothing() {
        // Prices go to buttons by product id: iap_ ids fill the plain buttons and sku_ ids fill
        // the Left ones, so Meal gets $4.99 and RichLeft gets $9.99.
        BillingConnection.products.add(new ProductInfo("iap_meal_remove_ad", "$4.99"));
        BillingConnection.products.add(new ProductInfo("sku_rich", "$9.99"));
        BillingConnection.products.add(new ProductInfo("sku_coffee", null));
        SupportUsActivity activity = start();

        assertEquals("$4.99", activity.viewBinding.btnMeal.getText().toString());
        assertEquals("$9.99", activity.viewBinding.btnRichLeft.getText().toString());
        // sku_coffee is listed but has a null price, which leaves the placeholder, just as the
        // absent sku_meal does for btnMealLeft.
        assertEquals("$$", activity.viewBinding.btnCoffeeLeft.getText().toString());
        assertEquals("$$", activity.viewBinding.btnMealLeft.getText().toString());

        // The flow started here returns no purchase, so the ad-free flag stays off and
        // linearLayout3 stays shown.
        activity.viewBinding.btnMeal.performClick();
        assertFalse(AdLoadListenerBase.isAdFree(activity));
        assertEquals(View.VISIBLE, activity.viewBinding.linearLayout3.getVisibility());
    }

    @Test
    public void adFreePurchaseIsAcknowledgedAndSavedSupportPurchaseIsConsumed() throws JSONException {
        // Both purchases are completed and not yet acknowledged. On start the ad-removing one is
        // acknowledged and kept, while the support one is consumed and taken out of the list.
        Purchase adFree = purchase("iap_rich_remove_ads", "t1", 0, false);
        Purchase support = purchase("sku_team_lunch", "t2", 0, false);
        BillingConnection.purchases.add(adFree);
        BillingConnection.purchases.add(support);
        SupportUsActivity activity = start();

        assertTrue(adFree.c.getBoolean("acknowledged"));
        assertTrue(AdLoadListenerBase.isAdFree(activity));
        assertTrue(AdLoadListenerBase.isPremium(activity));
        // An owned ad-free product sets both the ad-free and the premium flag and hides
        // linearLayout3.
        assertEquals(View.GONE, activity.viewBinding.linearLayout3.getVisibility());
        assertFalse(BillingConnection.purchases.contains(support));
        assertTrue(BillingConnection.purchases.contains(adFree));
    }

    @Test
    public void acknowledgedAdFreePurchaseIsRestoredSupportAloneIsNot() throws JSONException {
        // A support purchase alone never makes the user ad-free. start() runs afresh for each
        // check, so each activity reads the list as it stands at that moment.
        BillingConnection.purchases.add(purchase("sku_coffee", "t3", 0, false));
        assertFalse(AdLoadListenerBase.isAdFree(start()));

        // An ad-free purchase that is already acknowledged is still honoured on the next start.
        BillingConnection.purchases.add(purchase("iap_coffee_ad_free", "t4", 0, true));
        assertTrue(AdLoadListenerBase.isAdFree(start()));
    }

    @Test
    public void pendingPurchaseAsks() throws JSONException {
        // State 4 is pending, so the activity opens a dialog with a positive button and grants
        // nothing yet.
        BillingConnection.purchases.add(purchase("iap_coffee_ad_free", "t5", 4, false));
        SupportUsActivity activity = start();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(AdLoadListenerBase.isAdFree(activity));
    }
}
