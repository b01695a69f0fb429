/*
 * Gathers display and behavior options into one Parcelable value. The SharedPreferences
 * constructor reads each option by string key with a built-in default. setLargeBgColor derives the
 * large popup's text color from its background so the two stay paired. writeToParcel sends every
 * field, including that derived color, in a fixed order that the reading side must mirror.
 */
package cytelix;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

public final class CyteLixSettings implements Parcelable {
	/**
	 * Reading is delegated to CyteLixParcelCreator with the argument 21; it must follow
	 * writeToParcel's order.
	 */
	public static final Creator<CyteLixSettings> CREATOR = new CyteLixParcelCreator(21);
	public boolean appEnabled;
	public boolean appNotificationsEnabled;
	public int autoHideDurationSeconds;
	public boolean autoHideEnabled;
	public int backgroundAlpha;
	public int backgroundColor;
	public int barAlignment;
	public int cornerLargePopup;
	public boolean longPressEnabled;
	public boolean dismissEnabled;
	public int heightDp;
	public int heightLargePopup;
	public boolean hideCyteLix;
	public boolean hideInLandscape;
	public boolean lockScreenEnabled;
	public int largeBgAlpha;
	public int largeBgColor;
	public int largeTextColor; //Calculated automatically
	public int leftMargin;
	public int notifIconsAlignment;
	public int rightMargin;
	public boolean scrollEnabled;
	public int roundCorner;
	public boolean singleTapEnabled;
	public boolean swipeStatusEnabled;
	public int topMargin;
	public int topMarginLargePopup;
	public int widthLargePopup;
	public int widthPercentage;

	/**
	 * Each getter returns its default when the key is absent, and SharedPreferences throws
	 * ClassCastException if a key holds a different type. Keys are matched exactly, including
	 * spacing, so a renamed key silently falls back to its default.
	 */
	public CyteLixSettings(SharedPreferences defaultSharedPreferences) {
		// Overwritten by the notifIconsAlignment read at the end of this constructor, which uses
		// the same default.
		notifIconsAlignment = 671;
		this.largeTextColor = Color.WHITE;
		this.autoHideDurationSeconds = defaultSharedPreferences.getInt("key auto hide duration seconds", 5);
		this.backgroundColor = defaultSharedPreferences.getInt("key bg color", Color.BLACK);
		this.backgroundAlpha = defaultSharedPreferences.getInt("key bg alpha", 0);
		this.barAlignment = defaultSharedPreferences.getInt("key bar alignment", 671);
		this.longPressEnabled = defaultSharedPreferences.getBoolean("key double tap ", true);
		this.heightDp = defaultSharedPreferences.getInt("key height dp", 30);
		this.rightMargin = defaultSharedPreferences.getInt("key right margin", 2);
		this.leftMargin = defaultSharedPreferences.getInt("key left margin", 2);
		this.scrollEnabled = defaultSharedPreferences.getBoolean("key scroll", false);
		this.singleTapEnabled = defaultSharedPreferences.getBoolean("key single tap", true);
		this.swipeStatusEnabled = defaultSharedPreferences.getBoolean("key swipe status", true);
		this.autoHideEnabled = defaultSharedPreferences.getBoolean("key auto hide", false);
		this.dismissEnabled = defaultSharedPreferences.getBoolean("key dismiss", true);
		this.topMargin = defaultSharedPreferences.getInt("key top margin", 2);
		this.appNotificationsEnabled = defaultSharedPreferences.getBoolean("key app notifications", true);
		this.lockScreenEnabled = defaultSharedPreferences.getBoolean("key lock screen", false);
		this.widthPercentage = defaultSharedPreferences.getInt("key width percentage", 30);
		this.roundCorner = defaultSharedPreferences.getInt("key round corner", 50);
		this.hideCyteLix = defaultSharedPreferences.getBoolean("key hide dynamic bar", false);
		this.cornerLargePopup = defaultSharedPreferences.getInt("key corner large popup", 20);
		this.widthLargePopup = defaultSharedPreferences.getInt("key width large popup", 85);
		this.heightLargePopup = defaultSharedPreferences.getInt("key height large popup", 155);
		this.topMarginLargePopup = defaultSharedPreferences.getInt("top margin large popup", 10);
		this.appEnabled = defaultSharedPreferences.getBoolean("app enabled", true);
		this.hideInLandscape = defaultSharedPreferences.getBoolean("hide in landscape", false);
		this.notifIconsAlignment = defaultSharedPreferences.getInt("notif icons alignement", 671);
		// Goes through the setter rather than the field so that largeTextColor is recomputed; with
		// the default black background, the text color comes out white.
		this.setLargeBgColor(defaultSharedPreferences.getInt("large bg color", Color.BLACK));
		this.largeBgAlpha = defaultSharedPreferences.getInt("large bg alpha", 0);
	}

	/**
	 * Leaves every field at its Java default (false or 0); largeTextColor is not derived here, so
	 * it stays 0 unless it is set or setLargeBgColor is called.
	 */
	public CyteLixSettings() {}

	/**
	 * Use this setter instead of assigning largeBgColor directly, or largeTextColor will no longer
	 * match the background.
	 */
	public void setLargeBgColor(int color) {
		largeBgColor = color;
		// Weighted brightness of the RGB channels, with alpha ignored; the weights sum to 1, so
		// the result runs from 0 for black to 255 for white.
		double contrast = Math.sqrt(
				0.241 * Math.pow(Color.red(color), 2) +
						0.691 * Math.pow(Color.green(color), 2) +
						0.068 * Math.pow(Color.blue(color), 2));

		// Bright backgrounds get black text and dark ones white: pure red (255,0,0) gives about
		// 125 and keeps white text, while pure green gives about 212 and switches to black.
		largeTextColor = (contrast >= 130) ? Color.BLACK : Color.WHITE;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The wire order differs from the declaration order, so readers must follow this sequence;
		// each boolean takes one byte (1 or 0).
		parcel.writeByte((byte) (this.appNotificationsEnabled ? 1 : 0));
		parcel.writeByte((byte) (this.lockScreenEnabled ? 1 : 0));
		parcel.writeByte((byte) (this.autoHideEnabled ? 1 : 0));
		parcel.writeInt(this.autoHideDurationSeconds);
		parcel.writeInt(this.widthPercentage);
		parcel.writeInt(this.heightDp);
		parcel.writeByte((byte) (this.singleTapEnabled ? 1 : 0));
		parcel.writeByte((byte) (this.longPressEnabled ? 1 : 0));
		parcel.writeByte((byte) (this.swipeStatusEnabled ? 1 : 0));
		parcel.writeByte((byte) (this.scrollEnabled ? 1 : 0));
		parcel.writeInt(this.backgroundColor);
		parcel.writeInt(this.backgroundAlpha);
		parcel.writeInt(this.barAlignment);
		parcel.writeInt(this.leftMargin);
		parcel.writeInt(this.rightMargin);
		parcel.writeInt(this.topMargin);
		parcel.writeByte((byte) (this.dismissEnabled ? 1 : 0));
		parcel.writeInt(this.roundCorner);
		parcel.writeByte((byte) (this.hideCyteLix ? 1 : 0));
		parcel.writeInt(this.cornerLargePopup);
		parcel.writeInt(this.widthLargePopup);
		parcel.writeInt(this.heightLargePopup);
		parcel.writeInt(this.topMarginLargePopup);
		parcel.writeByte((byte) (this.appEnabled ? 1 : 0));
		parcel.writeByte((byte) (hideInLandscape ? 1 : 0));
		parcel.writeInt(notifIconsAlignment);
		parcel.writeInt(largeBgColor);
		parcel.writeInt(largeBgAlpha);
		// The derived text color is sent as stored, so the receiver need not recompute it from
		// largeBgColor.
		parcel.writeInt(largeTextColor);
	}
}
