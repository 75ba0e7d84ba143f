/*
 * Resend button of PaySendSMS: it requests a new SMS code, turns the button gray and restarts
 * smsCountdown.
 */
package com.zenbevio.secure.activity;

import android.view.View;

import com.zenbevio.secure.R;
import com.zenbevio.secure.util.SecureUtils;

final class ResendSmsListener implements View.OnClickListener {
    final PaySendSMS sms;

    ResendSmsListener(PaySendSMS sms) {
        this.sms = sms;
    }

    @Override
    public final void onClick(View v) {
        PaySendSMS paySendSMS = sms;
        sms.bankCard.getBind_phone();
        SecureUtils.getLastFourDigits(sms.bankCard
                .getCard_no().replaceAll(" ", ""));

        paySendSMS.sendSmsCode();
        sms.resendSmsButton.setBackgroundDrawable(sms
                .getResources().getDrawable(R.drawable.ll_stand_btn_gray));
        sms.smsCountdown.start();
    }
}
