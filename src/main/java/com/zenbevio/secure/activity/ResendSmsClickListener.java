/*
 * On click, validates the step-two input with checkStepTwoInput and calls submitNewPayPasswd only
 * when that check passes.
 */
package com.zenbevio.secure.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 重新发送短信验证码操作事件处理
 */
final class ResendSmsClickListener implements OnClickListener {
	
	final PayFindPayPasswd activity;
	
	ResendSmsClickListener(PayFindPayPasswd pAct) {
		activity = pAct;
	}
	
	@Override
	public final void onClick(View v) {
		if (PayFindPayPasswd.checkStepTwoInput(activity)) {
			PayFindPayPasswd.submitNewPayPasswd(activity);
		}
	}
}
