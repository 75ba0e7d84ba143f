/*
 * Keeps the bank list pay button in step with the watched card number text. Each edit turns the
 * button on, with the standard drawable and white text, when the text is non-empty and
 * CardValidator accepts it. Any other text turns the button off, with the gray drawable and gray
 * text. The before and during callbacks do nothing.
 */
package com.zenbevio.secure.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenbevio.secure.R;
import com.zenbevio.secure.util.CardValidator;
import com.zenbevio.secure.util.SecureUtils;

final class BankListTextWatcher implements TextWatcher {
	final PayBankList bankList;

	BankListTextWatcher(PayBankList bankList) {
		this.bankList = bankList;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Because of the short-circuit, the empty check runs first, so CardValidator is never
		// asked about an empty string; the check runs once per edit on the full text.
		if (!SecureUtils.isNullOrEmpty(s.toString()) && CardValidator.isValid(s.toString())) {
			this.bankList.payButton.setEnabled(true);
			this.bankList.payButton.setBackgroundDrawable(this.bankList.getResources().getDrawable(R.drawable.ll_stand_btn));
			this.bankList.payButton.setTextColor(this.bankList.getResources().getColor(R.color.ll_stand_white));
		} else {
			this.bankList.payButton.setEnabled(false);
			this.bankList.payButton.setBackgroundDrawable(this.bankList.getResources().getDrawable(R.drawable.ll_stand_btn_gray));
			this.bankList.payButton.setTextColor(this.bankList.getResources().getColor(R.color.ll_stand_gray));
		}
	}
}
