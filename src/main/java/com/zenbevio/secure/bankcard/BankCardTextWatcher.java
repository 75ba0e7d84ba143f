/*
 * Watcher for the debit card fields of BankCardBindPage: only the after-change step does work, and
 * every edit ends in page.refreshButtons().
 */
package com.zenbevio.secure.bankcard;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 储蓄卡表单输入监听：任一字段变化后同步"获取"与"下一步"按钮状态。
 * Subclasses (IdCardTextWatcher, PhoneTextWatcher) do their field's own handling first and then
 * call super.afterTextChanged.
 */
class BankCardTextWatcher implements TextWatcher {
	private final BankCardBindPage page;

	BankCardTextWatcher(BankCardBindPage bankCardBindPage) {
		this.page = bankCardBindPage;
	}

	/**
	 * The before and on-change hooks are final and empty, so subclasses can only extend
	 * afterTextChanged.
	 */
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		page.refreshButtons();
	}
}
