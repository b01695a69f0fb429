// Stand-in for a Google Mobile Ads callback base that reports failures.
package app.ads;

public abstract class ResultCallbackBase {

    public abstract void onFailure(ResultInfo result);
}
