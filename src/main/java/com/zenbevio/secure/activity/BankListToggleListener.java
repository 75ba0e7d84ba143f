package com.zenbevio.secure.activity;

import android.view.View;

final class BankListToggleListener implements View.OnClickListener {
	BankListToggleListener(PayBankList paybanklist) {
		payBankList = paybanklist;
	}

	final PayBankList payBankList;

	@Override
	public final void onClick(View view) {
		// The card details hide and the list and bottom bar show again.
		payBankList.cardDetailLayout.setVisibility(View.GONE);
		payBankList.cardList.setVisibility(View.VISIBLE);
		payBankList.bottomLayout.setVisibility(View.VISIBLE);
	}
}
