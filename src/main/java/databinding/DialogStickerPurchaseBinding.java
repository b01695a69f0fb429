/*
 * Holds view references only and does no inflation of its own; every field is null until something
 * assigns it.
 */
package databinding;

import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Views of dialog_sticker_purchase that SupportUsActivity keeps: the four remove-ads buttons, the
 * four support buttons (the _left ones) and the remove-ads section.
 */
public final class DialogStickerPurchaseBinding {
    public Button btnRich;
    public Button btnTeaLunch;
    public Button btnCoffee;
    public Button btnMeal;
    public Button btnRichLeft;
    public Button btnTeaLunchLeft;
    public Button btnCoffeeLeft;
    public Button btnMealLeft;
    public LinearLayout linearLayout3;
    public LinearLayout linearmeal;
}
