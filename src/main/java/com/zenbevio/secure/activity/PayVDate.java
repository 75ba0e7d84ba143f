/*
 * Bank card payment screen whose card details live in a BankCardPanel, optionally prefilled from a
 * "bankcard" extra. submitPayment turns a BankCard into a card pay request answered through a
 * PayVDateQueryCallback, and showSmsVerify opens PaySendSMS under request code 1. onActivityResult
 * maps what child screens return under codes 1, 9, 16 and 17 into a PayResult for callPayService.
 * Depending on the case it then closes the screen or clears the card for another try. The panel is
 * built in onCreate, wired once on first window attach and released in onDestroy.
 */
package com.zenbevio.secure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.zenbevio.secure.R;
import com.zenbevio.secure.bankcard.BankCardPanel;
import com.zenbevio.secure.common.BaseActivity;
import com.zenbevio.secure.transaction.TransactionCode;
import com.zenbevio.secure.domain.BankCard;
import com.zenbevio.secure.domain.PayResult;
import com.zenbevio.secure.util.JsonUtils;
import com.zenbevio.secure.util.PayResultCode;
import com.zenbevio.secure.widget.LLKeyboardView;
import com.zenbevio.secure.widget.ProductInfoHolder;

import java.io.Serializable;

import org.json.JSONObject;

public class PayVDate extends BaseActivity {
	private com.zenbevio.secure.widget.ProductInfoHolder traderInfoView;
	private com.zenbevio.secure.bankcard.BankCardPanel cardController;
	
	/**
	 * Created at field initialization so it already exists when onCreate hands it to the
	 * BankCardPanel.
	 */
	private Handler callbackHandler = new PayVDateHandler(this);
	private LLKeyboardView keyboardView;
	/** 第一次onAttachedToWindow **/
	private boolean firstAttach = true;
	private Button backButton;
	/**
	 * Set only by the success path of request code 1; request code 17 forwards whatever this
	 * holds, which stays null until that path has run.
	 */
	private PayResult payResult;
	private String pendingText = "";

	/**
	 * Builds the pay request from the card and the two user info values, then sends it with
	 * "正在支付确认" as progress text; the reply goes to a PayVDateQueryCallback holding this activity
	 * and card.
	 */
	static void submitPayment(PayVDate date, BankCard card) {
		JSONObject object = new JSONObject();
		JsonUtils.put(object, "oid_userno", JsonUtils.getString(date.getUserInfo(), "oid_userno"));
		// Card type "0" is sent as pay type "2"; any other card type, null included, is sent as
		// "3".
		JsonUtils.put(object, "pay_type", "0".equals(card.getCard_type()) ? "2" : "3");
		JsonUtils.put(object, "cardno", card.getCard_no());
		JsonUtils.put(object, "bankcode", card.getBank_code());
		// cust_name always goes out empty, and idtype, pay_chnl and flag_kyc are fixed values;
		// every other field comes from the card or the user info.
		JsonUtils.put(object, "cust_name", "");
		JsonUtils.put(object, "cardtype", card.getCard_type());
		JsonUtils.put(object, "acctname", card.getAcctname());
		JsonUtils.put(object, "bind_mob", card.getBind_phone());
		JsonUtils.put(object, "validate", card.getCredit_valid());
		JsonUtils.put(object, "cvv2", card.getCredit_cv2_code());
		JsonUtils.put(object, "idtype", "0");
		JsonUtils.put(object, "idno", card.getId_card());
		JsonUtils.put(object, "user_login", JsonUtils.getString(date.getUserInfo(), "user_login"));
		JsonUtils.put(object, "pay_chnl", "10");
		JsonUtils.put(object, "flag_kyc", "1");
		JsonUtils.put(object, "verify_code", card.getSms_code());
		JsonUtils.put(object, "transcode", TransactionCode.TRANS_BANKCARD_PAY.code);
		date.sendRequest(object, "正在支付确认", new PayVDateQueryCallback(date, card));
	}

	/**
	 * Request code 1 routes the SMS screen's answer to the matching case in onActivityResult; the
	 * slide transition must follow startActivityForResult to apply to this launch.
	 */
	static void showSmsVerify(PayVDate date, BankCard card) {
		Intent intent = new Intent(date, PaySendSMS.class);
		intent.putExtra("PAY_CARD_REQ", card);
		intent.putExtra("EXTRA_TYPE_PASSWD", "");
		date.startActivityForResult(intent, 1);
		date.overridePendingTransition(R.anim.ll_stand_slide_in_up, R.anim.ll_stand_slide_out_down);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout must be set before any findViewById and before the panel is built, since the
		// panel is given a view id from this layout.
		setContentView(R.layout.ll_stand_pay_vdate);
		keyboardView = (LLKeyboardView)findViewById(R.id.ll_keyboardview);
		
		traderInfoView = new ProductInfoHolder(this, getTraderInfo());
		backButton = (Button)findViewById(R.id.ll_stand_back_btn);
		cardController = new BankCardPanel(this, R.id.ll_stand_layout_first_pay_credit_card, callbackHandler);
	}
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		if(firstAttach){
			firstAttach = false;
			// The card extra is optional; without it the panel starts unbound. The flag above
			// keeps a later reattach from binding the card and adding the listeners again.
			Serializable serializable = getIntent().getSerializableExtra("bankcard");
			if(serializable != null)
				cardController.bindCard((BankCard)serializable);
			
			backButton.setOnClickListener(new PayVDateCloseListener(this));
			findViewById(R.id.ll_stand_intro_btn).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_stand_intro_btn).setOnClickListener(new PayVDateIntroListener(this));
		}
	}
	@Override
	protected void onDestroy() {
		// Releases the panel made in onCreate before the superclass teardown runs.
		cardController.release();
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first hides a visible custom keyboard and consumes the press; only when the
		// keyboard is not visible does back reach the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK && keyboardView.getVisibility() == View.VISIBLE){
			keyboardView.setVisibility(View.GONE);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Codes 16 and 17 act only on RESULT_OK: 16 reports PAY_TIMEOUT and 17 forwards the stored
		// payResult, each closing this screen.
		case 16:
			if(resultCode == RESULT_OK){
				finish();
				callPayService(new PayResult(PayResultCode.PAY_TIMEOUT));
			}
			break;
		case 17:
			if(resultCode ==RESULT_OK){
				callPayService(payResult);
				finish();
			}
			break;
		// The PaySendSMS answer is read in two steps. auth_state "true" with smsAuth_status
		// "pay_sucess" is success. auth_state "false" picks interrupt, token timeout, failure or
		// exception by smsAuth_status. Any other combination leaves the screen open.
		case 1:
			if(resultCode == RESULT_OK){
				if("true".equals(data.getStringExtra("auth_state"))){
					if("pay_sucess".equals(data.getStringExtra("smsAuth_status"))){
						// The success payload arrives as a serializable returnBean whose string
						// form is parsed as JSON; partner_sign fields map to sign and sign_type,
						// while ret_code and ret_msg come from TRANS_SUCC rather than the payload.
						JSONObject obj = JsonUtils.parse(data.getSerializableExtra("returnBean").toString());
						PayResult pay_result = new PayResult();
						pay_result.setDt_order(JsonUtils.getString(obj, "dt_order"));
						pay_result.setMoney_order(JsonUtils.getString(obj, "money_order"));
						pay_result.setNo_order(JsonUtils.getString(obj, "no_order"));
						pay_result.setOid_partner(JsonUtils.getString(obj, "oid_partner"));
						pay_result.setResult_pay(JsonUtils.getString(obj, "result_pay"));
						pay_result.setSettle_date(JsonUtils.getString(obj, "settle_date"));
						pay_result.setSign(JsonUtils.getString(obj, "partner_sign"));
						pay_result.setSign_type(JsonUtils.getString(obj, "partner_sign_type"));
						pay_result.setRet_code(PayResultCode.TRANS_SUCC.getCode());
						pay_result.setRet_msg(PayResultCode.TRANS_SUCC.getMessage());
						pay_result.setInfo_order(JsonUtils.getString(obj, "info_order"));
						pay_result.setOid_paybill(JsonUtils.getString(obj, "oid_paybill"));
						// Kept in the field as well, so a later request code 17 forwards this same
						// result.
						payResult = pay_result;
						callPayService(payResult);
						finish();
					}
				}
				else if("false".equals(data.getStringExtra("auth_state"))){//短信 -- 中断支付
					if("pay_interrupt".equals(data.getStringExtra("smsAuth_status"))){
						callPayService(new PayResult(PayResultCode.USER_CANCEL));
						finish();
					}
					//短信 -- 验证码超时
					else if("pay_tokenmis".equals(data.getStringExtra("smsAuth_status"))){
						finish();
						callPayService(new PayResult(PayResultCode.PAY_TIMEOUT));
					}
					//短信 -- 支付失败
					else if("pay_failure".equals(data.getStringExtra("smsAuth_status"))){
						// Only the exit button reports back: ret_msg carries a JSON order summary
						// that becomes a TRANS_FAILURE result. The other-card button clears the
						// panel and keeps this screen open for a new card.
						if("pay_failure_exit".equals(data.getStringExtra("click_btn"))){
							PayResult pay_result = new PayResult();
							JSONObject obj = JsonUtils.parse(data.getStringExtra("ret_msg")) ;
							pay_result.setDt_order(JsonUtils.getString(obj, "dt_order"));
							pay_result.setInfo_order(JsonUtils.getString(obj, "info_order"));
							pay_result.setMoney_order(JsonUtils.getString(obj, "money_order"));
							pay_result.setNo_order(JsonUtils.getString(obj, "no_order"));
							pay_result.setOid_partner(JsonUtils.getString(obj, "oid_partner"));
							pay_result.setResult_pay(JsonUtils.getString(obj, "result_pay"));
							pay_result.setSettle_date(JsonUtils.getString(obj, "settle_date"));
							pay_result.setSign(JsonUtils.getString(obj, "partner_sign"));
							pay_result.setSign_type(JsonUtils.getString(obj, "partner_sign_type"));
							pay_result.setOid_paybill(JsonUtils.getString(obj, "oid_paybill"));
							pay_result.setRet_code(PayResultCode.TRANS_FAILURE.getCode());
							pay_result.setRet_msg(PayResultCode.TRANS_FAILURE.getMessage());
							callPayService(pay_result);
							finish();
						}else if("pay_failure_othercard".equals(data.getStringExtra("click_btn"))){
							cardController.clear();
						}else{
							if("pay_failure_modifycardinfo".equals(data.getStringExtra("click_btn"))){
							}
						}
					}else if("pay_exception".equals(data.getStringExtra("smsAuth_status"))){//意外的错误
						finish();
						callPayService(new PayResult(PayResultCode.PAY_TIMEOUT));
					}
				}
			}
			break;
		// The click_btn handling here matches the pay_failure branch of request code 1.
		case 9://支付失败
			if(resultCode == RESULT_OK){
				if("pay_failure_exit".equals(data.getStringExtra("click_btn"))){
					PayResult pay_result = new PayResult();
					JSONObject obj = JsonUtils.parse(data.getStringExtra("ret_msg")) ;
					pay_result.setDt_order(JsonUtils.getString(obj, "dt_order"));
					pay_result.setInfo_order(JsonUtils.getString(obj, "info_order"));
					pay_result.setMoney_order(JsonUtils.getString(obj, "money_order"));
					pay_result.setNo_order(JsonUtils.getString(obj, "no_order"));
					pay_result.setOid_partner(JsonUtils.getString(obj, "oid_partner"));
					pay_result.setResult_pay(JsonUtils.getString(obj, "result_pay"));
					pay_result.setSettle_date(JsonUtils.getString(obj, "settle_date"));
					pay_result.setSign(JsonUtils.getString(obj, "partner_sign"));
					pay_result.setSign_type(JsonUtils.getString(obj, "partner_sign_type"));
					pay_result.setRet_code(PayResultCode.TRANS_FAILURE.getCode());
					pay_result.setRet_msg(PayResultCode.TRANS_FAILURE.getMessage());
					callPayService(pay_result);
					finish();
				}else if("pay_failure_othercard".equals(data.getStringExtra("click_btn"))){
					cardController.clear();
				}else{
					if("pay_failure_modifycardinfo".equals(data.getStringExtra("click_btn"))){
					}
				}
			}
			break;
		default:
			break;
		}
	}
}
