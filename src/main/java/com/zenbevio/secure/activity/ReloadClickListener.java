/*
 * Restarts the resend countdown and then sends a new SMS code request for the password reset
 * screen.
 */
package com.zenbevio.secure.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class ReloadClickListener implements OnClickListener {
	
	final PayFindPayPasswd activity;
	
	ReloadClickListener(PayFindPayPasswd pAct) {
		activity = pAct;
	}

	@Override
	public final void onClick(View v) {
		activity.startCountDown();
		activity.sendSmsCode(); // 执行发送请求
	}
}
