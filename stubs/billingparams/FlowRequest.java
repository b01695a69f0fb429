package billingparams;

import shared.FlowUpdateParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play Billing (not served here): the parameters of a purchase flow.
 */
public final class FlowRequest {
    public boolean packageNamePresent;
    public FlowUpdateParams updateParams;
    public ArrayList extras;
    public List productParamsList;
}
