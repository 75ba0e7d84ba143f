package com.zenbevio.secure.activity;

import android.view.View;

final class BankListToggleListener implements View.OnClickListener {
	BankListToggleListener(PayBankList paybanklist) {
		payBankList = paybanklist;
	}

	final PayBankList payBankList;

	@Override
	public final void onClick(View view) {
		// 8 is View.GONE and 0 is View.VISIBLE: the card details hide and the list and bottom bar
		// show again.
		payBankList.cardDetailLayout.setVisibility(8);
		payBankList.cardList.setVisibility(0);
		payBankList.bottomLayout.setVisibility(0);
	}
}
