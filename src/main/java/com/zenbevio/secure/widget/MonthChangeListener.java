/*
 * Turns the month field's one-based value into the picker's zero-based month, then clamps the day,
 * notifies the listener and calls updateDayRange.
 */
package com.zenbevio.secure.widget;

final class MonthChangeListener implements DateFieldListener {

	final LLDatePicker picker;

	MonthChangeListener(LLDatePicker datePicker) {
		picker = datePicker;
	}

	@Override
	public final void onValueChanged(int newValue) {
		// Field value 12 gives month 11.
		picker.month = (-1 + newValue);

		LLDatePicker.clampDayToMonth(picker);

		if (this.picker.dateChangedListener != null) {
			this.picker.dateChangedListener.onDateChanged(this.picker, this.picker.year,
					this.picker.month, this.picker.day);
		}

		this.picker.updateDayRange();
	}
}
