/*
 * Shows a purchase dialog layout and connects it to the billing flow that BillingActivity
 * supplies. onCreate looks up every required view in a fixed order, stores the ones it keeps in a
 * DialogStickerPurchaseBinding, shows the layout and only then calls initBilling. If any view is
 * missing it throws instead. Product prices reach the screen through setProductDetails, which
 * hands the map to a DispatchRunnable on the UI thread; bindPrice fills one price label. Purchase
 * grants and revocations write the ad-removal flag through AdLoadListenerBase.savePurchase. Then
 * they post the same IntRunnable with code 10 that onResume posts.
 */
package com.galnotor.cytelix;

import app.tasks.DispatchRunnable;

import app.ui.BillingActivity;

import app.ui.listeners.PurchaseClickListener;

import purchases.AdLoadListenerBase;

import billingcore.ProductInfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.DialogStickerPurchaseBinding;

import java.util.HashMap;

import app.util.IntRunnable;

import views.ViewFinder;

public class SupportUsActivity extends BillingActivity {

    /**
     * Stays null until onCreate has found every required view. It is assigned before
     * setContentView and initBilling run.
     */
    public DialogStickerPurchaseBinding viewBinding;

    /**
     * Looks the SKU up in the product map and shows that product's formatted one-time price. The
     * click listener is attached in every case, so the label can start a purchase even before
     * prices load. For example, a map with no "sku_coffee" entry leaves the text "$$", but a tap
     * still creates a PurchaseClickListener for "sku_coffee".
     */
    public static void bindPrice(SupportUsActivity activity, TextView textView, String sku, HashMap productDetailsMap) {
        ProductInfo productDetails = (ProductInfo) productDetailsMap.get(sku);
        // Both checks are needed: the map may have no entry for the SKU, and the entry may have no
        // one-time offer. Either case falls back to the "$$" text.
        String displayPrice = (productDetails != null && productDetails.oneTimeOffer() != null) ? productDetails.oneTimeOffer().formattedPrice : "$$";
        textView.setText(displayPrice);
        textView.setOnClickListener(new PurchaseClickListener(activity, sku));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = getLayoutInflater();
        // The view is inflated with no parent. Its root is later cast to ConstraintLayout, so the
        // layout's root must be one or the cast throws ClassCastException.
        View inflate = inflater.inflate(R.layout.dialog_sticker_purchase, null, false);
        // Holds the ID of the first required view found missing. Each else branch below sets it,
        // and control then falls through to the throw after the chain.
        int ResourceNotFound;
        // Views are checked one after another, and the first missing one ends the chain.
        // linearLayout1, linearLayout2, txt_rich and txt_tea_lunch are only checked for presence
        // and are not kept in the binding.
        Button btnRich = (Button) ViewFinder.findChildViewById(inflate, R.id.btn_rich);
        if (btnRich != null) {
            Button btnTeaLunch = (Button) ViewFinder.findChildViewById(inflate, R.id.btn_tea_lunch);
            if (btnTeaLunch != null) {
                Button btnCoffee = (Button) ViewFinder.findChildViewById(inflate, R.id.btn_coffee);
                if (btnCoffee != null) {
                    Button btnMeal = (Button) ViewFinder.findChildViewById(inflate, R.id.btn_meal);
                    if (btnMeal != null) {
                        Button btnRichLeft = (Button) ViewFinder.findChildViewById(inflate, R.id.btn_rich_left);
                        if (btnRichLeft != null) {
                            Button btnTeaLunchLeft = (Button) ViewFinder.findChildViewById(inflate, R.id.btn_tea_lunch_left);
                            if (btnTeaLunchLeft != null) {
                                Button btnCoffeeLeft = (Button) ViewFinder.findChildViewById(inflate, R.id.btn_coffee_left);
                                if (btnCoffeeLeft != null) {
                                    Button btnMealLeft = (Button) ViewFinder.findChildViewById(inflate, R.id.btn_meal_left);
                                    if (btnMealLeft != null) {
                                        if ((LinearLayout) ViewFinder.findChildViewById(inflate, R.id.linearLayout1) != null) {
                                            if ((LinearLayout) ViewFinder.findChildViewById(inflate, R.id.linearLayout2) != null) {
                                                LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.linearLayout3);
                                                if (linearLayout3 != null) {
                                                    if ((TextView) ViewFinder.findChildViewById(inflate, R.id.txt_rich) != null) {
                                                        if ((TextView) ViewFinder.findChildViewById(inflate, R.id.txt_tea_lunch) != null) {
                                                            LinearLayout linearMeal = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.linearmeal);
                                                            if (linearMeal != null) {
                                                                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                                DialogStickerPurchaseBinding binding = new DialogStickerPurchaseBinding();
                                                                binding.btnRich = btnRich;
                                                                binding.btnTeaLunch = btnTeaLunch;
                                                                binding.btnCoffee = btnCoffee;
                                                                binding.btnMeal = btnMeal;
                                                                binding.btnRichLeft = btnRichLeft;
                                                                binding.btnTeaLunchLeft = btnTeaLunchLeft;
                                                                binding.btnCoffeeLeft = btnCoffeeLeft;
                                                                binding.btnMealLeft = btnMealLeft;
                                                                binding.linearLayout3 = linearLayout3;
                                                                binding.linearmeal = linearMeal;

                                                                // The binding is stored before setContentView and
                                                                // initBilling, so it is non-null by the time billing
                                                                // starts.
                                                                viewBinding = binding;
                                                                setContentView(constraintLayout);

                                                                initBilling();

                                                                // Returning here is the only way past the throw at
                                                                // the end of the method.
                                                                return;
                                                            } else {
                                                                ResourceNotFound = R.id.linearmeal;
                                                            }
                                                        } else {
                                                            ResourceNotFound = R.id.txt_tea_lunch;
                                                        }
                                                    } else {
                                                        ResourceNotFound = R.id.txt_rich;
                                                    }
                                                } else {
                                                    ResourceNotFound = R.id.linearLayout3;
                                                }
                                            } else {
                                                ResourceNotFound = R.id.linearLayout2;
                                            }
                                        } else {
                                            ResourceNotFound = R.id.linearLayout1;
                                        }
                                    } else {
                                        ResourceNotFound = R.id.btn_meal_left;
                                    }
                                } else {
                                    ResourceNotFound = R.id.btn_coffee_left;
                                }
                            } else {
                                ResourceNotFound = R.id.btn_tea_lunch_left;
                            }
                        } else {
                            ResourceNotFound = R.id.btn_rich_left;
                        }
                    } else {
                        ResourceNotFound = R.id.btn_meal;
                    }
                } else {
                    ResourceNotFound = R.id.btn_coffee;
                }
            } else {
                ResourceNotFound = R.id.btn_tea_lunch;
            }
        } else {
            ResourceNotFound = R.id.btn_rich;
        }
        // Turns the numeric ID into its full resource name in "package:type/entry" form, so the
        // message names the missing view.
        String missingId = inflate.getResources().getResourceName(ResourceNotFound);
        // Throwing from onCreate stops the activity from being created.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Posts the code-10 IntRunnable through runOnUiThread. The purchase callbacks below post
        // the same request after they change stored state.
        runOnUiThread(new IntRunnable(10, this));
    }

    @Override
    public final void setProductDetails(HashMap productDetailsMap) {
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise. The map reaches DispatchRunnable with code 21 either way.
        runOnUiThread(new DispatchRunnable(this, 21, productDetailsMap));
    }

    @Override
    public final void revokeRemoveAds(String sku) {
        // The SKU must not be null, because a switch on a null String throws NullPointerException.
        // Only the four ad-removal SKUs are written as FALSE; any other SKU skips the write but
        // still posts the code-10 request.
        switch (sku) {
            case "iap_coffee_ad_free":
            case "iap_team_lunch_remove_ads":
            case "iap_meal_remove_ad":
            case "iap_rich_remove_ads":
                AdLoadListenerBase.savePurchase(this, sku, Boolean.FALSE);
                break;
        }

        runOnUiThread(new IntRunnable(10, this));
    }

    @Override
    public final void grantLifetimeRemoveAds(String sku) {
        // SKUs fall into two groups. The four "sku_" SKUs only show a thank-you toast and store
        // nothing. The four ad-removal SKUs store TRUE and show no toast. An unknown SKU does
        // neither.
        switch (sku) {
            case "sku_coffee":
            case "sku_meal":
            case "sku_rich":
            case "sku_team_lunch":
                Toast.makeText(this, "Thank you for your support. We deeply appreciate it!", Toast.LENGTH_LONG).show();
                break;

            case "iap_coffee_ad_free":
            case "iap_team_lunch_remove_ads":
            case "iap_meal_remove_ad":
            case "iap_rich_remove_ads":
                AdLoadListenerBase.savePurchase(this, sku, Boolean.TRUE);
                break;
        }


        // Posted for every SKU, including ones that matched no case above.
        runOnUiThread(new IntRunnable(10, this));
    }
}
