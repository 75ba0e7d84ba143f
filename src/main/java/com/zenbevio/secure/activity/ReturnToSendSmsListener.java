/*
 * Closes the exception screen with RESULT_OK and click_btn set to return_btn, so the caller can
 * tell this exit apart from other buttons.
 */
package com.zenbevio.secure.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 返回短信验证码页面的点击事件
 */
final class ReturnToSendSmsListener implements OnClickListener {

	final PayException activity;
	
	ReturnToSendSmsListener(PayException act) {
		activity = act;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, PaySendSMS.class);
		intent.putExtra("click_btn", "return_btn");
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	} 
}
