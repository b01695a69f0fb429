// Stand-in for the Google Mobile Ads argument and thread checks, as the app-open load names them.
package i3;

import android.os.Looper;

public final class j_2 {

    public static void h(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void c(String message) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
