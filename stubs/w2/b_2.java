// Stand-in for the Google Mobile Ads initialisation-complete listener, as the application names it.
package w2;

public interface b_2 {
    void a();
}
