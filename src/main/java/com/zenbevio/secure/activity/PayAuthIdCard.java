/*
 * Asks for an ID card number and sends it as a verify-ID request, and the reply decides what goes
 * back to the caller. The source_act extra picks the class put into the result Intent:
 * PatternLock, PayBankList, or PayMain for any other value. Every ending goes through setResult
 * with RESULT_OK followed by finish, so callers read auth_state to tell success from failure.
 */
package com.zenbevio.secure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.secure.R;
import com.zenbevio.secure.common.BaseActivity;
import com.zenbevio.secure.domain.BankCard;
import com.zenbevio.secure.transaction.TransactionCode;
import com.zenbevio.secure.util.JsonUtils;
import com.zenbevio.secure.util.SecureUtils;
import com.zenbevio.secure.widget.LLKeyboardInputEditText;

import org.json.JSONObject;

public class PayAuthIdCard extends BaseActivity {
	public static String TAG = "PayAuthIdCard";
	LLKeyboardInputEditText idCardInput;
	Button nextButton;
	private Button backButton;
	private TextView titleText;
	private BankCard bankCard;
	String sourceAct = "";
	private Button noSetButton;
	private TextView idCardText;

	// 提交身份证验证请求
	void verifyIdCard(String idCard) {
		// The reply comes back through onReqSuccess or onReqError, tagged with the
		// TRANS_VERIFY_IDCARD transcode.
		JSONObject verifyReq = new JSONObject();
		JsonUtils.putString(verifyReq, "oid_userno",
				JsonUtils.getString(getUserInfo(), "oid_userno"));
		JsonUtils.putString(verifyReq, "short_idcard", idCard);
		JsonUtils.putString(verifyReq, "transcode",
				TransactionCode.TRANS_VERIFY_IDCARD.code);
		sendRequest(verifyReq,
				getResources().getString(R.string.ll_stand_authidcard_processing));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ll_stand_auth_id_card);
		bankCard = (BankCard) getIntent().getSerializableExtra("PAY_CARD_REQ");
		// The tip names the first bound card's bank and short number, or stays empty when no card
		// is bound.
		String tip = getFirstBindCardInfo() != null ? String.format(
				getResources().getString(R.string.ll_stand_place_idcard_title),
				getFirstBindCardInfo().getBank_name(), getFirstBindCardInfo()
						.getCard_no_short()) : "";
		sourceAct = getIntent().getStringExtra("source_act");
		titleText = (TextView) findViewById(R.id.ll_stand_auth_idcard_titile);
		String title = getIntent().getStringExtra("auth_idcard_title");
		titleText.setText(title);
		idCardInput = (LLKeyboardInputEditText) findViewById(R.id.ll_stand_et_idcard);
		idCardText = (TextView) findViewById(R.id.ll_stand_idcard_text);
		idCardText.setText(tip);
		nextButton = (Button) findViewById(R.id.ll_stand_next_btn);
		// Next starts disabled.
		nextButton.setEnabled(false);
		noSetButton = (Button) this.findViewById(R.id.ll_stand_noset_btn);
		backButton = (Button) findViewById(R.id.ll_stand_auth_idcard_back_btn);
		// The skip button shows only for the title 设置手势密码. PatternLock opens this screen with
		// 找回手势密码, so on that path it is hidden.
		if(!"设置手势密码".equals(getIntent().getStringExtra("auth_idcard_title"))){
			noSetButton.setVisibility(View.GONE);
		}
		idCardInput.addTextChangedListener(new IdCardTextWatcher2(this));
		nextButton.setOnClickListener(new IdCardConfirmListener(this));
		noSetButton.setOnClickListener(new IdCardMainListener(this));
		backButton.setOnClickListener(new IdCardBackListener(this));
	}

	@Override
	public void onReqSuccess(JSONObject obj) {
		if (TransactionCode.TRANS_VERIFY_IDCARD.code.equals(JsonUtils.getString(obj,
				"transcode"))) {
			Intent loginr = null;
			// This Intent travels back only through setResult, so its class is never started from
			// here.
			if ("PatternLock".equals(sourceAct)) {
				loginr = new Intent(this, PatternLock.class);
			} else if ("PayBankList".equals(sourceAct)) {
				loginr = new Intent(this, PayBankList.class);
			} else {
				loginr = new Intent(this, PayMain.class);
			}
			// The typed ID number is written into the card that goes back to the caller.
			bankCard.setId_card(idCardInput.getText().toString());
			loginr.putExtra("PAY_CARD_REQ", bankCard);
			loginr.putExtra("auth_state", "true");
			setResult(RESULT_OK, loginr);
			finish();
			overridePendingTransition(R.anim.ll_stand_slide_in_up,
					R.anim.ll_stand_slide_out_down);
		}
	}

	@Override
	public void onReqError(JSONObject obj) {
		super.onReqError(obj);
		if (TransactionCode.TRANS_VERIFY_IDCARD.code.equals(JsonUtils.getString(obj,
				"transcode"))) {
			// 999998 ends the screen with auth_state false. Any other error keeps the screen open
			// and shows ret_msg.
			if ("999998"
					.equals(JsonUtils.getString(obj,
							"ret_code"))) {
				Intent loginr = null;
				if ("PatternLock".equals(sourceAct)) {
					loginr = new Intent(this, PatternLock.class);
				} else if ("PayBankList".equals(sourceAct)) {
					loginr = new Intent(this, PayBankList.class);
				} else {
					loginr = new Intent(this, PayMain.class);
				}
				loginr.putExtra("auth_state", "false");
				setResult(RESULT_OK, loginr);
				finish();
				overridePendingTransition(R.anim.ll_stand_slide_in_up,
						R.anim.ll_stand_slide_out_down);
			} else {
				Toast.makeText(this,
						JsonUtils.getString(obj,
								"ret_msg"), Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public JSONObject parseResponse(String transactionRet) {
		// Null or empty reply text yields null instead of a parsed object.
		if (SecureUtils.isNullOrEmpty(transactionRet)) {
			return null;
		} else {
			JSONObject obj = JsonUtils.parse(transactionRet);
			return obj;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// Back returns RESULT_OK with no auth_state. PatternLock's request-3 handling treats that
		// like a failed check and only resets its display.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = null;
			if ("PatternLock".equals(sourceAct)) {
				intent = new Intent(this, PatternLock.class);
			} else if ("PayBankList".equals(sourceAct)) {
				intent = new Intent(this, PayBankList.class);
			} else {
				intent = new Intent(this, PayMain.class);
			}

			setResult(RESULT_OK, intent);
			finish();
			overridePendingTransition(R.anim.qz_comm_stack_pop,
					R.anim.qz_comm_slide_out_to_right);
			flag = false;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;

	}

}
