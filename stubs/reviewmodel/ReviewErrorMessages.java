// Stand-in for the Play in-app review error codes: the message and the name of each code.
package reviewmodel;

import java.util.HashMap;

public final class ReviewErrorMessages {
    public static final HashMap<Integer, String> messages = new HashMap<>();
    public static final HashMap<Integer, String> names = new HashMap<>();

    static {
        messages.put(-1, "The Play Store app is either not installed or not the official version.");
        names.put(-1, "PLAY_STORE_NOT_FOUND");
    }
}
