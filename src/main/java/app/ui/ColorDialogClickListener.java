/*
 * Handles three click actions in one class; the constructor used fixes kind and decides which
 * object goes into each of the four Object fields, and onClick casts them back according to kind.
 * Kind 0 selects one swatch among an array and a layout's children and stores its color in a
 * ColorTabview2. Kind 1 applies the tab's selected color through a ColorPickListener, saves it as
 * RECENT_COLOR and dismisses the dialog. Kind 3 sends the typed text as a remote-input reply to
 * the notification action in the clicked view's tag, then swaps the visibility of two layouts.
 */
package app.ui;

import android.app.Dialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import purchases.AdLoadListenerBase;

import app.cytelix.MediaViewHolder;

import colors.ColorPickListener;

import com.galnotor.cytelix.ui.DialogSelectColorView;
import com.galnotor.cytelix.utility.ColorTabview2;

public final class ColorDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object primary;
    /**
     * The meaning of each field depends on kind, so a field may be read only after casting it for
     * that kind; state and owner are not final, but only the constructors assign them.
     */
    public Object state;
    public final Object secondary;
    public Object owner;

    public ColorDialogClickListener(DialogSelectColorView[] dialogSelectColorViewsAll, LinearLayout linearLayoutAll, ColorTabview2 colorTabedit2, DialogSelectColorView colorTabview2) {
        this.kind = 0;
        this.primary = dialogSelectColorViewsAll;
        this.secondary = linearLayoutAll;
        this.state = colorTabedit2;
        this.owner = colorTabview2;
    }

    public ColorDialogClickListener(MediaViewHolder mediaViewHolder, EditText editText, LinearLayout linearLayout, LinearLayout linearLayout2) {
        this.kind = 3;
        this.owner = mediaViewHolder;
        this.primary = editText;
        this.secondary = linearLayout;
        this.state = linearLayout2;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                DialogSelectColorView colorTabview2 = (DialogSelectColorView) this.owner;
                LinearLayout linearLayout = (LinearLayout) this.secondary;
                // Every swatch in the array and in the layout is deselected first, so after
                // setSelected(true) below only the clicked swatch, owner, is selected.
                for (DialogSelectColorView dialogSelectColorView : (DialogSelectColorView[]) this.primary) {
                    dialogSelectColorView.setSelected(false);
                }
                for (int i = 0; i < linearLayout.getChildCount(); i++) {
                    ((DialogSelectColorView) linearLayout.getChildAt(i)).setSelected(false);
                }
                ((ColorTabview2) this.state).setSelectedColorCode(colorTabview2.getColor());
                colorTabview2.setSelected(true);
                break;
            case 1:
                ColorTabview2 recentColorTabSug = (ColorTabview2) this.state;
                ColorPickListener obj = (ColorPickListener) this.primary;
                obj.applyColor(recentColorTabSug.getSelectedColorCode());
                // The color is saved as text by concatenating it with an empty string, so a code
                // of 255 is stored as "255".
                AdLoadListenerBase.savePreference((Context) this.secondary, "RECENT_COLOR", "" + recentColorTabSug.getSelectedColorCode());
                ((Dialog) this.owner).dismiss();
                break;
            // Kind 3 is handled here, since it is the only other kind a constructor sets.
            default:
                String reply = ((EditText) this.primary).getText().toString();
                // Blank or whitespace-only text sends no reply, but the layout swap below still
                // happens.
                if (reply.trim().length() > 0) {
                    // The clicked view's tag must hold a Notification.Action; any other tag type
                    // throws ClassCastException.
                    final Notification.Action action = (Notification.Action) v.getTag();
                    RemoteInput[] remoteInputs = action.getRemoteInputs();
                    Intent i = new Intent();
                    Bundle bundle = new Bundle();
                    // Set the remote input responses here.
                    for (RemoteInput ri : remoteInputs) {
                        // The same reply text is stored under every remote input's result key.
                        bundle.putCharSequence(ri.getResultKey(), reply);
                    }
                    RemoteInput.addResultsToIntent(remoteInputs, i, bundle);
                    try {
                        // The action's PendingIntent is sent with the view's context, request code
                        // 0 and the intent carrying the results; a cancelled intent is only
                        // logged.
                        action.actionIntent.send(v.getContext(), 0, i);
                    } catch (PendingIntent.CanceledException e) {
                        e.printStackTrace();
                    }
                }
                ((LinearLayout) this.secondary).setVisibility(View.GONE);
                ((LinearLayout) this.state).setVisibility(View.VISIBLE);
                MediaViewHolder mediaViewHolder = (MediaViewHolder) this.owner;
                mediaViewHolder.owner.barHost.getClass();
                break;
        }
    }

    public ColorDialogClickListener(ColorPickListener colorListener, ColorTabview2 colorTabview2, Context context, Dialog dialog) {
        this.kind = 1;
        this.primary = colorListener;
        this.state = colorTabview2;
        this.secondary = context;
        this.owner = dialog;
    }
}
