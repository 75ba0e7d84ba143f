package com.zenbevio.secure.widget;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for LLDatePicker.SavedState. newArray returns that type so restored arrays
 * are typed.
 */
final class SavedStateCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel parcel) {
		return new LLDatePicker.SavedState(parcel, (byte) 0);
	}

	public final Object[] newArray(int size) {
		return new LLDatePicker.SavedState[size];
	}
}
