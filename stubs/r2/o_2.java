// Stand-in for the Google Mobile Ads version info.
package r2;

import java.util.Locale;

public final class o_2 {
    public final int major;
    public final int minor;
    public final int micro;

    public o_2(int major, int minor, int micro) {
        this.major = major;
        this.minor = minor;
        this.micro = micro;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%d.%d.%d", major, minor, micro);
    }
}
