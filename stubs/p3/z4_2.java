// Stand-in for the Google Mobile Ads background executor: runs the task on the calling thread.
package p3;

import java.util.concurrent.Executor;

public final class z4_2 {
    public static final Executor b = Runnable::run;
}
