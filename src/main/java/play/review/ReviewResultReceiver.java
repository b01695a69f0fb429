/*
 * Result receiver that completes the callback with null for any result, ignoring the code and
 * bundle; delivery uses the handler given.
 */
package play.review;

import app.tasks.ReviewCallback;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public final class ReviewResultReceiver extends ResultReceiver {
  public final ReviewCallback callback;

  public ReviewResultReceiver(Handler handler, ReviewCallback callback) {
    super(handler);
    this.callback = callback;
  }

  @Override
  public final void onReceiveResult(int resultCode, Bundle resultData) {
    callback.complete(null);
  }
}
