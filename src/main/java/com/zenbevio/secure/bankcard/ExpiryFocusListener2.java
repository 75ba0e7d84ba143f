/*
 * Opens the expiry date picker whenever the expiry field gains focus; losing focus does nothing.
 * Unlike the click listener, it always replaces the dialog: it dismisses one already showing,
 * builds a new one from the year and month parsed from the field's text, and stores it on the
 * panel for DatePickedListener to dismiss.
 */
package com.zenbevio.secure.bankcard;

import android.view.View;

import com.zenbevio.secure.util.SecureUtils;
import com.zenbevio.secure.widget.ExpiryDatePickerDialog;
import com.zenbevio.secure.widget.OnExpiryDateSetListener;

final class ExpiryFocusListener2
  implements View.OnFocusChangeListener
{
  final BankCardPanel page;
  
  final OnExpiryDateSetListener dateListener;
  
  ExpiryFocusListener2(BankCardPanel page, OnExpiryDateSetListener dateListener)
  {
    this.page = page;
    this.dateListener = dateListener;
  }
  
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			String cvv = this.page.expiryEdit.getText().toString().trim();
			if ((this.page.dateDialog != null)
					&& (this.page.dateDialog.isShowing()))
				this.page.dateDialog.dismiss();
			int year = SecureUtils.parseYear(cvv, this.page.calendar);
			int month = SecureUtils.parseMonth(cvv, this.page.calendar);
			this.page.dateDialog = new ExpiryDatePickerDialog(
					this.page.hostActivity, this.dateListener, year, month,
					this.page.calendar.get(5));
			this.page.dateDialog.show();
		}
	}
}
