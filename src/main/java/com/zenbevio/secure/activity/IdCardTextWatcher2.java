/*
 * Keeps PayAuthIdCard's next button in step with the ID-card field. The button is enabled only
 * when the text is three digits followed by a digit, x or X; the input's balloon is then dismissed
 * and focus moves to the nearest focusable view on the left. Any other text, including empty text,
 * disables the button with grey styling.
 */
package com.zenbevio.secure.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenbevio.secure.R;
import com.zenbevio.secure.util.SecureUtils;

final class IdCardTextWatcher2 implements TextWatcher {
	IdCardTextWatcher2(PayAuthIdCard payauthidcard) {
		payAuthIdCard = payauthidcard;
	}

	final PayAuthIdCard payAuthIdCard;

	@Override
	public final void afterTextChanged(Editable editable) {
		// Empty text returns early with the same disabled look that the pattern check would give
		// it.
		if (SecureUtils.isNullOrEmpty(editable.toString())) { // 输入框为空时
			payAuthIdCard.nextButton.setEnabled(false);
			payAuthIdCard.nextButton.setBackgroundDrawable(payAuthIdCard
					.getResources().getDrawable(R.drawable.ll_stand_btn_gray));
			payAuthIdCard.nextButton.setTextColor(payAuthIdCard.getResources()
					.getColor(R.color.ll_stand_gray));
			return;
		}
		// 输入的不是3位数字+1位数字或者x
		if (!editable.toString().matches("^\\d{3}[0-9xX]$")) {
			// The check tests the whole four-character text: "1234" and "123x" pass, while "12x4",
			// "123" and "12345" are rejected here.
			payAuthIdCard.nextButton.setEnabled(false);
			payAuthIdCard.nextButton.setBackgroundDrawable(payAuthIdCard
					.getResources().getDrawable(R.drawable.ll_stand_btn_gray));
			payAuthIdCard.nextButton.setTextColor(payAuthIdCard.getResources()
					.getColor(R.color.ll_stand_gray));
		} else {
			// 输入的是3位数字+1位数字或者x
			payAuthIdCard.nextButton.setEnabled(true);
			// Each branch sets the enabled state, text colour and background together, so the
			// button's look matches whether it can be pressed.
			payAuthIdCard.nextButton.setTextColor(payAuthIdCard.getResources()
					.getColor(R.color.ll_stand_white));
			payAuthIdCard.nextButton.setBackgroundDrawable(payAuthIdCard
					.getResources().getDrawable(R.drawable.ll_stand_btn));
			payAuthIdCard.idCardInput.dismissBalloon();
			payAuthIdCard.idCardInput.focusSearch(View.FOCUS_LEFT)
					.requestFocus();
		}
	}

	/**
	 * Only afterTextChanged reacts; the interface requires these two callbacks.
	 */
	@Override
	public final void beforeTextChanged(CharSequence charsequence, int start,
			int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence charsequence, int start,
			int before, int count) {
	}
}
