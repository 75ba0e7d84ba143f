/*
 * A dialog button listener that dismisses the dialog whose button was clicked, whatever button
 * index arrives.
 */
package com.zenbevio.secure.activity;

import android.content.DialogInterface;

final class BankListDismissListener implements
		android.content.DialogInterface.OnClickListener {

	BankListDismissListener(PayBankList paybanklist) {
		payBankList = paybanklist;
	}

	final PayBankList payBankList;

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		dialog.dismiss();
	}
}
