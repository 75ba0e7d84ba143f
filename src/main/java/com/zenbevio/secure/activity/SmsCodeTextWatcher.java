/*
 * Checks the SMS code field after each edit, either marking an error or moving focus to the new
 * password field. It then asks pwdWatcherHelper to enable or disable the button according to
 * isStepTwoInputComplete.
 */
package com.zenbevio.secure.activity;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

import com.zenbevio.secure.util.SecureUtils;

final class SmsCodeTextWatcher implements TextWatcher {

	final PayFindPayPasswd activity;
	
	SmsCodeTextWatcher(PayFindPayPasswd pAct) {
		activity = pAct;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
		
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// matches() needs the whole text to fit, so only exactly six digits pass; "12345" and
		// "1234567" both show the error.
		if (SecureUtils.isNullOrEmpty(s.toString())
				|| !s.toString().matches("^\\d{6}")) {
			activity.smsCodeEdit.setError("请输入有效的短信验证码!");
		} else {
			// The new password field is made focusable first, because requestFocus has no effect
			// on a view that cannot take focus.
			activity.newPwdEdit.setFocusable(true);
			activity.newPwdEdit.setFocusableInTouchMode(true);
			activity.newPwdEdit.requestFocus();
			activity.smsCodeEdit.setError(null);
		}
		
		Message msg = new Message();
		msg.what = 0x01;
		if (PayFindPayPasswd.isStepTwoInputComplete(activity)) {
			msg.arg1 = 1;
		} else {
			msg.arg1 = 2;
		}
		activity.pwdWatcherHelper.sendMessage(msg);
	}
}
