/*
 * Counts down the lock on Register's resend-code button, showing the remaining seconds on each
 * tick and making the button usable when time runs out. It works on Register's package-visible
 * btn_resend_sms, so it can start only after initSMSView has set that field.
 */
package com.zenbevio.mall.activity;

import android.os.CountDownTimer;

import com.zenbevio.mall.R;

class ResendCountDown extends CountDownTimer {

	final Register register;

	ResendCountDown(Register register, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.register = register;

	}

	@Override
	public void onFinish() {

		this.register.btn_resend_sms.setClickable(true);
		this.register.btn_resend_sms.setEnabled(true);
		this.register.btn_resend_sms.setText("请点击重获验证码");
		// Attaches the click listener here, so the resend button first becomes usable after the
		// first countdown ends.
		this.register.btn_resend_sms.setOnClickListener(this.register);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 59500 ms remaining shows as 59.
		long second = millisUntilFinished / 1000;

		String test = String.format(
				this.register.getResources().getString(R.string.reget_verifycode), second);
		this.register.btn_resend_sms.setText(test);
	}
}
