/*
 * A dialog button handler that moves from the pay-password prompt to setting a password. It may
 * record the time under "pay_pwd", then resets PayBankList's password state and closes the dialog.
 * Last, it starts PayAuthIdCard with the set-password title for the given card.
 */
package com.zenbevio.secure.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;

import com.zenbevio.secure.R;
import com.zenbevio.secure.common.BaseActivity;
import com.zenbevio.secure.domain.BankCard;

final class BankListSetPwdDialogListener implements
		android.content.DialogInterface.OnClickListener {

	final PayBankList bankList;
	final String pwdType;
	final BankCard card;

	BankListSetPwdDialogListener(PayBankList paybanklist, String s,
			BankCard bankcard1) {
		bankList = paybanklist;
		pwdType = s;
		card = bankcard1;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		// Only pwdType "4" stores elapsedRealtime under "pay_pwd"; any other type skips the cache
		// write.
		if ("4".equals(pwdType))
			BaseActivity.getLocalCache(bankList).edit().putLong("pay_pwd",
					SystemClock.elapsedRealtime()).commit();
		bankList.resetPwdState();
		bankList.paypwdDialog.dismiss();
		Intent intent = new Intent(bankList, PayAuthIdCard.class);
		intent.putExtra("auth_idcard_title", "设置支付密码");
		intent.putExtra("PAY_CARD_REQ", card);
		// source_act "PayBankList" makes PayAuthIdCard's back button return an Intent naming
		// PayBankList rather than PatternLock or PayMain.
		intent.putExtra("source_act", "PayBankList");
		// Request code 5 differs from the 3 and 20 used by the add-card flow, so the results of
		// these launches can be told apart.
		bankList.startActivityForResult(intent, 5);
		bankList.overridePendingTransition(R.anim.ll_stand_slide_in_up,
				R.anim.ll_stand_slide_out_down);
	}
}
