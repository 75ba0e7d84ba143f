/*
 * Handles a tap on a bound-card row. It stores the tapped card in PayBankList.selectedCard and
 * stops on an expired or suspended card. Otherwise it passes the card and the trader's mod_passwd
 * value to PayBankList.dispatchAuthStep.
 */
package com.zenbevio.secure.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zenbevio.secure.R;
import com.zenbevio.secure.adapter.BankCardListAdapter;
import com.zenbevio.secure.domain.BankCard;
import com.zenbevio.secure.util.JsonUtils;

final class BankCardItemClickListener implements AdapterView.OnItemClickListener {

	BankCardItemClickListener(PayBankList paybanklist) {
		payBankList = paybanklist;
	}

	final PayBankList payBankList;

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {

		// This is parsed before any card check, so a non-numeric mod_passwd makes Integer.parseInt
		// throw NumberFormatException even when the tapped card is expired.
		int modPasswd = Integer.parseInt(JsonUtils.getValue(payBankList
				.getTraderInfo(), "mod_passwd"));
		payBankList.selectedCard = (BankCard) payBankList.getBindCardInfo()
				.get(i);
		if ("2".equals(payBankList.selectedCard.getFlag_vdate())) {
			// 卡过期
			payBankList.showExpiredCardDialog(payBankList.selectedCard, i);
			return;
		} else {
			// The suspension check applies only when cardAdapter is non-null; with a null adapter
			// a suspended card goes on to dispatchAuthStep.
			if (payBankList.cardAdapter != null
					&& BankCardListAdapter
							.isSuspended(payBankList.selectedCard)) {
				Toast toast = Toast.makeText(payBankList,
						R.string.ll_stand_card_suspend_message,
						Toast.LENGTH_SHORT);
				toast.show();
				return;
			}
		}
		PayBankList.dispatchAuthStep(payBankList, modPasswd, (BankCard) payBankList
				.getBindCardInfo().get(i));
	}
}
