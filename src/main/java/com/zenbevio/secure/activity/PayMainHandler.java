/*
 * Routes messages posted to PayMain's handler into PayMain actions, taking each payload from
 * msg.obj.
 */
package com.zenbevio.secure.activity;

import android.os.Handler;
import android.os.Message;

import com.zenbevio.secure.bankcard.BankCardSelection;
import com.zenbevio.secure.domain.BankCard;
import com.zenbevio.secure.domain.BankCardItem;

/**
 * Dispatches on what: 1 opens the card selection popup, 2 reopens it with the current selection,
 * and 4 pays with the card result.
 */
final class PayMainHandler extends Handler {
    final PayMain main;

    PayMainHandler(PayMain main) {
        this.main = main;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            // For code 1, msg.obj must be a BankCardSelection; a null payload is ignored and no
            // popup opens.
            BankCardSelection selection = (BankCardSelection) msg.obj;
            if (selection != null) {
                BankCardItem cardItem = selection.cardItem;
                String cardNo = selection.cardNo;
                main.showCardSelectPopup(cardItem, cardNo);
            }
        } else if (msg.what == 2) {
            BankCardSelection selection = (BankCardSelection) msg.obj;
            if (selection != null) {
                // Code 2 passes the same two fields of the selection that code 1 does.
                main.showCardSelectPopup(selection.cardItem, selection.cardNo);
            }
        } else if (msg.what == 4) {
            // Code 4 expects a BankCard in msg.obj, and a null card starts no payment. Every
            // message, handled or not, is then passed to super.handleMessage.
            BankCard card = (BankCard) msg.obj;
            if (card != null) {
                PayMain.payWithBankCard(main, card);
            }
        }
        super.handleMessage(msg);
    }
}
