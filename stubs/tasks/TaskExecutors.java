// Stand-in for the Play Core task executors.
package tasks;

import executors.SerialExecutor;

public final class TaskExecutors {
    public static final SerialExecutor mainThread = new SerialExecutor();
}
