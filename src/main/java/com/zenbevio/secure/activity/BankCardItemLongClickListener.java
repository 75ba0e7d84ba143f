/*
 * Long-pressing a bound-card row shows the unbind dialog that PayBankList.createUnbindDialog
 * builds from that row's view and position.
 */
package com.zenbevio.secure.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

final class BankCardItemLongClickListener implements AdapterView.OnItemLongClickListener {

	BankCardItemLongClickListener(PayBankList paybanklist) {
		payBankList = paybanklist;
	}

	final PayBankList payBankList;

	@Override
	public final boolean onItemLongClick(AdapterView<?> adapterview,
			View view, int i, long l) {
		Dialog dialog = PayBankList.createUnbindDialog(payBankList, view, i);
		dialog.show();
		// Returning true consumes the long press, so the list does not also report a normal item
		// click for it.
		return true;
	}
}
