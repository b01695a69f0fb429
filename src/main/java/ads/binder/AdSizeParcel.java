/*
 * Holds a fixed ad width and height and writes both ints to a Parcel through A1_2's helpers,
 * between an opening call to B and a closing call to D.
 */
package ads.binder;

import parcel.SafeParcelBase;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.A1_2;

public final class AdSizeParcel extends SafeParcelBase {
    public static final Parcelable.Creator<AdSizeParcel> CREATOR = new ParcelCreator(4);
    public final int width;
    public final int height;

    public AdSizeParcel(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = A1_2.B(parcel, 20293);
        // Width is field 1 and height field 2; each writeInt follows a y call with its field
        // number and 4, and both must stay between B and D.
        A1_2.y(parcel, 1, 4);
        parcel.writeInt(width);
        A1_2.y(parcel, 2, 4);
        parcel.writeInt(height);
        A1_2.D(parcel, beginObjectHeader);
    }
}
