/*
 * Runs a 60-second countdown in one-second steps on the resend button of the password reset
 * screen. It shows the seconds left on each tick and re-enables the button when the countdown
 * ends.
 */
package com.zenbevio.secure.activity;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.zenbevio.secure.R;

/**
 * 短信验证码重发倒计时功能
 */
final class ResendCountDownTimer extends CountDownTimer {
	
	final PayFindPayPasswd activity; 

	public ResendCountDownTimer(PayFindPayPasswd act) {
		// 参数依次为总时长,和计时的时间间隔
		super(60000L, 1000L);
		activity = act;
	}

	@Override
	public final void onFinish() {
		// 计时完毕时触发
		activity.resendSmsBtn.setEnabled(true);
		activity.resendSmsBtn.setTextColor(Color.BLACK);
		activity.resendSmsBtn.setText("点击重获验证码");
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// 计时过程显示
		long tick = millisUntilFinished / 1000L;
		String title = String.format(activity.getResources().getString(R.string.ll_stand_resend_sms_title), tick);
		activity.resendSmsBtn.setText(title);
	}
}
