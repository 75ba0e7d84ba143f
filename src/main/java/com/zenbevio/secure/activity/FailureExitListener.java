/*
 * Handles the exit button on the payment failure screen. It returns RESULT_OK to whichever screen
 * opened it, tagged with the button pressed and the failure message.
 */
package com.zenbevio.secure.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class FailureExitListener implements OnClickListener {

	final PayFailure activity;
	
	FailureExitListener(PayFailure pAct) {
		activity = pAct;
	}

	@Override
	public final void onClick(View v) {
		// sourceAct picks the caller; any value other than PayMain or PaySendSMS leaves the screen
		// open with no result set.
		if ("PayMain".equals(activity.sourceAct)) {
			Intent intent = new Intent(activity, PayMain.class);
			intent.putExtra("click_btn", "pay_failure_exit");
			intent.putExtra("ret_msg", activity.retMsg);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		} else if ("PaySendSMS".equals(activity.sourceAct)) {
			Intent intent = new Intent(activity, PaySendSMS.class);
			intent.putExtra("click_btn", "pay_failure_exit");
			intent.putExtra("ret_msg", activity.retMsg);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
}
