// Stand-in for the Play in-app review request sent over the service connection (never sent here).
package reviewcore;

import play.review.ReviewService;
import tasks.TaskSource;

public final class ReviewRequestTask {

    public ReviewRequestTask(ReviewService service, TaskSource source, TaskSource callbackSource) {
    }
}
