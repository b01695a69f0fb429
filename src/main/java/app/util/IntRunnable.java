/*
 * A Runnable dispatcher: the kind fixed at construction picks the branch and the class the untyped
 * owner is cast to, so a wrong pairing fails with ClassCastException only when run. Kinds 9 and 10
 * bring a screen's ad areas in line with the saved remove-ads purchase. Kind 8 offers the Support
 * screen from a locked section. Kinds 11 to 13 make the overlay's popup window focusable for the
 * reply field. Each branch reads its state when run, not when constructed, so running the same
 * instance again picks up changes.
 */
package app.util;

import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import app.cytelix.ReplyClickListener;

import app.ui.listeners.DialogClickListener;
import app.ui.listeners.SettingsClickListener;

import purchases.AdLoadListenerBase;

import com.galnotor.cytelix.MainActivity;
import com.galnotor.cytelix.R;
import com.galnotor.cytelix.SupportUsActivity;
import com.galnotor.cytelix.services.CyteLixAccessibilityService;

/**
 * A runnable whose kind picks what it does with its owner.
 */
public final class IntRunnable implements Runnable {

    public final int kind;
    public final Object owner;

    public IntRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 10: {
                // Support screen: the remove-ads section shows only while no remove-ads purchase
                // is saved.
                SupportUsActivity activity = (SupportUsActivity) owner;
                // The purchase is checked on every run, so running it again after a purchase hides
                // the section.
                activity.viewBinding.linearLayout3.setVisibility(AdLoadListenerBase.isAdFree(activity) ? View.GONE : View.VISIBLE);
                break;
            }
            // Kind 8's owner is a SettingsClickListener, and the dialog is built on its activity.
            // The positive button hands this runnable to DialogClickListener action 0, while
            // cancel only dismisses.
            case 8: {
                // A locked settings section was tapped: offer the Support screen.
                new AlertDialog.Builder(((SettingsClickListener) owner).activity)
                        .setTitle(R.string.locked_title)
                        .setMessage(R.string.locked_message)
                        .setPositiveButton(R.string.locked_support, new DialogClickListener(0, this))
                        .setNegativeButton(R.string.locked_cancel, null)
                        .show();
                break;
            }
            case 9: {
                // Main screen after start or a purchase change: ad-free hides the banner and drops
                // the interstitial.
                MainActivity activity = (MainActivity) owner;
                // adHelper is set to null, the same state AdDismissedCallback leaves once an ad is
                // used up.
                if (AdLoadListenerBase.isAdFree(activity)) {
                    activity.binding.adContainer.setVisibility(View.GONE);
                    activity.adHelper = null;
                } else {
                    // The container is made visible explicitly, so a run without the purchase
                    // undoes an earlier hide.
                    activity.binding.adContainer.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 11:
            case 12:
            case 13: {
                // The reply field was just shown: the popup's window takes focus, so that the
                // keyboard can type into it (FLAG_NOT_TOUCH_MODAL still lets touches outside through;
                // hidePopup gives FLAG_NOT_FOCUSABLE back), then the keyboard comes up.
                ReplyClickListener listener = (ReplyClickListener) owner;
                // All three kinds share this branch and reach the service through the listener's
                // holder, its owner and the bar host.
                CyteLixAccessibilityService service = listener.holder.owner.barHost.service;
                // The flag is cleared in barLayoutParams, which the bar and call card windows
                // share. Only windows updated with these params take the change, and here that is
                // popupContainer alone.
                service.barLayoutParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                // updateViewLayout expects popupContainer to be added already, which showPopup
                // does when the popup opens.
                service.windowManager.updateViewLayout(service.popupContainer, service.barLayoutParams);
                // This order matters: the input can only take the keyboard once its window accepts
                // focus.
                listener.holder.showSoftKeyboard(listener.input);
                break;
            }
            default:
                break;
        }
    }
}
