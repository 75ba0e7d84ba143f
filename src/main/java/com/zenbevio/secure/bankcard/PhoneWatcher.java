/*
 * When the phone field reaches its full formatted length, this watcher hides the balloon. It then
 * shows an error for an invalid number, or otherwise moves focus to the expiry field when expiry
 * is required. The change then goes on to the base FieldTextWatcher.
 */
package com.zenbevio.secure.bankcard;

import android.text.Editable;

import com.zenbevio.secure.util.CardValidator;

final class PhoneWatcher extends FieldTextWatcher
{
  final BankCardPanel page;
  
  PhoneWatcher(BankCardPanel page)
  {
    super(page);
    this.page = page;
  }
  
  @Override
  public final void afterTextChanged(Editable s)
  {
    // 11 digits shown with two separating spaces
    if (s.toString().length() == 13)
    {
      this.page.phoneEdit.dismissBalloon();
      // Spaces are removed before validation, matching how validateInput checks the phone.
      if (!CardValidator.isValidPhone(s.toString().replaceAll(" ", "")))
      {
        this.page.phoneEdit.setError("请输入有效的手机号!");
      }
      else if (this.page.expiryRequired)
      {
        this.page.expiryEdit.setFocusable(true);
        this.page.expiryEdit.setFocusableInTouchMode(true);
        this.page.expiryEdit.requestFocus();
      }
    }
    super.afterTextChanged(s);
  }
}
