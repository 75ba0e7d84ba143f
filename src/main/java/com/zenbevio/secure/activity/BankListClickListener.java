/*
 * Sends the given PayBankList to its pay main screen whenever the view this listener is attached
 * to is clicked.
 */
package com.zenbevio.secure.activity;

import android.view.View;

final class BankListClickListener implements View.OnClickListener {
	final PayBankList bankList;

	BankListClickListener(PayBankList bankList) {
		this.bankList = bankList;
	}

	@Override
	public final void onClick(View view) {
		this.bankList.goToPayMain();
	}
}
