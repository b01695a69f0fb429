// Stand-in for the Google Mobile Ads background executor: runs the task on the calling thread.
package executors;

import java.util.concurrent.Executor;

public final class TaskExecutor {
    public static final Executor background = Runnable::run;
}
