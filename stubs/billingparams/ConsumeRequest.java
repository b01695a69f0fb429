package billingparams;

/**
 * Stand-in for Google Play Billing (not served here): the parameters of a consume request.
 */
public final class ConsumeRequest {
    public String purchaseToken;

    public ConsumeRequest(int kind) {
    }
}
