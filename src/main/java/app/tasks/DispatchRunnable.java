/*
 * Carries a target object, an integer kind and a payload, and run() switches on the kind to do one
 * of three jobs. Kind 10 records each received ProductInfo in a static map keyed by its c field
 * and hands the map to the billing activity. Kind 20 builds the installed-app list for the
 * selection screen, marks stored selections, sorts it and installs an adapter. Any other kind
 * writes prices from a map payload onto eight support-screen buttons, then posts an IntRunnable to
 * the UI thread. Target and payload must have the types the chosen branch casts them to.
 */
package app.tasks;

import app.cytelix.AppListAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.galnotor.cytelix.R;
import com.galnotor.cytelix.SelectAppsActivity;
import com.galnotor.cytelix.SupportUsActivity;

import app.cytelix.handlers.OrderComparator;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.Vector;

import app.util.IntRunnable;

import ui.AppItem;
import app.ui.BillingActivity;

import billingcore.ProductInfo;

import connection.ConnectionCallback;

import databinding.DialogStickerPurchaseBinding;

public final class DispatchRunnable implements Runnable {

    /**
     * Picks the branch in run(); 10 and 20 have their own cases, and every other value falls to
     * the support-screen branch.
     */
    public final int kind;

    /**
     * ConnectionCallback for kind 10, SelectAppsActivity for kind 20, SupportUsActivity otherwise.
     */
    public final Object target;
    /**
     * A List of ProductInfo for kind 10, SharedPreferences for kind 20, a HashMap otherwise.
     */
    public Object payload;

	public DispatchRunnable(Object target, int kind, Object payload) {
		this.kind = kind;
		this.target = target;
		this.payload = payload;
	}

	@Override
    public final void run() {
        int kind = this.kind;

        
        switch (kind) {
        case 10: {
        	ConnectionCallback callback = (ConnectionCallback) this.target;
            
            final List productDetailsList = (List) this.payload;
            // A null list skips both the map update and the activity notification.
            if (productDetailsList != null) {
                final ListIterator listIterator = productDetailsList.listIterator(0);
                
                while (listIterator.hasNext()) {
                    final ProductInfo productDetails = (ProductInfo) listIterator.next();
                    final String productId = productDetails.c;
                    Log.d("iap", "baseresponse " + productId);

                    // The map is static, so entries pile up across runs, and a repeated id keeps
                    // only its latest ProductInfo.
                    BillingActivity.productDetailsMap.put(
                            productId,
                            productDetails
                    );
                }
                
                // Reaches the activity through two owner hops, because the callback's owner is
                // itself a ConnectionCallback.
                final BillingActivity billingActivity = (BillingActivity) ((ConnectionCallback) callback.owner).owner;
                billingActivity.setProductDetails(BillingActivity.productDetailsMap);
            }
            
            break;
        }
            case 20: {
            	
            	 final SelectAppsActivity activity = (SelectAppsActivity) target;
                 // A new Vector each run, so apps listed by an earlier run are dropped.
                 activity.apps = new Vector<AppItem>();
                 List<ApplicationInfo> appInfos = null;
                 appInfos = activity.packageManager
                         .getInstalledApplications(PackageManager.GET_META_DATA);
                 final SharedPreferences sp = activity.getApplicationContext()
                         .getSharedPreferences("shared pref dIsland", Context.MODE_PRIVATE);
                 
                 // Package names saved earlier; the empty default means nothing starts selected.
                 Set<String> packages = sp.getStringSet("package list", new HashSet<String>());
                 for (ApplicationInfo appInfo : appInfos) {
                     final int flags = appInfo.flags;
                     // Keeps apps with neither the system flag nor bit 128, plus any package whose
                     // name contains "google" or "messaging" whatever its flags, so a system
                     // package containing "google" is still listed.
                     if ((flags & ApplicationInfo.FLAG_SYSTEM) == 0 && (flags &
                             128) == 0 ||
                             appInfo.packageName.contains("google") ||
                             appInfo.packageName.contains("messaging")) {
                         AppItem app = new AppItem();
                         app.selected = false;
                         app.packageName = appInfo.packageName;
                         app.label = (String) appInfo.loadLabel(activity.packageManager);
                         app.icon = appInfo.loadIcon(activity.packageManager);
                         app.selected = packages.contains(appInfo.packageName);
                         activity.apps.add(app);
                     }
                 }
                 // Collections.sort is stable, so after the comparator sort, items it ranks equal
                 // stay in this natural order.
                 Collections.sort(activity.apps);

                 Collections.sort(activity.apps, new OrderComparator(7));
                 
                 // LaunchRunnable of kind 27 wrapping this runnable becomes the adapter's host.
                 LaunchRunnable launchRunnable = new LaunchRunnable(27,
                         this);
                 AppListAdapter appAdapter = new AppListAdapter(activity, R.layout.item_app);
                 appAdapter.showAllChecked = false;
                 appAdapter.items = activity.apps;
                 appAdapter.getContext().getPackageManager();
                 appAdapter.host = launchRunnable;
                 // Overrides the false set above; true when the "all apps" key is absent.
                 appAdapter.showAllChecked = ((SharedPreferences) this.payload).getBoolean("all apps", true);
                 activity.binding.appList.setAdapter(appAdapter);
                 // Loading text is hidden only once the adapter is attached.
                 activity.binding.loadingText.setVisibility(View.GONE);
            
            break;
            }
            default: {
                final SupportUsActivity activity = (SupportUsActivity) this.target;
            	DialogStickerPurchaseBinding binding = activity.viewBinding;
                final Button button = (Button)binding.btnCoffee;
                final Button button2 = (Button)binding.btnMeal;
                final Button button3 = (Button)binding.btnTeaLunch;
                final Button button4 = (Button)binding.btnRich;
                final HashMap map = (HashMap) this.payload;
                // Each call pairs one button with one product key looked up in the map.
                SupportUsActivity.bindPrice(activity, button, "iap_coffee_ad_free", map);
                SupportUsActivity.bindPrice(activity, button2, "iap_meal_remove_ad", map);
                SupportUsActivity.bindPrice(activity, button3, "iap_team_lunch_remove_ads", map);
                SupportUsActivity.bindPrice(activity, button4, "iap_rich_remove_ads", map);
                SupportUsActivity.bindPrice(activity, (Button) activity.viewBinding.btnCoffeeLeft, "sku_coffee", map);
                SupportUsActivity.bindPrice(activity, (Button) activity.viewBinding.btnMealLeft, "sku_meal", map);
                SupportUsActivity.bindPrice(activity, (Button) activity.viewBinding.btnTeaLunchLeft, "sku_team_lunch", map);
                SupportUsActivity.bindPrice(activity, (Button) activity.viewBinding.btnRichLeft, "sku_rich", map);
                // Posted only after all eight buttons have been bound.
                activity.runOnUiThread(new IntRunnable(10, activity));
                break;
            }
        }
    }

}
