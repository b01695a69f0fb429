/*
 * Immutable, parcelable set of native ad request options: image, AdChoices, media aspect ratio and
 * video settings, plus a version code. All values are fixed in the constructor and written by
 * writeToParcel under field numbers 1 to 11. That numbering follows the constructor's parameter
 * order, so adding an option means extending both in step. CREATOR rebuilds instances from a
 * parcel.
 */
package ads.formats.client;

import android.os.Parcel;
import android.os.Parcelable;

import ads.binder.VideoOptionsParcel;
import com.google.android.gms.internal.measurement.A1_2;
import creator.ParcelCreator;
import safeparcel.AbstractSafeParcelable;

public final class NativeAdOptionsParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<NativeAdOptionsParcel> CREATOR;
    public final int adChoicesPlacement;
    public final int adChoicesPosition;
    public final boolean customControlsRequested;
    public final int imageOrientation;
    public final boolean returnUrlsEnabled;
    public final boolean requestMultipleImages;
    public final int mediaAspectRatio;
    public final int mediaAspectRatioMode;
    public final boolean startMuted;
    public final VideoOptionsParcel videoOptions;
    public final int versionCode;

    /**
     * Arguments appear in the same order as their parcel field numbers, from versionCode (1) to
     * adChoicesPosition (11); videocontroller is stored as videoOptions.
     */
    public NativeAdOptionsParcel(int versionCode, boolean returnUrlsEnabled, int adChoicesPlacement, boolean requestMultipleImages, int imageOrientation, VideoOptionsParcel videocontroller, boolean customControlsRequested, int mediaAspectRatio, int mediaAspectRatioMode, boolean startMuted, int adChoicesPosition) {
        this.versionCode = versionCode;
        this.returnUrlsEnabled = returnUrlsEnabled;
        this.adChoicesPlacement = adChoicesPlacement;
        this.requestMultipleImages = requestMultipleImages;
        this.imageOrientation = imageOrientation;
        this.videoOptions = videocontroller;
        this.customControlsRequested = customControlsRequested;
        this.mediaAspectRatio = mediaAspectRatio;
        this.startMuted = startMuted;
        this.mediaAspectRatioMode = mediaAspectRatioMode;
        this.adChoicesPosition = adChoicesPosition;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The value returned here is handed to the final call, so every field write must stay
        // between these two calls.
        int i = A1_2.B(dest, 20293);
        A1_2.y(dest, 1, 4);
        dest.writeInt(this.versionCode);
        A1_2.y(dest, 2, 4);
        // Booleans travel as ints, 1 for true and 0 for false, and the other flags below follow
        // the same rule.
        dest.writeInt(this.returnUrlsEnabled ? 1 : 0);
        A1_2.y(dest, 3, 4);
        dest.writeInt(this.adChoicesPlacement);
        A1_2.y(dest, 4, 4);
        dest.writeInt(this.requestMultipleImages ? 1 : 0);
        A1_2.y(dest, 5, 4);
        dest.writeInt(this.imageOrientation);
        // videoOptions, number 6, is the only nested parcelable, and it is written with the
        // caller's flags instead of through writeInt.
        A1_2.s(dest, 6, videoOptions, flags);
        A1_2.y(dest, 7, 4);
        dest.writeInt(this.customControlsRequested ? 1 : 0);
        A1_2.y(dest, 8, 4);
        dest.writeInt(this.mediaAspectRatio);
        A1_2.y(dest, 9, 4);
        dest.writeInt(this.mediaAspectRatioMode);
        A1_2.y(dest, 10, 4);
        dest.writeInt(this.startMuted ? 1 : 0);
        A1_2.y(dest, 11, 4);
        dest.writeInt(this.adChoicesPosition);
        A1_2.D(dest, i);
    }

    static {
        CREATOR = new ParcelCreator(12);
    }
}
