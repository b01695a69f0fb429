// Stand-in for the Google Mobile Ads ad request.
package request;

public final class AdRequest {
    public final Object data;

    public AdRequest(Builder builder) {
        this.data = builder;
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
