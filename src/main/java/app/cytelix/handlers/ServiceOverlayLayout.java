/*
 * Frame layout used as an overlay root whose touch handling depends on mode. In mode 0 an outside
 * touch hides the popup, and other events go to the service's gestureDetector. In mode 1, an
 * outside touch seen while intercepting removes the call card. In every mode other than 0, an
 * outside touch in onTouchEvent removes the call card and sets FLAG_NOT_FOCUSABLE on
 * barLayoutParams, then applies them to popupContainer through the window manager.
 */
package app.cytelix.handlers;

import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.galnotor.cytelix.services.CyteLixAccessibilityService;

public final class ServiceOverlayLayout extends FrameLayout {
    public final int mode;
    public final CyteLixAccessibilityService service;

    /**
     * The first service receives the callbacks, and the second is only the context the view is
     * built with.
     */
    public ServiceOverlayLayout(CyteLixAccessibilityService cyteLixAccessibilityService, CyteLixAccessibilityService context, int i) {
        super(context);
        this.mode = i;
        this.service = cyteLixAccessibilityService;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        switch (this.mode) {
            case 1:
                // The event is never stolen from children; the base result is returned after the
                // card is removed.
                if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    CyteLixAccessibilityService.removeCallCard(this.service);
                }
                return super.onInterceptTouchEvent(motionEvent);
            default:
                return super.onInterceptTouchEvent(motionEvent);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                int action = motionEvent.getAction();
                CyteLixAccessibilityService cyteLixAccessibilityService =
                        this.service;
                // 4 is ACTION_OUTSIDE. Returning false leaves the event unconsumed, and the
                // detector never sees it.
                if (action == 4) {
                    CyteLixAccessibilityService.hidePopup(cyteLixAccessibilityService);
                    return false;
                }
                // Other events feed the service's gestureDetector first, then the base FrameLayout
                // result is returned.
                cyteLixAccessibilityService.gestureDetector.onTouchEvent(motionEvent);
                return super.onTouchEvent(motionEvent);
            default:
                if (motionEvent.getAction() == 4) {
                    CyteLixAccessibilityService cyteLixAccessibilityService2 =
                            this.service;
                    CyteLixAccessibilityService.removeCallCard(cyteLixAccessibilityService2);
                    WindowManager.LayoutParams layoutParams2 = cyteLixAccessibilityService2.barLayoutParams;
                    // The flag is added only when missing, so repeated outside touches skip the
                    // layout update. Once the window is not focusable, it no longer takes key
                    // focus.
                    if ((layoutParams2.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                        layoutParams2.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                        try {
                            WindowManager windowManager =
                                    (WindowManager) cyteLixAccessibilityService2.getSystemService("window");
                            TouchDetectorLayout touchDetectorLayout =
                                    cyteLixAccessibilityService2.popupContainer;
                            if (touchDetectorLayout != null) {
                                // barLayoutParams are applied to popupContainer, not to this view.
                                // A null container leaves the change only in the params object,
                                // and any exception from updateViewLayout is ignored.
                                windowManager.updateViewLayout(touchDetectorLayout, cyteLixAccessibilityService2.barLayoutParams);
                            }
                        } catch (Exception unused) {
                        }
                    }
                }
                return super.onTouchEvent(motionEvent);
        }
    }
}
