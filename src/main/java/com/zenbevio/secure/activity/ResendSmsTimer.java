/*
 * Drives the SMS resend button's countdown. Each tick shows the remaining whole seconds through
 * the ll_stand_resend_sms_title format. At the end, the button is enabled again with the orange
 * background and the re-fetch text.
 */
package com.zenbevio.secure.activity;

import android.os.CountDownTimer;

import com.zenbevio.secure.R;

final class ResendSmsTimer extends CountDownTimer {

	public ResendSmsTimer(FindPwdSendSMS findpwdsendsms, long l) {
		super(l, 1000);
		findPwdSendSMS = findpwdsendsms;
	}

	final FindPwdSendSMS findPwdSendSMS;

	@Override
	public final void onFinish() {
		findPwdSendSMS.resendSmsButton.setEnabled(true);
		findPwdSendSMS.resendSmsButton.setBackgroundDrawable(findPwdSendSMS
				.getResources().getDrawable(R.drawable.ll_stand_btn_sms_orange));
		findPwdSendSMS.resendSmsButton.setTextColor(-16777216);
		findPwdSendSMS.resendSmsButton.setText("点击重获验证码");
	}

	@Override
	public final void onTick(long l) {
		// Integer division drops the fraction, so 59400 ms remaining shows as 59 and 999 ms shows
		// as 0.
		long l1 = l / 1000L;
		String s = String.format(findPwdSendSMS.getResources().getString(
				R.string.ll_stand_resend_sms_title), new Object[] { Long
				.valueOf(l1) });
		findPwdSendSMS.resendSmsButton.setText(s);
	}
}
