/*
 * Compares two objects according to an integer kind. Kind 5 orders RankedItem values by their
 * order field, ascending. Kind 6 orders PrefetchTask values by a chain of keys, where each later
 * key is used only on a tie. A negative result puts a first.
 */
package app.cytelix.handlers;

// Library code that the decompiler merged into app.cytelix.handlers.OrderComparator (README, "Kept
// out of the build"): the constraint solver's and the RecyclerView prefetcher's orders. Moved here
// unchanged; not built.

import prefetch.PrefetchTask;
import solver.RankedItem;

final class OrderComparatorLibrary {
        switch (kind) {
            case 5:
                RankedItem item1 = (RankedItem) a;
                RankedItem item2 = (RankedItem) b;
                // The subtraction gives the sign directly, which holds only while the difference
                // of two order values fits in an int.
                return item1.order - item2.order;

            case 6:
                PrefetchTask task1 = (PrefetchTask) a;
                PrefetchTask task2 = (PrefetchTask) b;
                // Tasks with a view go first, then immediate ones, then higher velocity, then
                // smaller distance.
                if ((task1.view == null) != (task2.view == null)) {
                    if (task1.view == null) {
                        return 1;
                    }
                    return -1;
                } else if (task1.immediate != task2.immediate) {
                    if (task1.immediate) {
                        return -1;
                    }
                    return 1;
                } else {
                    // The operands are swapped so that the higher velocity sorts first: velocity 8
                    // against 3 gives -5, putting task1 ahead.
                    int i2 = task2.velocity - task1.velocity;
                    if (i2 != 0) {
                        return i2;
                    }
                    // Distance is not swapped, so the smaller distance sorts first: 2 against 7
                    // gives -5.
                    int i3 = task1.distance - task2.distance;
                    if (i3 != 0) {
                        return i3;
                    }
                    return 0;
                }
        }
}
