package app.cytelix.handlers;

import android.view.View;

import java.util.Comparator;

import ui.AppItem;
import cytelix.CyteLixNotification;

/**
 * Comparator for notifications and other things.
 */
public final class OrderComparator implements Comparator {
    /**
     * Shared instance of kind 3, ascending order of Long values.
     */
    public static final OrderComparator LONG_COMPARATOR = new OrderComparator(3);
    public final int kind;

    /**
     * Constructor
     *
     * @param kind comparator kind
     */
    public OrderComparator(int kind) {
        this.kind = kind;
    }

    /**
     * Comparator compare
     *
     * @param a The first object to be compared.
     * @param b The second object to be compared.
     */
    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 0:
                // compares the timestamp of one notification with another
                CyteLixNotification n1 = (CyteLixNotification) a;
                CyteLixNotification n2 = (CyteLixNotification) b;

                // Arguments are swapped so the newest post time sorts first.
                return Long.compare(n2.when, n1.when);

            case 1:
                View view1 = (View) a;
                View view2 = (View) b;
                float elevation1 = view1.getZ();
                float elevation2 = view2.getZ();
                // Higher Z sorts first. If either Z is NaN, both tests fail and the views count as
                // equal.
                if (elevation1 > elevation2)
                    return -1;
                else if (!(elevation1 < elevation2))
                    return 0;
                else
                    return 1;
            case 2:
                int[] r1 = (int[]) a;
                int[] r2 = (int[]) b;
                // Ascending by the first element of each array.
                return r1[0] - r2[0];
            case 3:
                long j = ((Long) a).longValue();
                long j2 = ((Long) b).longValue();
                return Long.compare(j, j2);
            case 4:
                // sort by their position from the top
                View child1 = (View) a;
                View child2 = (View) b;
                // Ascending by top edge, so views sort from the top of the parent down.
                return child1.getTop() - child2.getTop();
            default:
                // false sorts before true.
                return Boolean.compare(((AppItem) a).selected, ((AppItem) b).selected);
        }
    }
}
