/*
 * Opens a fresh expiry picker each time the expiry field gains focus, first closing any picker
 * already showing, and stores it on the form so the click listener and DatePickerCallback work
 * with the same dialog.
 */
package com.zenbevio.secure.bankcard;

import android.view.View;

import com.zenbevio.secure.util.SecureUtils;
import com.zenbevio.secure.widget.ExpiryDatePickerDialog;
import com.zenbevio.secure.widget.OnExpiryDateSetListener;

import java.util.Calendar;

final class ExpiryFocusListener implements View.OnFocusChangeListener
{
    /** 外部类 */
	final BankCardForm form;
	/** 监听器 */
	private final OnExpiryDateSetListener listener;

    ExpiryFocusListener(BankCardForm bankCardForm, OnExpiryDateSetListener dateListener)
    {
      this.form = bankCardForm;
      this.listener = dateListener;
    }

	@Override
	public final void onFocusChange(final View v, final boolean hasFocus)
	{
		if (hasFocus)
		{
			String expiry = form.validEdit.getText().toString().trim();
			if (form.dialog != null && form.dialog.isShowing())
				form.dialog.dismiss();
			int year = SecureUtils.parseYear(expiry, form.calendar);
			int month = SecureUtils.parseMonth(expiry, form.calendar);
			form.dialog = new ExpiryDatePickerDialog(form.activity3, listener, year, month,
					form.calendar.get(Calendar.DAY_OF_MONTH));
			form.dialog.show();
		}
	}
}
