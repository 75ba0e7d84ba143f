/*
 * Watches the ID card field and checks the number once the text reaches 20 characters, then passes
 * the change to FieldTextWatcher.
 */
package com.zenbevio.secure.bankcard;

import android.text.Editable;

import com.zenbevio.secure.util.IdCardValidator;

final class IdCardTextWatcher2 extends FieldTextWatcher
{
   /** 外部类 */
	final BankCardForm form;

    IdCardTextWatcher2(BankCardForm bankCardForm)
    {
      super(bankCardForm);
      this.form = bankCardForm;
    }

	@Override
	public final void afterTextChanged(final Editable s)
	{
		// The length counts raw text including any spaces, while validation strips spaces first;
		// on success focus moves to the phone field, otherwise an error is shown.
		if (s.toString().length() == 20)
		{
			form.idCardEdit.dismissBalloon();
			if (!IdCardValidator.getInstance().isValid(s.toString().replaceAll(" ", "")))
			{
				form.idCardEdit.setError("请输入有效身份证号!");
			} else
			{
				form.phoneEdit.setFocusable(true);
				form.phoneEdit.setFocusableInTouchMode(true);
				form.phoneEdit.requestFocus();
			}
		}
		super.afterTextChanged(s);
	}
}
