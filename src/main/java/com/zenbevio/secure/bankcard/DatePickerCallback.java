/*
 * Receives the month and year picked in the expiry dialog, writes them into the expiry field in
 * the same format clear uses, closes the dialog stored on the form, and moves focus to CVV2 when
 * that field is required.
 */
package com.zenbevio.secure.bankcard;

import com.zenbevio.secure.widget.OnExpiryDateSetListener;

final class DatePickerCallback implements OnExpiryDateSetListener
{
    /** 外部类 */
	final BankCardForm form;

    DatePickerCallback(BankCardForm bankCardForm)
    {
      this.form = bankCardForm;
    }

	@Override
	public final void onDateSet(final int year, final int month)
	{
		// The picker month is zero-based like Calendar.MONTH, so index 0 is shown as "1月".
		form.validEdit.setText((month + 1) + "月  " + "/ " + year + "年");
		form.dialog.dismiss();
		if (form.cv2Required)
		{
			form.cv2Edit.setFocusable(true);
			form.cv2Edit.setFocusableInTouchMode(true);
			form.cv2Edit.requestFocus();
		}
	}
}
