/*
 * Opens the expiry picker when the expiry field is tapped, starting it at the year and month
 * parsed from the field text with the form's calendar passed as the fallback, and the day of month
 * from that calendar.
 */
package com.zenbevio.secure.bankcard;

import android.view.View;

import com.zenbevio.secure.util.SecureUtils;
import com.zenbevio.secure.widget.ExpiryDatePickerDialog;
import com.zenbevio.secure.widget.OnExpiryDateSetListener;

import java.util.Calendar;

final class ExpiryClickListener implements View.OnClickListener
{
    /** 外部类 */
	final BankCardForm form;
    /** 监听器 */
	private final  OnExpiryDateSetListener listener;
	

    ExpiryClickListener(BankCardForm bankCardForm, OnExpiryDateSetListener dateListener)
    {

       this.form = bankCardForm;
       this.listener = dateListener;
    }

	@Override
	public final void onClick(final View v)
	{
		String expiry = form.validEdit.getText().toString().trim();
		// A new picker is made only when none is showing, so a tap that also fired
		// ExpiryFocusListener does not open a second one.
		if (form.dialog == null || !form.dialog.isShowing())
		{
			int year = SecureUtils.parseYear(expiry, form.calendar);
			int month = SecureUtils.parseMonth(expiry, form.calendar);
			form.dialog = new ExpiryDatePickerDialog(form.activity3, listener, year, month,
					form.calendar.get(Calendar.DAY_OF_MONTH));
			form.dialog.show();
		}
	}
}
