/*
 * Supplies the app picker's rows from its own Vector of AppItem objects rather than ArrayAdapter's
 * internal list. Each row shows the app's icon, label and a checkbox, and each row gets a fresh
 * AppCheckListener that saves changes. When showAllChecked is set, every checkbox is drawn checked
 * regardless of the item's saved flag.
 */
package app.cytelix;

import app.tasks.LaunchRunnable;

import ui.AppItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnotor.cytelix.R;

import java.util.Vector;

public final class AppListAdapter extends ArrayAdapter {
    /**
     * Holds AppItem entries and must be set before the list is shown, because getCount and getView
     * read it directly.
     */
    public Vector items;
    /**
     * Reached by AppCheckListener to find the activity whose preferences are written.
     */
    public LaunchRunnable host;
    public boolean showAllChecked;

    public final int getCount() {
        // The count comes from items, so entries added through ArrayAdapter.add are never shown.
        return this.items.size();
    }
    public final View getView(int position, View convertView, ViewGroup parent) {
        Vector vector = this.items;
        if (convertView == null) {
            // A recycled row is reused as is; only a missing one is inflated, with no parent
            // passed.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_app, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.app_icon);
        TextView textView = (TextView) convertView.findViewById(R.id.app_label);
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.app_checkbox);
        textView.setText(((AppItem) vector.get(position)).label);
        imageView.setImageDrawable(((AppItem) vector.get(position)).icon);
        // Detach the old listener so setChecked below does not fire it for a recycled row
        checkBox.setOnCheckedChangeListener(null);
        // When showAllChecked is on, rows are checked even if their AppItem has selected false.
        // Unchecking one then records false in that item.
        boolean checked = true;
        if (!this.showAllChecked) {
            checked = ((AppItem) vector.get(position)).selected;
        }
        checkBox.setChecked(checked);
        // The listener is attached after setChecked, so only user taps reach it, with the position
        // of the row now bound.
        checkBox.setOnCheckedChangeListener(new AppCheckListener(this, position));
        return convertView;
    }
    public AppListAdapter(Context context, int resource) {
        super(context, resource);
    }
}
