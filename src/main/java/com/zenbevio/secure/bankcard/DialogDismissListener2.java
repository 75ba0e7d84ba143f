/*
 * Closes the alert it was created with when any of that alert's buttons is pressed; validateInput
 * attaches it to the choose-bank alert.
 */
package com.zenbevio.secure.bankcard;

import android.content.DialogInterface;

import com.zenbevio.secure.widget.CustomAlertDialog;

final class DialogDismissListener2
  implements DialogInterface.OnClickListener
{
  final BankCardPanel page;
  final CustomAlertDialog dialog;
  
  DialogDismissListener2(BankCardPanel page, CustomAlertDialog dialog)
  {
    this.page = page;
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(DialogInterface dialogInterface, int which)
  {
    this.dialog.dismiss();
  }
}
