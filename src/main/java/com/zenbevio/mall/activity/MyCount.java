/*
 * Runs the countdown for FindLoginPasswd's SMS resend button. Each tick writes the remaining whole
 * seconds into the input_hint format. When it finishes, it re-enables the button, sets black text
 * and a retry prompt, and makes the activity its click listener.
 */
package com.zenbevio.mall.activity;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.zenbevio.mall.R;

class MyCount extends CountDownTimer{
	final FindLoginPasswd activity;
	public MyCount(FindLoginPasswd findLoginPasswd, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		activity=findLoginPasswd;
	}

	@Override
	public void onFinish() {
		activity.btn_resend_sms.setEnabled(true);
		activity.btn_resend_sms.setTextColor(Color.BLACK);
		activity.btn_resend_sms.setText("点击重获验证码");
		activity.btn_resend_sms.setOnClickListener(activity);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division drops the fraction; for example, 59,400 ms shows as 59.
		millisUntilFinished = millisUntilFinished / 1000;//返回秒数
		long mSecond = millisUntilFinished;
		String hintText = String.format(activity.getResources().getString(R.string.input_hint), mSecond);
		activity.btn_resend_sms.setText(hintText);
	}
}
