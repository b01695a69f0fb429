package billingcore;

import android.content.Context;

import clientsetup.ConnectionBuilder;
import shared.PendingPurchasesSettings;

import com.android.billingclient.api.PurchasesUpdatedListener;

/**
 * Stand-in for Google Play Billing (not served here): the client variant a builder asks for when it uses the extended
 * client; it behaves as {@link BillingConnection}.
 */
public final class ExtendedBillingConnection extends BillingConnection {

    public ExtendedBillingConnection(PendingPurchasesSettings settings, Context context, PurchasesUpdatedListener listener, ConnectionBuilder builder) {
        super(settings, context, listener, builder);
    }

    public ExtendedBillingConnection(PendingPurchasesSettings settings, Context context, ConnectionBuilder builder) {
        super(settings, context, builder);
    }
}
