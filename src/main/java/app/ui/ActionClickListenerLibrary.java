/*
 * Dispatches a click by kind to one of four widget actions. They are: toggling a date picker
 * between two modes with an accessibility announcement; sending an alert dialog button's message
 * followed by message 1; finishing an action mode; and collapsing a toolbar's expanded action
 * view.
 */
package app.ui;

// Library code that the decompiler merged into app.ui.ActionClickListener (README, "Kept out of
// the build"): the material date picker, AppCompat alert dialog, action mode and toolbar clicks.
// Moved here unchanged; not built.

import actionmode.ActionModeController;
import android.os.Message;
import androidx.appcompat.widget.Toolbar;
import compat.AlertButtonController;
import menuitems.MenuEntry;
import toolbarsupport.ExpandedItemPresenter;

final class ActionClickListenerLibrary {
        switch (kind) {
            case 1:
                com.google.android.material.datepicker.l_2 yearPickerView = (com.google.android.material.datepicker.l_2) payload;
                int i = yearPickerView.j0;
                // j0 alternates between 2 and 1. From 2, G(1) is called and m0 announces; from 1,
                // G(2) is called and l0 announces. Any other value does nothing.
                if (i == 2) {
                    yearPickerView.G(1);
                    yearPickerView.m0.announceForAccessibility(yearPickerView.B().getResources().getString(2131820786));
                } else if (i == 1) {
                    yearPickerView.G(2);
                    yearPickerView.l0.announceForAccessibility(yearPickerView.B().getResources().getString(2131820787));
                }
                break;
            case 2:
                AlertButtonController appCompatDialog = (AlertButtonController) payload;
                // Takes a copy of the positive message when the clicked view is the positive
                // button and a message is set. Otherwise it takes a copy of the negative message
                // under the same test, or else null. Message.obtain copies, so the stored message
                // stays reusable for later clicks.
                Message msg = (view != appCompatDialog.positiveButton || appCompatDialog.positiveMessage == null) ? (view != appCompatDialog.negativeButton || appCompatDialog.negativeMessage == null) ? null : Message.obtain(appCompatDialog.negativeMessage) : Message.obtain(appCompatDialog.positiveMessage);
                if (msg != null) {
                    msg.sendToTarget();
                }
                // Message 1 with the dialog interface is sent on every click, even on neither
                // button, and always after any button message.
                appCompatDialog.handler.obtainMessage(1, appCompatDialog.dialogInterface).sendToTarget();
                break;
            case 3:
                ((ActionModeController) payload).finishMode();
                break;
            case 4:
                Toolbar toolbar = (Toolbar) payload;
                ExpandedItemPresenter actionMenuView = toolbar.a0;
                MenuEntry menuItem;
                // Nothing happens when the toolbar has no presenter or nothing is expanded.
                if (actionMenuView != null && (menuItem = actionMenuView.expandedItem) != null) {
                    menuItem.collapseActionView();
                }
                break;
        }
}
