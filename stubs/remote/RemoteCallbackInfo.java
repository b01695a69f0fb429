package remote;

/**
 * Stand-in for Google Play Billing (not served here): the parameters of an acknowledge request.
 */
public final class RemoteCallbackInfo {
    public String purchaseToken;
}
