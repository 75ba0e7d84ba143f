/*
 * Click handler that closes the PaySendSMS screen without setting a result.
 */
package com.zenbevio.secure.activity;

import android.view.View;

final class CloseSmsListener implements View.OnClickListener {
    final PaySendSMS sms;

    CloseSmsListener(PaySendSMS sms) {
        this.sms = sms;
    }

    @Override
    public final void onClick(View v) {
        sms.finish();
    }
}
