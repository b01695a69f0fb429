// Stand-in for the Google Mobile Ads ad listener type.
package callback;

public abstract class AdListener {
}
