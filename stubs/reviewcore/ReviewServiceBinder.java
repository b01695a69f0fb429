// Stand-in for the Play in-app review service connection (never present here).
package reviewcore;

import android.os.Handler;

public abstract class ReviewServiceBinder {

    public abstract Handler getHandler();
}
