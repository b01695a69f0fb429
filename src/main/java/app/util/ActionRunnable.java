package app.util;

/**
 * A callback whose kind picks what it does with its owner.
 */
public final class ActionRunnable {

    public final int kind;
    public final Object owner;

    public ActionRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
