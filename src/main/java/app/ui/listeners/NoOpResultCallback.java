/*
 * Ignores result failures: onFailure is empty, so a failed request ends silently.
 */
package app.ui.listeners;

import app.ads.ResultCallbackBase;
import app.ads.ResultInfo;

public final class NoOpResultCallback extends ResultCallbackBase {

    @Override public final void onFailure(ResultInfo result) {}
}
