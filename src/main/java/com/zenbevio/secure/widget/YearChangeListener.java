/*
 * Stores the new year on the picker and notifies its date listener; unlike the month and day
 * listeners it neither clamps the day nor calls updateDayRange.
 */
package com.zenbevio.secure.widget;

final class YearChangeListener implements DateFieldListener {

	/**
	 * LLDatePicker
	 */
	final LLDatePicker picker;

	YearChangeListener(LLDatePicker datePicker) {
		this.picker = datePicker;
	}

	@Override
	public final void onValueChanged(int newValue) {
		this.picker.year = newValue;

		if (this.picker.dateChangedListener != null)
			this.picker.dateChangedListener.onDateChanged(this.picker, this.picker.year,
					this.picker.month, this.picker.day);
	}
}
