// Stand-in for the Play in-app review task posted to the service connection (never posted here).
package reviewcore;

import tasks.TaskSource;

public final class ReviewPostTask implements Runnable {

    public ReviewPostTask(ReviewServiceBinder binder, TaskSource source, TaskSource callbackSource, ReviewRequestTask task) {
    }

    @Override
    public void run() {
    }
}
