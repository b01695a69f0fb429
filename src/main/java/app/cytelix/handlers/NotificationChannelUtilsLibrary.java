/*
 * Wraps Context.registerReceiver in a static helper that passes the receiver, its intent filter
 * and an export flag straight through.
 */
package app.cytelix.handlers;

import U1.c0_2;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * Library code that was merged into NotificationChannelUtils: it takes a library-only receiver
 * type. Kept out of the build (README).
 */
public abstract class NotificationChannelUtilsLibrary {

    /**
     * The three-argument registerReceiver that takes a flags int exists from API 26, so the
     * annotation limits callers to that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void registerScreenReceiver(@NonNull final Context context,
                                              @Nullable final c0_2 receiver,
                                              @NonNull final IntentFilter intentFilter,
                                              final int flag) {
        // flag is the receiver export flag. From API 34, receivers registered for non-system
        // broadcasts must pass one.
        context.registerReceiver(receiver, intentFilter, flag);
    }

}
