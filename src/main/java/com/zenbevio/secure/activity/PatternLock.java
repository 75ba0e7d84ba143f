/*
 * Runs a gesture-pattern screen in one of two modes picked from the launching Intent. In setting
 * mode the user draws a pattern twice and a match is sent as a set request. In checking mode each
 * drawing is sent as a verify request. Replies arrive in onReqSuccess and onReqError, which branch
 * on the reply's transcode and mostly end by handing an Intent back through setResult and
 * finishing. A successful set chains a wallet-init request, and running out of checks shows a
 * recovery dialog. onActivityResult handles request 3 (ID card check) and request 19 (SMS step); a
 * confirmed SMS step switches the screen into setting mode. Fields such as payPassword, authFlag
 * and remainingTries carry state between these callbacks.
 */
package com.zenbevio.secure.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.secure.R;
import com.zenbevio.secure.common.BaseActivity;
import com.zenbevio.secure.domain.BankCard;
import com.zenbevio.secure.domain.PayRequest;
import com.zenbevio.secure.domain.PayResult;
import com.zenbevio.secure.transaction.TransactionCode;
import com.zenbevio.secure.util.JsonUtils;
import com.zenbevio.secure.util.PayResultCode;
import com.zenbevio.secure.util.SecureUtils;
import com.zenbevio.secure.widget.InputState;
import com.zenbevio.secure.widget.LockIndicator;
import com.zenbevio.secure.widget.LockPatternView;
import com.zenbevio.secure.widget.PatternCell;
import com.zenbevio.secure.widget.PatternUtils;
import com.zenbevio.secure.widget.ResultListener;

import java.util.List;

import org.json.JSONObject;

/**
 * Receives finished drawings from LockPatternView through onResult, because
 * initSetPatternListeners registers this activity as the view's ResultListener.
 */
public class PatternLock extends BaseActivity implements ResultListener {

	private static String TAG = "PatternLock";
	private ViewStub settingStub;
	private ViewStub checkStub;
	private Button backButton, introButton;
	TextView topDescription, bottomDescription;
	LockPatternView lockPatternView;
	LockIndicator lockIndicator;

	Dialog dialog;
	LayoutInflater inflater;

	/**
	 * Holds 0 while setting mode waits for a first drawing and 1 once a first pattern of at least
	 * four cells is stored; onResult only ever increments it.
	 */
	int patternStep = 0;
	private String mode = "";
	/**
	 * Starts at 1 so that the first check is sent. After a failed verify it becomes 3 minus the
	 * server's error_count, and 0 stops onResult from sending.
	 */
	private int remainingTries = 1;// 剩余次数
	/**
	 * String form of the last submitted pattern. It is copied into the BankCard returned on
	 * success and cleared afterwards.
	 */
	private String payPassword = "";
	/**
	 * Becomes "1" once the SMS recovery result arrives with auth_state true, and is read in the
	 * wallet-init success branch.
	 */
	private String authFlag = "";
	private String firstPattern;

	BankCard bankCard;
	/**
	 * Compared with "verify_success" when an SMS-send reply arrives, and reset to empty after each
	 * such reply.
	 */
	private String verifyState = "";
	PayRequest payRequest;

	/**
	 * Reads the card and the mode from the Intent, then inflates exactly one of the two ViewStubs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ll_stand_zenbevio_pattern);
		inflater = getLayoutInflater();
		bankCard = (BankCard) getIntent().getSerializableExtra("PAY_CARD_REQ");
		// Only the exact value "setPwd" selects setting mode; any other value, including null,
		// falls through to checking.
		mode = getIntent().getStringExtra("");
		if ("setPwd".equals(mode)) {
			// 设置手势密码
			settingStub = (ViewStub) findViewById(R.id.ll_stand_patternSetting);
			// The stub's views exist only after inflation, so inflate must precede the lookups.
			// initSetPatternViews must also run before initSetPatternListeners, which dereferences
			// the view fields.
			settingStub.inflate();
			initSetPatternViews();
			initSetPatternListeners();
		} else {
			// 验证手势密码
			checkStub = (ViewStub) findViewById(R.id.ll_stand_patternCheck);
			checkStub.inflate();
			backButton = (Button) findViewById(R.id.ll_stand_check_pattern_backbtn);
			introButton = (Button) findViewById(R.id.ll_stand_check_pattern_introbtn);
			topDescription = (TextView) findViewById(R.id.ll_stand_patternTopDescription);
			bottomDescription = (TextView) findViewById(R.id.ll_stand_patternBottomDescription);
			lockPatternView = (LockPatternView) findViewById(R.id.ll_stand_lockView);
			topDescription.setText(R.string.ll_stand_pattern_authPattern);
			// Reused here for its listener wiring. It hides bottomDescription and sets a top text,
			// so the lines after it must follow it to make the bottom text visible again and clear
			// the top one.
			initSetPatternListeners();
			bottomDescription.setVisibility(View.VISIBLE);
			backButton.setOnClickListener(new PatternLockCloseListener(this));
			topDescription.setText("");
			introButton.setOnClickListener(new PatternLockIntroListener(this));
		}
	}

	/**
	 * Looks up the setting layout's views, including lockIndicator, which only this layout
	 * supplies and which onResult uses in setting mode.
	 */
	private void initSetPatternViews() {
		topDescription = (TextView) findViewById(R.id.ll_stand_patternTopDescription);
		topDescription.setTextColor(getResources().getColor(R.color.ll_stand_white));
		bottomDescription = (TextView) findViewById(R.id.ll_stand_patternBottomDescription);
		lockIndicator = (LockIndicator) findViewById(R.id.ll_stand_lockIndicator);
		lockPatternView = (LockPatternView) findViewById(R.id.ll_stand_lockView);
	}

	/**
	 * Used by both modes. It needs topDescription, bottomDescription and lockPatternView already
	 * assigned.
	 */
	private void initSetPatternListeners() {
		bottomDescription.setVisibility(View.GONE);
		topDescription.setText(R.string.ll_stand_pattern_setPattern);
		bottomDescription.setOnClickListener(new PatternLockResetListener(this));
		lockPatternView.setOnPatternListener(this);
	}

	@Override
	public void onReqSuccess(JSONObject obj) {
		// A successful set reply turns the stored PayRequest of the calling process into a
		// wallet-init request that carries pay_chnl 10.
		if (TransactionCode.TRANS_SIGNSPASSWD_SET.getCode().equals(
				JsonUtils.getString(obj,
						"transcode"))) {
			// 设置密码完成，开通钱包
			payRequest = getPayRequest(mCallingPid);
			// With no stored request there is nothing to initialise, so the screen closes and a
			// connection-exception result is reported.
			if (payRequest == null) {
				finish();
				callPayService(new PayResult(PayResultCode.CONN_EXCPTION));
				return;
			}
			try {
				JSONObject payRequestRetJSON = JsonUtils.toJson(payRequest);
				payRequestRetJSON.put("pay_chnl", "10");
				payRequestRetJSON.put("transcode", TransactionCode.TRANS_LLWALLET_INIT.code);
				sendRequest(payRequestRetJSON,
						getResources().getString(R.string.ll_stand_savepwd_processing));
			} catch (Exception e1) {
				e1.printStackTrace();
			}

		} else if (TransactionCode.TRANS_SIGNSPASSWD_VERIFY.getCode().equals(
				JsonUtils.getString(obj,
						"transcode"))) {
			// 如果是验证密码
			Intent ret = new Intent(this, PayBankList.class);
			bankCard.setPay_passwd(payPassword);
			ret.putExtra("PAY_CARD_REQ", bankCard);
			ret.putExtra("auth_state", "true");
			setResult(RESULT_OK, ret);
			finish();
			overridePendingTransition(R.anim.ll_stand_slide_in_up, R.anim.ll_stand_slide_out_down);
			payPassword = "";

		} else if (TransactionCode.TRANS_LLWALLET_INIT.getCode().equals(
				JsonUtils.getString(obj,
						"transcode"))) {
			// 钱包开通成功
			Toast.makeText(this, R.string.ll_stand_pattern_set_success, Toast.LENGTH_LONG)
					.show();

			// Goods name and order amount are copied from the trader info into the response before
			// initialGlobalInfo takes it.
			JsonUtils.putString(obj, "name_goods",
					JsonUtils.getString(getTraderInfo(), "name_goods"));
			JsonUtils.putString(obj, "money_order",
					JsonUtils.getString(getTraderInfo(), "money_order"));

			initialGlobalInfo(obj);
			if (authFlag != "1") {
				Intent ret = new Intent(this, PayMain.class);
				bankCard.setPay_passwd(payPassword);
				ret.putExtra("PAY_CARD_REQ", bankCard);
				ret.putExtra("auth_state", "true");
				// This extra is written before authFlag is overwritten on the next line, so it
				// carries the earlier value.
				ret.putExtra("2", authFlag);
				authFlag = "1";
				setResult(RESULT_OK, ret);
				finish();
				overridePendingTransition(R.anim.ll_stand_slide_in_up, R.anim.ll_stand_slide_out_down);
			} else {
				Intent ret = new Intent(this, PayMain.class);
				ret.putExtra("auth_state", "true");
				setResult(RESULT_OK, ret);
				finish();
				overridePendingTransition(R.anim.ll_stand_slide_in_up, R.anim.ll_stand_slide_out_down);
			}
			// Both branches end with the pattern string and the flag cleared.
			payPassword = "";
			authFlag = "";

		} else if (TransactionCode.TRANS_VERIFYCODE_SEND.code
				.equals(JsonUtils.getString(obj,
						"transcode"))) {
			// A verify_success state returns the card to the bank list. Otherwise the send time is
			// cached and the SMS entry screen opens under request code 19.
			if ("verify_success".equals(verifyState)) {
				Intent ret = new Intent(this, PayBankList.class);
				bankCard.setPay_passwd(payPassword);
				ret.putExtra("PAY_CARD_REQ", bankCard);
				ret.putExtra("auth_state", "true");
				setResult(RESULT_OK, ret);
				finish();
				overridePendingTransition(R.anim.ll_stand_slide_in_up, R.anim.ll_stand_slide_out_down);
				payPassword = "";
			} else {
				// elapsedRealtime counts from boot and ignores wall-clock changes; it is stored
				// under send_sms_by_minitus.
				getLocalCache()
						.edit()
						.putLong("send_sms_by_minitus",
								SystemClock.elapsedRealtime()).commit();
				Intent regr = new Intent(PatternLock.this, FindPwdSendSMS.class);
				regr.putExtra("PAY_CARD_REQ", bankCard);
				startActivityForResult(regr, 19);
			}
			verifyState = "";
		}
	}

	@Override
	public void onReqError(JSONObject obj) {
		super.onReqError(obj);
		if (TransactionCode.TRANS_SIGNSPASSWD_SET.getCode().equals(
				JsonUtils.getString(obj,
						"transcode"))) {
			// For set and verify replies, only ret_code 999998 closes the screen, and it hands
			// auth_state false back to the caller.
			if ("999998"
					.equals(JsonUtils.getString(obj, "ret_code"))) {
				Intent ret = new Intent(this, PayMain.class);
				ret.putExtra("auth_state", "false");
				setResult(RESULT_OK, ret);
				finish();
				overridePendingTransition(R.anim.ll_stand_slide_in_up, R.anim.ll_stand_slide_out_down);
			}
		} else if (TransactionCode.TRANS_SIGNSPASSWD_VERIFY.getCode().equals(
				JsonUtils.getString(obj,
						"transcode"))) {
			// 验证密码
			if ("999998"
					.equals(JsonUtils.getString(obj, "ret_code"))) {
				Intent ret = new Intent(this, PayMain.class);
				ret.putExtra("auth_state", "false");
				setResult(RESULT_OK, ret);
				finish();
				overridePendingTransition(R.anim.ll_stand_slide_in_up, R.anim.ll_stand_slide_out_down);
			} else {
				// error_count is read as a decimal count: "1" gives 3 - 1 = 2 tries left, and "3"
				// gives 0. An absent or empty count leaves remainingTries unchanged.
				if (!SecureUtils.isNullOrEmpty(JsonUtils.getString(obj, "error_count"))) {
					remainingTries = 3 - Integer.parseInt(JsonUtils.getString(
							obj, "error_count"));
				}
				String topDescription_incorrect = String.format(getResources()
						.getString(R.string.ll_stand_pattern_authPattern_incorrect),
						remainingTries);
				// At zero the toast is skipped, and the recovery dialog below is shown in its
				// place.
				if (remainingTries != 0) {
					Toast.makeText(this, topDescription_incorrect,
							Toast.LENGTH_LONG).show();
				}
				topDescription
						.setTextColor(getResources().getColor(R.color.ll_stand_red));
				topDescription.setText(topDescription_incorrect);
				lockPatternView.setDisplayMode(InputState.Wrong);
				if (remainingTries == 0) {
					dialog = createFindPwdDialog(PatternLock.this);
					dialog.show();
				}
			}
		} else if (TransactionCode.TRANS_LLWALLET_INIT.getCode().equals(
				JsonUtils.getString(obj,
						"transcode"))) {
			// 开通钱包失败
			callPayService(new PayResult(PayResultCode.SYSTEM_EXCEPTION));
			// Closes only after a system-exception result has been passed to callPayService.
			finish();
		} else if (TransactionCode.TRANS_VERIFYCODE_SEND.code
				.equals(JsonUtils.getString(obj,
						"transcode"))) {

			// Other SMS-send errors keep the screen open and show the server's ret_msg.
			if ("999998"
					.equals(JsonUtils.getString(obj, "ret_code"))) {
				Intent ret = new Intent(this, PayMain.class);
				ret.putExtra("auth_state", "false");
				// The whole error reply is forwarded as text under ret_msg.
				ret.putExtra("ret_msg", obj.toString());
				setResult(RESULT_OK, ret);
				finish();
				overridePendingTransition(R.anim.ll_stand_slide_in_up, R.anim.ll_stand_slide_out_down);
			} else {
				Toast.makeText(PatternLock.this, JsonUtils.getString(obj, "ret_msg"), Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	@Override
	public JSONObject parseResponse(String transactionRet) {
		// The base class sees the raw text first and its return value is dropped. Null or empty
		// text yields null.
		super.parseResponse(transactionRet);
		if (SecureUtils.isNullOrEmpty(transactionRet)) {
			return null;
		} else {
			return JsonUtils.parse(transactionRet);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// Back closes the screen without calling setResult here and reports the key as not
		// handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.ll_stand_slide_in_up, R.anim.ll_stand_slide_out_down);
			flag = false;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public final void onResult(List<PatternCell> pattern) {
		if ("setPwd".equals(mode)) {
			if (patternStep == 0) {
				// A drawing of fewer than four cells is rejected with a hint and patternStep stays
				// 0, so the next drawing is again treated as the first one.
				if (pattern.size() < 4) {
					// 短密码
					topDescription.setText(R.string.ll_stand_patternlock_short_desc);
					lockPatternView.setDisplayMode(InputState.Wrong);
				} else {
					// 长密码
					// 首次输入
					firstPattern = PatternUtils.patternToString(pattern);
					lockIndicator.setPattern(PatternUtils
							.stringToPattern(firstPattern));
					lockIndicator.setDisplayMode(InputState.Animate);
					topDescription.setText(R.string.ll_stand_pattern_confirmPattern);
					lockPatternView.setDisplayMode(InputState.Correct);
					lockPatternView.clearPattern();
					patternStep++;
				}
			} else {
				// The two drawings are compared as strings produced by patternToString.
				String secondPattern = PatternUtils.patternToString(pattern);
				// 第二次输入判断与第一次输入是否相同
				if (firstPattern.equals(secondPattern)) {
					lockPatternView.setDisplayMode(InputState.Correct);
					payPassword = PatternUtils.patternToString(pattern);
					JSONObject signsPasswdReq = new JSONObject();
					// 验证结果通过，提交设置手势密码请求
					JsonUtils.putString(signsPasswdReq,
							"oid_userno", JsonUtils.getString(getUserInfo(),
									"oid_userno"));
					JsonUtils.putString(signsPasswdReq, "signs",
							payPassword);
					// short_idcard comes from bankCard, which onCreate or the request-19 result
					// supplied.
					JsonUtils.putString(signsPasswdReq, "short_idcard",
							bankCard.getId_card());
					JsonUtils.putString(signsPasswdReq,
							"transcode",
							TransactionCode.TRANS_SIGNSPASSWD_SET.code);
					sendRequest(signsPasswdReq,
							getResources()
									.getString(R.string.ll_stand_savepwd_processing));
				} else {
					// 手势密码不一致
					Toast.makeText(
							this,
							getResources().getString(
									R.string.ll_stand_pattern_confirmPattern_incorrect),
							Toast.LENGTH_LONG).show();
					// patternStep stays 1, so the next drawing is compared with the same
					// firstPattern. bottomDescription becomes a visible reset link.
					topDescription
							.setText(R.string.ll_stand_pattern_confirmPattern_incorrect);
					bottomDescription.setVisibility(View.VISIBLE);
					bottomDescription.setText(R.string.ll_stand_pattern_resetPattern);
					lockPatternView.setDisplayMode(InputState.Wrong);
				}
			}
		} else {
			// 手势密码验证
			if (remainingTries > 0) {
				payPassword = PatternUtils.patternToString(pattern);
				// 提交验证手势密码请求
				JSONObject signsPasswdReq = new JSONObject();
				JsonUtils.putString(signsPasswdReq,
						"oid_userno", JsonUtils.getString(getUserInfo(),
								"oid_userno"));
				JsonUtils.putString(signsPasswdReq, "signs",
						payPassword);
				JsonUtils.putString(signsPasswdReq, "transcode",
						TransactionCode.TRANS_SIGNSPASSWD_VERIFY.code);
				sendRequest(signsPasswdReq,
						getResources()
								.getString(R.string.ll_stand_authpwd_processing));
			} else {
				// 手势密码输错3次
				String topDescription_incorrect = String.format(getResources()
						.getString(R.string.ll_stand_pattern_authPattern_incorrect),
						0);
				Toast.makeText(this, topDescription_incorrect, Toast.LENGTH_LONG)
						.show();
				topDescription
						.setTextColor(getResources().getColor(R.color.ll_stand_red));
				topDescription.setText(topDescription_incorrect);
				// 提示找回手势密码弹窗
				dialog = createFindPwdDialog(PatternLock.this);
				dialog.show();
			}
		}

	}

	/**
	 * Builds the recovery dialog from ll_stand_alert_dialog and also stores it in the dialog
	 * field. The context argument is used only to construct the Dialog.
	 */
	private Dialog createFindPwdDialog(Context context) {
		View view = inflater
				.inflate(R.layout.ll_stand_alert_dialog,
						(ViewGroup) findViewById(R.id.ll_stand_parentPanel));

		Button canceBtn = (Button) view.findViewById(R.id.ll_stand_button1);
		Button authBtn = (Button) view.findViewById(R.id.ll_stand_button2);
		TextView messageBtn = (TextView) view.findViewById(R.id.ll_stand_message);
		messageBtn.setText(getResources()
				.getString(R.string.ll_stand_findpwd_dialog_title));
		authBtn.setBackgroundResource(R.drawable.ll_stand_popwindow_btn_left);
		canceBtn.setBackgroundResource(R.drawable.ll_stand_popwindow_btn_right);
		canceBtn.setTextColor(getResources().getColor(R.color.ll_stand_ButtonColorBlue));
		canceBtn.setText(R.string.ll_stand_btn_cancel);
		authBtn.setText(R.string.ll_stand_btn_find_gesture_pwd);
		authBtn.setTextColor(getResources().getColor(R.color.ll_stand_white));
		dialog = new Dialog(context, R.style.ll_stand_accredit_popupwindow_Dialog);
		dialog.setContentView(view);
		canceBtn.setOnClickListener(new DialogDismissListener2(this));
		authBtn.setOnClickListener(new PatternLockAuthListener(this));
		return dialog;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 3 returns from the ID card screen and request 19 returns from the SMS screen.
		switch (requestCode) {
		case 3: {
			if (resultCode == RESULT_OK) {
				// An auth_state that is absent or not "true" only clears the top text and the
				// drawn pattern.
				String authState = data.getStringExtra("auth_state");
				if ("true".equals(authState)) {
					bankCard = (BankCard) data
							.getSerializableExtra("PAY_CARD_REQ");
					// The SMS request carries the bound phone and the card number with spaces
					// removed before getLastFourDigits.
					String phone = bankCard.getBind_phone();
					String bankcard = SecureUtils.getLastFourDigits(bankCard
							.getCard_no().replaceAll(" ", ""));
					JSONObject verifyCodeReq = new JSONObject();
					// 验证结果通过，提交验证短信请求
					JsonUtils.putString(verifyCodeReq,
							"oid_userno", JsonUtils.getString(getUserInfo(),
									"oid_userno"));
					JsonUtils.putString(verifyCodeReq,
							"tno_smscd", phone);
					JsonUtils.putString(verifyCodeReq, "short_bankcard",
							bankcard);
					JsonUtils.putString(verifyCodeReq, "transcode",
							TransactionCode.TRANS_VERIFYCODE_SEND.code);
					JsonUtils.putString(verifyCodeReq, "id_msg", "find_signs");
					sendRequest(verifyCodeReq, getResources()
							.getString(R.string.ll_stand_sendsms_processing));
				} else {
					topDescription.setText("");
					lockPatternView.clearPattern();

				}
			}
			break;
		}
		case 19: {
			if (resultCode == RESULT_OK) {
				String authState = data.getStringExtra("auth_state");
				if ("true".equals(authState)) {
					// Once recovery is confirmed, authFlag becomes "1", tries go back to 3 and
					// mode switches, so later drawings follow the setting branch of onResult.
					authFlag = "1";
					bankCard = (BankCard) data
							.getSerializableExtra("PAY_CARD_REQ");
					// 进入重设手势密码区域
					remainingTries = 3;
					mode = "setPwd";
					// The check stub was inflated in onCreate. Hiding it and inflating the setting
					// stub swaps layouts in place, and the view fields are then re-pointed into
					// the setting layout.
					checkStub.setVisibility(View.GONE);
					settingStub = (ViewStub) findViewById(R.id.ll_stand_patternSetting);
					settingStub.inflate();
					initSetPatternViews();
					initSetPatternListeners();
					lockPatternView.clearPattern();
				} else {
					// Otherwise the user is sent to the ID card check with the last bound card,
					// and the answer comes back as request 3.
					Intent regr_idcard = new Intent(this, PayAuthIdCard.class);
					regr_idcard.putExtra("auth_idcard_title", "找回手势密码");
					regr_idcard.putExtra("PAY_CARD_REQ", getLastBindCard());
					regr_idcard.putExtra("source_act", "PatternLock");
					startActivityForResult(regr_idcard, 3);
					overridePendingTransition(R.anim.ll_stand_slide_in_up, R.anim.ll_stand_slide_out_down);
				}

			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Returns the last card of getBindCardInfo, or null when that list is null. A returned list
	 * must hold at least one card.
	 */
	final BankCard getLastBindCard() {
		return getBindCardInfo() == null ? null : getBindCardInfo().get(
				getBindCardInfo().size() - 1);
	}
}
