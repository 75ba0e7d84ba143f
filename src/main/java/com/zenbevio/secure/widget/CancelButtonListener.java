/*
 * Closes the bank picker on cancel; when SecureUtils.isNullOrEmpty holds for the code captured at
 * opening, it first reports the adapter's first card to the picker's listener.
 */
package com.zenbevio.secure.widget;

import android.view.View;

import com.zenbevio.secure.util.SecureUtils;

final class CancelButtonListener implements View.OnClickListener {

	final BankCardPicker picker;
	final String bankCode;

	CancelButtonListener(BankCardPicker picker, String selectedItemCode) {
		this.picker = picker;
		this.bankCode = selectedItemCode;
	}

	/**
	 * 点击取消隐藏窗口
	 * */
	public final void onClick(View view) {
		if (SecureUtils.isNullOrEmpty(this.bankCode))
			this.picker.listener.onBankCardSelected(this.picker.bankAdapter
					.getItemAt(0));
		this.picker.dialog.dismiss();
	}
}
