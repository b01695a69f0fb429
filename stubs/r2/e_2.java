// Stand-in for the Google Mobile Ads ad request, as the app-open load builds it.
package r2;

public final class e_2 {
    public final Object a;

    public e_2(a_2 builder) {
        this.a = builder;
    }

    public static final class a_2 {
    }
}
