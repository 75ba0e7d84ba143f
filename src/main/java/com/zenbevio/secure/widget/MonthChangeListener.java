package com.zenbevio.secure.widget;

final class MonthChangeListener implements DateFieldListener {

	final LLDatePicker picker;

	MonthChangeListener(LLDatePicker datePicker) {
		picker = datePicker;
	}

	@Override
	public final void onValueChanged(int newValue) {
		// The field counts months 1 to 12 while the picker stores 0 to 11, so field 3 becomes 2.
		picker.month = (-1 + newValue);

		LLDatePicker.access$2900(picker);

		if (this.picker.listener != null) {
			this.picker.listener.onDateChanged(this.picker, this.picker.day,
					this.picker.month, this.picker.year);
		}

		// refresh runs after the listener has seen the new month.
		this.picker.refresh();
	}
}
