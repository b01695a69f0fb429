/*
 * Selects one color swatch when clicked. It clears the selection on every child of colorContainer,
 * copies selectedSwatch's color into colorTab, then selects only the entry at selectedIndex in
 * swatches. For example, with selectedIndex 2 of five swatches, entries 0, 1, 3 and 4 end
 * deselected and entry 2 selected; an index outside the array leaves all of them deselected.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galnotor.cytelix.ui.DialogSelectColorView;
import com.galnotor.cytelix.utility.ColorTabview2;

public final class ColorSwatchClickListener implements View.OnClickListener {

    public final LinearLayout colorContainer;
    public final ColorTabview2 colorTab;
    public final DialogSelectColorView selectedSwatch;
    public final DialogSelectColorView[] swatches;
    public final int selectedIndex;

    public ColorSwatchClickListener(
            LinearLayout colorContainer,
            ColorTabview2 colorTab,
            DialogSelectColorView selectedSwatch,
            DialogSelectColorView[] swatches,
            int selectedIndex
    ) {
        this.colorContainer = colorContainer;
        this.colorTab = colorTab;
        this.selectedSwatch = selectedSwatch;
        this.swatches = swatches;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onClick(View view) {
        ViewGroup parent = colorContainer;

        // Every child of the container must be a DialogSelectColorView, or the cast throws
        // ClassCastException.
        for (int i = 0; i < parent.getChildCount(); i++) {
            ((DialogSelectColorView) parent.getChildAt(i)).setSelected(false);
        }

        int selectedColor = selectedSwatch.getColor();
        colorTab.setSelectedColorCode(selectedColor);

        for (int i = 0; i < swatches.length; i++) {
            swatches[i].setSelected(i == selectedIndex);
        }
    }
}
