/*
 * Immutable parcelable key that pairs an int type with a string value. Two keys are equal only
 * when both value and type match. hashCode hashes the same two fields, so keys behave consistently
 * in hash maps and sets. writeToParcel sends the value first and then the type.
 */
package ads.formats.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.A1_2;
import creator.ParcelCreator;
import safeparcel.AbstractSafeParcelable;
import util.ObjectHelper;

import java.util.Arrays;

public final class TypedStringKey extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TypedStringKey> CREATOR;
    public final String value;
    public final int type;

    public TypedStringKey(int type, String value) {
        this.value = value;
        this.type = type;
    }

    @Override
    public final boolean equals(Object o) {
        // Null and every object that is not a TypedStringKey compare as unequal.
        if (o == null || !(o instanceof TypedStringKey)) {
            return false;
        }
        TypedStringKey other = (TypedStringKey) o;
        if (ObjectHelper.equal(this.value, other.value)) {
            int ownType = this.type;
            int otherType = other.type;
            if (ObjectHelper.equal(ownType, otherType)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals, so keys (1, "a") and (1, "a") always produce the
        // same hash.
        return Arrays.hashCode(new Object[]{this.value, this.type});
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int i = A1_2.B(dest, 20293);
        // value is passed with number 2 and type with number 3; number 1 is not used.
        A1_2.t(dest, 2, this.value);
        A1_2.y(dest, 3, 4);
        dest.writeInt(this.type);
        A1_2.D(dest, i);
    }

    static {
        CREATOR = new ParcelCreator(16);
    }
}
