/*
 * Callback through which the bank picker hands over the card the user chose.
 */
package com.zenbevio.secure.widget;

import com.zenbevio.secure.domain.BankCardItem;

public interface OnBankCardSelectedListener {
	/**
	 * 监听银行选择
	 * 
	 * @param cardItem
	 */
	public void onBankCardSelected(BankCardItem cardItem);
}
