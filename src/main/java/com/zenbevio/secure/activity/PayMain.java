/*
 * Runs the card payment screen, which uses a ViewFlipper to switch between the first pay page
 * (child 0), the credit card form (child 1) and the debit card page (child 2). The static helpers
 * take the activity as a parameter and reach its package-private fields directly. A card is paid
 * for in one of two ways: a JSON request is sent through sendRequest with a BindCardCallback, or
 * SMS verification is opened with request code 1. onActivityResult reads the extras returned for
 * request codes 1, 9, 16 and 17, builds a PayResult, passes it to callPayService, and then either
 * finishes or resets the pages for another card. The payResult field keeps the success result so
 * that request code 17 can report it later.
 */
package com.zenbevio.secure.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import com.zenbevio.secure.R;
import com.zenbevio.secure.common.BaseActivity;
import com.zenbevio.secure.domain.BankCard;
import com.zenbevio.secure.domain.BankCardItem;
import com.zenbevio.secure.domain.PayResult;
import com.zenbevio.secure.bankcard.BankCardBindPage;
import com.zenbevio.secure.bankcard.BankCardForm;
import com.zenbevio.secure.bankcard.BankCardInputPage;
import com.zenbevio.secure.transaction.TransactionCode;
import com.zenbevio.secure.util.JsonUtils;
import com.zenbevio.secure.util.PayResultCode;
import com.zenbevio.secure.widget.BankCardPicker;
import com.zenbevio.secure.widget.CustomAlertDialog;
import com.zenbevio.secure.widget.LLKeyboardView;
import com.zenbevio.secure.widget.ProductInfoHolder;

import java.util.List;

import org.json.JSONObject;

/**
 * 支付主界面
 */
public class PayMain extends BaseActivity {

	/**
	 * Passed to all three page objects in onCreate, so the pages send their messages to this one
	 * handler.
	 */
	private final Handler handler = new PayMainHandler(this); // 界面消息处理

	/**
	 * Assigned only in the SMS success branch of onActivityResult and read back by the
	 * request-code-17 branch, so it stays null until a success has been recorded.
	 */
	private PayResult payResult; // 支付回调结果

	/**
	 * Package-private so the static helpers can switch pages; the child indexes 0, 1 and 2 used
	 * throughout must match the flipper's children in the layout.
	 */
	ViewFlipper flipper; // 支付页面切换

	private Button backButton; // 顶部的后退按钮

	private ProductInfoHolder productInfoView; // 商品信息

	private BankCardInputPage firstPayPage; // 支付界面

	BankCardForm creditCardPage; // 信用卡输入界面

	BankCardBindPage debitCardPage; // 储蓄卡输入界面

	private LLKeyboardView keyboardView; // 键盘view

	/**
	 * 打开短信验证界面
	 */
	static void startSmsVerify(PayMain main, BankCard card) {
		// Request code 1 here is what routes the SMS screen's reply into case 1 of
		// onActivityResult.
		Intent intent = new Intent(main, PaySendSMS.class);
		intent.putExtra("PAY_CARD_REQ", card);
		intent.putExtra("EXTRA_TYPE_PASSWD", "");
		main.startActivityForResult(intent, 1);
		main.overridePendingTransition(R.anim.ll_stand_slide_in_up, R.anim.ll_stand_slide_out_down);
	}

	/**
	 * 按卡类型切换到对应的卡信息输入界面，未选卡时弹出银行卡选择
	 */
	static void showCardInputPage(PayMain main, BankCardItem bankCard, String tag) {
		// Card type "0" selects the debit page; every other type, and a null card, falls to the
		// credit form. For example, card_type "1" shows child 1 and calls bindCard.
		if (bankCard != null && bankCard.card_type.equals("0")) {
			// The page is switched only when a different child is currently displayed.
			if (main.flipper.getDisplayedChild() != 2) {
				main.flipper.setDisplayedChild(2);
			}
			main.debitCardPage.setBank(bankCard, tag);
		} else {
			if (main.flipper.getDisplayedChild() != 1) {
				main.flipper.setDisplayedChild(1);
			}
			main.creditCardPage.bindCard(bankCard, tag);
		}
		// With no card, the credit form has already been shown with null, and the picker then
		// opens so the user can choose a card; the chosen card is reported under the same tag.
		if (bankCard == null) {
			main.showCardSelectPopup(bankCard, tag);
		}
	}

	/**
	 * 发送银行卡支付请求
	 */
	static void payWithBankCard(PayMain main, BankCard card) {
		JSONObject object = new JSONObject();
		// The user number and login come from getUserInfo, and the remaining fields come from the
		// card the user entered.
		JsonUtils.put(object, "oid_userno", JsonUtils.getString(main.getUserInfo(), "oid_userno"));
		// Maps card type to pay type: debit type "0" becomes "2", and anything else becomes "3",
		// so credit type "1" sends "3".
		JsonUtils.put(object, "pay_type", "0".equals(card.getCard_type()) ? "2" : "3");
		JsonUtils.put(object, "cardno", card.getCard_no());
		JsonUtils.put(object, "bankcode", card.getBank_code());
		JsonUtils.put(object, "cust_name", "");
		JsonUtils.put(object, "cardtype", card.getCard_type());
		JsonUtils.put(object, "acctname", card.getAcctname());
		JsonUtils.put(object, "bind_mob", card.getBind_phone());
		JsonUtils.put(object, "validate", card.getCredit_valid());
		JsonUtils.put(object, "cvv2", card.getCredit_cv2_code());
		JsonUtils.put(object, "idtype", "0");
		JsonUtils.put(object, "idno", card.getId_card());
		JsonUtils.put(object, "user_login", JsonUtils.getString(main.getUserInfo(), "user_login"));
		JsonUtils.put(object, "pay_chnl", "10");
		JsonUtils.put(object, "verify_code", card.getSms_code());
		JsonUtils.put(object, "flag_kyc", "1");
		JsonUtils.put(object, "transcode", TransactionCode.TRANS_BANKCARD_PAY.code);
		// The card is handed to the callback so that the response handler can work with the same
		// card data.
		main.sendRequest(object, "\u6b63\u5728\u652f\u4ed8\u786e\u8ba4", new BindCardCallback(main, card));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before any findViewById call or page constructor below, because
		// they all look up views inside it.
		setContentView(R.layout.ll_stand_pay_main);

		// 键盘
		keyboardView = (LLKeyboardView) findViewById(R.id.ll_keyboardview);

		// 商品信息
		productInfoView = new ProductInfoHolder(this, getTraderInfo());

		// 顶部返回按钮
		backButton = (Button) findViewById(R.id.ll_stand_back_btn);

		// 支付界面
		firstPayPage = new BankCardInputPage(this, R.id.ll_stand_layout_first_pay, handler);

		// 信用卡
		creditCardPage = new BankCardForm(this, R.id.ll_stand_layout_first_pay_credit_card, handler);
		// 储蓄卡
		debitCardPage = new BankCardBindPage(this, R.id.ll_stand_layout_first_pay_debit_card, handler);

		// The animations set here play on every page switch made through setDisplayedChild.
		flipper = (ViewFlipper) findViewById(R.id.ll_stand_paymain_flipper);// 获取ViewFlipper
		flipper.setOutAnimation(this, R.anim.ll_stand_out);// 在View消失时候提供动画效果
		flipper.setInAnimation(this, R.anim.ll_stand_in);// 在View出现时候提供动画效果

		// 设置顶部取消按钮
		backButton.setOnClickListener(new PayMainConfirmListener(this));

		// 设置顶部显现支持卡列表按钮
		findViewById(R.id.ll_stand_intro_btn).setVisibility(View.VISIBLE);

		// The intro button is made visible just above and then gets its click listener.
		findViewById(R.id.ll_stand_intro_btn).setOnClickListener(new IntroOpenListener(this));

	}// end onCreate()

	@Override
	protected void onDestroy() {
		// 释放银行卡选择弹窗
		if (cardSelectPopup != null)
			cardSelectPopup.releaseAdapter();

		// Both card pages are released on every destroy, while the picker is released only if it
		// was ever created.
		creditCardPage.release();
		debitCardPage.release();

		super.onDestroy();
	}

	private String inputText = "";

	/**
	 * Created lazily on the first showCardSelectPopup call and reused after that.
	 */
	private BankCardPicker cardSelectPopup = null; // 银行卡选择弹窗

	/**
	 * 显示银行卡选择弹窗
	 */
	final void showCardSelectPopup(BankCardItem bankCard, String tag) {
		if (cardSelectPopup == null)
			cardSelectPopup = new BankCardPicker();
		// The listener is replaced on each call so that a selection reports the tag from the
		// latest request.
		cardSelectPopup.setOnBankCardSelectedListener(new BankCardPickListener(this, tag));
		cardSelectPopup.showBankCardPicker(this, bankCard);
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes: 1 is the SMS verification screen started in startSmsVerify; 9, 16 and 17
		// are handled here only by their returned results.
		switch (requestCode) {

		case 1: // 短信验证支付返回
			if (Activity.RESULT_OK == resultCode) {
				// In case 1, a successful auth_state is acted on only when smsAuth_status also
				// matches the success value; any other status is ignored and the screen stays
				// open.
				if ("true".equals(data.getStringExtra("auth_state"))) {
					// 支付成功，解析返回结果
					if ("pay_sucess".equals(data.getStringExtra("smsAuth_status"))) {
						// The returnBean extra is turned into a string and parsed as JSON, and the
						// order fields are copied from it. ret_code and ret_msg are always set to
						// TRANS_SUCC rather than read from the JSON.
						JSONObject jsonObject = JsonUtils.parse(data.getSerializableExtra("returnBean")
								.toString());
						PayResult payResult = new PayResult();
						payResult.setDt_order(JsonUtils.getString(jsonObject, "dt_order"));
						payResult.setMoney_order(JsonUtils.getString(jsonObject, "money_order"));
						payResult.setNo_order(JsonUtils.getString(jsonObject, "no_order"));
						payResult.setOid_partner(JsonUtils.getString(jsonObject, "oid_partner"));
						payResult.setResult_pay(JsonUtils.getString(jsonObject, "result_pay"));
						payResult.setSettle_date(JsonUtils.getString(jsonObject, "settle_date"));
						payResult.setSign(JsonUtils.getString(jsonObject, "partner_sign"));
						payResult.setSign_type(JsonUtils.getString(jsonObject, "partner_sign_type"));
						payResult.setRet_code(PayResultCode.TRANS_SUCC.getCode());
						payResult.setRet_msg(PayResultCode.TRANS_SUCC.getMessage());
						payResult.setInfo_order(JsonUtils.getString(jsonObject, "info_order"));
						payResult.setOid_paybill(JsonUtils.getString(jsonObject, "oid_paybill"));
						// Saved so that a later request-code-17 result can pass the same result on
						// again.
						this.payResult = payResult;
						callPayService(payResult);
						finish();
					}
				} else if ("false".equals(data.getStringExtra("auth_state"))) {
					// Status mapping: pay_interrupt reports USER_CANCEL, pay_tokenmis and
					// pay_exception report PAY_TIMEOUT, and pay_failure branches on which button
					// the user clicked.
					if ("pay_interrupt".equals(data.getStringExtra("smsAuth_status"))) { // 支付中断，通知商户用户取消
						callPayService(new PayResult(PayResultCode.USER_CANCEL));
						finish();
					} else if ("pay_tokenmis".equals(data.getStringExtra("smsAuth_status"))) { // 支付信息过期，通知商户支付超时
						finish();
						callPayService(new PayResult(PayResultCode.PAY_TIMEOUT));
					} else if ("pay_failure".equals(data.getStringExtra("smsAuth_status"))) {// 支付失败
						// On exit, the ret_msg extra carries the order fields as JSON, and the
						// result is marked TRANS_FAILURE.
						if ("pay_failure_exit".equals(data.getStringExtra("click_btn"))) { // 退出支付！通知商户支付失败，并通知结果
							PayResult payResult = new PayResult();
							JSONObject jsonObject = JsonUtils.parse(data.getStringExtra("ret_msg"));
							payResult.setDt_order(JsonUtils.getString(jsonObject, "dt_order"));
							payResult.setInfo_order(JsonUtils.getString(jsonObject, "info_order"));
							payResult.setMoney_order(JsonUtils.getString(jsonObject, "money_order"));
							payResult.setNo_order(JsonUtils.getString(jsonObject, "no_order"));
							payResult.setOid_partner(JsonUtils.getString(jsonObject, "oid_partner"));
							payResult.setResult_pay(JsonUtils.getString(jsonObject, "result_pay"));
							payResult.setSettle_date(JsonUtils.getString(jsonObject, "settle_date"));
							payResult.setSign(JsonUtils.getString(jsonObject, "partner_sign"));
							payResult.setSign_type(JsonUtils.getString(jsonObject, "partner_sign_type"));
							payResult.setOid_paybill(JsonUtils.getString(jsonObject, "oid_paybill"));
							payResult.setRet_code(PayResultCode.TRANS_FAILURE.getCode());
							payResult.setRet_msg(PayResultCode.TRANS_FAILURE.getMessage());
							callPayService(payResult);
							finish();
						} else if ("pay_failure_othercard".equals(data.getStringExtra("click_btn"))) { // 换卡重新输入支付信息
							// 重置所有输入操作
							showFirstPage();
							// After returning to page 0, all three pages are cleared so that no
							// earlier card input survives the switch to another card.
							firstPayPage.clear();
							creditCardPage.clear();
							debitCardPage.clear();
						} else if ("pay_failure_modifycardinfo".equals(data.getStringExtra("click_btn"))) { // 修改卡信息，不做处理

						}
					} else if ("pay_exception".equals(data.getStringExtra("smsAuth_status"))) { // 支付异常，通知商户支付超时
						finish();
						callPayService(new PayResult(PayResultCode.PAY_TIMEOUT));
					}
				}
			}
			break;

		// Handles the same three click_btn choices as the pay_failure branch of case 1, but
		// without any auth_state or smsAuth_status checks.
		case 9: // 支付失败页面返回
			if (Activity.RESULT_OK == resultCode) {
				if ("pay_failure_exit".equals(data.getStringExtra("click_btn"))) { // 退出支付！通知商户支付失败，并通知结果
					PayResult payResult = new PayResult();
					JSONObject jsonObject = JsonUtils.parse(data.getStringExtra("ret_msg"));
					payResult.setDt_order(JsonUtils.getString(jsonObject, "dt_order"));
					payResult.setInfo_order(JsonUtils.getString(jsonObject, "info_order"));
					payResult.setMoney_order(JsonUtils.getString(jsonObject, "money_order"));
					payResult.setNo_order(JsonUtils.getString(jsonObject, "no_order"));
					payResult.setOid_partner(JsonUtils.getString(jsonObject, "oid_partner"));
					payResult.setResult_pay(JsonUtils.getString(jsonObject, "result_pay"));
					payResult.setSettle_date(JsonUtils.getString(jsonObject, "settle_date"));
					payResult.setSign(JsonUtils.getString(jsonObject, "partner_sign"));
					payResult.setSign_type(JsonUtils.getString(jsonObject, "partner_sign_type"));
					payResult.setRet_code(PayResultCode.TRANS_FAILURE.getCode());
					payResult.setRet_msg(PayResultCode.TRANS_FAILURE.getMessage());
					callPayService(payResult);
					finish();
				} else if ("pay_failure_othercard".equals(data.getStringExtra("click_btn"))) { // 换卡重新输入支付信息
					// 重置所有输入操作
					showFirstPage();
					firstPayPage.clear();
					creditCardPage.clear();
					debitCardPage.clear();
				} else if ("pay_failure_modifycardinfo".equals(data.getStringExtra("click_btn"))) { // 修改卡信息，不做处理

				}
			}
			break;

		// Any RESULT_OK here is reported to the merchant as a payment timeout.
		case 16:
			if (Activity.RESULT_OK == resultCode) {
				// 通知商户支付超时
				finish();
				callPayService(new PayResult(PayResultCode.PAY_TIMEOUT));
			}
			break;
		// Reports whatever is stored in payResult; this is null if no SMS success was ever
		// recorded.
		case 17:
			if (RESULT_OK == resultCode) {
				// 回传已保存的支付结果
				callPayService(this.payResult);
				this.finish();
			}
			break;
		default:
			break;
		}
	}

	public final void showExitConfirm() { // 显示后退提示框
		// The positive button is wired to CancelPayListener2 and the negative button to
		// DismissDialogListener2, and both receive the dialog itself.
		CustomAlertDialog exitAlertDialog = new CustomAlertDialog(this);
		exitAlertDialog.setTitle("提示");
		exitAlertDialog.setIcon(0);
		exitAlertDialog.hideIcon();
		exitAlertDialog.setMessage(getString(R.string.ll_stand_exit_title));
		exitAlertDialog.setButton(Dialog.BUTTON_POSITIVE, "确定", new CancelPayListener2(this, exitAlertDialog));
		exitAlertDialog.setButton(Dialog.BUTTON_NEGATIVE, "取消", new DismissDialogListener2(this, exitAlertDialog));
		exitAlertDialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back handling works one layer at a time: it first hides a visible keyboard, then returns
		// from a card page to page 0, and only on page 0 leaves or asks to leave.
		boolean isHandled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (keyboardView.getVisibility() == View.VISIBLE) {
				keyboardView.setVisibility(View.GONE);
			} else {
				// Leaving a card page clears both card forms, but the first page keeps its input.
				if (flipper.getDisplayedChild() != 0) {
					// 重置所有输入操作
					creditCardPage.clear();
					debitCardPage.clear();
					showFirstPage();
				} else {
					List<BankCard> list = getBindCardInfo();
					// If the user has bound cards, back is passed to the default handling. With
					// none, the exit dialog is shown and false is returned.
					if (list != null && list.size() > 0) {
						isHandled = super.onKeyDown(keyCode, event);
					} else {
						showExitConfirm();
						isHandled = false;
					}
				}
			}
		} else {
			isHandled = super.onKeyDown(keyCode, event);
		}
		return isHandled;
	}

	/**
	 * 显示第一个界面
	 */
	final void showFirstPage() {
		// Switches the flipper only when page 0 is not already displayed.
		if (flipper.getDisplayedChild() != 0)
			flipper.setDisplayedChild(0);
	}
}// end PayMain
