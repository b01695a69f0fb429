/*
 * Builds the colour-picker dialog, wires its views together and shows it. Each swatch in the
 * palette row gets a click listener that shares the full swatch array, and a saved recent colour
 * adds one extra swatch. The hex field is attached to the picker with a watcher, and dragging the
 * picker clears every swatch's selected state. The select button gets a listener holding the
 * caller's listener, the picker, the activity and the dialog.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.ui.listeners.ColorTextWatcher;

import colors.ColorPickListener;

import com.galnotor.cytelix.R;
import com.galnotor.cytelix.ui.DialogSelectColorView;
import com.galnotor.cytelix.utility.ColorTabview2;

/**
 * Opens the colour dialog: the hue area with its shade strip, the hex code, the palette and the
 * last picked colour. Its select button hands the colour to the listener.
 */
public final class RequestHelper {

    /**
     * No instances are made; request is the only entry point.
     */
    private RequestHelper() {}

    public static void request(Activity activity, ColorPickListener listener) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_select_color);
        ColorTabview2 colorTab = dialog.findViewById(R.id.color_picker);
        EditText colorCode = dialog.findViewById(R.id.color_code);
        LinearLayout allColors = dialog.findViewById(R.id.all_colors);
        LinearLayout recentColors = dialog.findViewById(R.id.recent_colors);

        // Every child of the palette row is cast to DialogSelectColorView, so that row must hold
        // only those views.
        DialogSelectColorView[] swatches = new DialogSelectColorView[allColors.getChildCount()];
        for (int i = 0; i < swatches.length; i++) {
            swatches[i] = (DialogSelectColorView) allColors.getChildAt(i);
        }
        // The array is complete before any listener is made, so every listener receives all the
        // swatches, not only those before it.
        for (DialogSelectColorView swatch : swatches) {
            swatch.setOnClickListener(new ColorDialogClickListener(swatches, recentColors, colorTab, swatch));
        }

        // ColorDialogClickListener saves the picked colour as "RECENT_COLOR" with the purchases.
        String recent = activity.getApplicationContext().getSharedPreferences("purchases", Context.MODE_PRIVATE)
                .getString("RECENT_COLOR", null);
        if (recent != null) {
            DialogSelectColorView recentSwatch = new DialogSelectColorView(activity);
            recentSwatch.setFromColorPickerDialog(true);
            // The saved value is read as a base-10 int string; a non-numeric value throws
            // NumberFormatException here.
            recentSwatch.setColor(Integer.parseInt(recent));
            recentColors.addView(recentSwatch);
            DialogSelectColorView[] recents = {recentSwatch};
            // The recent swatch gets its own one-element array, kept apart from the palette array.
            recentSwatch.setOnClickListener(new ColorSwatchClickListener(allColors, colorTab, recentSwatch, recents, 0));
        }

        colorTab.setEditViewForColorCode(colorCode);
        colorCode.addTextChangedListener(new ColorTextWatcher(colorTab, 2));
        // A drag picks a colour of its own: no swatch stays marked.
        colorTab.setOnColorChangeListener(color -> {
            for (DialogSelectColorView swatch : swatches) {
                swatch.setSelected(false);
            }
            // The recent row is read when the colour changes, so every swatch in it at that moment
            // is cleared.
            for (int i = 0; i < recentColors.getChildCount(); i++) {
                ((DialogSelectColorView) recentColors.getChildAt(i)).setSelected(false);
            }
        });
        dialog.findViewById(R.id.select_color)
                .setOnClickListener(new ColorDialogClickListener(listener, colorTab, activity, dialog));
        // show comes last, so every listener is in place before the user can touch the dialog.
        dialog.show();
    }
}
