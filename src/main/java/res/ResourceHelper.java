/*
 * A non-instantiable holder for one static ThreadLocal shared by all callers.
 */
package res;

/**
 * Per-thread scratch value for resource look-ups.
 */
public final class ResourceHelper {
    public static final ThreadLocal tempValue = new ThreadLocal();

    private ResourceHelper() {}
}
