/*
 * A plain holder for the Select apps screen's views, filled once through the constructor. All
 * fields are final, so the references never change afterwards. SwitchCheckListener reaches the
 * list's adapter through appList.
 */
package appsui;

import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the Select apps screen: back button, app list, the "loading" text hidden once the list
 * is filled, and the "all apps" checkbox.
 */
public final class SelectAppsBinding {
    public final ConstraintLayout root;
    public final ImageButton backButton;
    public final ListView appList;
    public final TextView loadingText;
    public final CheckBox allAppsCheckBox;

    /**
     * Arguments are stored as given, without null checks, in the exact order of the parameters.
     */
    public SelectAppsBinding(ConstraintLayout root, ImageButton backButton, ListView appList, TextView loadingText, CheckBox allAppsCheckBox) {
        this.root = root;
        this.backButton = backButton;
        this.appList = appList;
        this.loadingText = loadingText;
        this.allAppsCheckBox = allAppsCheckBox;
    }
}
