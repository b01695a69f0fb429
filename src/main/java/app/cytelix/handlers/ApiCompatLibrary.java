/*
 * Offers one static helper that registers a back-invocation callback on an
 * OnBackInvokedDispatcher. The callback's declared type is b.o_2, which must be an
 * OnBackInvokedCallback for the call to compile.
 */
package app.cytelix.handlers;

import android.window.OnBackInvokedDispatcher;

import androidx.annotation.NonNull;

/**
 * Library code that was merged into ApiCompat: it takes a library-only callback type. Kept out of
 * the build (README).
 */
public abstract class ApiCompatLibrary {

    public static void registerBackCallback(@NonNull OnBackInvokedDispatcher onBackInvokedDispatcher,
                                            @NonNull b.o_2 backInvokedCallback) {
        // Overlay priority puts this callback ahead of default-priority back callbacks.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, backInvokedCallback);
    }

}
