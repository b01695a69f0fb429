// Stand-in for the Play Core task completion listener.
package tasks;

import app.tasks.TaskResult;

public interface OnCompleteListener {
    void onComplete(TaskResult task);
}
