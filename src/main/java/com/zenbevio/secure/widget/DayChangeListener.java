/*
 * Stores the day field's new value on the picker, runs clampDayToMonth, reports the resulting date
 * to the picker's listener and then calls updateDayRange.
 */
package com.zenbevio.secure.widget;

final class DayChangeListener implements DateFieldListener {

	final LLDatePicker picker;

	DayChangeListener(LLDatePicker picker) {
		this.picker = picker;
	}

	@Override
	public final void onValueChanged(int newDay) {
		this.picker.day = newDay;

		LLDatePicker.clampDayToMonth(picker);

		if (this.picker.dateChangedListener != null) {
			this.picker.dateChangedListener.onDateChanged(this.picker, this.picker.year,
					this.picker.month, this.picker.day);
		}

		this.picker.updateDayRange();
	}
}
