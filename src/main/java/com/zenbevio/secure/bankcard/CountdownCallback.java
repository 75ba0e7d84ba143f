/*
 * Countdown listener for the bind page's send-SMS button. Each tick shows the whole seconds left
 * and keeps the button disabled, and the finish hands control back to refreshButtons to restore
 * the label and enabled state.
 */
package com.zenbevio.secure.bankcard;

import com.zenbevio.secure.util.CountdownListener;

final class CountdownCallback implements CountdownListener {
    final BankCardBindPage page;

    CountdownCallback(BankCardBindPage bankCardBindPage) {
        page = bankCardBindPage;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, e.g. 59500 ms shows 59.
        page.sendSmsButton.setText(millisUntilFinished / 1000L + "秒");
        page.sendSmsButton.setEnabled(false);
    }

    @Override
    public final void onFinish() {
        page.refreshButtons();
    }
}
