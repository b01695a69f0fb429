/*
 * Broadcast receiver that keeps the service's notification list and overlay in step with events.
 * In mode 0 it handles the app's own broadcast. Type 401 carries one notification to add or
 * replace, a full list that replaces the service's list, or, when the notification type is 102, a
 * removal. Call notifications are routed to the call card instead of the list, and type 403
 * registers the phone-state listener. Any other mode reacts to screen on and off, user-present and
 * configuration broadcasts by adding or removing the overlay. After a list change it refreshes an
 * open popup's pager and dots, re-sorts while the popup is hidden, then re-adds the bar, icons and
 * auto-hide.
 */
package app.cytelix.handlers;

import app.util.ActivityUtils;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.galnotor.cytelix.R;
import com.galnotor.cytelix.services.CyteLixAccessibilityService;
import com.galnotor.cytelix.ui.AddDotsView;

import cytelix.CyteLixNotification;

import java.util.ArrayList;
import java.util.Collections;

public final class ServiceEventReceiver extends BroadcastReceiver {
    /**
     * 0 selects the app-broadcast path; any other value selects the system screen and
     * configuration path.
     */
    public final int mode;

    public final CyteLixAccessibilityService service;

    public ServiceEventReceiver(CyteLixAccessibilityService cyteLixAccessibilityService, int mode) {
        this.mode = mode;
        this.service = cyteLixAccessibilityService;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int i = this.mode;
        CyteLixAccessibilityService cyteLixAccessibilityService =
                this.service;
        switch (i) {
            case 0:
                String action = intent.getAction();
                // In mode 0, intents with any other action are ignored.
                if (!action.equals("com.galnotor.myDIslandBroadcastReceiver")) {
                    return;
                }
                // A missing broadcast type counts as 401, the notification event.
                int actionType = intent.getIntExtra("broadcast type", 401);
                if (actionType == 401) {
                    // A missing notification type defaults to 101. Only 102 is a removal; every
                    // other value is a post or update.
                    if (intent.getIntExtra("notification type", 101) != 102) {
                        // With a list extra the whole list is replaced; without one, a single
                        // notification is merged by key.
                        if (!intent.hasExtra("extra_notification_list")) {
                            CyteLixNotification notification;
                            // API 33 and later use the typed getter, and older releases use the
                            // deprecated untyped one with the same key.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                notification = (CyteLixNotification) ApiCompat.getNotificationExtra(intent);
                            } else {
                                //noinspection deprecation
                                notification = intent.getParcelableExtra("extra notification");
                            }
                            // Call notifications never enter the list. With READ_PHONE_STATE
                            // granted they become callNotification and the call card is shown;
                            // without it they are dropped.
                            if (ActivityUtils.isCallNotification(notification)) {
                                if (ContextCompat.checkSelfPermission(cyteLixAccessibilityService.getApplicationContext(),
                                        Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                                    cyteLixAccessibilityService.callNotification = notification;
                                    CyteLixAccessibilityService.showCallCard(cyteLixAccessibilityService);
                                }
                                return;
                            }
                            // Linear search by key, which identifies the same notification across
                            // updates.
                            ArrayList list = cyteLixAccessibilityService.notifications;
                            int size = list.size();
                            CyteLixNotification cyteLixNotification = null;
                            for (int i2 = 0; i2 < size; i2++) {
                                CyteLixNotification candidate = (CyteLixNotification) list.get(i2);
                                if (candidate.key.equals(notification.key)) {
                                    cyteLixNotification = candidate;
                                    break;
                                }
                            }
                            // A new key is appended at the end. It is moved only by the sort
                            // below, and that runs only while the popup is hidden.
                            if (cyteLixNotification == null) {
                                cyteLixAccessibilityService.notifications.add(notification);
                            } else {
                                // Replacement keeps the position, so an open pager needs to redraw
                                // only that page.
                                int indexOf = cyteLixAccessibilityService.notifications.indexOf(cyteLixNotification);
                                cyteLixAccessibilityService.notifications.set(indexOf, notification);
                                Log.d("cyteLix", "onReceive: Notification Replaced.... at " + indexOf);
                                View view = cyteLixAccessibilityService.popupCard;
                                // The pager adapter and the dot indicator are updated only while
                                // the popup is visible.
                                if (view != null && view.getVisibility() == View.VISIBLE) {
                                    ViewPager2 viewPager2 = (ViewPager2) cyteLixAccessibilityService.popupCard.findViewById(R.id.viewPager);
                                    ((AddDotsView) cyteLixAccessibilityService.popupCard.findViewById(R.id.notificationDotIndicator)).setTotalDots(cyteLixAccessibilityService.notifications.size());
                                    if (viewPager2.getAdapter() != null) {
                                        viewPager2.getAdapter().notifyItemChanged(indexOf);
                                    }
                                }
                            }
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // The received list replaces the service's list object as a whole;
                            // nothing from the old list is kept.
                            cyteLixAccessibilityService.notifications =
                                    ApiCompat.getNotificationList(intent);
                        } else {
                            //noinspection deprecation
                            cyteLixAccessibilityService.notifications =
                                    intent.getParcelableArrayListExtra("extra_notification_list");
                        }
                        View view2 = cyteLixAccessibilityService.popupCard;
                        // Sorting and reordering run only when the popup is absent or gone, so
                        // pages never move under an open pager.
                        if (view2 == null || view2.getVisibility() == View.GONE) {
                            // OrderComparator mode 0 sets the base order, then the loop below
                            // pulls progress and ongoing items ahead of the rest.
                            Collections.sort(cyteLixAccessibilityService.notifications, new OrderComparator(0));
                            // Move progress and ongoing notifications to the front
                            for (int i3 = cyteLixAccessibilityService.notifications.size() - 1, i4 = 0; i3 > i4; i3--) {
                                // i4 counts the items already moved to the front, so the scan
                                // stops before them. For example, with [A,P,B,Q] where P and Q are
                                // flagged, Q moves first to give [Q,A,P,B] with i4 at 1. Index 3
                                // (B) is then re-read, and P at 2 moves to give [P,Q,A,B] with i4
                                // at 2. i3 falls back to 2, which is no longer above i4, so the
                                // loop ends.
                                CyteLixNotification cyteLixNotification2 =
                                        (CyteLixNotification) cyteLixAccessibilityService.notifications.get(i3);
                                if (cyteLixNotification2.isProgress || cyteLixNotification2.isOngoing) {
                                    // Removing before inserting keeps i3 pointing at this item
                                    // until it is taken out.
                                    cyteLixAccessibilityService.notifications.remove(i3);
                                    cyteLixAccessibilityService.notifications.add(0, cyteLixNotification2);
                                    i4++;
                                    // The entry before it has shifted into i3, so i3 is read again.
                                    i3++;
                                }
                            }
                        }
                        // The bar is refreshed unless hideCyteLix is on and a call is active.
                        if (!cyteLixAccessibilityService.settings.hideCyteLix || !ActivityUtils.isInCall(context)) {
                            cyteLixAccessibilityService.addCyteLix();
                            cyteLixAccessibilityService.updateNotificationIcons();
                            // restoreBar runs only when the bar card is not already visible.
                            if (cyteLixAccessibilityService.barCard.getVisibility() != View.VISIBLE) {
                                cyteLixAccessibilityService.restoreBar();
                            }
                            // When enabled, auto-hide is scheduled again after every add or
                            // update.
                            if (cyteLixAccessibilityService.settings.autoHideEnabled) {
                                cyteLixAccessibilityService.scheduleAutoHide();
                            }
                        }
                        return;
                    } else {
                        // A removal reads only the single notification extra; any list extra is
                        // ignored.
                        CyteLixNotification notification2;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            notification2 = (CyteLixNotification) ApiCompat.getNotificationExtra(intent);
                        } else {
                            //noinspection deprecation
                            notification2 = intent.getParcelableExtra("extra notification");
                        }
                        // For a removal that is not a call, the entry with the same key is
                        // dropped. An unknown key changes nothing except the icon refresh.
                        if (!ActivityUtils.isCallNotification(notification2)) {
                            ArrayList list = cyteLixAccessibilityService.notifications;
                            int size = list.size();
                            for (int i5 = 0; i5 < size; i5++) {
                                CyteLixNotification
                                        cyteLixNotification3 =
                                        (CyteLixNotification) list.get(i5);
                                if (cyteLixNotification3.key.equals(notification2.key)) {
                                    // The index is taken before removal so the open pager can be
                                    // told which page went away.
                                    int indexOf2 = cyteLixAccessibilityService.notifications.indexOf(cyteLixNotification3);
                                    cyteLixAccessibilityService.notifications.remove(cyteLixNotification3);
                                    View view3 = cyteLixAccessibilityService.popupCard;
                                    if (view3 != null && view3.getVisibility() == View.VISIBLE) {
                                        ViewPager2 viewPager22 = (ViewPager2) cyteLixAccessibilityService.popupCard.findViewById(R.id.viewPager);
                                        ((AddDotsView) cyteLixAccessibilityService.popupCard.findViewById(R.id.notificationDotIndicator)).setTotalDots(cyteLixAccessibilityService.notifications.size());
                                        if (viewPager22.getAdapter() != null) {
                                            viewPager22.getAdapter().notifyItemRemoved(indexOf2);
                                        }
                                    }
                                    // The break is needed: size was read before the removal, so
                                    // continuing would index past the end of the shorter list.
                                    break;
                                }
                            }
                            cyteLixAccessibilityService.updateNotificationIcons();
                            View view4 = cyteLixAccessibilityService.popupCard;
                            // restoreBar runs only when a popup view exists and is not visible;
                            // with no popup view it is skipped.
                            if (view4 != null && view4.getVisibility() != View.VISIBLE) {
                                cyteLixAccessibilityService.restoreBar();
                            }
                            return;
                        }
                        // Removing a call notification tears down the call card, clears
                        // callNotification and hides R.id.card in the overlay.
                        CyteLixAccessibilityService.removeCallCard(cyteLixAccessibilityService);
                        cyteLixAccessibilityService.callNotification = null;
                        View findViewById = cyteLixAccessibilityService.cyteLixView;
                        if (findViewById != null) {
                            findViewById.findViewById(R.id.card).setVisibility(View.GONE);
                        }
                        return;
                    }
                } else if (actionType == 403) {
                    cyteLixAccessibilityService.registerPhoneStateListener();
                    return;
                } else {
                    return;
                }
            // Every mode other than 0 handles system screen and configuration broadcasts; a null
            // action does nothing.
            default:
                String action2 = intent.getAction();
                if (action2 != null) {
                    switch (action2) {
                        case "android.intent.action.SCREEN_ON":
                            KeyguardManager keyguardManager = (KeyguardManager) cyteLixAccessibilityService.getSystemService(Context.KEYGUARD_SERVICE);
                            // When the screen turns on, the overlay is added if it may show on the
                            // lock screen or the device is unlocked.
                            if (cyteLixAccessibilityService.settings.lockScreenEnabled || !keyguardManager.isDeviceLocked()) {
                                cyteLixAccessibilityService.addCyteLix();
                            }
                            return;
                        case "android.intent.action.SCREEN_OFF":
                            // With lock-screen display enabled, the overlay stays through screen
                            // off. Otherwise the bar and the popup container are removed.
                            if (cyteLixAccessibilityService.settings.lockScreenEnabled) return;
                            cyteLixAccessibilityService.removeCyteLix();
                            cyteLixAccessibilityService.removePopupContainer();
                            return;
                        case "android.intent.action.USER_PRESENT":
                            // Unlocking always re-adds the overlay, whatever the lock-screen
                            // setting.
                            cyteLixAccessibilityService.addCyteLix();
                            return;
                        case "android.intent.action.CONFIGURATION_CHANGED":
                            // The reaction is deferred by 700 ms: DispatchRunnable kind 2 is
                            // posted with this receiver to the service's handler.
                            cyteLixAccessibilityService.handler.postDelayed(new DispatchRunnable(2, this), 700L);
                            return;
                        default:
                            return;
                    }
                }
                return;
        }
    }
}
