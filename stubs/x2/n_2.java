// Stand-in for the Google Mobile Ads flag store the app-open load reads: every flag reads false.
package x2;

import p3.o_2;

public final class n_2 {
    public static final n_2 d = new n_2();
    public final Flags c = new Flags();

    public static final class Flags {
        public Boolean a(o_2 flag) {
            return Boolean.FALSE;
        }
    }
}
