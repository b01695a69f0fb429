// Stand-in for the Play Core task: completes once, then hands itself to each queued listener on
// that listener's executor.
package app.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

public final class TaskResult {
    public final Queue<TaskHolder> listenerQueue = new ArrayDeque<>();
    public boolean complete;
    public Exception exception;

    public void setException(Exception exception) {
        this.exception = exception;
        this.complete = true;
        notifyIfComplete();
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public Exception getException() {
        return exception;
    }

    public void notifyIfComplete() {
        if (!complete) {
            return;
        }
        TaskHolder holder;
        while ((holder = listenerQueue.poll()) != null) {
            final TaskHolder next = holder;
            next.executor.execute(() -> next.listener.onComplete(this));
        }
    }
}
