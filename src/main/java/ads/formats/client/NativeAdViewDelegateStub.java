/*
 * Abstract Binder stub typed as NativeAdViewDelegateBinder, built with a null argument;
 * CONSTANT_ZERO is 0.
 */
package ads.formats.client;

public abstract class NativeAdViewDelegateStub extends BinderStub implements NativeAdViewDelegateBinder {
    public static final int CONSTANT_ZERO;

    protected NativeAdViewDelegateStub() {
        super(null);
    }

    static {
        CONSTANT_ZERO = 0;
    }
}
