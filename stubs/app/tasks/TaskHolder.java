// Stand-in for a Play Core task's queued listener with the executor it runs on.
package app.tasks;

import java.util.concurrent.Executor;

import tasks.OnCompleteListener;

public final class TaskHolder {
    public final Executor executor;
    public final OnCompleteListener listener;

    public TaskHolder(Executor executor, OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }
}
