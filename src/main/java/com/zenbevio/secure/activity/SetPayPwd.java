/*
 * Form for setting a payment password for the card passed in as PAY_CARD_REQ, with both buttons
 * sharing one SetPayPwdSubmitListener. submitPayPwd sends the name, ID card number and password
 * under the set-password transcode. Replies for that transcode show ret_msg on error, or on
 * success show a toast and return RESULT_OK with the card and auth_state "true". Replies for other
 * transcodes are ignored here.
 */
package com.zenbevio.secure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import com.zenbevio.secure.R;
import com.zenbevio.secure.common.BaseActivity;
import com.zenbevio.secure.transaction.TransactionCode;
import com.zenbevio.secure.domain.BankCard;
import com.zenbevio.secure.util.JsonUtils;
import com.zenbevio.secure.widget.InputEditText;
import com.zenbevio.secure.widget.LLKeyboardInputEditText;

import org.json.JSONObject;

public class SetPayPwd extends BaseActivity{
	
	BankCard bankCard;
	InputEditText payPwdEdit,nameEdit;
	LLKeyboardInputEditText idCardEdit;
	Button refreshButton,setPwdButton;

	/**
	 * no_idcard is the number the user typed, while short_idcard comes from the card's stored id
	 * card value; the processing string is shown as progress text.
	 */
	static void submitPayPwd(SetPayPwd pwd, BankCard card, String userName, String idCardNo, String payPwd) {
		JSONObject object = new JSONObject();
		JsonUtils.put(object, "oid_userno", JsonUtils.getString(pwd.getUserInfo(), "oid_userno"));
		JsonUtils.put(object, "pay_pwd", payPwd);
		JsonUtils.put(object, "no_idcard", idCardNo);
		JsonUtils.put(object, "name_user", userName);
		JsonUtils.put(object, "short_idcard", card.getId_card());
		JsonUtils.put(object, "transcode", TransactionCode.TRANS_PAYPASSWD_SET.code);
		pwd.sendRequest(object, pwd.getResources().getString(R.string.ll_stand_setpaypwd_processing));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ll_stand_pay_pwd_setting);
		refreshButton = (Button) findViewById(R.id.ll_stand_refresh_btn);
		payPwdEdit = (InputEditText) findViewById(R.id.ll_stand_pay_pwd_et);
		nameEdit = (InputEditText) findViewById(R.id.ll_stand_name_et);
		idCardEdit = (LLKeyboardInputEditText) findViewById(R.id.ll_stand_id_card_et);
		setPwdButton = (Button) findViewById(R.id.ll_stand_setpaypwd_btn);
		
		// Null if the extra is absent; the card is only read again when it is passed back in the
		// success result.
		bankCard = (BankCard) getIntent().getSerializableExtra("PAY_CARD_REQ");
		
		SetPayPwdSubmitListener listener = new SetPayPwdSubmitListener(this);
		refreshButton.setOnClickListener(listener);
		setPwdButton.setOnClickListener(listener);
	}
	
	@Override
	public void onReqError(JSONObject result) {
		super.onReqError(result);
		String transcode = JsonUtils.getString(result, "transcode");
		if (TransactionCode.TRANS_PAYPASSWD_SET.getCode().equals(
				transcode)) {
			Toast.makeText(this, JsonUtils.getString(result, "ret_msg"), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onReqSuccess(JSONObject result) {
		super.onReqSuccess(result);
		String transcode = JsonUtils.getString(result, "transcode");
		if (TransactionCode.TRANS_PAYPASSWD_SET.getCode().equals(
				transcode)) {
			Toast.makeText(this, "设置支付密码成功", Toast.LENGTH_LONG).show();
			
			// The card goes back to the caller through setResult together with auth_state "true",
			// and the screen then closes.
			Intent it = new Intent(this, PayMain.class);
        	it.putExtra("PAY_CARD_REQ", bankCard);
        	it.putExtra("auth_state", "true");
        	setResult(RESULT_OK, it);
        	finish();
		}
		
	}

}
