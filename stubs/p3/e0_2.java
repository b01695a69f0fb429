// Stand-in for the Google Mobile Ads setting for background app-open loads: off.
package p3;

public final class e0_2 {
    public static final e0_2 d = new e0_2();

    public Boolean c() {
        return Boolean.FALSE;
    }
}
