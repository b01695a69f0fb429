/*
 * Bundles an IntentSender with an optional fill-in Intent and two flag ints, and flattens them
 * into a Parcel. The constructor rejects a null intentSender through NullChecks, while
 * fillInIntent may be null.
 */
package app.launch;

import checks.NullChecks;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentSenderRequest implements Parcelable {

    public static final Creator<IntentSenderRequest> CREATOR =
            new com.google.android.material.datepicker.d_2(3);
    public final IntentSender intentSender;
    public final Intent fillInIntent;
    public final int flagsMask;
    public final int flagsValues;

    public IntentSenderRequest(
            IntentSender intentSender,
            Intent fillInIntent,
            int flagsMask,
            int flagsValues
    ) {
        NullChecks.checkNotNull(intentSender, "intentSender");
        this.intentSender = intentSender;
        this.fillInIntent = fillInIntent;
        this.flagsMask = flagsMask;
        this.flagsValues = flagsValues;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        NullChecks.checkNotNull(dest, "dest");
        // The write order is intentSender, fillInIntent, flagsMask, flagsValues; whatever reads
        // this Parcel back must consume the values in that exact order.
        dest.writeParcelable(intentSender, flags);
        dest.writeParcelable(fillInIntent, flags);
        dest.writeInt(flagsMask);
        dest.writeInt(flagsValues);
    }
}
