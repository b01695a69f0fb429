/*
 * The grant broadcast goes out before the kind switch, so it is sent whichever screen asked. The
 * owner therefore must be a Context for that cast and must also match the kind's screen class.
 */
package callbacks;

import android.content.Context;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import app.util.ActivityUtils;

import com.galnotor.cytelix.MainActivity;
import com.galnotor.cytelix.OneTImeChecklistActivity;

/**
 * Receives the answer to the READ_PHONE_STATE request. The kind names the screen that asked:
 * 15 the main screen, whose permission card stays only while the permission is refused, 16 the
 * checklist, whose phone row shows its button while refused and its done mark once granted. A
 * grant also starts the overlay's call-state listener.
 */
public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {

    public final int kind;
    public final Object owner;

    public PermissionResultCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Boolean granted) {
        if (granted) {
            ActivityUtils.sendPhoneStateGranted((Context) owner);
        }
        // Kinds other than 15 and 16 do nothing beyond sending the broadcast on a grant.
        switch (kind) {
            case 15: {
                MainActivity activity = (MainActivity) owner;
                // Visibility is set both ways, so a refusal after an earlier grant shows the card
                // again.
                activity.binding.permissionCard.setVisibility(granted ? View.GONE : View.VISIBLE);
                break;
            }
            case 16: {
                OneTImeChecklistActivity activity = (OneTImeChecklistActivity) owner;
                // The button and its done mark always take opposite visibilities, so exactly one
                // of the two shows.
                activity.binding.phonePermissionButton.setVisibility(granted ? View.GONE : View.VISIBLE);
                activity.binding.phonePermissionDone.setVisibility(granted ? View.VISIBLE : View.GONE);
                break;
            }
        }
    }
}
