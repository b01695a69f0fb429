package shared;

/**
 * Stand-in for Google Play Billing (not served here): the subscription-update part of a purchase flow (none here).
 */
public final class FlowUpdateParams {
    public FlowUpdateParams(int kind) {
    }
}
