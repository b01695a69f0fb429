/*
 * Searches the subtree of each direct child for the id and returns the first match in child order,
 * or null. The root itself is never compared.
 */
package views;

import android.view.View;
import android.view.ViewGroup;

/**
 * Looks a view up by id among the descendants of a layout's root, as a view binding does.
 */
public final class ViewFinder {

    private ViewFinder() {}

    public static View findChildViewById(View rootView, int id) {
        // A plain View has no children, so the result is null even when its own id matches.
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
