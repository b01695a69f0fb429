/*
 * Completion hook for the in-app review task. A successful task needs no action, and a failed one
 * only writes a warning under the "cyteLix" tag, so the calling screen carries on either way.
 */
package base;

import android.app.Activity;
import android.util.Log;

import app.tasks.TaskResult;

import state.StateStore;
import tasks.OnCompleteListener;

/**
 * Hears how the in-app review request ended. A failed request (no Play Store, for one) is only
 * logged: the review is a courtesy and the screen goes on without it.
 */
public final class ReviewResultListener implements OnCompleteListener {
    public final StateStore stateStore;
    public final int kind;
    public final Activity activity;

    public ReviewResultListener(StateStore stateStore, int kind, Activity activity) {
        this.stateStore = stateStore;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onComplete(TaskResult task) {
        if (!task.isSuccessful()) {
            // getException is read only on failure, where the task holds the error. A null message
            // is printed as "null".
            Log.w("cyteLix", "In-app review request failed: " + task.getException().getMessage());
        }
    }
}
