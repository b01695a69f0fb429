/*
 * Frame layout that hides the service's popup on an outside touch (action 4, ACTION_OUTSIDE).
 * Every other touch goes to the given GestureDetector before the normal FrameLayout handling. The
 * first constructor argument is the service whose popup is hidden; the second only builds the
 * view.
 */
package app.cytelix.handlers;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.galnotor.cytelix.services.CyteLixAccessibilityService;

public final class TouchDetectorLayout extends FrameLayout {

    public final GestureDetector gestureDetector;

    public final CyteLixAccessibilityService service;

    public TouchDetectorLayout(CyteLixAccessibilityService service, CyteLixAccessibilityService context, GestureDetector gestureDetector) {
        super(context);
        this.service = service;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == 4) {
            CyteLixAccessibilityService.hidePopup(this.service);
            // Returning false leaves the outside event unconsumed, and the detector never sees it.
            return false;
        }
        this.gestureDetector.onTouchEvent(motionEvent);
        return super.onTouchEvent(motionEvent);
    }
}
