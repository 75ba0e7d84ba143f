/*
 * Receives the month and year chosen in the expiry picker, writes them into the expiry field,
 * closes the shared dialog and moves focus to the CVV field when a CVV is required.
 */
package com.zenbevio.secure.bankcard;

import com.zenbevio.secure.widget.OnExpiryDateSetListener;

final class DatePickedListener
  implements OnExpiryDateSetListener
{
  final BankCardPanel page;
  
  DatePickedListener(BankCardPanel page)
  {
    this.page = page;
  }
  
  @Override
  public final void onDateSet(int year, int month)
  {
    // The picker's month is zero-based, so month 2 is shown as 3.
    this.page.expiryEdit.setText(month + 1 + "月  / " + year + "年");
    this.page.dateDialog.dismiss();
    if (this.page.cvvRequired)
    {
      this.page.cvvEdit.setFocusable(true);
      this.page.cvvEdit.setFocusableInTouchMode(true);
      this.page.cvvEdit.requestFocus();
    }
  }
}
