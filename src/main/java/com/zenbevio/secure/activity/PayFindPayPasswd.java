/*
 * Resets the pay password in two steps. Step one sends the ID-card number through verifyIdCard.
 * When that succeeds, onReqSuccess swaps in the step-two layout, starts the resend countdown and
 * requests an SMS code. Step two submits the SMS code and the new password with
 * submitNewPayPasswd. Responses are dispatched on their "transcode". A ret_code of "999998" sends
 * the caller the full response through returnWithError, and any other error shows the server
 * message as a toast.
 */
package com.zenbevio.secure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.secure.R;
import com.zenbevio.secure.common.BaseActivity;
import com.zenbevio.secure.transaction.TransactionCode;
import com.zenbevio.secure.receiver.VerifyCodeReceiver;
import com.zenbevio.secure.util.IdCardValidator;
import com.zenbevio.secure.util.JsonUtils;
import com.zenbevio.secure.util.PasswordUtils;
import com.zenbevio.secure.util.SecureUtils;
import com.zenbevio.secure.widget.InputEditText;
import com.zenbevio.secure.widget.LLKeyboardInputEditText;

import org.json.JSONObject;

/**
 * 支付密码找回：先验证身份证，
 * 验证成功后发送短信验证码到用户手机，
 * 用户输入短信验证码以及新的支付密码完成重置
 */
public class PayFindPayPasswd extends BaseActivity {
	final PayPasswdButtonHandler idCardWatcherHelper = new PayPasswdButtonHandler(this);
	final SmsButtonHandler pwdWatcherHelper = new SmsButtonHandler(this);
	private static String TAG = "FindPayPasswd";
	private VerifyCodeReceiver verifyCodeReceiver;

	/**
	 * These fields are package-visible, unlike the private views, so other code in this package
	 * can reach them.
	 */
	Button stepTwoNextBtn;
	Button resendSmsBtn;
	Button nextBtn;
	private Button backBtn;
	
	LLKeyboardInputEditText idCardEdit;
	LLKeyboardInputEditText smsCodeEdit;
	InputEditText newPwdEdit;
	
	private LinearLayout stepOneLayout;
	private LinearLayout stepTwoLayout;
	/**
	 * Created only when the ID-card check succeeds, and startCountDown needs it to be set.
	 */
	private ResendCountDownTimer smsCountDown;
	private TextView smsTitle;
	private CheckBox showPwdCheck;

	/**
	 * 发送身份证验证请求
	 */
	static void verifyIdCard(PayFindPayPasswd passwd, String idCard) {
		JSONObject data = new JSONObject();
		// oid_userno comes from the logged-in user info, not from user input.
		JsonUtils.put(data, "oid_userno", JsonUtils.getString(passwd.getUserInfo(), "oid_userno"));
		JsonUtils.put(data, "no_idcard", idCard);
		JsonUtils.put(data, "transcode", TransactionCode.TRANS_VERIFY_IDCARD.code);
		passwd.sendRequest(data, passwd.getResources().getString(R.string.ll_stand_authidcard_processing));
	}

	/**
	 * 校验身份证号码，无效时提示并聚焦输入框
	 */
	static boolean checkIdCard(PayFindPayPasswd passwd) {
		// Spaces are stripped so that formatted input such as "1101 0119..." is checked as one
		// string. submitNewPayPasswd strips them the same way, so the number checked is the one
		// sent.
		String idCard = passwd.idCardEdit.getText().toString().replaceAll(" ", "");
		if (!SecureUtils.isNullOrEmpty(idCard)) {
			IdCardValidator.getInstance();
			if (IdCardValidator.isValid(idCard)) {
				return true;
			}
		}
		// Reached both for empty input and for a number that fails validation.
		Toast.makeText(passwd, "请输入有效的身份证号码", Toast.LENGTH_LONG).show();
		passwd.idCardEdit.requestFocus();
		return false;
	}

	/**
	 * 短信验证码为6位且新支付密码有效时返回true
	 */
	static boolean isStepTwoInputComplete(PayFindPayPasswd passwd) {
		// Uses the same conditions as checkStepTwoInput but shows no toast and moves no focus. For
		// example, "12345" fails on length.
		String smsCode = passwd.smsCodeEdit.getText().toString();
		String newPwd = passwd.newPwdEdit.getText().toString();
		return !SecureUtils.isNullOrEmpty(smsCode) && smsCode.length() == 6 && !SecureUtils.isNullOrEmpty(newPwd)
				&& PasswordUtils.isValidPayPasswd(newPwd);
	}

	/**
	 * 校验短信验证码及新支付密码，无效时提示并聚焦对应输入框
	 */
	static boolean checkStepTwoInput(PayFindPayPasswd passwd) {
		boolean valid = true;
		String smsCode = passwd.smsCodeEdit.getText().toString();
		String newPwd = passwd.newPwdEdit.getText().toString();
		// The SMS code is checked first. When both inputs are bad, only the SMS message shows and
		// focus goes to the SMS field.
		if (!SecureUtils.isNullOrEmpty(smsCode) && smsCode.length() == 6) {
			if (SecureUtils.isNullOrEmpty(newPwd) || !PasswordUtils.isValidPayPasswd(newPwd)) {
				Toast.makeText(passwd, "请输入有效的支付密码", Toast.LENGTH_LONG).show();
				passwd.newPwdEdit.requestFocus();
				valid = false;
			}
		} else {
			Toast.makeText(passwd, "请输入有效的手机校验码", Toast.LENGTH_LONG).show();
			passwd.smsCodeEdit.requestFocus();
			valid = false;
		}
		return valid;
	}

	/**
	 * 提交新的支付密码
	 */
	static void submitNewPayPasswd(PayFindPayPasswd passwd) {
		String smsCode = passwd.smsCodeEdit.getText().toString();
		String newPwd = passwd.newPwdEdit.getText().toString();
		// Reads the step-one field again, which still holds its text after its layout is hidden.
		String idCard = passwd.idCardEdit.getText().toString().replaceAll(" ", "");
		JSONObject data = new JSONObject();
		JsonUtils.put(data, "oid_userno", JsonUtils.getString(passwd.getUserInfo(), "oid_userno"));
		JsonUtils.put(data, "pay_pwd", newPwd);
		JsonUtils.put(data, "no_idcard", idCard);
		// Sends the login phone number, the same value sendSmsCode uses, so the code is checked
		// against the number it was sent to.
		JsonUtils.put(data, "tno_smscd", JsonUtils.getString(passwd.getUserInfo(), "user_login"));
		JsonUtils.put(data, "cd_smscd", smsCode);
		JsonUtils.put(data, "transcode", TransactionCode.TRANS_PAYPASSWD_FORGET.code);
		passwd.sendRequest(data, passwd.getResources().getString(R.string.ll_stand_setpaypwd_processing));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ll_stand_find_pay_pwd);

		idCardEdit = (LLKeyboardInputEditText) findViewById(R.id.ll_stand_findpwd_id_card_et);

		stepOneLayout = (LinearLayout) findViewById(R.id.ll_stand_step_one_layout);
		stepTwoLayout = (LinearLayout) findViewById(R.id.ll_stand_step_two_layout);
		backBtn = (Button) findViewById(R.id.ll_stand_find_pay_back_btn);

		nextBtn = (Button) findViewById(R.id.ll_stand_next);
		// Starts disabled. onReqError turns it back on after every failed request, including
		// failures in step two.
		nextBtn.setEnabled(false);

		// this is used for capture SMS received event
		verifyCodeReceiver = new VerifyCodeReceiver(this);
		// Paired with stopListening in onDestroy.
		verifyCodeReceiver.startListening(new PayPasswdSmsReceiver(this));
		
		idCardEdit.addTextChangedListener(new IdCardTextWatcher(this));
		nextBtn.setOnClickListener(new PayPasswdSubmitListener(this));
		
		smsCodeEdit = (LLKeyboardInputEditText) findViewById(R.id.ll_stand_sms_et);
		stepTwoNextBtn = (Button) findViewById(R.id.ll_stand_step_two_next);
		smsTitle = (TextView) findViewById(R.id.ll_stand_sms_title);
		// The step-two title shows only the masked form of the login number.
		final String mobile = SecureUtils.maskPhoneNumber(JsonUtils.getString(getUserInfo(), "user_login"));
		smsTitle.setText(String.format(getResources().getString(R.string.ll_stand_place_sms_title), mobile));

		resendSmsBtn = (Button) findViewById(R.id.ll_stand_findpwd_resend_sms_btn);
		newPwdEdit = (InputEditText) findViewById(R.id.ll_stand_new_pass_word_et);

		showPwdCheck = (CheckBox) findViewById(R.id.ll_stand_show_pwd_cb);

		smsCodeEdit.addTextChangedListener(new SmsCodeTextWatcher(this));
		newPwdEdit.addTextChangedListener(new ButtonStateTextWatcher(this));
		stepTwoNextBtn.setOnClickListener(new ResendSmsClickListener(this));

		resendSmsBtn.setOnClickListener(new ReloadClickListener(this));
		showPwdCheck.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
		backBtn.setOnClickListener(new ReturnToMainListener(this));
	}

	/**
	 * 发送短信验证码
	 */
	final void sendSmsCode() {
		JSONObject data = new JSONObject();
		JsonUtils.put(data, "oid_userno", JsonUtils.getString(getUserInfo(), "oid_userno"));
		JsonUtils.put(data, "tno_smscd", JsonUtils.getString(getUserInfo(), "user_login"));
		// Marks the SMS request as being for pay-password recovery.
		JsonUtils.put(data, "id_msg", "find_paypasswd");
		JsonUtils.put(data, "transcode", TransactionCode.TRANS_VERIFYCODE_SEND.code);
		sendRequest(data, getResources().getString(R.string.ll_stand_sendsms_processing));
	}

	@Override
	public JSONObject parseResponse(String jsonText) {
		// The superclass is called first, then its result is replaced: empty or null text gives
		// null, and anything else is parsed again.
		super.parseResponse(jsonText);
		return SecureUtils.isNullOrEmpty(jsonText) ? null : JsonUtils.parse(jsonText);
	}

	@Override
	public void onReqSuccess(JSONObject jrsp) {
		// An SMS-send success needs no UI change, because the countdown already started before the
		// request went out.
		if (TransactionCode.TRANS_VERIFYCODE_SEND.code.equals(JsonUtils.getString(jrsp, "transcode"))) {
			return;
		} else if (TransactionCode.TRANS_VERIFY_IDCARD.code.equals(JsonUtils.getString(jrsp, "transcode"))) {
			// The order here is: lock the step-two button, swap layouts, start a fresh timer, then
			// request the SMS.
			stepTwoNextBtn.setEnabled(false);
			stepTwoLayout.setVisibility(View.VISIBLE);
			stepOneLayout.setVisibility(View.GONE);
			smsCountDown = new ResendCountDownTimer(this);
			startCountDown();
			sendSmsCode();
		} else if (TransactionCode.TRANS_PAYPASSWD_FORGET.code.equals(JsonUtils.getString(jrsp, "transcode"))) {
			Toast.makeText(this, "找回支付密码成功", Toast.LENGTH_LONG).show();
			// The intent carries no extras. It only serves as the result data returned to the
			// caller.
			setResult(RESULT_OK, new Intent(this, PayMain.class));
			finish();
		}
	}

	@Override
	public void onReqError(JSONObject jrsp) {
		super.onReqError(jrsp);

		nextBtn.setEnabled(true);

		if (TransactionCode.TRANS_VERIFYCODE_SEND.code.equals(JsonUtils.getString(jrsp, "transcode"))) {
			// The same rule applies to all three transcodes: "999998" ends the screen, and other
			// codes keep the user here with a toast.
			if ("999998".equals(JsonUtils.getString(jrsp, "ret_code"))) {
				returnWithError(jrsp);
			} else {
				Toast.makeText(this, JsonUtils.getString(jrsp, "ret_msg"), Toast.LENGTH_LONG).show();
			}
		} else if (TransactionCode.TRANS_VERIFY_IDCARD.code.equals(JsonUtils.getString(jrsp, "transcode"))) {
			if ("999998".equals(JsonUtils.getString(jrsp, "ret_code"))) {
				returnWithError(jrsp);
			} else {
				Toast.makeText(this, JsonUtils.getString(jrsp, "ret_msg"), Toast.LENGTH_LONG).show();
			}
		} else if (TransactionCode.TRANS_PAYPASSWD_FORGET.code.equals(JsonUtils.getString(jrsp, "transcode"))) {
			if ("999998".equals(JsonUtils.getString(jrsp, "ret_code"))) {
				returnWithError(jrsp);
			} else {
				Toast.makeText(this, JsonUtils.getString(jrsp, "ret_msg"), Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back leaves with the same RESULT_OK and extra-less intent as a successful reset. All
	    // keys return false, and no key reaches the superclass.
	    if( keyCode == KeyEvent.KEYCODE_BACK) {
	    	setResult(RESULT_OK, new Intent(this, PayMain.class));
			finish();
			overridePendingTransition(R.anim.qz_comm_stack_pop, R.anim.qz_comm_slide_out_to_right); 
	    }
	    return false;
	}

	/**
	 * 重新发送验证码的处理
	 */
	final void startCountDown() {
		// The resend button is recoloured and disabled before the timer starts.
		resendSmsBtn.setTextColor(getResources().getColor(R.color.ll_stand_text_color));
		resendSmsBtn.setEnabled(false);
		smsCountDown.start();
	}

	private void returnWithError(JSONObject jrsp) {
		Intent intent = new Intent(this, PayMain.class);
		// Both extras are strings: auth_state is "false", and ret_msg holds the whole response
		// JSON.
		intent.putExtra("auth_state", "false");
		intent.putExtra("ret_msg", jrsp.toString());
		setResult(RESULT_OK, intent);
		finish();
		overridePendingTransition(R.anim.ll_stand_slide_in_up, R.anim.ll_stand_slide_out_down);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		verifyCodeReceiver.stopListening();
	}

}
