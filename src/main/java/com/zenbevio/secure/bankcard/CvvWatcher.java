package com.zenbevio.secure.bankcard;

import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

/**
 * After three CVV digits, moves focus on to the next field.
 */
final class CvvWatcher extends FieldTextWatcher
{
  final BankCardPanel page;
  
  CvvWatcher(BankCardPanel page)
  {
    super(page);
    this.page = page;
  }
  
  @Override
  public final void afterTextChanged(Editable s)
  {
    if (s.toString().length() == 3) {
      // A neighbour with input type 0 takes no typing, so focus goes to the
      // prefix field instead. The cast assumes the neighbour is an EditText.
      if (((EditText)this.page.cvvEdit.focusSearch(View.FOCUS_LEFT)).getInputType() != InputType.TYPE_NULL) {
        this.page.cvvEdit.focusSearch(View.FOCUS_LEFT).requestFocus();
      } else {
        this.page.prefixEdit.requestFocus();
      }
    }
    super.afterTextChanged(s);
  }
}
