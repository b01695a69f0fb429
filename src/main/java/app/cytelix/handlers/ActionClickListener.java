/*
 * Maps an integer action code to a behaviour of the dynamic bar, run when the bound view is
 * clicked. Each instance keeps the code and the accessibility service it acts on. System actions
 * go through the service's global actions, and activity launches use the service as their context.
 * Call-card, popup and notification changes go through the service's static helpers. The
 * screenshot action hands off to DispatchRunnable mode 0 after a delay, and that runnable reads
 * the service back from this listener.
 */
package app.cytelix.handlers;

import android.accessibilityservice.AccessibilityService;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;

import com.galnotor.cytelix.MainActivity;
import com.galnotor.cytelix.SupportUsActivity;
import com.galnotor.cytelix.services.CyteLixAccessibilityService;

import cytelix.CyteLixNotification;

/**
 * Listener for actions on the dynamic bar.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; codes 0 to 7 each select a branch in onClick, and any other value
     * removes the bar.
     */
    public final int action;
    public final CyteLixAccessibilityService service;

    /**
     * Constructor
     *
     * @param service The instance of CyteLixAccessibilityService
     * @param action  action
     */
    public ActionClickListener(final CyteLixAccessibilityService service, final int action) {
        this.action = action;
        this.service = service;
    }

    /**
     * On click listener
     *
     * @param v The view that was clicked
     */
    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                CyteLixAccessibilityService.hidePopup(service);
                // Screenshot is taken once the popup is out of the way
                service.controlsLayout.postDelayed(new DispatchRunnable(
                        0, this), 800);
                break;

            case 1:
                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN);
                break;

            case 2:
                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_POWER_DIALOG);
                break;

            case 3:
                Intent intent = new Intent(service.getApplicationContext(),
                        MainActivity.class);
                // Needed because the service, not an Activity, starts the activity, so the
                // activity must open in a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                service.startActivity(intent);
                CyteLixAccessibilityService.hidePopup(service);
                break;

            case 4:
                Intent playStoreIntent = new Intent(service.getApplicationContext(),
                        SupportUsActivity.class);
                playStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                service.startActivity(playStoreIntent);
                CyteLixAccessibilityService.hidePopup(service);
                break;

            case 5:
                // The clicked view must carry a PendingIntent as its tag; a null tag makes the
                // click do nothing.
                PendingIntent pi = (PendingIntent) v.getTag();
                if (pi != null) {
                    try {
                        pi.send();
                        // Only reached if send succeeded, so a cancelled intent leaves the call
                        // card in place.
                        CyteLixAccessibilityService.removeCallCard(service);
                    } catch (PendingIntent.CanceledException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 6:
                // Toggles the call card according to whether the service currently holds a call
                // notification.
                if (service.callNotification != null) {
                    CyteLixAccessibilityService.showCallCard(service);
                } else {
                    CyteLixAccessibilityService.removeCallCard(service);
                }
                break;

            case 7:
                if (service.settings.singleTapEnabled) {
                    // A popup that is null or not VISIBLE counts as hidden, so the click shows it
                    // with argument 300.
                    if (service.popupCard != null && service.popupCard.getVisibility() == View.VISIBLE) {
                        CyteLixAccessibilityService.hidePopup(service);
                    } else {
                        CyteLixAccessibilityService.showPopup(service, 300);
                    }
                } else {
                    CyteLixNotification notification = (CyteLixNotification) v.getTag();
                    if (notification != null) {
                        try {
                            if (notification.contentIntent != null) {
                                notification.contentIntent.send();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The notification is dropped and the icons refreshed even when sending
                        // its content intent failed or it had none.
                        service.notifications.remove(notification);
                        service.updateNotificationIcons();
                    }
                }
                break;

            default:
                service.removeCyteLix();
        }
    }
}
