// Stand-in for the Play in-app review manager: the main-looper handler and the review service it
// works through.
package state;

import android.os.Handler;

public final class StateStore {
    public Handler handler;
    public Object reviewManager;
}
