// Stand-in for the Play services API exception that carries a failed task's status.
package common;

import com.google.android.gms.common.api.Status;

public class TaskException extends Exception {
    public final Status status;

    public TaskException(Status status) {
        super(status.getStatusCode() + ": " + status.getStatusMessage());
        this.status = status;
    }
}
