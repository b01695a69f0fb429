/*
 * Parcelable base whose writer casts to ReviewInfo and writes the PendingIntent, then the no-op
 * flag as 1 or 0, in that order.
 */
package play.review;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ReviewInfoBase implements Parcelable {
  public static final Parcelable.Creator<ReviewInfoBase> CREATOR = new com.google.android.material.datepicker.d_2(18);

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    ReviewInfo reviewInfo = (ReviewInfo) this;
    parcel.writeParcelable(reviewInfo.pendingIntent, 0);
    parcel.writeInt(reviewInfo.isNoOp ? 1 : 0);
  }
}
