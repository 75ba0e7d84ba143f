package com.zenbevio.mall.activity;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.zenbevio.mall.R;

/**
 * Drives the resend button label during the countdown and re-enables the button when it ends.
 */
class MyCount extends CountDownTimer {
    final FindPayPasswd activity;


    public MyCount(FindPayPasswd findPayPasswd, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = findPayPasswd;
    }

    @Override
    public void onFinish() {
        activity.btn_resendSMS.setEnabled(true);
        activity.btn_resendSMS.setTextColor(Color.BLACK);
        activity.btn_resendSMS.setText("点击重获验证码");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates; for example, 59400 ms shows as 59.
        long finishSecond = millisUntilFinished / 1000;
        String s = String.format(activity.getResources().getString(R.string.sms_tips_1), finishSecond);
        activity.btn_resendSMS.setText(s);
    }
}
