/*
 * Back action for PayMain whose effect depends on which page the flipper shows.
 */
package com.zenbevio.secure.activity;

import android.view.View;

import com.zenbevio.secure.domain.BankCard;

import java.util.List;

final class PayMainConfirmListener implements View.OnClickListener {
    final PayMain main;

    PayMainConfirmListener(PayMain main) {
        this.main = main;
    }

    @Override
    public final void onClick(View v) {
        // On any page but the first, both card input pages are cleared before returning to the
        // first page.
        if (main.flipper.getDisplayedChild() != 0) {
            main.creditCardPage.clear();
            main.debitCardPage.clear();
            
            main.showFirstPage();
        } else {
            List<BankCard> list = main.getBindCardInfo();
            // On the first page, PayMain closes at once when a bound card exists; when the list of
            // bound cards is null or empty, it asks before exiting.
            if (list != null && list.size() > 0) {
                main.finish();
            } else {
                main.showExitConfirm();
            }
        }
    }
}
