/*
 * Drives PaySendSMS's resend button from a countdown. While the countdown ticks, the button is
 * disabled and shows the remaining seconds; when it ends, the button is enabled again with its
 * orange style.
 */
package com.zenbevio.secure.activity;

import android.graphics.Color;

import com.zenbevio.secure.R;
import com.zenbevio.secure.util.CountdownListener;

final class SmsCountdownListener implements CountdownListener {
    final PaySendSMS sms;

    SmsCountdownListener(PaySendSMS sms) {
        this.sms = sms;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        sms.resendSmsButton.setEnabled(false);
        // The remaining time is shown in whole seconds by integer division; for example, 59999 ms
        // shows 59.
        sms.resendSmsButton
                .setText(sms.getString(R.string.ll_stand_resend_sms_title,
                        millisUntilFinished / 1000));
    }

    @Override
    public final void onFinish() {
        sms.resendSmsButton.setEnabled(true);
        sms.resendSmsButton.setTextColor(Color.BLACK);
        // onFinish restores the enabled look that ResendSmsListener set to gray.
        sms.resendSmsButton.setText("点击重获验证码");
        sms.resendSmsButton.setBackgroundDrawable(sms.getResources()
                .getDrawable(R.drawable.ll_stand_btn_sms_orange));
    }
}
