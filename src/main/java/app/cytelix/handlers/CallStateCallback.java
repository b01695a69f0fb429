/*
 * Telephony callback that stamps the service's callStartTime when a call goes off-hook, which
 * ChronometerTickListener reads each tick. When the line goes idle it removes the call card, hides
 * R.id.card inside cyteLixView and clears callNotification. PhoneCallStateListener does the same
 * through the older PhoneStateListener.
 */
package app.cytelix.handlers;

import android.telephony.TelephonyCallback;
import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.galnotor.cytelix.R;
import com.galnotor.cytelix.services.CyteLixAccessibilityService;

public final class CallStateCallback extends TelephonyCallback implements TelephonyCallback.CallStateListener {

    public final CyteLixAccessibilityService service;

    public CallStateCallback(CyteLixAccessibilityService cyteLixAccessibilityService) {
        this.service = cyteLixAccessibilityService;
    }

    public final void onCallStateChanged(int i) {
        // 2 is TelephonyManager.CALL_STATE_OFFHOOK and 0 is CALL_STATE_IDLE, so ringing (1)
        // changes nothing.
        if (i == 2) {
            this.service.callStartTime = System.currentTimeMillis();
        } else if (i == 0) {
            CyteLixAccessibilityService.removeCallCard(this.service);
            View view = this.service.cyteLixView;
            // cyteLixView can be null, and then only the card lookup is skipped; callNotification
            // is still cleared.
            if (view != null) {
                ((MaterialCardView) view.findViewById(R.id.card)).setVisibility(View.GONE);
            }
            this.service.callNotification = null;
        }
    }
}
