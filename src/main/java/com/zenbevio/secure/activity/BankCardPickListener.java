package com.zenbevio.secure.activity;

import com.zenbevio.secure.domain.BankCardItem;
import com.zenbevio.secure.widget.OnBankCardSelectedListener;

/**
 * Passes the chosen item, together with the card number captured at construction, to PayMain's
 * card input page.
 */
final class BankCardPickListener implements OnBankCardSelectedListener {
    final PayMain main;
    final String cardNo;

    BankCardPickListener(PayMain main, String cardNo) {
        this.main = main;
        this.cardNo = cardNo;
    }

    @Override
    public final void onBankCardSelected(BankCardItem cardItem) {
        PayMain.showCardInputPage(main, cardItem, cardNo);
    }
}
