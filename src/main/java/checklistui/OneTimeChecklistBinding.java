/*
 * A plain holder for the checklist screen's views; all fields are final and set once by the
 * constructor. Each of the three rows pairs a button that starts the step with a mark for when it
 * is done. PermissionResultCallback kind 16 switches the phone row between its two views.
 */
package checklistui;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the one-time checklist screen: for each of its three rows the button that
 * starts the step and the mark shown once it is done, and the continue button.
 */
public final class OneTimeChecklistBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView accessibilityDone;
    public final ImageButton accessibilityButton;
    public final ImageButton notificationButton;
    public final Button continueButton;
    public final ImageButton phonePermissionButton;
    public final ImageView notificationDone;
    public final ImageView phonePermissionDone;

    /**
     * Parameter order does not follow the rows: continueButton sits between notificationButton and
     * phonePermissionButton, and notificationDone comes after phonePermissionButton. Callers must
     * match this exact order, because the two ImageButton and ImageView neighbours would swap
     * silently.
     */
    public OneTimeChecklistBinding(ConstraintLayout rootLayout, ImageView accessibilityDone,
            ImageButton accessibilityButton, ImageButton notificationButton, Button continueButton,
            ImageButton phonePermissionButton, ImageView notificationDone, ImageView phonePermissionDone) {
        this.rootLayout = rootLayout;
        this.accessibilityDone = accessibilityDone;
        this.accessibilityButton = accessibilityButton;
        this.notificationButton = notificationButton;
        this.continueButton = continueButton;
        this.phonePermissionButton = phonePermissionButton;
        this.notificationDone = notificationDone;
        this.phonePermissionDone = phonePermissionDone;
    }
}
