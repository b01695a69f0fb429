// Stand-in for the Google Mobile Ads start-up hook the application calls first: nothing to do here.
package x2;

public final class x1_2 {

    public static void b() {
    }
}
