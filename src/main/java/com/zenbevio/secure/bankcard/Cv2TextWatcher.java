/*
 * Watches the CVV2 field and moves focus on once three characters are entered, then passes the
 * change to FieldTextWatcher.
 */
package com.zenbevio.secure.bankcard;

import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

final class Cv2TextWatcher extends FieldTextWatcher
{
    /** 外部类 */
	final BankCardForm form;

    Cv2TextWatcher(BankCardForm bankCardForm)
    {
      super(bankCardForm);
      this.form = bankCardForm;
    }

	@Override
	public final void afterTextChanged(final Editable s)
	{
		if (s.toString().length() == 3)
		{
			// When the view to the left takes typed input it gets focus; otherwise focus goes to
			// preEdit, which keeps focus from landing on the keyboard-less expiry field.
			if (((EditText) form.cv2Edit.focusSearch(View.FOCUS_LEFT)).getInputType() != InputType.TYPE_NULL)
			{
				form.cv2Edit.focusSearch(View.FOCUS_LEFT).requestFocus();
			} else
			{
               form.preEdit.requestFocus();
			}
		}
		super.afterTextChanged(s);
	}
}
