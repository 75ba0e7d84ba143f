/*
 * OK button of the SMS match dialog: it writes the parsed code into PaySendSMS's code field and
 * then calls confirmPay, as the manual submit button does.
 */
package com.zenbevio.secure.activity;

import android.content.DialogInterface;

import com.zenbevio.secure.receiver.SmsResult;

final class SmsMatchConfirmListener implements DialogInterface.OnClickListener {
    final SmsMatchListener owner;
    final SmsResult result;

    SmsMatchConfirmListener(SmsMatchListener owner, SmsResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        owner.sms.smsCodeInput.setText(result.code);
        PaySendSMS.confirmPay(owner.sms);
    }
}
