/*
 * Handles the android:onClick attribute. It resolves the named method on the first click and then
 * invokes it on every click. The search walks from the host view's Context through ContextWrapper
 * base contexts, skipping restricted ones, until one has a public method of that name taking a
 * View. The Method is cached in state and that context in owner for later clicks. If no context
 * has the method, an IllegalStateException naming the view's class and id is thrown.
 */
package app.ui;

// Out of the build (README): the library's handler for the android:onClick layout attribute,
// merged into ColorDialogClickListener as its kind 2 and moved here unchanged. Nothing in the app
// builds a ColorDialogClickListener of this kind.
final class ColorDialogClickListenerLibrary {
    public final void onClick(View v) {
        switch (kind) {
            case 2:
                // state doubles as the cache flag, so only the first click pays for the reflective
                // search.
                if (state == null) {
                    View host = (View) primary;
                    String methodName = (String) secondary;
                    Context context = host.getContext();
                    Method method = null;
                    while (context != null) {
                        try {
                            if (!context.isRestricted()) {
                                // getMethod finds only public methods, inherited ones included, so
                                // a non-public handler is never matched here.
                                method = context.getClass().getMethod(methodName, View.class);
                                if (method != null) {
                                    state = method;
                                    owner = context;
                                    break;
                                }
                            }
                        } catch (NoSuchMethodException e) {
                            // Failed to find method, keep searching up the hierarchy.
                        }

                        // Example: for a view inside a ContextThemeWrapper around an activity, the
                        // wrapper is checked first. getBaseContext then moves the search to the
                        // activity.
                        if (context instanceof ContextWrapper) {
                            context = ((ContextWrapper) context).getBaseContext();
                        } else {
                            // Can't search up the hierarchy, null out and fail.
                            context = null;
                        }
                    }

                    if (state == null) {
                        int id = host.getId();
                        // A view with no id gives an empty suffix. Otherwise the entry name is
                        // looked up, which throws Resources.NotFoundException for an id that has
                        // no resource entry.
                        String idText = id == View.NO_ID ? "" : " with id '"
                                + host.getContext().getResources().getResourceEntryName(
                                id) + "'";
                        throw new IllegalStateException("Could not find method " + methodName
                                + "(View) in a parent or ancestor Context for android:onClick "
                                + "attribute defined on view " + (host.getClass()) + idText);
                    }
                }

                try {
                    ((Method) state).invoke((Context) owner, v);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(
                            "Could not execute non-public method for android:onClick", e);
                } catch (InvocationTargetException e) {
                    // An exception thrown inside the handler arrives wrapped in
                    // InvocationTargetException and is rethrown wrapped once more.
                    throw new IllegalStateException(
                            "Could not execute method for android:onClick", e);
                }
                break;
        }
    }

    public ColorDialogClickListener(View view, String methodName) {
        // Only this constructor produces kind 2, with the view as primary and the method name as
        // secondary.
        this.kind = 2;
        this.primary = view;
        this.secondary = methodName;
    }
}
