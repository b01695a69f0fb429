package clientsetup;

import android.content.Context;

import com.android.billingclient.api.PurchasesUpdatedListener;

import shared.PendingPurchasesSettings;

/**
 * Stand-in for Google Play Billing (not served here): the builder of a billing client.
 */
public final class ConnectionBuilder {
    public PendingPurchasesSettings pendingSettings;
    public PurchasesUpdatedListener purchasesListener;

    public ConnectionBuilder(Context context) {
    }

    public final boolean usesExtendedClient() {
        return false;
    }
}
