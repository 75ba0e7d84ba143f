/*
 * Carries LLDatePicker's year, zero-based month and day across a save and restore, on top of the
 * View base state. The Parcel constructor reads the three ints in the same order that
 * writeToParcel writes them: year, month, day. CREATOR rebuilds the object from a Parcel.
 */
package com.zenbevio.secure.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Used to save / restore state of date picker
 */
class SavedState extends View.BaseSavedState {

    private final int year;
    private final int month;
    private final int day;

    /**
     * Constructor called from {@link LLDatePicker#onSaveInstanceState()}
     */
    SavedState(Parcelable superState, int year, int month,
               int day) {
        super(superState);
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * Constructor called from {@link #CREATOR}
     */
    SavedState(Parcel in) {
        super(in);
        // The read order must match writeToParcel, or the fields are swapped on restore.
        year = in.readInt();
        month = in.readInt();
        day = in.readInt();
    }

    public final int getYear() {
        return year;
    }

    public final int getMonth() {
        return month;
    }

    public final int getDayOfMonth() {
        return day;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(year);
        dest.writeInt(month);
        dest.writeInt(day);
    }

    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
}
