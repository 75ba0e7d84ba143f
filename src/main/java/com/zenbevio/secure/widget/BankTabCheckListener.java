/*
 * Reloads the bank picker's list when its debit/credit tab changes, putting a fresh adapter over
 * the new list on the list view.
 */
package com.zenbevio.secure.widget;

import android.content.Context;
import android.widget.RadioGroup;

import com.zenbevio.secure.R;
import com.zenbevio.secure.adapter.BankCardAdapter;
import com.zenbevio.secure.domain.BankCardCacheManager;

/**
 * 银行卡列表tab序号
 * */
final class BankTabCheckListener implements
		RadioGroup.OnCheckedChangeListener {
	final BankCardPicker picker;
	final BankCardCacheManager cacheManager;
	final Context context;

	BankTabCheckListener(BankCardPicker picker,
			BankCardCacheManager cacheManager, Context context) {
		this.picker = picker;
		this.cacheManager = cacheManager;
		this.context = context;
	}

	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any checked id other than the debit radio button loads the credit list.
		if (checkedId == R.id.ll_debit_card_rbtn)
			this.picker.bankCards = this.cacheManager.getDebitList();
		else {
			this.picker.bankCards = this.cacheManager.getCreditList();
		}

		if (null != this.picker.bankAdapter)
			this.picker.bankAdapter.release();

		// setSelectedCode is not called on the new adapter, so no row is marked selected after a
		// switch.
		this.picker.bankAdapter = new BankCardAdapter(this.context,
				this.picker.bankCards);
		this.picker.bankListView.setAdapter(this.picker.bankAdapter);

		this.picker.bankAdapter.notifyDataSetChanged();
	}
}
