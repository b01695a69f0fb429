/*
 * Legacy PhoneStateListener counterpart of CallStateCallback. Off-hook (2) stamps callStartTime
 * for the chronometer. Idle (0) removes the call card, hides R.id.card in cyteLixView and clears
 * callNotification.
 */
package app.cytelix.handlers;

import android.telephony.PhoneStateListener;
import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.galnotor.cytelix.R;
import com.galnotor.cytelix.services.CyteLixAccessibilityService;

public final class PhoneCallStateListener extends PhoneStateListener {
    public final CyteLixAccessibilityService service;

    public PhoneCallStateListener(CyteLixAccessibilityService cyteLixAccessibilityService) {
        this.service = cyteLixAccessibilityService;
    }

    @Override
    public final void onCallStateChanged(int i, String str) {
        CyteLixAccessibilityService cyteLixAccessibilityService =
                this.service;
        if (i == 2) {
            cyteLixAccessibilityService.callStartTime = System.currentTimeMillis();
        } else if (i == 0) {
            CyteLixAccessibilityService.removeCallCard(cyteLixAccessibilityService);
            View view = cyteLixAccessibilityService.cyteLixView;
            if (view != null) {
                ((MaterialCardView) view.findViewById(R.id.card)).setVisibility(View.GONE);
            }
            cyteLixAccessibilityService.callNotification = null;
        }
        // The base listener is called after the service is updated, for every state including
        // ringing (1).
        super.onCallStateChanged(i, str);
    }
}
