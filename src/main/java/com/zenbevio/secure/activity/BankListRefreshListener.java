/*
 * A click listener that asks PayBankList to show its exit dialog and does nothing else.
 */
package com.zenbevio.secure.activity;

import android.view.View;

final class BankListRefreshListener implements View.OnClickListener {

	BankListRefreshListener(PayBankList paybanklist) {
		payBankList = paybanklist;
	}

	final PayBankList payBankList;

	@Override
	public final void onClick(View view) {
		payBankList.showExitDialog();
	}
}
