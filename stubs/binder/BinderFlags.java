// Stand-in for the Google Mobile Ads flag store: every flag reads false.
package binder;

public final class BinderFlags {
    public static final BinderFlags instance = new BinderFlags();
    public final Flags flags = new Flags();

    public static final class Flags {
        public Boolean get(Object flag) {
            return Boolean.FALSE;
        }
    }
}
