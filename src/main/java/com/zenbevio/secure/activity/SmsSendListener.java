/*
 * Submit button of PaySendSMS; a click runs the same confirmPay that accepting a matched SMS code
 * runs.
 */
package com.zenbevio.secure.activity;

import android.view.View;

final class SmsSendListener implements View.OnClickListener {
    final PaySendSMS sms;

    SmsSendListener(PaySendSMS sms) {
        this.sms = sms;
    }

    @Override
    public final void onClick(View v) {
        PaySendSMS.confirmPay(sms);
    }
}
