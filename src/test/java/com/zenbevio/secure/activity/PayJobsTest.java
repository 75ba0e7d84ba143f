/*
 * Runs the payment SDK end to end. PayTestBase.pay hands over an order for a user number and an
 * amount and returns the first SDK screen: PayBankList for a user with bound cards, or PayMain for
 * a guest. Each test drives that screen's cards, dialogs and forms against StubServer until the
 * JSON outcome lands in the shared result field, which await then reads. The helpers at the end
 * build each next screen from the intent the last one started, type into fields and idle the main
 * looper, and read SMS codes and dialogs only after settle. They also send an incoming SMS as a
 * broadcast. Screens that end the payment hand their result back to the list through back before
 * the result is awaited.
 */
package com.zenbevio.secure.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zenbevio.pay.utils.MobileSecurePayer;
import com.zenbevio.pay.utils.ResultChecker;
import com.zenbevio.secure.R;
import com.zenbevio.secure.domain.BankCardItem;
import com.zenbevio.secure.widget.ExpiryDateDialog;
import com.zenbevio.stub.StubServer;

import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The payment SDK's jobs, each from an order handed over the way the mall hands it to
 * MobileSecurePayer, against the stand-in server, to the result the caller receives.
 */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest extends PayTestBase {

	/** 13800138000, pay password 147258 (mod_passwd 3), one ICBC debit card. */
	private static final String SEEDED_USER = "2013001001";
	/**
	 * Users of the stand-in's data file, each with an ICBC debit card first: 13900000001 pays at
	 * once (mod_passwd 1; then an expired credit card, a suspended bank's card, a lost card, a
	 * card whose bank does not answer), 13900000002 has the gesture 0-1-2-4 (mod_passwd 2),
	 * 13900000003 the same gesture followed by an SMS code (5), 13900000004 neither password
	 * (SMS code only, 4).
	 */
	private static final String AT_ONCE_USER = "2013002001";
	private static final String GESTURE_USER = "2013002002";
	private static final String GESTURE_SMS_USER = "2013002003";
	private static final String SMS_USER = "2013002004";
	/** The colours of the stand-in's logos (bankicon/) for ICBC, ABC and BOCOM. */
	private static final int ICBC = Color.rgb(211, 47, 47);
	private static final int ABC = Color.rgb(56, 142, 60);
	private static final int BOCOM = Color.rgb(0, 131, 143);

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void boundCardPaidWithPayPasswordAndSmsCodeGivesTheSignedResultTheMallChecks() throws Exception {
		PayBankList list = (PayBankList) pay(SEEDED_USER, "30.00");
		ListView cards = (ListView) list.findViewById(R.id.ll_stand_cardlist);
		assertEquals(1, cards.getCount());
		// logo waits until a bitmap is on the view, so an icon that loads after the list shows
		// does not fail the check.
		logo(ICBC, () -> cards.getChildAt(0).findViewById(R.id.ll_stand_bank_icon));

		shadowOf(cards).performItemClick(0);
		assertEquals(View.VISIBLE, list.findViewById(R.id.ll_stand_card_detail).getVisibility());
		// Only the card's last four digits are shown.
		assertEquals("**** **** **** 5670", text(list, R.id.ll_stand_detail_card_no_interception));
		type(list, R.id.ll_stand_pay_pass_word_et, "147258");
		list.findViewById(R.id.ll_stand_detail_pay_btn).performClick();

		// The server checks the password and sends an SMS code (888888): the SMS screen opens.
		PaySendSMS sms = open(list, PaySendSMS.class);
		type(sms, R.id.ll_stand_sms_code, smsCode("13800138000"));
		sms.findViewById(R.id.ll_stand_agree_pay_btn).performClick();
		back(sms, list);

		JSONObject paid = new JSONObject(await(() -> result));
		assertEquals("0000", paid.getString("ret_code"));
		assertEquals("SUCCESS", paid.getString("result_pay"));
		// checkSign returns 2 for a matching signature, 1 once a signed field such as money_order
		// changes, and 0 when there is no sign field or the text is not JSON.
		assertEquals(2, new ResultChecker(paid.toString()).checkSign());
		// The code and message are not signed; every other field is.
		paid.put("ret_msg", "另一条消息");
		assertEquals(2, new ResultChecker(paid.toString()).checkSign());
		paid.put("money_order", "0.01");
		assertEquals(1, new ResultChecker(paid.toString()).checkSign());
		paid.remove("sign");
		assertEquals(0, new ResultChecker(paid.toString()).checkSign());
		assertEquals(0, new ResultChecker("支付失败").checkSign());
	}

	@Test
	public void orderWithABadFieldComesBackAs1004() throws Exception {
		// The mall's placeholder partner number has 16 characters where 18 are required.
		String order = order(SEEDED_USER, "30.00").replace("201307231000001234", "YOUR_OID_PARTNER");
		// pay returns true even for this order. The refusal arrives later, as a 1004 result
		// through the handler.
		assertTrue(new MobileSecurePayer().pay(order, handler, 1, caller));

		JSONObject json = new JSONObject(await(() -> result));
		assertEquals("1004", json.getString("ret_code"));
		assertEquals("商户请求参数校验错误[商户编号oid_partner格式不正确]", json.getString("ret_msg"));
	}

	@Test
	public void userWhoPaysAtOnceIsPaidOnTap() throws Exception {
		PayBankList list = (PayBankList) pay(AT_ONCE_USER, "30.00");
		ListView cards = (ListView) list.findViewById(R.id.ll_stand_cardlist);
		// The first of the five cards pays at once. The others are the special cases that later
		// tests pick by index.
		assertEquals(5, cards.getCount());

		shadowOf(cards).performItemClick(0);

		assertEquals("0000", new JSONObject(await(() -> result)).getString("ret_code"));
	}

	@Test
	public void payingAtOnceAboveTheLimitAsksForAnSmsCode() throws Exception {
		PayBankList list = (PayBankList) pay(AT_ONCE_USER, "300.00");
		shadowOf((ListView) list.findViewById(R.id.ll_stand_cardlist)).performItemClick(0);

		// 100000: the list asks for a code (6008) and opens the SMS screen with type 4.
		PaySendSMS sms = open(list, PaySendSMS.class);
		// The password type arrives as a string extra.
		assertEquals("4", sms.getIntent().getStringExtra("EXTRA_TYPE_PASSWD"));
		// The SMS screen asks for another code as it opens; the latest one counts.
		type(sms, R.id.ll_stand_sms_code, smsCode("13900000001"));
		sms.findViewById(R.id.ll_stand_agree_pay_btn).performClick();
		back(sms, list);

		assertEquals("0000", new JSONObject(await(() -> result)).getString("ret_code"));
	}

	@Test
	public void riskyPaymentIsRefused() throws Exception {
		PayBankList list = (PayBankList) pay(AT_ONCE_USER, "6000.00");
		shadowOf((ListView) list.findViewById(R.id.ll_stand_cardlist)).performItemClick(0);

		assertEquals("1003", new JSONObject(await(() -> result)).getString("ret_code"));
	}

	@Test
	public void suspendedBanksCardOnlyToasts() throws Exception {
		PayBankList list = (PayBankList) pay(AT_ONCE_USER, "30.00");
		// Index 2 is the suspended bank's card. Only a toast follows and no screen is started.
		shadowOf((ListView) list.findViewById(R.id.ll_stand_cardlist)).performItemClick(2);

		assertEquals(list.getString(R.string.ll_stand_card_suspend_message), toast());
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void refusedCardShowsPayFailureAndItsExitEndsThePayment() throws Exception {
		PayBankList list = (PayBankList) pay(AT_ONCE_USER, "30.00");
		shadowOf((ListView) list.findViewById(R.id.ll_stand_cardlist)).performItemClick(3);

		// Index 3 is the lost card, which the server refuses.
		PayFailure failure = open(list, PayFailure.class);
		assertEquals("该卡已挂失，请换卡支付或联系发卡银行", text(failure, R.id.ll_stand_pay_failure_reason));
		failure.findViewById(R.id.ll_stand_return_btn).performClick();
		back(failure, list);

		// The 1005 arrives only after PayFailure's result is back at the list.
		assertEquals("1005", new JSONObject(await(() -> result)).getString("ret_code"));
	}

	@Test
	public void bankTimeoutShowsPayExceptionAndItsReturnEndsThePayment() throws Exception {
		PayBankList list = (PayBankList) pay(AT_ONCE_USER, "30.00");
		shadowOf((ListView) list.findViewById(R.id.ll_stand_cardlist)).performItemClick(4);

		// 999997 from the server: the result is unknown.
		PayException exception = open(list, PayException.class);
		exception.findViewById(R.id.ll_stand_payexcep_return_btn).performClick();
		back(exception, list);

		// The 1002 arrives only after PayException's result is back at the list.
		assertEquals("1002", new JSONObject(await(() -> result)).getString("ret_code"));
	}

	@Test
	public void exitDialogReportsUserCancel() throws Exception {
		PayBankList list = (PayBankList) pay(SEEDED_USER, "30.00");
		// The back key opens the exit dialog, whose positive button ends the payment as 1006.
		list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

		AlertDialog dialog = (AlertDialog) dialog();
		assertEquals(list.getString(R.string.ll_stand_exit_title), message(dialog));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		assertEquals("1006", new JSONObject(await(() -> result)).getString("ret_code"));
	}

	@Test
	public void gestureUserPaysAfterTheGestureWithAnSmsCode() throws Exception {
		PayBankList list = (PayBankList) pay(GESTURE_USER, "30.00");
		shadowOf((ListView) list.findViewById(R.id.ll_stand_cardlist)).performItemClick(0);

		PatternLock lock = open(list, PatternLock.class);
		// 0-1-2-4 is this user's gesture, so PatternLock closes and its result sends the list on
		// to the SMS screen.
		draw(lock, 0, 1, 2, 4);
		back(lock, list);
		// The gesture is checked again with the payment (7003), whose answer is 888888.
		PaySendSMS sms = open(list, PaySendSMS.class);
		type(sms, R.id.ll_stand_sms_code, smsCode("13900000002"));
		sms.findViewById(R.id.ll_stand_agree_pay_btn).performClick();
		back(sms, list);

		assertEquals("0000", new JSONObject(await(() -> result)).getString("ret_code"));
	}

	@Test
	public void gestureThenSmsUserGoesFromTheGestureToTheSmsScreen() throws Exception {
		PayBankList list = (PayBankList) pay(GESTURE_SMS_USER, "30.00");
		shadowOf((ListView) list.findViewById(R.id.ll_stand_cardlist)).performItemClick(0);

		PatternLock lock = open(list, PatternLock.class);
		draw(lock, 0, 1, 2, 4);
		back(lock, list);
		PaySendSMS sms = open(list, PaySendSMS.class);
		type(sms, R.id.ll_stand_sms_code, smsCode("13900000003"));
		sms.findViewById(R.id.ll_stand_agree_pay_btn).performClick();
		back(sms, list);

		assertEquals("0000", new JSONObject(await(() -> result)).getString("ret_code"));
	}

	@Test
	public void smsOnlyUserGoesStraightToTheSmsScreen() throws Exception {
		PayBankList list = (PayBankList) pay(SMS_USER, "30.00");
		shadowOf((ListView) list.findViewById(R.id.ll_stand_cardlist)).performItemClick(0);

		PaySendSMS sms = open(list, PaySendSMS.class);
		// The phone in the title keeps its first three and last four digits; the rest is masked.
		assertEquals(list.getString(R.string.ll_stand_place_sms_title, "139****0004"),
				text(sms, R.id.ll_stand_place_sms_title));
		type(sms, R.id.ll_stand_sms_code, smsCode("13900000004"));
		sms.findViewById(R.id.ll_stand_agree_pay_btn).performClick();
		back(sms, list);

		assertEquals("0000", new JSONObject(await(() -> result)).getString("ret_code"));
	}

	@Test
	public void longPressUnbindsTheOnlyCardAndOpensPayMain() throws Exception {
		PayBankList list = (PayBankList) pay(SEEDED_USER, "30.00");
		ListView cards = (ListView) list.findViewById(R.id.ll_stand_cardlist);
		// Calls the long-click listener directly with the first row's view and position 0, because
		// performItemClick covers only clicks.
		cards.getOnItemLongClickListener().onItemLongClick(cards, cards.getChildAt(0), 0, 0);

		AlertDialog dialog = (AlertDialog) dialog();
		assertEquals(list.getString(R.string.ll_stand_unbind_message), message(dialog));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// With no card left, the list starts PayMain for a new card and finishes itself.
		open(list, PayMain.class);
		assertEquals("解绑成功", toast());
		assertTrue(list.isFinishing());
	}

	@Test
	public void expiredCardCanBeUnboundFromItsDialog() throws Exception {
		PayBankList list = (PayBankList) pay(AT_ONCE_USER, "30.00");
		ListView cards = (ListView) list.findViewById(R.id.ll_stand_cardlist);
		View expired = cards.getChildAt(1);
		assertEquals("建设银行", text(expired, R.id.ll_stand_bank_name));
		assertEquals("信用卡", text(expired, R.id.ll_stand_card_type));
		assertEquals("**** **** **** 5678", text(expired, R.id.ll_stand_card_no_interception));
		// The expired marker shows only on the expired card.
		assertEquals(View.VISIBLE, expired.findViewById(R.id.ll_stand_gq).getVisibility());
		assertEquals(View.GONE, cards.getChildAt(0).findViewById(R.id.ll_stand_gq).getVisibility());
		shadowOf(cards).performItemClick(1);

		AlertDialog dialog = (AlertDialog) dialog();
		assertEquals("您的信用卡已过期，为确保您正常使用请更新该卡。", message(dialog));
		// The negative button unbinds instead of updating. settle lets the unbind and the reload
		// answer, taking the list from 5 cards to 4.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle();

		assertEquals("解绑成功", toast());
		assertEquals(4, cards.getCount());
	}

	@Test
	public void expiredCardIsUpdatedWithANewExpiryAndPaid() throws Exception {
		PayBankList list = (PayBankList) pay(AT_ONCE_USER, "30.00");
		shadowOf((ListView) list.findViewById(R.id.ll_stand_cardlist)).performItemClick(1);
		((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// 6002 gives the full card number back; the panel shows it with the card's data.
		PayVDate vdate = open(list, PayVDate.class);
		assertEquals("4367420012345678", text(vdate, R.id.bank_no).replace(" ", ""));
		assertEquals("110101198505122016", text(vdate, R.id.bankcard_idcard).replace(" ", ""));
		vdate.findViewById(R.id.bankcard_valid).performClick();
		ExpiryDateDialog picker = (ExpiryDateDialog) dialog();
		// One tap on the year's increment moves the expiry a year past the picker's start, which
		// is the current month and year.
		tap(picker, R.id.ll_stand_year, R.id.ll_stand_increment);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling passes the picker's choice on to the field.
		shadowOf(Looper.getMainLooper()).idle();
		Calendar now = Calendar.getInstance();
		// In month 3 of year Y the field reads "3月  / " followed by Y+1 and "年", with two spaces
		// before the slash.
		assertEquals((now.get(Calendar.MONTH) + 1) + "月  / " + (now.get(Calendar.YEAR) + 1) + "年",
				text(vdate, R.id.bankcard_valid));
		type(vdate, R.id.bankcard_cv2, "123");
		// Sending first lets smsCode below read the code for this form.
		vdate.findViewById(R.id.bankcard_sms_send).performClick();
		type(vdate, R.id.bankcard_sms, smsCode("13900000001"));
		vdate.findViewById(R.id.ll_stand_btn_next).performClick();

		assertEquals("0000", new JSONObject(await(() -> result)).getString("ret_code"));
	}

	@Test
	public void newDebitCardFoundByItsNumberIsPaidWithTheFormsSmsCode() throws Exception {
		// A guest (no oid_userno) has no bound card: Plugin opens PayMain.
		PayMain main = (PayMain) pay("", "30.00");
		type(main, R.id.ll_stand_bankcardno, "6222020200012349999");
		main.findViewById(R.id.ll_stand_btn_next).performClick();

		// 6015 knows the BIN: the bank picker opens on the debit banks with ICBC ticked.
		Dialog picker = dialog();
		ListView banks = (ListView) picker.findViewById(R.id.ll_bank_list_view);
		assertTrue(((RadioButton) picker.findViewById(R.id.ll_debit_card_rbtn)).isChecked());
		assertEquals("01020000", ((BankCardItem) banks.getAdapter().getItem(0)).bankcode);
		// The ticked bank's row has the select icon set as its background.
		assertTrue(banks.getChildAt(0).findViewById(R.id.select_icon).getBackground() != null);
		shadowOf(banks).performItemClick(0);

		View form = main.findViewById(R.id.ll_stand_layout_first_pay_debit_card);
		// Child 2 of the flipper is the debit-card form.
		assertEquals(2, ((ViewFlipper) main.findViewById(R.id.ll_stand_paymain_flipper)).getDisplayedChild());
		assertEquals("工商银行", text(form, R.id.ll_stand_debit_bank_name));
		// ICBC's bank_para asks for the holder's name and an SMS code.
		assertEquals(View.VISIBLE, form.findViewById(R.id.bankcard_name).getVisibility());
		type(form, R.id.bankcard_name, "张三");
		type(form, R.id.ll_stand_debit_bankcard_idcard, "110101199003071233");
		type(form, R.id.ll_stand_debit_bankcard_phone, "13912345678");
		Button next = (Button) form.findViewById(R.id.ll_stand_debit_btn_next);
		// Next stays off while the SMS code is empty, even with name, ID and phone filled.
		assertFalse(next.isEnabled());
		form.findViewById(R.id.bankcard_sms_send).performClick();
		type(form, R.id.bankcard_sms, smsCode("13912345678"));
		assertTrue(next.isEnabled());
		next.performClick();

		assertEquals("0000", new JSONObject(await(() -> result)).getString("ret_code"));
	}

	@Test
	public void newCreditCardFormChecksItsFieldsInTurnThenPays() throws Exception {
		PayMain main = (PayMain) pay("", "30.00");
		type(main, R.id.ll_stand_bankcardno, "4367420099998888");
		main.findViewById(R.id.ll_stand_btn_next).performClick();
		Dialog picker = dialog();
		assertTrue(((RadioButton) picker.findViewById(R.id.ll_credit_card_rbtn)).isChecked());
		ListView banks = (ListView) picker.findViewById(R.id.ll_bank_list_view);
		// indexOf finds the row by bank code, so the test does not depend on the picker's order.
		shadowOf(banks).performItemClick(indexOf(banks, "01050000"));

		View form = main.findViewById(R.id.ll_stand_layout_first_pay_credit_card);
		assertEquals("建设银行", text(form, R.id.bank_name));
		// CCB's credit bank_para asks for name, CVV2, expiry and an SMS code.
		for (int id : new int[] { R.id.bankcard_name, R.id.bankcard_cv2_layout, R.id.bankcard_valid,
				R.id.bankcard_sms_layout }) {
			assertEquals(View.VISIBLE, form.findViewById(id).getVisibility());
		}
		type(form, R.id.bankcard_name, "张三");
		type(form, R.id.bankcard_phone, "13912345678");
		type(form, R.id.bankcard_cv2, "12");
		type(form, R.id.bankcard_idcard, "110101199003071234");
		Button getCode = (Button) form.findViewById(R.id.bankcard_sms_send);
		// A CVV2 of fewer than 3 digits keeps the buttons off.
		assertFalse(getCode.isEnabled());
		type(form, R.id.bankcard_cv2, "123");
		assertTrue(getCode.isEnabled());

		// Each check in turn: ID number (checksum), phone, expiry, name.
		getCode.performClick();
		// The ID is checked first; a wrong check character is refused before the phone is looked
		// at.
		assertEquals("请输入有效身份证号!", error());
		type(form, R.id.bankcard_idcard, "110101199003071233");
		type(form, R.id.bankcard_phone, "23800138000");
		getCode.performClick();
		// A number beginning with 2 is refused as a phone number.
		assertEquals("请输入有效的手机号!", error());
		type(form, R.id.bankcard_phone, "13912345678");
		form.findViewById(R.id.bankcard_valid).performClick();
		ExpiryDateDialog expiry = (ExpiryDateDialog) dialog();
		// One tap on the month's decrement puts the expiry a month before now, already past, so
		// the credit error toast shows.
		tap(expiry, R.id.ll_stand_month, R.id.ll_stand_decrement);
		expiry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		getCode.performClick();
		assertEquals(main.getString(R.string.ll_credit_error_toast), toast());
		form.findViewById(R.id.bankcard_valid).performClick();
		expiry = (ExpiryDateDialog) dialog();
		// The year goes up by one while the month stays one back, so the expiry now lies eleven
		// months ahead.
		tap(expiry, R.id.ll_stand_year, R.id.ll_stand_increment);
		expiry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		type(form, R.id.bankcard_name, "Zhang San");
		getCode.performClick();
		// The name is checked last; Latin letters are refused.
		assertEquals("请输入有效的持卡人姓名！", error());
		type(form, R.id.bankcard_name, "张三");

		// All fields now pass, so this click sends the SMS code that is read next.
		getCode.performClick();
		type(form, R.id.bankcard_sms, smsCode("13912345678"));
		form.findViewById(R.id.ll_stand_btn_next).performClick();

		assertEquals("0000", new JSONObject(await(() -> result)).getString("ret_code"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void unknownCardNumberLetsTheUserPickTheBankWithSuspendedBanksGreyed() throws Exception {
		PayMain main = (PayMain) pay("", "30.00");
		type(main, R.id.ll_stand_bankcardno, "9555500012345678");
		main.findViewById(R.id.ll_stand_btn_next).performClick();

		// 601502: no bank for the number; the picker opens on the credit banks, none ticked.
		Dialog picker = dialog();
		assertTrue(((RadioButton) picker.findViewById(R.id.ll_credit_card_rbtn)).isChecked());
		((RadioButton) picker.findViewById(R.id.ll_debit_card_rbtn)).performClick();
		ListView banks = (ListView) picker.findViewById(R.id.ll_bank_list_view);
		// Switching to debit reloads the rows; idling lets them fill before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		int bocom = indexOf(banks, "03010000");
		View suspended = banks.getChildAt(bocom);
		assertEquals(View.VISIBLE, suspended.findViewById(R.id.bank_code_suspend).getVisibility());
		// The suspended bank's name is grey and its suspend marker shows.
		assertEquals(Color.GRAY, ((TextView) suspended.findViewById(R.id.bank_code)).getCurrentTextColor());
		// each bank its own logo, from the stand-in
		logo(ABC, () -> banks.getChildAt(indexOf(banks, "01030000")).findViewById(R.id.bank_logo));
		logo(BOCOM, () -> banks.getChildAt(bocom).findViewById(R.id.bank_logo));
		shadowOf(banks).performItemClick(bocom);
		// Tapping a suspended bank keeps the picker open. Tapping another closes it and fills the
		// form.
		assertTrue(picker.isShowing());

		shadowOf(banks).performItemClick(indexOf(banks, "01030000"));
		assertFalse(picker.isShowing());
		View form = main.findViewById(R.id.ll_stand_layout_first_pay_debit_card);
		assertEquals("农业银行", text(form, R.id.ll_stand_debit_bank_name));
		// The typed number is shown in groups of four: "9555500012345678" becomes "9555 5000 1234
		// 5678".
		assertEquals("9555 5000 1234 5678", text(form, R.id.ll_stand_debit_bank_no));
		logo(ABC, () -> form.findViewById(R.id.ll_stand_debit_bank_logo));
	}

	@Test
	public void cardNumberOfOneRepeatedDigitIsRefused() throws Exception {
		PayMain main = (PayMain) pay("", "30.00");
		Button next = (Button) main.findViewById(R.id.ll_stand_btn_next);
		type(main, R.id.ll_stand_bankcardno, "62220202");
		// Eight digits keep Next off.
		assertFalse(next.isEnabled());
		type(main, R.id.ll_stand_bankcardno, "6222222222222222");
		// Sixteen identical digits turn Next on, but the click refuses them with an error, and no
		// bank picker dialog shows.
		assertTrue(next.isEnabled());
		next.performClick();

		assertEquals("请输入有效的银行卡号!", error());
		assertEquals(0, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void smsScreenCountsDownThenResends() throws Exception {
		PayBankList list = (PayBankList) pay(SMS_USER, "30.00");
		shadowOf((ListView) list.findViewById(R.id.ll_stand_cardlist)).performItemClick(0);
		PaySendSMS sms = open(list, PaySendSMS.class);
		String first = smsCode("13900000004");
		Button resend = (Button) sms.findViewById(R.id.ll_stand_resend_sms_btn);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(resend.isEnabled());
		// After one second the countdown label reads 58.
		assertEquals(sms.getString(R.string.ll_stand_resend_sms_title, 58L), resend.getText().toString());
		// Sixty more seconds outlast the countdown, which re-enables the button.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertTrue(resend.isEnabled());
		assertEquals("点击重获验证码", resend.getText().toString());

		resend.performClick();
		String second = smsCode("13900000004");
		// A resend makes StubServer issue a different code.
		assertFalse(first.equals(second));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(resend.isEnabled());
	}

	@Test
	public void smsCodeShorterThanSixDigitsIsNotSent() throws Exception {
		PayBankList list = (PayBankList) pay(SMS_USER, "30.00");
		shadowOf((ListView) list.findViewById(R.id.ll_stand_cardlist)).performItemClick(0);
		PaySendSMS sms = open(list, PaySendSMS.class);
		Button agree = (Button) sms.findViewById(R.id.ll_stand_agree_pay_btn);
		assertFalse(agree.isEnabled());
		settle();

		type(sms, R.id.ll_stand_sms_code, "12345");
		// Five digits already enable the button; the click then refuses the code with a toast.
		assertTrue(agree.isEnabled());
		agree.performClick();

		assertEquals(sms.getString(R.string.ll_stand_smscode_valid), toast());
	}

	@Test
	public void smsWithTheCodeOffersToFillItInAndPay() throws Exception {
		PayBankList list = (PayBankList) pay(SMS_USER, "30.00");
		shadowOf((ListView) list.findViewById(R.id.ll_stand_cardlist)).performItemClick(0);
		PaySendSMS sms = open(list, PaySendSMS.class);
		String code = smsCode("13900000004");

		// The bank's SMS names the card's last four digits and the amount with the code.
		receiveSms("10690000", "您尾号2222的银行卡正在支付30.00元，验证码" + code + "，请勿泄露。");
		AlertDialog dialog = (AlertDialog) dialog();
		assertEquals("您尾号2222的银行卡正在支付30.00元，验证码" + code + "，请勿泄露。", message(dialog));
		// The positive button copies the code into the field, and idling lets it arrive.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(code, text(sms, R.id.ll_stand_sms_code));
		// With the code filled in, the screen finishes with no tap on agree, and the payment
		// completes.
		back(sms, list);

		assertEquals("0000", new JSONObject(await(() -> result)).getString("ret_code"));
	}

	@Test
	public void notPayingOnTheSmsScreenIsAUserCancel() throws Exception {
		PayBankList list = (PayBankList) pay(SMS_USER, "30.00");
		shadowOf((ListView) list.findViewById(R.id.ll_stand_cardlist)).performItemClick(0);
		PaySendSMS sms = open(list, PaySendSMS.class);
		sms.findViewById(R.id.ll_stand_notpay_btn).performClick();
		back(sms, list);

		assertEquals("1006", new JSONObject(await(() -> result)).getString("ret_code"));
	}

	// ---------------------------------------------------------------- plumbing

	/** Delivers an SMS as the phone's radio does (SMS_RECEIVED with one GSM PDU, UCS-2 text). */
	private static void receiveSms(String from, String body) throws Exception {
		java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
		pdu.write(0x00); // no SMSC
		pdu.write(0x04); // SMS-DELIVER
		// The address length counts digits, not bytes.
		pdu.write(from.length());
		pdu.write(0x81);
		// Digits go two per byte, low nibble first, and an odd count is padded with F. "10690000"
		// gives 0x01, 0x96, 0x00, 0x00, while "12345" becomes "12345F" and gives 0x21, 0x43, 0xF5.
		String digits = from.length() % 2 == 0 ? from : from + "F";
		for (int i = 0; i < digits.length(); i += 2) {
			pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
		}
		pdu.write(0x00); // protocol
		pdu.write(0x08); // UCS-2
		pdu.write(new byte[] { 0x62, 0x21, 0x51, 0x21, 0x00, 0x00, 0x23 }); // time stamp
		// UTF-16BE uses two bytes per character. write(int) keeps only the low eight bits of the
		// length, so the body must stay within 127 characters.
		byte[] text = body.getBytes("UTF-16BE");
		pdu.write(text.length);
		pdu.write(text);
		Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
		intent.putExtra("pdus", new Object[] { pdu.toByteArray() });
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		// Idling delivers the broadcast to the receivers the SMS screen registered.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for a bank's logo view to show its logo, and checks the logo's colour at its centre. */
	private static void logo(int colour, Callable<View> view) throws Exception {
		// Uses the ImageView's drawable when it has one, otherwise the background, and yields null
		// until that is a BitmapDrawable.
		Bitmap logo = await(() -> {
			View v = view.call();
			Drawable shown = v instanceof ImageView && ((ImageView) v).getDrawable() != null
					? ((ImageView) v).getDrawable() : v.getBackground();
			return shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap() : null;
		});
		// Reads the centre pixel, for example (24, 24) in a 48×48 logo.
		assertEquals(colour, logo.getPixel(logo.getWidth() / 2, logo.getHeight() / 2));
	}

	/** The row of the bank picker's list that shows the bank. */
	private static int indexOf(ListView banks, String bankcode) {
		for (int i = 0; i < banks.getCount(); i++) {
			if (bankcode.equals(((BankCardItem) banks.getAdapter().getItem(i)).bankcode)) {
				return i;
			}
		}
		// Throwing here fails the test with the missing bank code, instead of passing -1 on to
		// performItemClick.
		throw new AssertionError("no bank " + bankcode);
	}

	/** Taps a picker button through the dialog's window, as a finger would. */
	private static void tap(Dialog dialog, int pickerId, int buttonId) {
		View button = dialog.findViewById(pickerId).findViewById(buttonId);
		int[] location = new int[2];
		button.getLocationInWindow(location);
		// Aims at the button's centre: at window location (100, 300) with a size of 60×40 that is
		// (130, 320).
		float x = location[0] + button.getWidth() / 2f;
		float y = location[1] + button.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
		dialog.getWindow().getDecorView().dispatchTouchEvent(down);
		// The up event comes 50 ms after the down, well under the long-press timeout, so the view
		// sees a tap.
		MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
		dialog.getWindow().getDecorView().dispatchTouchEvent(up);
		down.recycle();
		up.recycle();
		// Idling lets the picker apply what the tap posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the screen the activity starts next (waiting for its request to finish). */
	private static <T extends Activity> T open(Activity from, Class<T> cls) throws Exception {
		// Yields null until from has started something, so open waits out the request that leads
		// to the next screen.
		Intent next = await(() -> shadowOf(from).getNextStartedActivity());
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	private static void type(Activity screen, int id, String text) {
		type(screen.getWindow().getDecorView(), id, text);
	}

	private static void type(View parent, int id, String text) {
		((TextView) parent.findViewById(id)).setText(text);
		// Idling runs whatever the text change posts, such as enabling buttons, before the next
		// check.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The code of the latest SMS to the phone, once the screens' requests are answered. */
	private static String smsCode(String phone) throws Exception {
		// settle first so the request sending the code has reached StubServer; otherwise an older
		// code could be read.
		settle();
		return StubServer.lastSmsCode(phone);
	}

	/** The dialog shown last, once the screens' requests are answered. */
	private static Dialog dialog() throws Exception {
		// settle first so a dialog that a pending answer opens is the one returned.
		settle();
		return ShadowDialog.getLatestDialog();
	}

	private static String message(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.alert_message)).getText().toString();
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
