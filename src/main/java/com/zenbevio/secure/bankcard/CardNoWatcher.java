/*
 * Reacts to card number edits. Once the number reaches 19 digits with spaces removed, it hides the
 * balloon and then either flags a repeated-digit number as invalid or, when a name is required,
 * moves focus to the name field. The change is always passed on to the base FieldTextWatcher.
 */
package com.zenbevio.secure.bankcard;

import android.text.Editable;

final class CardNoWatcher extends FieldTextWatcher
{
  final BankCardPanel page;
  
  CardNoWatcher(BankCardPanel page)
  {
    super(page);
    this.page = page;
  }
  
  @Override
  public final void afterTextChanged(Editable s)
  {
    String str = this.page.cardNoEdit.getText().toString().replaceAll(" ", "");
    // Shorter valid lengths, such as 16 digits, get no focus move or early error from this
    // watcher.
    if (str.length() == 19)
    {
      this.page.cardNoEdit.dismissBalloon();
      // a number made of one repeated digit is rejected
      if ( !str.substring(1).matches("(\\d)(\\1)+"))
      {
        if (this.page.nameRequired)
        {
          this.page.nameEdit.setFocusable(true);
          this.page.nameEdit.setFocusableInTouchMode(true);
          this.page.nameEdit.requestFocus();
        }
      }else{
        this.page.cardNoEdit.setError("请输入有效的银行卡号!");
      }
    }
    super.afterTextChanged(s);
  }
}
