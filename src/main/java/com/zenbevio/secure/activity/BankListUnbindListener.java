/*
 * Confirms unbinding of one card row. It closes the dialog, reads the agreement number shown in
 * the row's view and stores the row position in PayBankList.selectedIndex. It then shakes the card
 * background and calls PayBankList.removeCard with that number, or shows a toast when the number
 * is empty.
 */
package com.zenbevio.secure.activity;

import android.content.DialogInterface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.secure.R;
import com.zenbevio.secure.util.SecureUtils;

final class BankListUnbindListener implements
		android.content.DialogInterface.OnClickListener {

	final PayBankList bankList;
	final int position;
	final View view;

	BankListUnbindListener(PayBankList paybanklist, View view1, int pos) {
		bankList = paybanklist;
		view = view1;
		position = pos;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		dialog.dismiss();
		// The agreement number is read from the row's TextView, not from the card list, so it is
		// whatever text that view holds.
		TextView tv_agreement_no = (TextView) view
				.findViewById(R.id.ll_stand_agreement_no); // 签约号
		String agreementNo = tv_agreement_no.getText().toString();
		// The position is stored before removeCard is called, so it is already in place when that
		// call runs.
		bankList.selectedIndex = position;
		// 加载动画效果
		Animation shake = AnimationUtils.loadAnimation(bankList,
				R.anim.ll_stand_shake);
		// 获取需要显示动画的layout控件
		view.findViewById(R.id.ll_stand_bank_card_bg).startAnimation(shake);
		// An empty agreement number still shakes the row, but no removal is requested.
		if (!SecureUtils.isNullOrEmpty(agreementNo)) {
			PayBankList.removeCard(bankList, agreementNo, "0");
		} else {
			Toast toast = Toast.makeText(bankList, "解绑银行卡签约号为空",
					Toast.LENGTH_LONG);
			toast.show();
		}
	}
}
