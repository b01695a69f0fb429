// Stand-in for the Play Core task completion source.
package tasks;

import app.tasks.TaskResult;

public final class TaskSource {
    public final TaskResult task = new TaskResult();
}
