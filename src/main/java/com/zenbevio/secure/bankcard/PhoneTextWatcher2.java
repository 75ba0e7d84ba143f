/*
 * Watches the phone field and checks the number once the text reaches 13 characters, then passes
 * the change to FieldTextWatcher.
 */
package com.zenbevio.secure.bankcard;

import android.text.Editable;

import com.zenbevio.secure.util.CardValidator;

final class PhoneTextWatcher2 extends FieldTextWatcher
{
     /** 外部类 */
	 final BankCardForm form;

    PhoneTextWatcher2(BankCardForm bankCardForm)
    {
      super(bankCardForm);
      this.form = bankCardForm;
    }

	@Override
	public final void afterTextChanged(final Editable s)
	{
		// The length counts raw text including any spaces; a valid number moves focus to the
		// expiry field only when expiry is required, which also opens the picker through
		// ExpiryFocusListener.
		if (s.toString().length() == 13)
		{
			form.phoneEdit.dismissBalloon();
			if (!CardValidator.isValidPhone(s.toString().replaceAll(" ", "")))
			{
				form.phoneEdit.setError("请输入有效的手机号!");
			} else
			{
				if (form.validRequired)
				{
					form.validEdit.setFocusable(true);
					form.validEdit.setFocusableInTouchMode(true);
					form.validEdit.requestFocus();
				}
			}
		}
		super.afterTextChanged(s);
	}
}
