/*
 * Watcher for the credit card and expired-card forms: every edit ends by asking whichever owner
 * the constructor stored to refresh its buttons.
 */
package com.zenbevio.secure.bankcard;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 信用卡表单输入监听：任一字段变化后同步"获取"与"下一步"按钮状态。
 * Serves the credit form (BankCardForm) and the expired-card form (BankCardPanel); exactly one of
 * the two is set. Subclasses do their field's own handling first and then call
 * super.afterTextChanged.
 */
class FieldTextWatcher implements TextWatcher {
	private final BankCardForm form;
	private final BankCardPanel panel;

	FieldTextWatcher(BankCardForm bankCardForm) {
		this.form = bankCardForm;
		this.panel = null;
	}

	FieldTextWatcher(BankCardPanel bankCardPanel) {
		this.form = null;
		this.panel = bankCardPanel;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// A null form means the panel constructor ran, so the panel constructor needs a non-null
		// panel, as nothing checks it before this call.
		if (form != null) {
			form.refreshButtonState();
		} else {
			panel.updateButtons();
		}
	}
}
