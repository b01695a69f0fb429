/*
 * Abstract Binder stub for the view delegate creator, built with a null argument; CONSTANT_ZERO is
 * 0.
 */
package ads.formats.client;

public abstract class NativeAdViewDelegateCreatorStub extends BinderStub implements NativeAdViewDelegateCreator {
    public static final int CONSTANT_ZERO;

    protected NativeAdViewDelegateCreatorStub() {
        super(null);
    }

    static {
        CONSTANT_ZERO = 0;
    }
}
