package app.util;

/**
 * A runnable whose kind picks what it does with its owner.
 */
public final class IntRunnable implements Runnable {

    public final int kind;
    public final Object owner;

    public IntRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 11:
            case 12:
            case 13: {
                // The reply field was just shown: bring up the keyboard for it.
                app.cytelix.ReplyClickListener listener = (app.cytelix.ReplyClickListener) owner;
                listener.holder.showSoftKeyboard(listener.input);
                break;
            }
            default:
                break;
        }
    }
}
