/*
 * Gesture listener that hides the service's popup through hidePopup on a fast upward fling and
 * returns true for that fling. Every other fling returns false, either directly or through the
 * base class.
 */
package app.cytelix.handlers;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.galnotor.cytelix.services.CyteLixAccessibilityService;

public final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final CyteLixAccessibilityService service;

    public FlingGestureListener(CyteLixAccessibilityService service) {
        this.service = service;
    }

    @Override
    public final boolean onFling(MotionEvent firstEvent, MotionEvent secondEvent, float velocityX, float velocityY) {
        // Null events go to SimpleOnGestureListener, which returns false.
        if (firstEvent == null || secondEvent == null) {
            return super.onFling(firstEvent, secondEvent, velocityX, velocityY);
        }
        int xDiff = (int) (secondEvent.getX() - firstEvent.getX());
        int yDiff = (int) (secondEvent.getY() - firstEvent.getY());
        // A mostly sideways fling is ignored. For example, dx 150 and dy -80 returns false.
        if (Math.abs(xDiff) > Math.abs(yDiff)) {
            return false;
        }
        // The fling needs more than 100 px of vertical travel and a vertical speed above 100 px/s.
        if (Math.abs(yDiff) <= 100 || Math.abs(velocityY) <= 100.0f) {
            return super.onFling(firstEvent, secondEvent, velocityX, velocityY);
        }
        // Screen y grows downward, so a positive yDiff is a downward swipe and is left alone.
        if (yDiff > 0) {
            return false;
        }
        CyteLixAccessibilityService cyteLixAccessibilityService =
                this.service;
        CyteLixAccessibilityService.hidePopup(cyteLixAccessibilityService);
        return true;
    }
}
