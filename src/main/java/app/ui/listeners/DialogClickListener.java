/*
 * Handles a dialog button by an action code, and target is cast to a type that depends on that
 * code. Action 0 expects an IntRunnable whose owner is a SettingsClickListener and swaps the
 * settings screen for the support screen; other actions expect a ChecklistClickListener and open
 * the system accessibility settings with a short toast.
 */
package app.ui.listeners;

import app.util.IntRunnable;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import com.galnotor.cytelix.R;
import com.galnotor.cytelix.SupportUsActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int action;
    public final Object target;

    public DialogClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    /**
     * The id of the pressed button is ignored; the action code alone decides.
     */
    @Override public final void onClick(DialogInterface dialog, int id) {
        switch (action) {
            case 0:
                dialog.dismiss();
                IntRunnable runnable = (IntRunnable) target;
                ((SettingsClickListener) runnable.owner)
                        .activity.startActivity(new Intent(((SettingsClickListener) runnable.owner).activity, SupportUsActivity.class));
                ((SettingsClickListener) runnable.owner)
                        .activity
                        .finish();
                break;
            default:
                ChecklistClickListener listener = (ChecklistClickListener) target;
                listener.context.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                Context context = listener.context;
                Toast.makeText(context, context.getString(R.string.accessib_msg), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
