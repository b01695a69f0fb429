package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Play Billing (not served here): its immutable-list helper; k copies a collection.
 */
public final class t_2 {
    public static List k(Collection items) {
        return Collections.unmodifiableList(new ArrayList(items));
    }
}
