// Stand-in for the Play in-app review service client: the Play Store is absent here, so it holds no
// service binder and every review request fails.
package play.review;

import android.content.Context;

import reviewcore.PlayCoreLogger;
import reviewcore.ReviewServiceBinder;

public final class ReviewService {
    public static final PlayCoreLogger logger = new PlayCoreLogger("ReviewService");

    public final String packageName;
    public final ReviewServiceBinder serviceBinder = null;

    public ReviewService(Context context) {
        this.packageName = context.getPackageName();
    }
}
