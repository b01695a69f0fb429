/*
 * Carries an activity's result code and optional Intent across a Parcel. writeToParcel writes the
 * code, then a 0/1 presence flag, then the Intent only when it is present, and the Parcel
 * constructor reads those three steps back in the same order, so the two methods must change
 * together.
 */
package app.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityResult implements Parcelable {

    public static final Parcelable.Creator<ActivityResult> CREATOR =
            new com.google.android.material.datepicker.d_2(2);
    public final int resultCode;
    public final Intent data;

    public ActivityResult(Intent data, int resultCode) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public ActivityResult(Parcel in) {
        resultCode = in.readInt();
        // A flag of 0 gives null data; any other value means an Intent follows, matching the 1
        // that writeToParcel writes.
        if (in.readInt() == 0) {
            data = null;
        } else {
            data = Intent.CREATOR.createFromParcel(in);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ActivityResult");
        builder.append("{");
        builder.append("resultCode=");
        // Known codes print by name and any other code as its number, e.g. -1 prints RESULT_OK, 0
        // prints RESULT_CANCELED and 5 prints 5.
        switch (resultCode) {
            case Activity.RESULT_CANCELED:
                builder.append("RESULT_CANCELED");
                break;
            case Activity.RESULT_OK:
                builder.append("RESULT_OK");
                break;
            default:
                builder.append(resultCode);
        }
        builder.append(", data=").append(data);
        builder.append('}');
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultCode);
        dest.writeInt(data == null ? 0 : 1);
        if (data != null) {
            data.writeToParcel(dest, flags);
        }
    }
}
