/*
 * Keeps FindPwdSendSMS's next button in step with the SMS code field. Empty text, or text that is
 * not six digits, disables the button with grey styling. Exactly six digits enable it with white
 * text, call dismissBalloon on the input and move focus to the left.
 */
package com.zenbevio.secure.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenbevio.secure.R;
import com.zenbevio.secure.util.SecureUtils;

final class FindPwdSmsCodeWatcher implements TextWatcher {
	FindPwdSmsCodeWatcher(FindPwdSendSMS findpwdsendsms) {
		findPwdSendSMS = findpwdsendsms;
	}

	final FindPwdSendSMS findPwdSendSMS;

	@Override
	public final void afterTextChanged(Editable editable) {
		// Empty text is handled first and returns early; it would also fail the six-digit test and
		// get the same grey styling.
		if (SecureUtils.isNullOrEmpty(editable.toString())) { // 输入框为空时
			findPwdSendSMS.nextButton.setEnabled(false);
			findPwdSendSMS.nextButton.setBackgroundDrawable(findPwdSendSMS
					.getResources().getDrawable(R.drawable.ll_stand_btn_gray));
			findPwdSendSMS.nextButton.setTextColor(findPwdSendSMS.getResources()
					.getColor(R.color.ll_stand_gray));
			return;
		}
		// 输入的不是6位数字
		if (!editable.toString().matches("^\\d{6}")) {
			// String.matches tests the whole text, so only exactly six ASCII digits pass: "123456"
			// enables the button, while "12345", "1234567" and "12a456" do not.
			findPwdSendSMS.nextButton.setEnabled(false);
			findPwdSendSMS.nextButton.setBackgroundDrawable(findPwdSendSMS
					.getResources().getDrawable(R.drawable.ll_stand_btn_gray));
			findPwdSendSMS.nextButton.setTextColor(findPwdSendSMS.getResources()
					.getColor(R.color.ll_stand_gray));
		} else {
			// 输入的是6位阿语数字
			findPwdSendSMS.nextButton.setEnabled(true);
			findPwdSendSMS.nextButton.setTextColor(findPwdSendSMS
					.getResources().getColor(R.color.ll_stand_white));
			findPwdSendSMS.nextButton.setBackgroundDrawable(findPwdSendSMS
					.getResources().getDrawable(R.drawable.ll_stand_btn));
			findPwdSendSMS.smsCodeInput.dismissBalloon();
			// Focus moves to the nearest focusable view to the left once a full code has been
			// typed.
			findPwdSendSMS.smsCodeInput.focusSearch(View.FOCUS_LEFT)
					.requestFocus();
		}
	}

	/**
	 * Only afterTextChanged acts; TextWatcher requires these two callbacks.
	 */
	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i,
			int j, int k) {
	}

	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j,
			int k) {
	}
}
