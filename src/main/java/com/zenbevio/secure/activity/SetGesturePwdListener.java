/*
 * Closes the gesture dialog and opens PayAuthIdCard for result code 4. It passes a title, the card
 * and PayBankList as source_act so that screen knows where it was started from.
 */
package com.zenbevio.secure.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zenbevio.secure.R;
import com.zenbevio.secure.domain.BankCard;

/**
 * 设置手势密码
 */
final class SetGesturePwdListener implements OnClickListener {

	final BankCard card;
	final PayBankList bankList;
	
	SetGesturePwdListener(PayBankList pPayBankList, BankCard pCard) {
		bankList = pPayBankList;
		card = pCard;
	}

	@Override
	public final void onClick(View v) {
		bankList.gestureDialog.dismiss();
		Intent intent = new Intent(bankList, PayAuthIdCard.class);
		intent.putExtra("auth_idcard_title", "设置手势密码");
		intent.putExtra("PAY_CARD_REQ", card);
		intent.putExtra("source_act", "PayBankList");
		bankList.startActivityForResult(intent, 4);
		// Applied right after starting the activity so the slide-up animation replaces the default
		// transition.
		bankList.overridePendingTransition(R.anim.ll_stand_slide_in_up,
				R.anim.ll_stand_slide_out_down);
	}
}
