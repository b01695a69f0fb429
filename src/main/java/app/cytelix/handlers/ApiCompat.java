/*
 * Static helpers that read notification extras from an Intent with the typed getParcelableExtra
 * overloads, plus a cast to OnBackInvokedCallback. ServiceEventReceiver calls both readers behind
 * a TIRAMISU check.
 */
package app.cytelix.handlers;

import android.content.Intent;
import android.window.OnBackInvokedCallback;

import androidx.annotation.NonNull;

import cytelix.CyteLixNotification;

import java.util.ArrayList;

/**
 * Wrappers for calls that need API 33 or later.
 */
public abstract class ApiCompat {

    @NonNull
    public static OnBackInvokedCallback toBackCallback(@NonNull Object o) {
        // A plain cast, so an object of any other type throws ClassCastException here.
        return (OnBackInvokedCallback) o;
    }

    public static Object getNotificationExtra(Intent intent) {
        // The key must match the one ServiceEventReceiver reads on older releases, space included.
        return intent.getParcelableExtra("extra notification", CyteLixNotification.class);
    }

    public static ArrayList getNotificationList(Intent intent) {
        return intent.getParcelableArrayListExtra("extra_notification_list", CyteLixNotification.class);
    }

}
