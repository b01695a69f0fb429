/*
 * Holds a kind, a payload and a target set by the constructors, and one run switch that casts the
 * two fields back to the types its kind expects and performs a single action on them. Kinds 0 to 4
 * pass task results between q_2 and n_2 objects. Kind 5 updates a worker under its lock, and 6 to
 * 11 call A on a billing client and then a listener. Kind 14 keeps reposting itself per frame, 15
 * drains a dispatcher's queue, 16 removes a pending operation once, and 17 to 19 deal with ad
 * views. The casts are unchecked, so each constructor must pair a kind with matching objects.
 */
package app.tasks;

// Library code that the decompiler merged into app.tasks.DispatchRunnable (README, "Kept out of the
// build"): the billing client, task, worker, coroutine, transition and ad internals. Moved here
// unchanged; not built.

import F1.u_2;
import Z3.M_2;
import Z3.s_2;
import android.os.RemoteException;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import com.google.android.gms.internal.play_billing.r_2;
import com.google.android.gms.internal.play_billing.t_2;
import com.google.android.gms.internal.play_billing.w_2;
import com.google.android.gms.internal.play_billing.x_2;
import com.google.android.material.behavior.SwipeDismissBehavior;
import g0.O_2;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import ads.binder.V;
import ads.binder.X;
import ads.binder.q0_2;

final class DispatchRunnableLibrary {

    /**
     * Always builds kind 9; the third argument is not stored.
     */
    public DispatchRunnable(Z0.a_2 billingClient, p3.c_2 listener, B0.a_2 unused) {
    // The payload is the billing client and the target is the listener, the roles that kind 9
    // casts them back to in run.
    kind = 9;
    this.payload = billingClient;
    this.target = listener;
  }

	/**
	 * The flag is not stored and has no effect.
	 */
	public DispatchRunnable(Object payload, Object target, int kind, boolean flag) {
		// This general form leaves it to the caller to supply a payload and target whose types
		// match the case for kind in run.
		this.kind = kind;
		this.payload = payload;
		this.target = target;
	}

// Counts tasks already run in one pass of kind 15.
int i2 = 0;

        /**
         * Each case reads payload and target back with casts. A kind with no case falls out of the
         * switch and does nothing.
         */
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
                    // The exception read from the payload is passed to u_2.g before t. Both calls
                    // run under the same o lock as in kinds 0 and 2.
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
                // Example: for a g_2 wrapping an IOException, t receives the IOException. A g_2
                // whose cause is an Error or null is passed to t itself.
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
            // One executor, j_2.b, is used for both registrations and for the new n_2, so every
            // callback on the continuation goes through it.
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
                // Whatever call returns, null included, is handed to j. i is then never reached
                // for this run.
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
            // The listener receives the same result object that was passed to A.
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
            billingClient.A(24, 7, Z0.q_2.k);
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
                    // j is asked for the next runnable only after the current one has finished, so
                    // tasks in this loop never overlap.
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
                    // Both arguments are read from the operation's own fields. Removing it from
                    // the list does not change them.
                    q0.a_2.a(((O_2) this.target).c.Q, ((O_2) this.target).a);
                }
                break;
            case 17: {
                // Only RemoteException is caught and logged. Anything else thrown by t0 or q0_2.a
                // propagates out of run.
                try {
                    ((o1.d_2) this.payload).b.t0(q0_2.a(((o1.d_2) this.payload).a, (V)this.target));
                } catch (final RemoteException cause) {
                    w1.e_2.f("Failed to load ad.", cause);
                }
                break;
            }
            case 18: {
                // Only IllegalStateException is caught. It is passed to c on the q0_2 instance for
                // the payload's context, tagged BaseAdView.loadAd.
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
                // The object returned by F0 is cast to View before it is added to x.k, so it must
                // be a View.
                x.k.addView((View) L1.b_2.F0(wrappedView));
                break;
            }
            
        }

    /**
     * Always builds kind 16; the transition is not stored.
     */
    public DispatchRunnable(g0.h transition, ArrayList pending, O_2 operation) {
    // The payload is the pending list and the target is the operation: the pair that kind 16
    // checks and removes.
    this.kind = 16;
    this.payload = pending;
    this.target = operation;
  }

    /**
     * Always builds kind 14; the flag is not stored.
     */
    public DispatchRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean z) {
    // The view is the payload whose postOnAnimation reposts the runnable, and the behavior is the
    // target whose a field is polled.
    this.kind = 14;
    this.target = swipeDismissBehavior;
    this.payload = view;
  }

}
