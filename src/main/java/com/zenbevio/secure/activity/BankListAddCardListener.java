/*
 * Handles the add-card button by picking a verification step from trader settings read through
 * JsonUtils.getValue. When need_signcode is "true", it replaces any showing gesture dialog with a
 * new one for the latest bound card. Otherwise it may show a pay-password dialog. Then, by
 * mod_passwd, it starts the ID-card check (request 3) or the pay-password recovery screen (request
 * 20).
 */
package com.zenbevio.secure.activity;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.R;
import com.zenbevio.secure.util.JsonUtils;

final class BankListAddCardListener implements View.OnClickListener {

	BankListAddCardListener(PayBankList paybanklist) {
		payBankList = paybanklist;
	}

	final PayBankList payBankList;

	@Override
	public final void onClick(View view) {
		if ("true".equals(JsonUtils.getValue(payBankList.getTraderInfo(),
				"need_signcode")))// 手势密码校验
		{
			// A showing dialog is dismissed before the field is overwritten, so it is not left on
			// screen with no reference kept to it.
			if (payBankList.gestureDialog != null
					&& payBankList.gestureDialog.isShowing())
				payBankList.gestureDialog.dismiss();
			payBankList.gestureDialog = payBankList
					.createGestureDialog(payBankList.getLatestBindCard(), "2");
			payBankList.gestureDialog.show();
		} else {
			if ("true".equals(JsonUtils.getValue(payBankList.getTraderInfo(),
					"need_paypasswd")))// 需要支付校验
			{
				if (payBankList.paypwdDialog != null
						&& payBankList.paypwdDialog.isShowing())
					payBankList.paypwdDialog.dismiss();
				payBankList.paypwdDialog = payBankList.createPayPwdDialog(
						payBankList.getLatestBindCard(), "");
				payBankList.paypwdDialog.show();
			}

			// This runs whether or not the pay-password dialog was shown, so a dialog and a
			// started screen can both appear. For example, mod_passwd 3 or 6 starts
			// PayFindPayPasswd, 2 or 5 starts PayAuthIdCard, and any other number starts nothing.
			int modPasswd = Integer.parseInt(JsonUtils.getValue(
					payBankList.getTraderInfo(), "mod_passwd"));
			if (modPasswd == 2 || modPasswd == 5) {
				Intent intent = new Intent(payBankList, PayAuthIdCard.class);
				intent.putExtra("auth_idcard_title", "找回手势密码");
				intent.putExtra("PAY_CARD_REQ", payBankList.getLatestBindCard());
				intent.putExtra("source_act", "PayBankList");
				payBankList.startActivityForResult(intent, 3);
				payBankList.overridePendingTransition(
						R.anim.qz_comm_slide_in_from_left,
						R.anim.qz_comm_stack_push);
			}
			if (modPasswd == 3 || modPasswd == 6) {
				Intent intent = new Intent(payBankList, PayFindPayPasswd.class);
				payBankList.startActivityForResult(intent, 20);
				payBankList.overridePendingTransition(
						R.anim.qz_comm_slide_in_from_left,
						R.anim.qz_comm_stack_push);
			}
		}
	}
}
