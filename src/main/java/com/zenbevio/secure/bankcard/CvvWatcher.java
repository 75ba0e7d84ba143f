package com.zenbevio.secure.bankcard;

import android.text.Editable;
import android.widget.EditText;

/**
 * After three CVV digits, moves focus on to the next field.
 */
final class CvvWatcher extends FieldTextWatcher
{
  final BankCardPanel page;
  
  CvvWatcher(BankCardPanel paramBankCardPanel)
  {
    super(paramBankCardPanel);
    this.page = paramBankCardPanel;
  }
  
  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
    if (paramEditable.toString().length() == 3) {
      // 17 is View.FOCUS_LEFT. A neighbour with input type 0 takes no typing, so focus goes to the
      // prefix field instead. The cast assumes the neighbour is an EditText.
      if (((EditText)this.page.cvvEdit.focusSearch(17)).getInputType() != 0) {
        this.page.cvvEdit.focusSearch(17).requestFocus();
      } else {
        this.page.prefixEdit.requestFocus();
      }
    }
    super.afterTextChanged(paramEditable);
  }
}
