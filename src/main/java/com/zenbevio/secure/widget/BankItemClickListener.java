/*
 * Handles a tap on a bank row: unless the adapter reports the card as suspended, it marks that
 * card's code selected and refreshes the list, then passes the card to the picker's listener and
 * closes the dialog.
 */
package com.zenbevio.secure.widget;

import android.view.View;
import android.widget.AdapterView;

import com.zenbevio.secure.adapter.BankCardAdapter;
import com.zenbevio.secure.domain.BankCardItem;

final class BankItemClickListener implements AdapterView.OnItemClickListener {
	final BankCardPicker picker;

	BankItemClickListener(BankCardPicker bankPicker) {
		this.picker = bankPicker;
	}

	/**
	 * 选择了某一银行
	 * */
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		BankCardItem bankItem = this.picker.bankAdapter.getItemAt(position);
		BankCardAdapter adapter = this.picker.bankAdapter;
		if (!BankCardAdapter.isSuspended(bankItem)) {
			this.picker.bankAdapter.setSelectedCode(bankItem.getCode());
			this.picker.bankAdapter.notifyDataSetInvalidated();

			// Without a listener the selection changes but the dialog stays open.
			if (null != this.picker.listener) {
				this.picker.listener.onBankCardSelected(bankItem);
				this.picker.dialog.dismiss();
			}
		}
	}
}
