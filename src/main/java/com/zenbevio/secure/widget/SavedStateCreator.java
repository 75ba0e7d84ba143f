package com.zenbevio.secure.widget;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for SavedState, the state LLDatePicker saves. newArray returns that type so restored arrays
 * are typed.
 */
final class SavedStateCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel parcel) {
		return new SavedState(parcel);
	}

	public final Object[] newArray(int size) {
		return new SavedState[size];
	}
}
