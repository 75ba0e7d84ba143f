/*
 * After the SMS request succeeds, records when it was sent in local cache and opens FindPwdSendSMS
 * for result code 19 with the card attached.
 */
package com.zenbevio.secure.activity;

import android.content.Intent;
import android.os.SystemClock;

import com.zenbevio.secure.domain.BankCard;
import com.zenbevio.secure.net.BaseResponseCallback;

import org.json.JSONObject;

final class SendSmsCallback extends BaseResponseCallback {

	final BankCard card;
	final PayBankList bankList;
	
	SendSmsCallback(PayBankList pPayBankList, BankCard pCard) {
		bankList = pPayBankList;
		card = pCard;
	}

	@Override
	public final void onReqSuccess(JSONObject response) {
		// The timestamp is elapsedRealtime, in milliseconds since boot, written synchronously with
		// commit() before the next screen opens.
		bankList.getLocalCache().edit()
				.putLong("send_sms_by_minitus", SystemClock.elapsedRealtime())
				.commit();
		Intent intent = new Intent(bankList, FindPwdSendSMS.class);
		intent.putExtra("PAY_CARD_REQ", card);
		bankList.startActivityForResult(intent, 19); // 跳转
	}
}
