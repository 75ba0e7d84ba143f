/*
 * Watches an input on the password reset screen. After each edit, it asks the screen's
 * pwdWatcherHelper handler to enable or disable a button, based on whether the step-two input is
 * complete.
 */
package com.zenbevio.secure.activity;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

final class ButtonStateTextWatcher implements TextWatcher {
	
	final PayFindPayPasswd activity;
	
	ButtonStateTextWatcher(PayFindPayPasswd pAct) {
		activity = pAct;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public final void afterTextChanged(Editable s) {
		Message msg = new Message();// 更新按钮状态
		msg.what = 0x01;
		if (PayFindPayPasswd.isStepTwoInputComplete(activity)) {
			msg.arg1 = 1;
		} else {
			msg.arg1 = 2;
		}
		activity.pwdWatcherHelper.sendMessage(msg);
	}
}
