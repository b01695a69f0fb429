/*
 * Pairs a contract with the callback that receives its results; ResultLifecycleObserver stores one
 * per key while started.
 */
package app.launch;

import com.google.android.gms.internal.play_billing.q0_2;

public final class RegistryEntry {

    public final ActivityResultCallback callback;
    public final q0_2 contract;

    public RegistryEntry(
            q0_2 contract,
            ActivityResultCallback callback) {
        this.callback = callback;
        this.contract = contract;
    }
}
