package app.ui;

import actionmode.ActionModeController;

import ads.formats.client.AdHelper;

import android.app.Dialog;
import android.app.PendingIntent;
import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.galnotor.cytelix.SelectAppsActivity;

import compat.AlertButtonController;

import menuitems.MenuEntry;

import cytelix.CyteLixNotification;

import toolbarsupport.ExpandedItemPresenter;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object payload;

    public ActionClickListener(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((Dialog) payload).dismiss();
                break;
            case 1:
                com.google.android.material.datepicker.l_2 yearPickerView = (com.google.android.material.datepicker.l_2) payload;
                int i = yearPickerView.j0;
                if (i == 2) {
                    yearPickerView.G(1);
                    yearPickerView.m0.announceForAccessibility(yearPickerView.B().getResources().getString(2131820786));
                } else if (i == 1) {
                    yearPickerView.G(2);
                    yearPickerView.l0.announceForAccessibility(yearPickerView.B().getResources().getString(2131820787));
                }
                break;
            case 2:
                AlertButtonController appCompatDialog = (AlertButtonController) payload;
                Message msg = (view != appCompatDialog.positiveButton || appCompatDialog.positiveMessage == null) ? (view != appCompatDialog.negativeButton || appCompatDialog.negativeMessage == null) ? null : Message.obtain(appCompatDialog.negativeMessage) : Message.obtain(appCompatDialog.positiveMessage);
                if (msg != null) {
                    msg.sendToTarget();
                }
                appCompatDialog.handler.obtainMessage(1, appCompatDialog.dialogInterface).sendToTarget();
                break;
            case 3:
                ((ActionModeController) payload).finishMode();
                break;
            case 4:
                Toolbar toolbar = (Toolbar) payload;
                ExpandedItemPresenter actionMenuView = toolbar.a0;
                MenuEntry menuItem;
                if (actionMenuView != null && (menuItem = actionMenuView.expandedItem) != null) {
                    menuItem.collapseActionView();
                }
                break;
            case 5:
                SelectAppsActivity activity = (SelectAppsActivity) payload;
                AdHelper adHelper = activity.adHelper;
                if (adHelper != null) {
                    adHelper.show(activity);
                    break;
                } else {
                    activity.finish();
                    break;
                }
            default:
                CyteLixNotification cyteLixNotification = (CyteLixNotification) payload;
                if (cyteLixNotification.contentIntent != null) {
                    try {
                        cyteLixNotification.contentIntent.send();
                        break;
                    } catch (PendingIntent.CanceledException e) {
                        e.printStackTrace();
                        break;
                    }
                }
                break;
        }
    }
}
