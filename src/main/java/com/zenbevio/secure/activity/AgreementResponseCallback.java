/*
 * Handles the server reply to the agreement request for a bank card. It forwards the reply to the
 * card list screen, then builds a copy of the chosen card with the card and ID numbers from the
 * reply, and opens PayVDate with that card.
 */
package com.zenbevio.secure.activity;

import android.content.Intent;

import com.zenbevio.secure.domain.BankCard;
import com.zenbevio.secure.net.BaseResponseCallback;

import org.json.JSONObject;

/**
 * 添加协议回调处理
 */
final class AgreementResponseCallback extends BaseResponseCallback {

	final BankCardAgreementListener listener;
	
	AgreementResponseCallback(BankCardAgreementListener pListener) {
		listener = pListener;
	}

	@Override
	public final void onReqSuccess(JSONObject response) {
		listener.bankList.onReqSuccess(response);
		
		BankCard card = listener.card.copy();
		// Missing keys fall back to an empty string, so these setters never receive null from
		// here.
		card.setCard_no(response.optString("cardno", ""));// 此处能够拿到银行卡号以及身份证
		card.setId_card(response.optString("idno", ""));
		card.setAgreementno("");
		
		Intent intent = new Intent(listener.bankList, PayVDate.class);
		intent.putExtra("bankcard", card);
		listener.bankList.startActivity(intent);
	}

	@Override
	public final void onReqError(JSONObject response) {
		listener.bankList.onReqError(response);
	}
}
