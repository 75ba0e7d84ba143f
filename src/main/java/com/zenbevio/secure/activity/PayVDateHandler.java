/*
 * Turns a what 4 message that carries a BankCard into a call to PayVDate.submitPayment; any other
 * code, or a null card, is ignored.
 */
package com.zenbevio.secure.activity;

import android.os.Handler;
import android.os.Message;

import com.zenbevio.secure.domain.BankCard;

final class PayVDateHandler extends Handler {
    final PayVDate date;

    PayVDateHandler(PayVDate date) {
        this.date = date;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 4) {
            BankCard card = (BankCard) msg.obj;
            if (card != null)
                PayVDate.submitPayment(date, card);
        }
    }
}
