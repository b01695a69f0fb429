package shared;

/**
 * Stand-in for Google Play Billing (not served here): the client's support for pending purchases.
 */
public final class PendingPurchasesSettings {
    public PendingPurchasesSettings(int kind) {
    }
}
