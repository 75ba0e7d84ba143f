/*
 * Opens PayIntro from the bank-card list with plain startActivity, so no result comes back.
 */
package com.zenbevio.secure.activity;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.R;

final class BankListIntroListener implements View.OnClickListener {

	BankListIntroListener(PayBankList paybanklist) {
		payBankList = paybanklist;
	}

	final PayBankList payBankList;

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(payBankList, PayIntro.class);
		payBankList.startActivity(intent);
		// This follows startActivity directly, because the transition applies to the activity
		// change just requested.
		payBankList.overridePendingTransition(
				R.anim.qz_comm_slide_in_from_left, R.anim.qz_comm_stack_push);
	}
}
