/*
 * Confirms unbinding a card. When the user presses the dialog button, it closes the dialog,
 * records the card's row in the list screen and asks that screen to remove the card by its
 * agreement number.
 */
package com.zenbevio.secure.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.zenbevio.secure.domain.BankCard;
import com.zenbevio.secure.widget.CustomAlertDialog;

/**
 * 用户确认后对已绑定卡发送解绑请求
 */
final class BankCardRemoveListener implements OnClickListener {
	final CustomAlertDialog dialog;
	final BankCard card;
	final int position;
	final PayBankList bankList;
	
	BankCardRemoveListener(PayBankList pPayBankList, CustomAlertDialog pDialog, int pPosition, BankCard pCard) {
		bankList = pPayBankList;
		dialog = pDialog;
		position = pPosition;
		card = pCard;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		dialog.dismiss();// 关闭dialog
		// 发送解绑请求
		bankList.selectedIndex = position;
		PayBankList.removeCard(bankList, card.getAgreementno(), "1");
	}
}
