/*
 * Reacts to the confirm button of the dialog shown for a card that already has an agreement. It
 * closes the dialog, records the card's row, and sends the request whose reply
 * AgreementResponseCallback handles.
 */
package com.zenbevio.secure.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.zenbevio.secure.domain.BankCard;
import com.zenbevio.secure.widget.CustomAlertDialog;

/**
 * 点击已添加协议的银行卡事件处理
 */
final class BankCardAgreementListener implements OnClickListener {
	final CustomAlertDialog dialog;
	final BankCard card;
	final int position;
	final PayBankList bankList;
	
	BankCardAgreementListener(PayBankList pPayBankList, CustomAlertDialog pDialog, int pPosition, BankCard pCard) {
		bankList = pPayBankList;
		dialog = pDialog;
		position = pPosition;
		card = pCard;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		dialog.dismiss();// 关闭dialog
		// Stored before the request so the list screen knows which row the reply belongs to.
		bankList.selectedIndex = position;
		PayBankList.removeCardWithCallback(bankList, card.getAgreementno(), "1", new AgreementResponseCallback(this));
		dialog.dismiss();
	}
}
