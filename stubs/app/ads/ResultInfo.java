// Stand-in for the Google Mobile Ads error passed to failure callbacks.
package app.ads;

public class ResultInfo {
    public final String message;

    public ResultInfo(String message) {
        this.message = message;
    }
}
