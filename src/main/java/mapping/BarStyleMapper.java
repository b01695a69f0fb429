/*
 * Converts a 1-based style code to a 0-based index; for example, style 3 gives 2.
 */
package mapping;

/**
 * The main menu's style codes count from 1; openSelectedScreen takes them counted from 0.
 */
public final class BarStyleMapper {

    private BarStyleMapper() {}

    public static int indexOf(int style) {
        return style - 1;
    }
}
