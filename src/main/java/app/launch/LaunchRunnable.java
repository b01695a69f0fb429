/*
 * Launches for one registered key. q looks up the key's request code in the registry, marks the
 * key as pending and hands the contract and input to the registry's dispatchLaunch. If dispatch
 * throws, the pending mark is taken back before the exception propagates, so a failed dispatch
 * leaves no pending mark for the key. unregister releases the key through the registry.
 */
package app.launch;

import registry.ActivityResultRegistry;

import com.google.android.gms.internal.measurement.e2_2;
import com.google.android.gms.internal.play_billing.q0_2;

public final class LaunchRunnable extends e2_2 {

    public final int kind;

    public final ActivityResultRegistry registry;
    public final String key;
    public final q0_2 contract;

    public LaunchRunnable(
            ActivityResultRegistry registry,
            String key,
            q0_2 contract,
            int kind) {
        super(12);
        this.kind = kind;
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    public void unregister() {
        registry.unregister(key);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void q(Object input) {
        switch (kind){
            case 0:
                // A key with no entry in codes cannot be launched, so this fails fast with
                // IllegalStateException before anything is marked pending.
                Integer requestCode = (Integer) registry.codes.get(key);
                if (requestCode == null) {
                    throw new IllegalStateException("Attempting to launch an unregistered "
                            + "ActivityResultLauncher with contract " + contract + " and input " + input
                            + ". You must ensure the ActivityResultLauncher is registered before"
                            + " calling launch().");
                }
                // The key is marked before dispatching, so it is already pending while
                // dispatchLaunch runs.
                registry.pendingLaunches.add(key);
                try {
                    registry.dispatchLaunch(requestCode, contract, input);
                } catch (Exception e) {
                    // Undo the mark and rethrow the same exception, so the caller sees the
                    // original failure and the key is not left pending.
                    registry.pendingLaunches.remove(key);
                    throw e;
                }
                break;
            default:
                Integer requestCode1 = (Integer) registry.codes.get(key);
                if (requestCode1 == null) {
                    throw new IllegalStateException("Attempting to launch an unregistered "
                            + "ActivityResultLauncher with contract " + contract + " and input " + input
                            + ". You must ensure the ActivityResultLauncher is registered before"
                            + " calling launch().");
                }
                registry.pendingLaunches.add(key);
                try {
                    registry.dispatchLaunch(requestCode1, contract, input);
                } catch (Exception e) {
                    registry.pendingLaunches.remove(key);
                    throw e;
                }
                break;
        }
    }

}
