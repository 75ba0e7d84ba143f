/*
 * Shows the user's bound bank cards and drives a card payment through its verification steps until
 * a PayResult is reported. onCreate builds the list from getBindCardInfo, wires the listeners and,
 * based on trader-info flags, may prompt for a pay password or gesture setup. Card actions go
 * through handleAuthResult, which pays at once, opens PaySendSMS or launches PatternLock; each
 * sub-screen answers in onActivityResult by request code. Server replies come back in onReqSuccess
 * or onReqError, chosen by the reply's transcode. payWithCard records currentCard, bankCode and
 * signedStatus so the error path can retry or describe the failed card.
 */
package com.zenbevio.secure.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.secure.R;
import com.zenbevio.secure.adapter.BankCardListAdapter;
import com.zenbevio.secure.common.BaseActivity;
import com.zenbevio.secure.domain.BankCard;
import com.zenbevio.secure.domain.PayRequest;
import com.zenbevio.secure.domain.PayResult;
import com.zenbevio.secure.net.ResponseCallback;
import com.zenbevio.secure.transaction.TransactionCode;
import com.zenbevio.secure.util.JsonUtils;
import com.zenbevio.secure.util.PayResultCode;
import com.zenbevio.secure.util.ProgressController;
import com.zenbevio.secure.util.SecureUtils;
import com.zenbevio.secure.widget.CustomAlertDialog;
import com.zenbevio.secure.widget.InputEditText;
import com.zenbevio.secure.widget.ProductInfoHolder;

import java.util.List;

import org.json.JSONObject;

public class PayBankList extends BaseActivity {
	/**
	 * Reassigned by createPayPwdDialog each time it runs; onCreate dismisses any showing instance
	 * before replacing it.
	 */
	CustomAlertDialog paypwdDialog;

	InputEditText payPasswordInput;
	Button payButton;
	ListView cardList;
	/**
	 * Set true only when the gesture check in request 6 succeeds, and cleared by resetPwdState and
	 * by handleAuthResult case 4.
	 */
	private boolean passwordAuthed = false;
	/**
	 * Holds "repay" only between a pay error with ret_code 100000 and the matching verify-code
	 * success, where it picks currentCard over selectedCard; it is reset to "" afterwards.
	 */
	private String pendingSmsType = "";
	private PayRequest payRequest;
	private PayResult payResult;
	LinearLayout cardDetailLayout;
	RelativeLayout cardBgLayout;
	RelativeLayout bottomLayout;
	private TextView bankIconView;
	private TextView bankNameView;
	private TextView cardTypeView;
	private TextView cardNoView;
	private Button backButton;
	/**
	 * Receives the pay password returned by the gesture screen in request 6, and is the card sent
	 * to the SMS screen when no repay is pending.
	 */
	BankCard selectedCard;
	BankCardListAdapter cardAdapter;
	private LayoutInflater inflater;
	/**
	 * Position removed from the bound-card list when an unbind request succeeds, so it must still
	 * index that list when the reply arrives.
	 */
	int selectedIndex;
	private Dialog loadingDialog;
	/**
	 * Pixel width read once in onCreate; only a width of exactly 480 changes the card-number text
	 * size in the detail view.
	 */
	private int screenWidth;
	private ProductInfoHolder traderInfoHelper;
	/**
	 * currentCard, bankCode and signedStatus are written by payWithCard and read only on the pay
	 * error path, for the SMS retry and the PayFailure extras.
	 */
	private BankCard currentCard = null;
	private String passwordType = "";
	private String bankCode = "";
	private String signedStatus = "";
	Dialog gestureDialog;
	/**
	 * When true at onCreate, the pay-password prompt is skipped for that run and the flag is
	 * reset; it is set by enableSkipPasswordCheck and by request 5.
	 */
	boolean skipPasswordCheck = false;

	private String pendingPasswd = "";

	// 解绑确认对话框
	static Dialog createUnbindDialog(PayBankList list, View view, int position) {
		CustomAlertDialog dialog = new CustomAlertDialog(list);
		dialog.setTitle("提示");
		dialog.setIcon(0);
		dialog.hideIcon();
		dialog.setMessage(list.getString(R.string.ll_stand_unbind_message));
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认",
				new BankListUnbindListener(list, view, position));
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
				new BankListDismissListener(list));
		return dialog;
	}

	/**
	 * 清除已通过的密码校验，下次付款重新校验
	 */
	final void resetPwdState() {
		// The next payment must pass the password check again; both the flag and any held password
		// are dropped together.
		passwordAuthed = false;
		pendingPasswd = "";
	}

	/**
	 * Static entry point that lets listener classes reach the private handleAuthResult with a step
	 * code and card.
	 */
	static void dispatchAuthStep(PayBankList list, int requestCode, BankCard card) {
		list.handleAuthResult(requestCode, card);
	}

	// 发送解绑银行卡请求
	static void removeCard(PayBankList list, String agreementNo, String flagBank) {
		// The reply carries the remove transcode, which routes it to the unbind branches of
		// onReqSuccess and onReqError.
		JSONObject data = new JSONObject();
		JsonUtils.put(data, "agreementno", agreementNo);
		JsonUtils.put(data, "oid_userno",
				JsonUtils.getString(list.getUserInfo(), "oid_userno"));
		JsonUtils.put(data, "flag_bank", flagBank);
		JsonUtils.put(data, "transcode", TransactionCode.TRANS_BANKCARD_REMOVE.code);
		list.sendRequest(data, list.getResources().getString(
				R.string.ll_stand_unbind_processing));
	}

	static void removeCardWithCallback(PayBankList list, String agreementNo,
			String flagBank, ResponseCallback listener) {
		// Same payload as removeCard; the only difference is that the supplied callback is passed
		// on to sendRequest.
		JSONObject data = new JSONObject();
		JsonUtils.put(data, "agreementno", agreementNo);
		JsonUtils.put(data, "oid_userno",
				JsonUtils.getString(list.getUserInfo(), "oid_userno"));
		JsonUtils.put(data, "flag_bank", flagBank);
		JsonUtils.put(data, "transcode", TransactionCode.TRANS_BANKCARD_REMOVE.code);
		list.sendRequest(data, list.getResources().getString(
				R.string.ll_stand_unbind_processing), listener);
	}

	static boolean enableSkipPasswordCheck(PayBankList list) {
		// Sets the one-shot skip flag read by onCreate and always returns true.
		list.skipPasswordCheck = true;
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ll_stand_pay_banklist);

		// The display width in pixels is read here because only a width of exactly 480 gets the
		// smaller card-number text in the detail view.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		this.screenWidth = dm.widthPixels;

		backButton = (Button) findViewById(R.id.ll_stand_back_btn);

		this.inflater = LayoutInflater.from(this);

		traderInfoHelper = new ProductInfoHolder(this, getTraderInfo());

		cardList = (ListView) findViewById(R.id.ll_stand_cardlist);
		cardDetailLayout = (LinearLayout) findViewById(R.id.ll_stand_card_detail);
		cardBgLayout = (RelativeLayout) findViewById(R.id.ll_stand_detail_bank_card_bg);
		bankIconView = (TextView) findViewById(R.id.ll_stand_detail_bank_icon);
		bankNameView = (TextView) findViewById(R.id.ll_stand_detail_bank_name);
		cardTypeView = (TextView) findViewById(R.id.ll_stand_detail_card_type);
		cardNoView = (TextView) findViewById(R.id.ll_stand_detail_card_no_interception);
		bottomLayout = (RelativeLayout) findViewById(R.id.ll_stand_bottom_layout);
		payPasswordInput = (InputEditText) findViewById(R.id.ll_stand_pay_pass_word_et);
		payButton = (Button) findViewById(R.id.ll_stand_detail_pay_btn);

		// Fills the list before the listeners are attached; with no bound cards it starts PayMain
		// and calls finish(), yet the rest of onCreate still runs.
		refreshCardList();

		cardList.setOnItemClickListener(new BankCardItemClickListener(this));

		cardList.setOnItemLongClickListener(new BankCardItemLongClickListener(
				this));

		backButton.setOnClickListener(new BankListRefreshListener(this));

		findViewById(R.id.ll_stand_intro_btn).setVisibility(View.VISIBLE);

		findViewById(R.id.ll_stand_intro_btn).setOnClickListener(
				new BankListIntroListener(this));
				
		cardBgLayout.setOnClickListener(new BankListToggleListener(this));

		payPasswordInput.addTextChangedListener(new BankListTextWatcher(this));

		payButton.setOnClickListener(new PayBankPasswordClickListener(this));

		// need_paypasswd is checked first, so a true value here blocks the gesture branch. The
		// prompt shows when the cached "pay_pwd" time is 0 or over 86,400,000 ms (24*60*60*1000)
		// old; for example, a stored 1,000 and a current 86,401,001 differ by 86,400,001, so the
		// dialog appears.
		if ("true".equals(JsonUtils.getString(getTraderInfo(), "need_paypasswd"))) {
		//	 交易密码登录  
			long lastPayPwdTime = getLocalCache().getLong("pay_pwd", 0);
			 if ((lastPayPwdTime == 0 || SystemClock.elapsedRealtime()
					- lastPayPwdTime > 24 * 60 * 60 * 1000) && !skipPasswordCheck) {
				if (paypwdDialog != null && paypwdDialog.isShowing()) {
					paypwdDialog.dismiss();
				}
				// The step code "4" is passed to the dialog listeners, as in the gesture branch
				// below.
				String gType = "4";
				paypwdDialog = createPayPwdDialog(this.getLatestBindCard(),
						gType);
				paypwdDialog.show();
			}
			// Cleared whether or not the prompt showed, so a skip requested earlier covers only
			// this one onCreate.
			skipPasswordCheck = false;
		} else if ("true".equals(JsonUtils.getString(getTraderInfo(), "need_signcode"))) {
		    //  手势密码登录
			long lastGestureTime = getLocalCache().getLong("gesture_pwd", 0);
			 if (lastGestureTime == 0 || SystemClock.elapsedRealtime()
					- lastGestureTime > 24 * 60 * 60 * 1000) {
				if (gestureDialog != null && gestureDialog.isShowing()) {
					gestureDialog.dismiss();
				}
				String gType = "4";
				gestureDialog = createGestureDialog(this.getLatestBindCard(),
						gType);
				gestureDialog.show();
			}
		}
		
		View mSetPayPwdBtn = findViewById(R.id.ll_stand_set_paypwd_btn);
		boolean needPayPwd = "true".equals(JsonUtils.getString(getTraderInfo(), "need_paypasswd"));
		boolean needSignCode = "true".equals(JsonUtils.getString(getTraderInfo(), "need_signcode"));
		// Integer.parseInt throws NumberFormatException when mod_passwd is not a decimal integer,
		// and onCreate then fails.
		int mod_pwd = Integer.parseInt(JsonUtils.getString(getTraderInfo(), "mod_passwd"));
		
		// The set-password button is hidden only when mod_passwd is none of 2, 3, 5 or 6 and both
		// flags are false; for example, mod_passwd 1 hides it, while mod_passwd 3 keeps it
		// whatever the flags are.
		if (mod_pwd != 2 && mod_pwd != 5 && mod_pwd != 3 && mod_pwd != 6 && !needSignCode && !needPayPwd) {
			mSetPayPwdBtn.setVisibility(View.GONE);
		}
		
		mSetPayPwdBtn.setOnClickListener(new BankListAddCardListener(this));
		findViewById(R.id.ll_stand_bcb_add_btn).setOnClickListener(
				new BankListClickListener(this));

	}

	/**
	 * Returns the last bound card, or null when the bound-card list is missing or empty.
	 */
	final BankCard getLatestBindCard() {
		// With three bound cards, index size() - 1 = 2 selects the third, the most recently added
		// entry.
		return this.getBindCardInfo() == null || this.getBindCardInfo().isEmpty() ? null
				: this.getBindCardInfo().get(getBindCardInfo().size() - 1);
	}

	// 根据用户输入项，看是否需要手势密码或交易密码校验、或密码控件的校验
	private void handleAuthResult(int requestCode, BankCard card) {

		// Step codes: 1 pays at once, 2 and 5 start the gesture check (replies 8 and 6), 3 opens
		// the card detail view, and 4 opens SMS verification.
		switch (requestCode) {			
		case 4:
			// The SMS screen gets an empty password type here; only the repay path in onReqSuccess
			// forwards a real passwordType.
			this.openSendSms(card, "");
			this.passwordAuthed = false;
			break;
			
		case 5:
			Intent intent = new Intent(PayBankList.this, PatternLock.class); //手势密码验证 
			intent.putExtra("PAY_CARD_REQ", card);
			// PatternLock runs in "AuthPwd" mode; its reply arrives as request 6, which continues
			// into step 4.
			intent.putExtra("", "AuthPwd");
			startActivityForResult(intent, 6);
			overridePendingTransition(R.anim.ll_stand_slide_in_up, R.anim.ll_stand_slide_out_down);

			break;
		case 1:
			this.payWithCard(card);
			break;
		case 2:
			final Intent authPwdIntent = new Intent(PayBankList.this,
					PatternLock.class);
			authPwdIntent.putExtra("PAY_CARD_REQ", card);
			authPwdIntent.putExtra("", "AuthPwd");
			// Unlike step 5, a successful reply (request 8) pays directly with the returned card
			// instead of going through SMS.
			startActivityForResult(authPwdIntent, 8);// 进入手势密码校验页面
			break;
		case 3:
				// The password field is cleared and the pay button disabled, so a password from an
				// earlier card is not reused.
				this.payPasswordInput.setText("");
				// 按卡类型显示卡面背景和卡类型
				if ("0".equals(card.getCard_type())) {
					cardBgLayout.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.ll_stand_detail_debitcard_bg));
					cardTypeView.setText("借记卡");
				} else {
					cardBgLayout.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.ll_stand_detail_creditcard_bg));
					cardTypeView.setText("信用卡");
				}

				// The bank icon is set only when the adapter has a cached bitmap for this
				// agreement number; otherwise the previous background stays.
				if (cardAdapter != null) {
					Bitmap bmp = cardAdapter.getCachedBitmap(card
							.getAgreementno());
					if (bmp != null) {
						bankIconView.setBackgroundDrawable(new BitmapDrawable(bmp));
					}
				}
				// Names longer than six characters are cut to their first six, so an
				// eight-character name keeps its first six.
				if (card.getBank_name().length() > 6) {
					bankNameView
							.setText(card.getBank_name().substring(0, 6));
				} else {
					bankNameView.setText(card.getBank_name());
				}
				if (this.screenWidth == 480)
					cardNoView.setTextSize(22);
				// The card number is added as-is after the masked prefix, so card_no is expected
				// to hold only the tail digits.
				cardNoView.setText("**** **** **** " + card.getCard_no());
				payButton.setEnabled(false);
				cardDetailLayout.setVisibility(View.VISIBLE);
				cardList.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.GONE);
				break;
		default:
			break;
		}
	}

	private void sendSmsVerifyCode(final String mobile,
			final String cardEndTwo, final String signType,
			final ResponseCallback callback) {

		// The payload holds the user number, the mobile number for tno_smscd, the card tail for
		// short_bankcard and the message type for id_msg; the callback passed to sendRequest
		// receives the reply.
		final JSONObject data = new JSONObject();
		JsonUtils.put(data, "oid_userno",
				JsonUtils.getString(this.getUserInfo(), "oid_userno"));

		JsonUtils.put(data, "tno_smscd", mobile);
		JsonUtils.put(data, "short_bankcard", cardEndTwo);
		JsonUtils.put(data, "transcode", TransactionCode.TRANS_VERIFYCODE_SEND.code);
		JsonUtils.put(data, "id_msg", signType);
		sendRequest(
				data,
				getResources().getString(
						R.string.ll_stand_sendsms_processing), callback);

	}

	private void openSendSms(BankCard card, String typePasswd) {
		// Uses request code 1, so the SMS screen's outcome is handled in onActivityResult case 1;
		// typePasswd travels as EXTRA_TYPE_PASSWD.
		Intent intent = new Intent(PayBankList.this, PaySendSMS.class);
		intent.putExtra("PAY_CARD_REQ", card);
		intent.putExtra("EXTRA_TYPE_PASSWD", typePasswd); //TYPE_PASSWD  = 交易码
		startActivityForResult(intent, 1);// 进入验证短信验证码页面
		overridePendingTransition(R.anim.ll_stand_slide_in_up, R.anim.ll_stand_slide_out_down);
	}

	final void goToPayMain() {
		Intent intent = new Intent(PayBankList.this, PayMain.class);
		startActivity(intent);
	}

	private void refreshCardList() {
		final List<BankCard> cards = this.getBindCardInfo();

		if (cards != null && cards.size() > 0) {
			// The old adapter is released before a new one replaces it, so a refresh does not keep
			// two adapters alive.
			if (this.cardAdapter != null) {
				this.cardAdapter.release();
			}

			cardAdapter = new BankCardListAdapter(this, cards);
			cardList.setAdapter(cardAdapter);
			cardAdapter.notifyDataSetChanged();
		} else {
			// Having no bound cards, whether the list is null or empty, leaves this screen and
			// goes to PayMain.
			this.goToPayMain();
			finish();
		}

	}

	public final void showExitDialog() {
		final CustomAlertDialog dialog = new CustomAlertDialog(PayBankList.this);
		dialog.setTitle("提示");
		dialog.setIcon(0);
		dialog.hideIcon();
		dialog.setMessage(getString(R.string.ll_stand_exit_title));
		// Confirm goes to CancelPayListener and cancel to DismissDialogListener; both receive the
		// dialog so they can close it.
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
				new CancelPayListener(this, dialog));
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
				new DismissDialogListener(this, dialog));
		dialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = false;
		// Back never goes to super and returns false after showing the exit dialog; all other keys
		// keep their default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.showExitDialog();
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	final void payWithCard(final BankCard card) {
		// 记录当前未完成支付的卡片信息，用于报错时的重试
		this.currentCard = card;
		// Stored before sending, so onReqError can still name the bank and agreement if the
		// payment fails.
		this.bankCode = card.getBank_code();
		this.signedStatus = card.getAgreementno();

		final JSONObject data = new JSONObject();
		JsonUtils.put(data, "oid_userno",
				JsonUtils.getString(this.getUserInfo(), "oid_userno"));
		JsonUtils.put(data, "user_login",
				JsonUtils.getString(this.getUserInfo(), "user_login"));
		JsonUtils.put(data, "pay_chnl", "10");

		// pay_type is "2" for card type "0" and "3" for any other type, which mirrors the
		// debit/credit split in the detail view.
		JsonUtils.put(data, "pay_type",
				"0".equals(card.getCard_type()) ? "2" : "3");
		JsonUtils.put(data, "cardno", card.getCard_no());
		JsonUtils.put(data, "bankcode", card.getBank_code());
		JsonUtils.put(data, "cust_name", "");
		JsonUtils.put(data, "acctname", card.getAcctname());
		JsonUtils.put(data, "bind_mob", card.getBind_phone());
		JsonUtils.put(data, "validate", card.getCredit_valid());
		JsonUtils.put(data, "cvv2", card.getCredit_cv2_code());
		JsonUtils.put(data, "idtype", "0");
		JsonUtils.put(data, "idno", card.getId_card());
		JsonUtils.put(data, "agreementno", card.getAgreementno());
		// flag_wcard is "1" only for a card marked as backup.
		JsonUtils.put(data, "flag_wcard", card.isIs_backup() ? "1" : "0");
		// type_passwd copies the trader's mod_passwd; pay_passwd and verify_code come from the
		// card, so the card must already carry them, as request 6 arranges for selectedCard.
		JsonUtils.put(data, "type_passwd",
				JsonUtils.getString(this.getTraderInfo(), "mod_passwd"));

		JsonUtils.put(data, "pay_passwd", card.getPay_passwd());

		JsonUtils.put(data, "verify_code", card.getSms_code());
		JsonUtils.put(data, "transcode", TransactionCode.TRANS_BANKCARD_PAY.code);

		this.sendRequest(data,
				this.getResources()
						.getString(R.string.ll_stand_pay_processing));
	}

	final Dialog createGestureDialog(BankCard card, String gType) {

		// The dialog reuses the generic alert layout, with its two buttons repurposed below.
		View dialogView = inflater.inflate(
				R.layout.ll_stand_alert_dialog,
				(ViewGroup) findViewById(R.id.ll_stand_parentPanel));
		Button settingButton = (Button) dialogView
				.findViewById(R.id.ll_stand_button1);
		Button skipSettingButton = (Button) dialogView
				.findViewById(R.id.ll_stand_button2);
		TextView dialogContent = (TextView) dialogView
				.findViewById(R.id.ll_stand_message);
		dialogContent.setText(this.getResources().getString(
				R.string.ll_stand_gesture_dialog_title));
		skipSettingButton
				.setBackgroundResource(R.drawable.ll_stand_popwindow_btn_left);
		settingButton
				.setBackgroundResource(R.drawable.ll_stand_popwindow_btn_right);
		settingButton.setTextColor(getResources().getColor(
				R.color.ll_stand_ButtonColorBlue));
		// ll_stand_button1 shows the cancel text and skips setup through GesturePwdSkipListener;
		// ll_stand_button2 shows the setting text and starts setup for the card.
		settingButton.setText(R.string.ll_stand_btn_cancel);
		skipSettingButton.setText(R.string.ll_stand_btn_setting);
		skipSettingButton.setTextColor(getResources().getColor(
				R.color.ll_stand_white));
		// The new dialog is stored in gestureDialog as well as returned, which lets request 7
		// dismiss it once the gesture is set.
		gestureDialog = new Dialog(this,
				R.style.ll_stand_accredit_popupwindow_Dialog);
		gestureDialog.setContentView(dialogView);

		settingButton.setOnClickListener(new GesturePwdSkipListener(this, gType));

		skipSettingButton
				.setOnClickListener(new SetGesturePwdListener(this,card));
		return gestureDialog;
	}

	final CustomAlertDialog createPayPwdDialog(BankCard card, String gType) {
		// The pay-password dialog is stored in paypwdDialog as well as returned, so onCreate can
		// later dismiss a showing instance; both buttons get the step code gType.
		paypwdDialog = new CustomAlertDialog(PayBankList.this);
		paypwdDialog.setTitle("提示");
		paypwdDialog.setIcon(0);
		paypwdDialog.hideIcon();
		paypwdDialog.setMessage(getString(R.string.ll_stand_paypwd_dialog_title));
		paypwdDialog.setButton(DialogInterface.BUTTON_POSITIVE, "设置",
				new BankListSetPwdDialogListener(this,gType, card));
		paypwdDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
				new BankListPwdDismissListener(this, gType));

		return paypwdDialog;
	}

	/*
	 * sub activities
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Each case handles the reply to one request code; the RESULT_OK branches read extras from
		// data, chiefly auth_state ("true"/"false") and, for the SMS screen, smsAuth_status.
		switch (requestCode) {
		case 1: {
			if (resultCode == RESULT_OK) {

				// The SMS screen reports success only as auth_state "true" with smsAuth_status
				// "pay_sucess"; any other status in that state does nothing.
				if ("true".equals(data.getStringExtra("auth_state"))) {
					if ("pay_sucess".equals(data
							.getStringExtra("smsAuth_status"))) {
						PayResult result = new PayResult();
						// The returnBean extra is turned into JSON through its toString(), then
						// its order fields are copied; ret_code is forced to TRANS_SUCC whatever
						// result_pay says.
						JSONObject returnBean = JsonUtils.parse(data
								.getSerializableExtra("returnBean").toString());
						result.setDt_order(JsonUtils.getString(returnBean, "dt_order"));// 商户订单时间
						result.setMoney_order(JsonUtils.getString(returnBean,
								"money_order"));// 订单金额
						result.setNo_order(JsonUtils.getString(returnBean, "no_order")); // 商户订单号
						result.setOid_partner(JsonUtils.getString(returnBean,
								"oid_partner")); // 商户号
						result.setResult_pay(JsonUtils.getString(returnBean,
								"result_pay")); // 支付结果
						result.setSettle_date(JsonUtils.getString(returnBean,
								"settle_date"));
						result.setSign(JsonUtils.getString(returnBean, "partner_sign")); // 签名
						result.setSign_type(JsonUtils.getString(returnBean,
								"partner_sign_type")); // 签名方式
						result.setRet_code(PayResultCode.TRANS_SUCC.getCode());
						result.setRet_msg(PayResultCode.TRANS_SUCC.getMessage());
						result.setInfo_order(JsonUtils.getString(returnBean,
								"info_order"));
						result.setOid_paybill(JsonUtils.getString(returnBean,
								"oid_paybill")); // 支付单号
						// Kept in the payResult field so request 17 can report the same result
						// again.
						payResult = result;
						this.callPayService(payResult);

						finish();
					}
				} else if ("false".equals(data.getStringExtra("auth_state"))) {
					if ("pay_interrupt".equals(data
							.getStringExtra("smsAuth_status"))) {
						this.callPayService(new PayResult(
								PayResultCode.USER_CANCEL));
						finish();
					} else if ("pay_tokenmis".equals(data
							.getStringExtra("smsAuth_status"))) {
						finish();
						this.callPayService(new PayResult(
								PayResultCode.PAY_TIMEOUT));
					} else if ("pay_failure".equals(data
							.getStringExtra("smsAuth_status"))) {
						// Only the "pay_failure_exit" choice ends the payment; it rebuilds the
						// order fields from the JSON text in the ret_msg extra and reports
						// TRANS_FAILURE.
						if ("pay_failure_exit".equals(data
								.getStringExtra("click_btn"))) {
							PayResult result = new PayResult();
							JSONObject bean = JsonUtils.parse(data.getStringExtra("ret_msg"));
							result.setDt_order(JsonUtils.getString(bean, "dt_order"));
							result.setInfo_order(JsonUtils.getString(bean, "info_order"));
							result.setMoney_order(JsonUtils.getString(bean,"money_order"));
							result.setNo_order(JsonUtils.getString(bean, "no_order"));
							result.setOid_partner(JsonUtils.getString(bean,"oid_partner"));
							result.setResult_pay(JsonUtils.getString(bean, "result_pay"));
							result.setSettle_date(JsonUtils.getString(bean, "settle_date"));
							result.setSign(JsonUtils.getString(bean, "partner_sign"));
							result.setSign_type(JsonUtils.getString(bean,
									"partner_sign_type"));
							result.setOid_paybill(JsonUtils.getString(bean,
									"oid_paybill")); // 支付单号
							result.setRet_code(PayResultCode.TRANS_FAILURE
									.getCode());
							result.setRet_msg(PayResultCode.TRANS_FAILURE
									.getMessage());
							this.callPayService(result);
							finish();
						} else if ("pay_failure_modifycardinfo".equals(data
								.getStringExtra("click_btn"))) {

						}
					} else if ("pay_exception".equals(data
							.getStringExtra("smsAuth_status"))) {

						finish();
						this.callPayService(new PayResult(
								PayResultCode.PAY_TIMEOUT));
					}
				}

			}
			break;
		}
		case 19: {
			if (resultCode == RESULT_OK) {

				if ("true".equals(data.getStringExtra("auth_state"))) {
					// A successful check reopens PatternLock in "setPwd" mode for the returned
					// card, using request 7, which closes the gesture dialog when it succeeds.
					BankCard card = (BankCard) data
							.getSerializableExtra("PAY_CARD_REQ");
					final Intent setPwdIntent = new Intent(PayBankList.this,
							PatternLock.class);
					setPwdIntent.putExtra("PAY_CARD_REQ", card);
					setPwdIntent.putExtra("", "setPwd");
					startActivityForResult(setPwdIntent, 7);
					overridePendingTransition(R.anim.ll_stand_slide_in_up,
							R.anim.ll_stand_slide_out_down);
				}

			}
			break;
		}
		case 20: {
			if (resultCode == RESULT_OK) {
				// A confirmed reply only clears the password field so the user types it again.
				this.payPasswordInput.setText("");
			}
			break;
		}
		case 2: {
			if (resultCode == RESULT_OK) {
				// "true" returns to PayMain without finishing this screen; "false" ends the
				// payment as PAY_TIMEOUT.
				if ("true".equals(data.getStringExtra("auth_state"))) {
					this.goToPayMain();
				} else if ("false".equals(data.getStringExtra("auth_state"))) {
					finish();
					this.callPayService(new PayResult(PayResultCode.PAY_TIMEOUT));
				}
			}
			break;
		}
		case 3: {
			if (resultCode == RESULT_OK) {
				if ("true".equals(data.getStringExtra("auth_state"))) {
					// 发送短信验证码
					BankCard card = (BankCard) data
							.getSerializableExtra("PAY_CARD_REQ");
					// Spaces are removed from the card number before its tail is taken; the reply
					// goes to SendSmsCallback with the card, and the message type is "find_signs".
					String cardEndTwo = SecureUtils.getLastFourDigits(card
							.getCard_no().replaceAll(" ", ""));
					this.sendSmsVerifyCode(card.getBind_phone(), cardEndTwo,
							"find_signs",
							new SendSmsCallback(this, card));
				}
			}
			break;
		}

		case 4:

			if (resultCode == RESULT_OK) {
				// Same follow-up as request 19, but here a "false" state also ends the payment as
				// PAY_TIMEOUT.
				if ("true".equals(data.getStringExtra("auth_state"))) {
					BankCard card = (BankCard) data.getSerializableExtra("PAY_CARD_REQ");
					final Intent setPwdIntent = new Intent(PayBankList.this, PatternLock.class);
					setPwdIntent.putExtra("PAY_CARD_REQ", card);
					setPwdIntent.putExtra("", "setPwd");
					startActivityForResult( setPwdIntent, 7);
					overridePendingTransition(R.anim.ll_stand_slide_in_up, R.anim.ll_stand_slide_out_down);     
				}    else if ("false".equals(data.getStringExtra("auth_state") )) {
					finish();
					this.callPayService(new PayResult(PayResultCode.PAY_TIMEOUT));
				}
			}
			break;

		case 5:

			if (resultCode == RESULT_OK) {
				if ("true".equals(data.getStringExtra("auth_state"))) {
					// The flag makes the next onCreate skip the pay-password prompt while
					// SetPayPwd (request 21) is in progress.
					this.skipPasswordCheck = true;
					BankCard card = (BankCard) data.getSerializableExtra("PAY_CARD_REQ");
					final Intent setPwdIntent = new Intent(PayBankList.this, SetPayPwd.class);
					setPwdIntent.putExtra("PAY_CARD_REQ", card);
					startActivityForResult( setPwdIntent, 21);
				}    
				else if ("false".equals(data.getStringExtra("auth_state") )) {
					finish();
					this.callPayService(new PayResult(PayResultCode.PAY_TIMEOUT));
				}
			}
		  	
			break;
			
		case 21:
			if (resultCode == RESULT_OK) {				 
				// After a new pay password is set, the original request for mCallingPid is loaded
				// again; if none is found, the payment ends as CONN_EXCPTION.
				payRequest = getPayRequest(this.mCallingPid);
				if (payRequest == null) {
					finish();
					this.callPayService(new PayResult(
							PayResultCode.CONN_EXCPTION));
					return;
				}

				try {
					// The wallet-init request is rebuilt from the pay request; on success
					// onReqSuccess refreshes the card list. An exception is only printed, leaving
					// the screen as it was.
					JSONObject mData = JsonUtils.fromPayRequest(payRequest);
					mData.put("pay_chnl", "10");
					mData.put("transcode",
							TransactionCode.TRANS_LLWALLET_INIT.code);
					this.sendRequest(mData, this.getResources().getString(
							R.string.ll_stand_load_processing));
				} catch (Exception e) {
					e.printStackTrace();
				}		 
			}
		  	
			break;
			
		case 16: {
			// A confirmed reply from PayException always ends the payment as PAY_TIMEOUT.
			if (resultCode == RESULT_OK) {
				finish();
				this.callPayService(new PayResult(PayResultCode.PAY_TIMEOUT));
			}
		}
			break;
		case 6: {
			if (resultCode == RESULT_OK) {
				if ("true".equals(data.getStringExtra("auth_state"))) {
					 
					BankCard card = (BankCard) data.getSerializableExtra("PAY_CARD_REQ");
					// The returned password is copied into selectedCard so a later payWithCard can
					// send it; passwordAuthed is then set, but step 4 clears it again while
					// opening the SMS screen.
					if (card != null) {
						if (selectedCard != null) {

							selectedCard.setPay_passwd(card.getPay_passwd());
						}

						this.passwordAuthed = true;
					    
						this.handleAuthResult(4, card);
					}

				} else if ("false".equals(data.getStringExtra("auth_state"))) {
					finish();
					this.callPayService(new PayResult(PayResultCode.PAY_TIMEOUT));
				}
			}
			break;
		}
		case 7: {
			if (resultCode == RESULT_OK) {
				// Only a successful setup closes the gesture prompt; a failed or cancelled one
				// leaves it open.
				if ("true".equals(data.getStringExtra("auth_state"))) {
					// 关闭手势密码提示框
					if (gestureDialog != null && gestureDialog.isShowing()) {
						gestureDialog.dismiss();
					}
				}
			}
			break;
		}
		// Request 8 follows handleAuthResult case 2. Payment uses the card returned by
		// PatternLock; after a recovered gesture none comes back and the list stays, as in 6.
		case 8:
			if (resultCode == RESULT_OK) {
				if ("true".equals(data.getStringExtra("auth_state"))) {
					BankCard card = (BankCard) data.getSerializableExtra("PAY_CARD_REQ");
					if (card != null)
					 payWithCard(card);
				} else if ("false".equals(data.getStringExtra("auth_state"))) {
					finish();
					this.callPayService(new PayResult(PayResultCode.PAY_TIMEOUT));
				}
			}
			break;
		case 17:
			if (resultCode == RESULT_OK) {
				// Reports whatever payResult was last stored by request 1 or by a successful pay
				// reply.
				this.callPayService(payResult);
				finish();                
			}
			break;
		case 9:
			if (resultCode == RESULT_OK) {

				// Same exit handling as request 1's failure branch, but oid_paybill is not copied
				// here; the other two choices keep the user on this screen.
				if ("pay_failure_exit".equals(data
						.getStringExtra("click_btn"))) {
					PayResult result = new PayResult();
					JSONObject bean = JsonUtils.parse(data.getStringExtra("ret_msg"));
					result.setDt_order(JsonUtils.getString(bean, "dt_order"));
					result.setInfo_order(JsonUtils.getString(bean, "info_order"));
					result.setMoney_order(JsonUtils.getString(bean,"money_order"));
					result.setNo_order(JsonUtils.getString(bean, "no_order"));
					result.setOid_partner(JsonUtils.getString(bean,"oid_partner"));
					result.setResult_pay(JsonUtils.getString(bean, "result_pay"));
					result.setSettle_date(JsonUtils.getString(bean, "settle_date"));
					result.setSign(JsonUtils.getString(bean, "partner_sign"));
					result.setSign_type(JsonUtils.getString(bean,"partner_sign_type"));
					result.setRet_code(PayResultCode.TRANS_FAILURE.getCode());
					result.setRet_msg(PayResultCode.TRANS_FAILURE.getMessage());
					this.callPayService(result);
					finish();
				} else if ("pay_failure_othercard".equals(data
						.getStringExtra("click_btn"))) {
				} else if ("pay_failure_modifycardinfo".equals(data
						.getStringExtra("click_btn"))) {

				}
			}
			break;
		}
	}

	@Override
	public void onReqError(JSONObject data) {

		// Errors are routed by transcode. In every branch that tests it, ret_code "999998" ends
		// the payment as PAY_TIMEOUT, and for unbind the server message is shown first as a toast.
		if (TransactionCode.TRANS_BANKCARD_REMOVE.code.equals(JsonUtils.getString(data, "transcode"))) {
			Toast.makeText(this, JsonUtils.getString(data, "ret_msg"), Toast.LENGTH_LONG).show();
			if ("999998".equals(JsonUtils.getString(data, "ret_code"))) {
				finish();
				this.callPayService(new PayResult(PayResultCode.PAY_TIMEOUT));
			}
		} else if (TransactionCode.TRANS_VERIFYCODE_SEND.code.equals(JsonUtils.getString(data, "transcode"))) {
			if ("999998".equals(JsonUtils.getString(data, "ret_code"))) {
				finish();
				this.callPayService(new PayResult(PayResultCode.PAY_TIMEOUT));
			}
		} else if (TransactionCode.TRANS_BANKCARD_PAY.code.equals(JsonUtils.getString(data, "transcode"))) {
			// The pay button is enabled again before the codes are checked, so the user can retry
			// after any pay error that keeps the screen open.
			this.payButton.setEnabled(true);
			if ("999998".equals(JsonUtils.getString(data, "ret_code"))) {
				finish();
				this.callPayService(new PayResult(PayResultCode.PAY_TIMEOUT));
			} else if ("700303".equals(JsonUtils.getString(data, "ret_code"))) {
				this.callPayService(new PayResult(PayResultCode.RISK_PREVENT));
				finish();
			} else if ("999997".equals(JsonUtils.getString(data, "ret_code"))
					|| "999996".equals(JsonUtils.getString(data, "ret_code"))) {
				// Codes 999997 and 999996 hand over to PayException; its confirmed reply (request
				// 16) ends the payment as PAY_TIMEOUT.
				final Intent payExceptionIntent = new Intent(
						PayBankList.this, PayException.class);
				startActivityForResult(payExceptionIntent, 16);

			} else if ("700307".equals(JsonUtils.getString(data, "ret_code"))) {
				Toast.makeText(this, JsonUtils.getString(data, "ret_msg"), Toast.LENGTH_LONG).show();
			} else if ("700128".equals(JsonUtils.getString(data, "ret_code"))) {
				// Code 700128 shows the server message with a cancel button and a "找回密码" button,
				// built from the same two-button layout as the gesture prompt.
				LayoutInflater _inflater = inflater;
				String message = JsonUtils.getString(data, "ret_msg");
				final View dialogView = _inflater.inflate(
						R.layout.ll_stand_alert_dialog, (ViewGroup) findViewById(R.id.ll_stand_parentPanel));
				final Button backButton = (Button) dialogView.findViewById(R.id.ll_stand_button1);
				final Button destroyButton = (Button) dialogView.findViewById(R.id.ll_stand_button2);
				TextView dialogContent = (TextView) dialogView.findViewById(R.id.ll_stand_message);
				dialogContent.setText(message);
				backButton.setBackgroundResource(R.drawable.ll_stand_popwindow_btn_right);
				destroyButton.setBackgroundResource(R.drawable.ll_stand_popwindow_btn_left);
				backButton.setTextColor(getResources().getColor(R.color.ll_stand_ButtonColorBlue));
				backButton.setText(R.string.ll_stand_btn_cancel);
				destroyButton.setText("找回密码");
				destroyButton.setTextColor(getResources().getColor(R.color.ll_stand_white));
				final Dialog alertDialog = new Dialog(this, R.style.ll_stand_accredit_popupwindow_Dialog);
				alertDialog.setContentView(dialogView);
				backButton.setOnClickListener(new DialogDismissListener(this,alertDialog));

				destroyButton.setOnClickListener(new FindPayPasswdListener(this, alertDialog));
				alertDialog.show();
			} else if ("100000".equals(JsonUtils.getString(data, "ret_code"))) {
				// Code 100000 stores the returned type_passwd and marks the SMS as a repay, so the
				// verify-code success branch opens the SMS screen for currentCard with that
				// password type.
				if (currentCard != null) {
					passwordType = JsonUtils.getString(data, "type_passwd");
					this.pendingSmsType = "repay";
					this.sendSmsVerifyCode(this.currentCard.getBind_phone(),
							SecureUtils.getLastFourDigits(this.currentCard
									.getCard_no()), "", this);
				}
			} else if ("888888".equals(JsonUtils.getString(data, "ret_code")) && currentCard != null) {
				// Code 888888 dismisses the progress indicator from
				// ProgressController.getInstance(3), then opens the SMS screen for the card that
				// failed, without sending a code first.
				ProgressController.getInstance(3).dismiss();
				this.openSendSms(this.currentCard, "");

			} else {
				// All other pay errors open PayFailure with the full error JSON as ret_msg and the
				// stored bank code and agreement; its reply is request 9.
				final Intent payFailureIntent = new Intent(PayBankList.this, PayFailure.class);
				payFailureIntent.putExtra("bankcode", bankCode);
				payFailureIntent.putExtra("ret_msg", data.toString());
				payFailureIntent.putExtra("sourceAct", "PayMain");
				payFailureIntent.putExtra("pay_signedstatus", this.signedStatus);
				startActivityForResult(payFailureIntent, 9);

			}
		} else if    (TransactionCode.TRANS_LLWALLET_INIT.getCode().equals(
				JsonUtils.getString(data, "transcode"))){
			  
			// A wallet-init error always ends the payment: 999998 as PAY_TIMEOUT, any other code
			// as SYSTEM_EXCEPTION.
			if ("999998".equals(JsonUtils.getString(data, "ret_code"))) {
				finish();
				this.callPayService(new PayResult(PayResultCode.PAY_TIMEOUT));
			}else{
				this.callPayService(new PayResult(PayResultCode.SYSTEM_EXCEPTION));
				finish();
			}
			}

	}

	@Override
	public void onReqSuccess(JSONObject data) {

		if (TransactionCode.TRANS_BANKCARD_REMOVE.code.equals(JsonUtils.getString(data, "transcode"))) {
			// The entry at selectedIndex is removed from the list returned by getBindCardInfo, the
			// list is written back to global_obj and the adapter rebuilt; once the list is empty
			// the screen goes to PayMain and finishes.
			List<BankCard> cards = this.getBindCardInfo();
			if (cards.size() > 0) {
				cards.remove(selectedIndex);
			}
			this.global_obj.put("bindcard_info", cards);
			cardAdapter = new BankCardListAdapter(this, cards);
			cardList.setAdapter(cardAdapter);
			cardAdapter.notifyDataSetChanged();
			if (cards.size() == 0) {
				this.global_obj.put("bindcard_info", cards);
				this.goToPayMain();
				finish();
			}
			Toast.makeText(this, "解绑成功", Toast.LENGTH_LONG).show();

		} else if (TransactionCode.TRANS_VERIFYCODE_SEND.code.equals(JsonUtils.getString(data, "transcode"))) {
			// The time of the send, from SystemClock.elapsedRealtime, is stored under
			// "send_sms_by_minitus".
			this.getLocalCache()
					.edit()
					.putLong("send_sms_by_minitus",
							SystemClock.elapsedRealtime()).commit();

			BankCard currentCard = new BankCard();

			// "repay" comes from the pay error path and sends currentCard with the returned
			// password type; otherwise selectedCard goes with an empty type. The flag is then
			// cleared so the next send defaults again.
			if (this.pendingSmsType == "repay") {
				 openSendSms(this.currentCard, this.passwordType);
			} else {
				openSendSms(this.selectedCard, "");
			}
			this.pendingSmsType = "";

		} else if (TransactionCode.TRANS_BANKCARD_PAY.code.equals(JsonUtils.getString(data, "transcode"))) {

			this.payButton.setEnabled(true);
			// The loading dialog is dismissed only when it exists and is showing.
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}														// 交易成功，需要唤起支付SUCCESS

			// The local result shadows the field and is copied into it, so request 17 can report
			// it again.
			PayResult payResult = new PayResult();
			payResult.setDt_order(JsonUtils.getString(data, "dt_order"));// 商户订单时间
			payResult.setInfo_order(JsonUtils.getString(data, "info_order")); // 商户订单备注
			payResult.setMoney_order(JsonUtils.getString(data, "money_order"));
			payResult.setNo_order(JsonUtils.getString(data, "no_order")); // 商户订单号
			payResult.setOid_partner(JsonUtils.getString(data, "oid_partner")); // 商户号
			payResult.setResult_pay(JsonUtils.getString(data, "result_pay")); // 支付结果
			payResult.setSettle_date(JsonUtils.getString(data, "settle_date"));
			payResult.setSign(JsonUtils.getString(data, "partner_sign")); // 签名
			payResult.setSign_type(JsonUtils.getString(data, "partner_sign_type")); // 签名方式
			payResult.setInfo_order(JsonUtils.getString(data, "info_order"));
			payResult.setOid_paybill(JsonUtils.getString(data, "oid_paybill")); // 支付单号
			payResult.setRet_code(PayResultCode.TRANS_SUCC.getCode());
			payResult.setRet_msg(PayResultCode.TRANS_SUCC.getMessage());
			this.payResult = payResult;
			this.callPayService(payResult);

			finish();
		}  else if    (TransactionCode.TRANS_LLWALLET_INIT.getCode().equals(
				JsonUtils.getString(data, "transcode"))){
			 
			
				// Before initialGlobalInfo runs, name_goods and money_order are copied from the
				// trade info into the response, then the card list is rebuilt from the new global
				// data.
				JsonUtils.put(data, "name_goods" , JsonUtils.getString(getTraderInfo(), "name_goods"));
				JsonUtils.put(data, "money_order" , JsonUtils.getString(getTraderInfo(), "money_order"));
				// The response, now holding the trade's name_goods and money_order, becomes the
				// new global info, and refreshCardList rebuilds the list from it or leaves for
				// PayMain if no cards remain.
				this.initialGlobalInfo(data);
			 
				  refreshCardList(); 
		 
		}

	}

	/**
	 * Both buttons receive the list position i and the card; "更新并支付" goes to
	 * BankCardAgreementListener and "解绑该卡" to BankCardRemoveListener, and the negative button is
	 * restyled only after show().
	 */
	protected final void showExpiredCardDialog(final BankCard card, int i) {
		final CustomAlertDialog alertDialog = new CustomAlertDialog(
				PayBankList.this);
		alertDialog.setTitle("提示");
		alertDialog.setIcon(0);
		alertDialog.hideIcon();
		alertDialog.setMessage("您的信用卡已过期，为确保您正常使用请更新该卡。");
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
				"更新并支付",
				new BankCardAgreementListener(this, alertDialog , i, card));
		alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
				"解绑该卡", new BankCardRemoveListener(this, alertDialog,i,card));
		alertDialog.show();
		Button negativeBtn = alertDialog
				.getButton(DialogInterface.BUTTON_NEGATIVE);
		negativeBtn.setBackgroundResource(R.drawable.ll_stand_btn_orange);
		negativeBtn.setTextColor(Color.WHITE);
	}

}
