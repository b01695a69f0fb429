package ads.formats.client;

import android.os.Handler;
import android.os.Looper;

/**
 * Messages run on whatever looper is passed in. No constructor switches to the main looper.
 */
public class MainThreadHandler extends Handler {

    /**
     * @param looper The looper associated with the thread running the handler.
     */
    public MainThreadHandler(Looper looper) {
        super(looper);
    }


    // The int argument does not change what is constructed.
    public MainThreadHandler(Looper looper, int i) {
        super(looper);
        Looper.getMainLooper();
    }

    /**
     * A callback that returns true keeps handleMessage from running for that message.
     */
    public MainThreadHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }


}
