// Stand-in for the Google Mobile Ads load error.
package r2;

public final class j_2 {
    public final String b;

    public j_2(String message) {
        this.b = message;
    }
}
