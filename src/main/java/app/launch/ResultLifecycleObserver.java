/*
 * Ties one registry key to a lifecycle. On ON_START it puts the contract and callback into the
 * registry's entries and delivers any results already waiting for the key. On ON_STOP it drops the
 * entry, and on ON_DESTROY it unregisters the key.
 */
package app.launch;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import registry.ActivityResultRegistry;

import com.google.android.gms.internal.play_billing.q0_2;

public final class ResultLifecycleObserver implements LifecycleEventObserver {

    public final String key;
    public final q0_2 contract;
    public final ActivityResultRegistry registry;
    public final ActivityResultCallback callback;

    public ResultLifecycleObserver(
            ActivityResultRegistry registry,
            String key,
            ActivityResultCallback activityCallback,
            q0_2 contract) {
        this.registry = registry;
        this.key = key;
        this.callback = activityCallback;
        this.contract = contract;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (Lifecycle.Event.ON_START.equals(event)) {
            // The entry is put back on each start, because ON_STOP removes it.
            registry.entries.put(key,
                    new RegistryEntry(contract, callback));
            if (registry.pendingResults.containsKey(key)) {
                @SuppressWarnings("unchecked")
                final Object pendingResult = registry.pendingResults.get(key);
                // Each waiting result is removed before its callback runs, so it is delivered only
                // once even if the callback throws.
                registry.pendingResults.remove(key);
                callback.onActivityResult(pendingResult);
            }
            final ActivityResult activityResult =
                    registry.storedResults.getParcelable(key);
            if (activityResult != null) {
                registry.storedResults.remove(key);
                // Stored results are raw code-and-Intent pairs, so they pass through the
                // contract's p before reaching the callback, while pendingResults values are
                // passed on as they are.
                callback.onActivityResult(
                        contract.p(activityResult.data, activityResult.resultCode));
            }
        } else if (Lifecycle.Event.ON_STOP.equals(event)) {
            registry.entries.remove(key);
        } else if (Lifecycle.Event.ON_DESTROY.equals(event)) {
            registry.unregister(key);
        }
    }

}
