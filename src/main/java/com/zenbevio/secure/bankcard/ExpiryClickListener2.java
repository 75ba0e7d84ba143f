/*
 * Opens the expiry date picker when the expiry field is clicked. The picker starts at the year and
 * month parsed from the field's text and at the calendar's day of month. A dialog is created only
 * when none is showing, so a click after the focus listener has opened one does not stack a
 * second.
 */
package com.zenbevio.secure.bankcard;

import android.view.View;

import com.zenbevio.secure.util.SecureUtils;
import com.zenbevio.secure.widget.ExpiryDatePickerDialog;
import com.zenbevio.secure.widget.OnExpiryDateSetListener;

final class ExpiryClickListener2
  implements View.OnClickListener
{
  final BankCardPanel page;
  final OnExpiryDateSetListener dateListener;
  
  ExpiryClickListener2(BankCardPanel page, OnExpiryDateSetListener dateListener)
  {
    this.page = page;
    this.dateListener = dateListener;
  }
  
  @Override
  public final void onClick(View v)
  {
    String str = this.page.expiryEdit.getText().toString().trim();
    if ((this.page.dateDialog == null) || (!this.page.dateDialog.isShowing()))
    {
      int i = SecureUtils.parseYear(str, this.page.calendar);
      int j = SecureUtils.parseMonth(str, this.page.calendar);
      // Stored on the panel so that DatePickedListener can dismiss it after a pick.
      this.page.dateDialog = new ExpiryDatePickerDialog(this.page.hostActivity, this.dateListener, i, j, this.page.calendar.get(5));
      
      this.page.dateDialog.show();
    }
  }
}
