/*
 * Gesture listener for the bar overlay that maps gestures to service actions, most of them gated
 * by settings. A single tap toggles the popup, or shows kind 302 when there are no notifications,
 * and a long press shows kind 302. A vertical fling either opens the notification shade or hides
 * the popup, and a horizontal scroll steps the media volume. onDown resets lastStepDistance, so
 * volume steps are measured from each new touch.
 */
package app.cytelix.handlers;

import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.galnotor.cytelix.services.CyteLixAccessibilityService;

public final class ServiceGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final CyteLixAccessibilityService service;
    /**
     * Reset to 0 on every down. After a volume step it holds the drag's distance from the down
     * event at that step.
     */
    public float lastStepDistance = 0;

    /**
     * Pixels of horizontal drag per volume step, set to 30 in the constructor.
     */
    public final float scrollThreshold;

    public ServiceGestureListener(CyteLixAccessibilityService cyteLixAccessibilityService) {
        this.service = cyteLixAccessibilityService;
        this.scrollThreshold = 30.0f;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        this.lastStepDistance = 0.0f;
        // Returning true from onDown lets GestureDetector go on to report scroll, fling and tap
        // callbacks for this gesture.
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent firstEvent, MotionEvent secondEvent, float velocityX, float velocityY) {
        if (firstEvent != null && secondEvent != null) {
            // 4 is MotionEvent.ACTION_OUTSIDE, and an outside touch never counts as a fling.
            if (firstEvent.getAction() == 4) {
                return false;
            }
            // Truncated to int, so sub-pixel movement is dropped before the 100 px checks.
            int xDiff = (int) (secondEvent.getX() - firstEvent.getX());
            int yDiff = (int) (secondEvent.getY() - firstEvent.getY());
            if (Math.abs(xDiff) > Math.abs(yDiff)) {
                // Horizontal flings trigger no action
                if (Math.abs(xDiff) > 100) {
                    Math.abs(velocityX);
                }
            } else if (Math.abs(yDiff) > 100 && Math.abs(velocityY) > 100.0f) {
                CyteLixAccessibilityService cyteLixAccessibilityService =
                        this.service;
                // Positive yDiff is a downward swipe and, with "key swipe status" on, runs global
                // action 4, the notification shade. An upward swipe hides the popup.
                if (yDiff > 0) {
                    if (cyteLixAccessibilityService.settings.swipeStatusEnabled) {
                        cyteLixAccessibilityService.performGlobalAction(4);
                    }
                } else {
                    CyteLixAccessibilityService.hidePopup(cyteLixAccessibilityService);
                }
            }
            // The base result, false, is returned even after an action ran, so flings are never
            // reported as consumed.
            return super.onFling(firstEvent, secondEvent, velocityX, velocityY);
        }
        return super.onFling(firstEvent, secondEvent, velocityX, velocityY);
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        CyteLixAccessibilityService cyteLixAccessibilityService =
                this.service;
        if (cyteLixAccessibilityService.settings.longPressEnabled) {
            CyteLixAccessibilityService.showPopup(cyteLixAccessibilityService, 302);
        }
        // The long press still reaches the base class after the popup is shown.
        super.onLongPress(e);
    }

    @Override
    public final boolean onScroll(MotionEvent firstEvent, MotionEvent secondEvent, float distanceX, float distanceY) {
        CyteLixAccessibilityService cyteLixAccessibilityService =
                this.service;
        // Only when scrollEnabled is on and this step's movement is mostly horizontal can the
        // volume change; vertical scrolls are ignored.
        if (cyteLixAccessibilityService.settings.scrollEnabled && Math.abs(distanceX) > Math.abs(distanceY)) {
            // Direction comes from the total drag since the down event: rightward raises, leftward
            // or zero lowers.
            int xDiff = secondEvent.getX() - firstEvent.getX() > 0.0f ? 1 : 0;
            // Starting from lastStepDistance 0, a 40 px drag gives 40 - 0 > 30, so the volume
            // changes by one step. lastStepDistance then takes that distance, so each further 30 px
            // is one more step.
            if (Math.abs(secondEvent.getX() - firstEvent.getX()) - this.lastStepDistance > this.scrollThreshold) {
                this.lastStepDistance = Math.abs(secondEvent.getX() - firstEvent.getX());
                // "audio" is Context.AUDIO_SERVICE.
                AudioManager audioManager = (AudioManager) cyteLixAccessibilityService.getSystemService("audio");
                if (xDiff != 0) {
                    // FLAG_SHOW_UI shows the system volume panel for each step.
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                } else {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                }
            }
        }
        // Every scroll is consumed, even when the volume is untouched.
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        CyteLixAccessibilityService cyteLixAccessibilityService =
                this.service;
        if (cyteLixAccessibilityService.settings.singleTapEnabled) {
            // With no notifications a tap shows kind 302, the same popup as a long press.
            // Otherwise it shows kind 300 or hides the popup, depending on whether the popup is
            // visible.
            if (cyteLixAccessibilityService.notifications.size() == 0) {
                CyteLixAccessibilityService.showPopup(cyteLixAccessibilityService, 302);
            } else {
                View view = cyteLixAccessibilityService.popupCard;
                if (view == null || view.getVisibility() != View.VISIBLE) {
                    CyteLixAccessibilityService.showPopup(cyteLixAccessibilityService, 300);
                } else {
                    CyteLixAccessibilityService.hidePopup(cyteLixAccessibilityService);
                }
            }
        }
        // Taps are consumed whether or not singleTapEnabled is on.
        return true;
    }
}
