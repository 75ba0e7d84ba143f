/*
 * The back button of the SMS step of gesture-password recovery. It returns RESULT_OK (-1) carrying
 * auth_state "false" and the bank card, then finishes with the slide animation.
 */
package com.zenbevio.secure.activity;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.R;

final class FindPwdBackClickListener implements View.OnClickListener {
	FindPwdBackClickListener(FindPwdSendSMS findpwdsendsms) {
		findPwdSendSMS = findpwdsendsms;
	}

	final FindPwdSendSMS findPwdSendSMS;

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(findPwdSendSMS, PatternLock.class);
		// The Intent names PatternLock, but setResult only carries it back to the caller; it
		// starts no activity.
		intent.putExtra("auth_state", "false");
		intent.putExtra("PAY_CARD_REQ", findPwdSendSMS.bankCard);
		findPwdSendSMS.setResult(-1, intent);
		findPwdSendSMS.finish();
		findPwdSendSMS.overridePendingTransition(R.anim.ll_stand_slide_in_up,
				R.anim.ll_stand_slide_out_down);
	}
}
