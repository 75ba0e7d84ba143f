/*
 * Final subclass of ExpiryDateDialog with the same constructor arguments; its onDateChanged only
 * defers to the parent, so date changes behave as there.
 */
package com.zenbevio.secure.widget;

import android.content.Context;

public final class ExpiryDatePickerDialog extends ExpiryDateDialog {

	public ExpiryDatePickerDialog(Context context,
			OnExpiryDateSetListener onDateSetListener, int year, int month,
			int day) {
		super(context, onDateSetListener, year, month, day);
	}

	@Override
	public final void onDateChanged(LLDatePicker picker, int year, int month,
			int day) {
		super.onDateChanged(picker, year, month, day);
	}
}
