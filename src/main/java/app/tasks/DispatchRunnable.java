package app.tasks;

import F1.u_2;

import Z3.M_2;
import Z3.s_2;

import app.cytelix.AppListAdapter;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.gms.internal.play_billing.r_2;
import com.google.android.gms.internal.play_billing.t_2;
import com.google.android.gms.internal.play_billing.w_2;
import com.google.android.gms.internal.play_billing.x_2;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.galnotor.cytelix.SelectAppsActivity;
import com.galnotor.cytelix.SupportUsActivity;

import g0.O_2;

import app.cytelix.handlers.OrderComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import app.util.IntRunnable;

import ads.binder.V;
import ads.binder.X;
import ads.binder.q0_2;

import ui.AppItem;
import app.ui.BillingActivity;

/**
 * Runs one of many unrelated actions chosen by kind. What target and payload hold depends on kind,
 * and every branch casts them, so a constructor call must pair kind with matching objects or run
 * throws ClassCastException.
 */
public final class DispatchRunnable implements Runnable {

    public final int kind;

    public final Object target;
    public Object payload;

    /**
     * Always builds kind 9; the third argument is not stored.
     */
    public DispatchRunnable(Z0.a_2 billingClient, p3.c_2 listener, B0.a_2 unused) {
    kind = 9;
    this.payload = billingClient;
    this.target = listener;
  }

	/**
	 * The flag is not stored and has no effect.
	 */
	public DispatchRunnable(Object payload, Object target, int kind, boolean flag) {
		this.kind = kind;
		this.payload = payload;
		this.target = target;
	}

	public DispatchRunnable(Object target, int kind, Object payload) {
		this.kind = kind;
		this.target = target;
		this.payload = payload;
	}

	@Override
    public final void run() {
        int kind = this.kind;

// Counts tasks already run in one pass of kind 15.
int i2 = 0;
        
        switch (kind) {
	        case 0: {
                // Kinds 0 to 2 hold the target's o lock around the call on p.
                synchronized (((n_2) this.target).o) {
                    ((d_2) ((n_2) this.target).p).c((q_2) this.payload);
                }
                break;
            }
	        case 1: {
                synchronized (((n_2) this.target).o) {
                    e_2 failureSink = (e_2) ((n_2) this.target).p;
                    Exception exception = ((q_2) this.payload).d();
                    u_2.g(exception);
                    failureSink.t(exception);
                }
                break;
            }
	        case 2: {
                synchronized (((n_2) this.target).o) {
                    ((f_2) ((n_2) this.target).p).k(((q_2) this.payload).e());
                }
                break;
            }case 3: {
            final n_2 continuationSource = (n_2) this.target;
            final q_2 continuationTask;
            try {
                // Failures of n go to t, except cancellation, which goes to i. A g_2 is replaced
                // by its cause when that cause is an Exception. Each failure returns before
                // anything is registered on the continuation task.
                continuationTask = ((h) continuationSource.o).n(((q_2) this.payload).e());
            } catch (g_2 failure) {
                if (failure.getCause() instanceof Exception) {
                    continuationSource.t((Exception) failure.getCause());
                    return;
                }
                continuationSource.t(failure);
                return;
            } catch (CancellationException ex) {
                continuationSource.i();
                return;
            } catch (Exception ex2) {
                continuationSource.t(ex2);
                return;
            }
            final H2.c_2 executor = j_2.b;
            continuationTask.b(executor, continuationSource);
            continuationTask.a(executor, continuationSource);
            final n_2 completionListener = new n_2((Executor) executor, (c_2) continuationSource);
            // n() is called only after all three registrations.
            continuationTask.b.c(completionListener);
            continuationTask.n();
            break;
        }case 4: {
            final q_2 taskResult4 = (q_2) this.payload;
            try {
                // Exceptions reach i unchanged. Other Throwables are wrapped in RuntimeException,
                // so i always gets an Exception.
                final Callable<?> callable = (Callable<?>) (Callable) this.target;
                taskResult4.j(callable.call());
            } catch (Exception e2) {
                taskResult4.i(e2);
            } catch (Throwable t) {
                taskResult4.i(new RuntimeException(t));
            }
            break;
        }case 5: {
            synchronized (((ConstraintTrackingWorker) this.target).s) {
                // Under lock s, flag t chooses between j with a new L0.k_2 and l with the payload.
                if (((ConstraintTrackingWorker) this.target).t) {
                    ((ConstraintTrackingWorker) this.target).u.j(new L0.k_2());
                } else {
                    ((ConstraintTrackingWorker) this.target).u.l((E2.b_2)this.payload);
                }
            }
            break;
        }case 6: {
            Z0.a_2 billingClient = (Z0.a_2) this.payload;
            A.i_2 listener = (A.i_2) this.target;
            // Kinds 6, 9, 10 and 11 all call A with 24 and Z0.q_2.k; only the second argument (3,
            // 4, 7 or 9) differs.
            final Z0.c_2 result = Z0.q_2.k;
            billingClient.A(24, 3, result);
            listener.j(result);
            break;
        }case 7: {
            Z0.a_2 billingClient = (Z0.a_2) this.payload;
            final Z0.c_2 result = (Z0.c_2) this.target;
            // With no listener set, the result is only logged and then dropped.
            if ((p3.c_2) billingClient.f.o != null) {
                ((p3.c_2) billingClient.f.o).t(result, null);
            } else {
                w_2.h("BillingClient", "No valid listener is set in BroadcastManager");
            }
            break;
        }case 8: {
            // Only a future that is neither done nor cancelled is cancelled, with interruption
            // allowed. The fallback runnable runs only in that case, and a null target means no
            // fallback.
            if (!((Future)this.payload).isDone() && !((Future)this.payload).isCancelled()) {
                ((Future)this.payload).cancel(true);
                w_2.h("BillingClient", "Async task is taking too long, cancel it!");
                final Runnable runnable = (Runnable)this.target;
                if (runnable != null) {
                    runnable.run();
                    break;
                }
            }
            break;
        }case 9: {
        	Z0.a_2 billingClient = (Z0.a_2) this.payload;
        	p3.c_2 listener = (p3.c_2) this.target;
            final Z0.c_2 result = Z0.q_2.k;
            billingClient.A(24, 4, result);
            listener.s(result);
            break;
        } 
        case 10: {
        	Z0.a_2 billingClient = (Z0.a_2) this.payload;
        	V0.f_2 callback = (V0.f_2) this.target;
            billingClient.A(24, 7, Z0.q_2.k);
            
            // When the list is null, neither the map nor the activity is updated.
            final t_2 productDetailsList = x_2.q;
            if (productDetailsList != null) {
                final r_2 listIterator = productDetailsList.listIterator(0);
                
                while (listIterator.hasNext()) {
                    final Z0.e_2 productDetails = (Z0.e_2) listIterator.next();
                    final String productId = productDetails.c;
                    Log.d("iap", "baseresponse " + productId);

                    // Products are keyed by field c. The map is static and never cleared here, so
                    // it keeps entries from earlier runs.
                    BillingActivity.productDetailsMap.put(
                            productId,
                            productDetails
                    );
                }
                
                final BillingActivity billingActivity = (BillingActivity) ((V0.f_2) callback.n).n;
                billingActivity.setProductDetails(BillingActivity.productDetailsMap);
            }
            
            break;
        }
        case 11: {
        	 Z0.a_2 billingClient = (Z0.a_2) this.payload;
	         p3.c_2 listener = (p3.c_2) this.target;
            billingClient.A(24, 9, Z0.q_2.k);
            // Passes x_2.q even when it is null.
            listener.u(x_2.q);
            break;
        }case 12: {
        	  M_2 item = (M_2) this.payload;
            ((Z3.h)this.target).D(item);
            break;
        }case 13: {
            ((Z3.h)this.payload).D((a4.d_2)this.target);
            break;
        }case 14:
	{
	    final U.e_2 dragHelper = ((SwipeDismissBehavior) this.target).a;
	    // While the helper's f() reports true, this runnable reposts itself for the view's next
	    // animation frame. A null helper stops it at once.
	    if (dragHelper != null && dragHelper.f()) {
	        ((View) (this.payload)).postOnAnimation((Runnable)this);
	        return;
	    }
	}
	return;
            case 15: {
                e4.g_2 limitedDispatcher = (e4.g_2) this.target;

                final s_2 dispatcher = limitedDispatcher.p;
                // Exceptions from a task are reported and do not end the loop. Once 16 tasks have
                // run, each further task first needs g to return false. If g returns true, this
                // runnable is handed back through f with payload already set to the next task.
                do {
                    try {
                        ((Runnable) this.payload).run();
                    } catch (final Throwable t2) {
                        Z3.w_2.f(H3.j_2.m, t2);
                    }
                    final Runnable next = limitedDispatcher.j();
                    if (next == null) {
                        // No queued task left, so the loop ends without reposting.
                        return;
                    }
                    this.payload = next;
                } while (++i2 < 16 || !dispatcher.g(limitedDispatcher));
                dispatcher.f(limitedDispatcher, (Runnable)this);
                break;
            }
            case 16:
                // Removal and the call happen only while the operation is still in the list, so
                // running this twice acts once.
                if (((ArrayList) ((DispatchRunnable) this).payload).contains(((DispatchRunnable) this).target)) {
                    ((ArrayList) ((DispatchRunnable) this).payload).remove(((DispatchRunnable) this).target);
                    q0.a_2.a(((O_2) this.target).c.Q, ((O_2) this.target).a);
                }
                break;
            case 17: {
                try {
                    ((o1.d_2) this.payload).b.t0(q0_2.a(((o1.d_2) this.payload).a, (V)this.target));
                } catch (final RemoteException cause) {
                    w1.e_2.f("Failed to load ad.", cause);
                }
                break;
            }
            case 18: {
                try {
                    ((o1.h) this.payload).m.b(((o1.e_2) this.target).a);
                } catch (final IllegalStateException ex3) {
                    N1.q0_2.a(((o1.h) this.payload).getContext()).c(ex3, "BaseAdView.loadAd");
                }
                break;
            }
            case 19: {
            	X x = (X) payload;
            	L1.a_2 wrappedView = (L1.a_2) target;
                x.k.addView((View) L1.b_2.F0(wrappedView));
                break;
            }
            
            case 20: {
            	
            	 final SelectAppsActivity activity = (SelectAppsActivity) target;
                 activity.apps = new Vector<AppItem>();
                 List<ApplicationInfo> appInfos = null;
                 appInfos = activity.packageManager
                         .getInstalledApplications(PackageManager.GET_META_DATA);
                 final SharedPreferences sp = activity.getApplicationContext()
                         .getSharedPreferences("shared pref dIsland", 0);
                 
                 // A missing key gives an empty set, so no app is preselected.
                 Set<String> packages = sp.getStringSet("package list", new HashSet<String>());
                 for (ApplicationInfo appInfo : appInfos) {
                     final int flags = appInfo.flags;
                     // Keeps apps that have neither FLAG_SYSTEM nor bit 128 set, plus any package
                     // whose name contains "google" or "messaging".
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
                 // Collections.sort is stable, so apps equal under OrderComparator(7) keep the
                 // natural order set by the first sort.
                 Collections.sort(activity.apps);

                 Collections.sort(activity.apps, new OrderComparator(7));
                 
                 LaunchRunnable launchRunnable = new LaunchRunnable(27,
                         this);
                 AppListAdapter appAdapter = new AppListAdapter(activity, 2131492990);
                 appAdapter.showAll = false;
                 appAdapter.items = activity.apps;
                 appAdapter.getContext().getPackageManager();
                 appAdapter.listener = launchRunnable;
                 // Overrides the earlier false; a missing "all apps" key means true.
                 appAdapter.showAll = ((SharedPreferences) this.payload).getBoolean("all apps", true);
                 ((ListView) activity.binding.o).setAdapter(appAdapter);
                 ((TextView) activity.binding.p).setVisibility(View.GONE);
            
            break;
            }
            default: {
                // Every kind not handled above ends up here.
                final SupportUsActivity activity = (SupportUsActivity) this.target;
            	d1.h binding = activity.viewBinding;
                final Button button = (Button)binding.a;
                final Button button2 = (Button)binding.c;
                final Button button3 = (Button)binding.d;
                final Button button4 = (Button)binding.b;
                final HashMap map = (HashMap) this.payload;
                // Each button is filled from the map under its product id.
                SupportUsActivity.bindPrice(activity, button, "iap_coffee_ad_free", map);
                SupportUsActivity.bindPrice(activity, button2, "iap_meal_remove_ad", map);
                SupportUsActivity.bindPrice(activity, button3, "iap_team_lunch_remove_ads", map);
                SupportUsActivity.bindPrice(activity, button4, "iap_rich_remove_ads", map);
                SupportUsActivity.bindPrice(activity, (Button) activity.viewBinding.e, "sku_coffee", map);
                SupportUsActivity.bindPrice(activity, (Button) activity.viewBinding.g, "sku_meal", map);
                SupportUsActivity.bindPrice(activity, (Button) activity.viewBinding.h, "sku_team_lunch", map);
                SupportUsActivity.bindPrice(activity, (Button) activity.viewBinding.f, "sku_rich", map);
                // Posted after all eight buttons are bound.
                activity.runOnUiThread(new IntRunnable(10, activity));
                break;
            }
        }
    }

    /**
     * Always builds kind 16; the transition is not stored.
     */
    public DispatchRunnable(g0.h transition, ArrayList pending, O_2 operation) {
    this.kind = 16;
    this.payload = pending;
    this.target = operation;
  }

    /**
     * Always builds kind 14; the flag is not stored.
     */
    public DispatchRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean z) {
    this.kind = 14;
    this.target = swipeDismissBehavior;
    this.payload = view;
  }

}
