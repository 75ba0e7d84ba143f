/*
 * Shows a dialog listing bank cards from the cached debit or credit list, with radio tabs to
 * switch lists, a cancel button and rows that report the chosen card to a registered listener. Its
 * fields are package-visible because the helper listeners read and replace them: the tab listener
 * swaps bankCards and bankAdapter, and the item and cancel listeners read the adapter, the
 * listener and the dialog. Each showBankCardPicker call builds a new adapter and dialog.
 */
package com.zenbevio.secure.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenbevio.secure.R;
import com.zenbevio.secure.adapter.BankCardAdapter;
import com.zenbevio.secure.domain.BankCardCacheManager;
import com.zenbevio.secure.domain.BankCardItem;

import java.util.List;

public final class BankCardPicker {

	OnBankCardSelectedListener listener = null;
	Dialog dialog;

	List<BankCardItem> bankCards;

	BankCardAdapter bankAdapter;

	ListView bankListView;

	/**
	 * 显示银行选择菜单
	 * */
	public final void showBankCardPicker(Context context,
			BankCardItem selectedCardItem) {
		BankCardCacheManager mgr = BankCardCacheManager.get(context
				.getApplicationContext());

		// With no card given, the picker opens on the credit list with an empty selected code.
		if (null == selectedCardItem) {
			selectedCardItem = new BankCardItem();
			selectedCardItem.bankcode = "";
			selectedCardItem.card_type = "1";
		}

		// card_type 为 "1" 时显示信用卡列表
		boolean isCreditSelection = "1".equals(selectedCardItem.card_type);
		// The code captured here marks the highlighted row and is later handed to the cancel
		// listener.
		String selectedItemCode = selectedCardItem.getCode();

		System.out.println("======item====:"
				+ selectedCardItem.getCode());
		if (!isCreditSelection) {
			bankCards = mgr.getDebitList();
		} else {
			bankCards = mgr.getCreditList();
		}

		// The adapter from an earlier call or a tab switch is released before it is replaced.
		if (null != bankAdapter)
			bankAdapter.release();
		bankAdapter = new BankCardAdapter(context, this.bankCards);

		bankAdapter.setSelectedCode(selectedItemCode);
		bankAdapter.notifyDataSetChanged();

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View bankListPopView = inflater.inflate(
				R.layout.ll_stand_bank_list_popview, null);
		if (!isCreditSelection) {
			RadioButton debitBtn = (RadioButton) bankListPopView
					.findViewById(R.id.ll_debit_card_rbtn);
			debitBtn.setChecked(true);
		}

		RadioGroup typeGroup = (RadioGroup) bankListPopView
				.findViewById(R.id.ll_card_tab_rg);
		typeGroup.setOnCheckedChangeListener(new BankTabCheckListener(this,
				mgr, context));

		this.bankListView = (ListView) bankListPopView
				.findViewById(R.id.ll_bank_list_view);

		this.bankListView.setAdapter(this.bankAdapter);
		this.bankListView.setDivider(null);

		this.bankListView.setOnItemClickListener(new BankItemClickListener(
				this));
		dialog = new Dialog(context,
				R.style.ll_stand_accredit_popupwindow_Dialog);
		dialog.setContentView(bankListPopView);

		dialog.show();

		Button cancelButton = (Button) bankListPopView
				.findViewById(R.id.ll_button_cancel);
		cancelButton.setOnClickListener(new CancelButtonListener(this,
				selectedItemCode));
	}

	/**
	 * 设置
	 * 
	 * @param listener
	 */
	public final void setOnBankCardSelectedListener(
			OnBankCardSelectedListener listener) {
		// Row taps dismiss the dialog only when a listener is set here.
		this.listener = listener;
	}

	public final void releaseAdapter() {
		if (null != this.bankAdapter)
			this.bankAdapter.release();
	}

}
