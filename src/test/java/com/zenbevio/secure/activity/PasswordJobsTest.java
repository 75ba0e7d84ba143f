/*
 * Exercises the SDK's pay-password and gesture screens. Each test hands over a 30.00 payment
 * through PayTestBase.pay, lands on PayBankList, and follows prompts to PayAuthIdCard,
 * PatternLock, FindPwdSendSMS, SetPayPwd or PayFindPayPasswd. open checks the activity class and
 * the request code each screen was started with. Its four-argument form first returns the previous
 * screen's result with back, so results reach the activity that asked, in the order Android would
 * deliver them. The list field holds the current payment's card list and is replaced on every
 * bankList call.
 */
package com.zenbevio.secure.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenbevio.secure.R;
import com.zenbevio.secure.domain.BankCard;
import com.zenbevio.secure.util.JsonUtils;
import com.zenbevio.secure.widget.CustomAlertDialog;
import com.zenbevio.secure.widget.LoadingDialog;
import com.zenbevio.stub.StubServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/**
 * The pay-password and gesture jobs, each from the card list of a payment handed over the way
 * the mall hands it over, against the stand-in server. The test opens the screens the app starts
 * and hands each result back to the screen that asked for it, as Android does.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordJobsTest extends PayTestBase {

	/** 13800138000: pay password 147258, no gesture (the set-gesture prompt), ID ...1233. */
	private static final String SEEDED_USER = "2013001001";
	/** 13900000002: gesture 0124 (cells), ID ...3028 (stubdata.txt). */
	private static final String GESTURE_USER = "2013002002";
	/** 13900000004: no pay password or gesture (the set-pay-password prompt), 孙七. */
	private static final String SMS_USER = "2013002004";

	/**
	 * Set by bankList. Tests read its dialogs, inputs and trader info after each step.
	 */
	private PayBankList list;

	@Test
	public void setGestureFromThePrompt() throws Exception {
		bankList(SEEDED_USER);
		Dialog prompt = ShadowDialog.getLatestDialog();
		// With no gesture set, opening the list leaves the set-gesture prompt as the latest
		// dialog.
		assertEquals("设置手势密码，支付更安全便捷", text(prompt, R.id.ll_stand_message));

		prompt.findViewById(R.id.ll_stand_button2).performClick();
		// The prompt's second button starts the ID check. The card list, not the dialog, is the
		// activity that asked, with request code 4.
		PayAuthIdCard idCheck = open(list, PayAuthIdCard.class, 4);
		assertEquals("设置手势密码", text(idCheck, R.id.ll_stand_auth_idcard_titile));
		idCheck.idCardInput.setText("1233");
		idCheck.nextButton.performClick();
		// The list starts PatternLock only after the ID check has finished and its result has
		// reached the list.
		PatternLock lock = open(list, PatternLock.class, 7, idCheck);
		// Drawing the same four cells twice confirms the new gesture.
		draw(lock, 0, 1, 2, 5);
		draw(lock, 0, 1, 2, 5);
		back(lock, list);

		assertEquals("手势密码设置成功", ShadowToast.getTextOfLatestToast());
		assertFalse(prompt.isShowing());
		// The re-init (6001) says payments now go through the gesture, for the same order.
		assertEquals("2", JsonUtils.getString(list.getTraderInfo(), "mod_passwd"));
		assertEquals("30.00", JsonUtils.getString(list.getTraderInfo(), "money_order"));
	}

	@Test
	public void declinedGesturePromptStaysAwayForADay() throws Exception {
		bankList(SEEDED_USER);
		list.gestureDialog.findViewById(R.id.ll_stand_button1).performClick();
		assertFalse(list.gestureDialog.isShowing());
		endPayment();

		bankList(SEEDED_USER);
		// Within the day the prompt is never created, so the field stays null.
		assertNull(list.gestureDialog);
		endPayment();

		// One second past a full day, so the check cannot land on the 24-hour boundary.
		ShadowSystemClock.advanceBy(Duration.ofHours(24).plusSeconds(1));
		bankList(SEEDED_USER);
		assertTrue(list.gestureDialog.isShowing());
	}

	@Test
	public void idCheckTakesLastFourCharactersTheServerKnows() throws Exception {
		bankList(SEEDED_USER);
		list.gestureDialog.findViewById(R.id.ll_stand_button2).performClick();
		PayAuthIdCard idCheck = open(list, PayAuthIdCard.class, 4);

		idCheck.idCardInput.setText("12a3");
		// "12a3" keeps Next off while "999X" turns it on: the field takes digits and X, but not
		// other letters.
		assertFalse(idCheck.nextButton.isEnabled());
		idCheck.idCardInput.setText("999X");
		assertTrue(idCheck.nextButton.isEnabled());
		idCheck.nextButton.performClick();
		// The callable yields null until the expected toast appears, which keeps await waiting
		// across the server request.
		await(() -> "身份证号码与账户不符".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
		assertFalse(idCheck.isFinishing());
	}

	@Test
	public void newPatternNeedsFourCellsAndTheSameSecondDrawing() throws Exception {
		PatternLock lock = Robolectric.buildActivity(PatternLock.class, new Intent(caller, PatternLock.class)
				.putExtra("", "setPwd").putExtra("PAY_CARD_REQ", new BankCard())).setup().get();

		draw(lock, 0, 1, 2);
		// Three cells fall short of the four-cell minimum, and the drawing does not count as a
		// first one.
		assertEquals("至少连接4个点，请重新绘制", lock.topDescription.getText().toString());
		draw(lock, 0, 1, 2, 5);
		assertEquals("请再次绘制手势密码", lock.topDescription.getText().toString());
		draw(lock, 0, 1, 2, 4);
		// Only the last cell differs from the first drawing, and that is enough for a mismatch,
		// which also shows the reset link.
		assertEquals("与上次绘制不一致，请重新绘制", lock.topDescription.getText().toString());
		assertEquals(View.VISIBLE, lock.bottomDescription.getVisibility());

		// 重新设置手势密码: the next drawing is a new first one.
		lock.bottomDescription.performClick();
		assertEquals("请设置手势密码", lock.topDescription.getText().toString());
		// After the reset, a new four-cell drawing counts as a first drawing again.
		draw(lock, 6, 7, 8, 5);
		assertEquals("请再次绘制手势密码", lock.topDescription.getText().toString());
	}

	@Test
	public void wrongGesturesCountDownToTheRecoveryDialog() throws Exception {
		bankList(GESTURE_USER);
		shadowOf(list.cardList).performItemClick(0);
		PatternLock lock = open(list, PatternLock.class, 8);

		// The user's gesture is 0-1-2-4, so 0-1-2-5 is always wrong. left takes the values 2, 1
		// and 0, so the three expected messages count down to none remaining before the recovery
		// dialog shows.
		for (int left = 2; left >= 0; left--) {
			draw(lock, 0, 1, 2, 5);
			String message = "手势密码错误，还可以再输入" + left + "次";
			await(() -> message.equals(lock.topDescription.getText().toString()) ? true : null);
		}
		assertTrue(lock.dialog.isShowing());
		assertEquals("手势密码错误次数过多，请找回手势密码", text(lock.dialog, R.id.ll_stand_message));
		lock.dialog.findViewById(R.id.ll_stand_button2).performClick();
		// From the dialog, it is PatternLock itself that starts the ID check, with request code 3,
		// not the list.
		PayAuthIdCard idCheck = open(lock, PayAuthIdCard.class, 3);
		assertEquals("找回手势密码", text(idCheck, R.id.ll_stand_auth_idcard_titile));
	}

	@Test
	public void recoverAForgottenGesture() throws Exception {
		bankList(GESTURE_USER);
		shadowOf(list.cardList).performItemClick(0);
		PatternLock lock = open(list, PatternLock.class, 8);
		assertEquals("忘记手势密码？", lock.bottomDescription.getText().toString());

		lock.bottomDescription.performClick();
		PayAuthIdCard idCheck = open(lock, PayAuthIdCard.class, 3);
		idCheck.idCardInput.setText("3028");
		idCheck.nextButton.performClick();
		// The code goes to the bound card's phone.
		FindPwdSendSMS sms = open(lock, FindPwdSendSMS.class, 19, idCheck);
		sms.smsCodeInput.setText(StubServer.lastSmsCode("13900000002"));
		sms.nextButton.performClick();
		// Returning the SMS screen's result puts PatternLock into setting a new gesture.
		back(sms, lock);
		assertEquals("请设置手势密码", lock.topDescription.getText().toString());
		draw(lock, 6, 7, 8, 5);
		draw(lock, 6, 7, 8, 5);
		back(lock, list);
		assertEquals("手势密码设置成功", ShadowToast.getTextOfLatestToast());

		// The new gesture lets the payment on.
		shadowOf(list.cardList).performItemClick(0);
		PatternLock check = open(list, PatternLock.class, 8);
		draw(check, 6, 7, 8, 5);
		// Checking the new gesture leads on to PaySendSMS with request code 1. check's result is
		// returned first.
		open(list, PaySendSMS.class, 1, check);
	}

	@Test
	public void setPayPasswordFromThePrompt() throws Exception {
		bankList(SMS_USER);
		CustomAlertDialog prompt = list.paypwdDialog;
		assertTrue(prompt.isShowing());

		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		PayAuthIdCard idCheck = open(list, PayAuthIdCard.class, 5);
		assertEquals("设置支付密码", text(idCheck, R.id.ll_stand_auth_idcard_titile));
		idCheck.idCardInput.setText("5040");
		idCheck.nextButton.performClick();
		// The list starts the form once the ID check's result is back, with request code 21.
		SetPayPwd form = open(list, SetPayPwd.class, 21, idCheck);
		form.nameEdit.setText("孙七");
		form.idCardEdit.setText("320106199511205040");
		form.payPwdEdit.setText("135790");
		form.setPwdButton.performClick();
		back(form, list);
		assertEquals("设置支付密码成功", ShadowToast.getTextOfLatestToast());

		// The list reloads (6001): the pay password is now asked for at payment.
		settle();
		// settle before this line lets the reload answer before trader info is read.
		assertEquals("3", JsonUtils.getString(list.getTraderInfo(), "mod_passwd"));
		assertEquals("false", JsonUtils.getString(list.getTraderInfo(), "need_paypasswd"));
		assertEquals("话费充值", JsonUtils.getString(list.getTraderInfo(), "name_goods"));
		// The reload keeps the single bound card.
		assertEquals(1, list.cardList.getCount());
	}

	@Test
	public void payPasswordFormChecksNameThenIdThenPassword() throws Exception {
		SetPayPwd form = Robolectric.buildActivity(SetPayPwd.class, new Intent(caller, SetPayPwd.class)
				.putExtra("PAY_CARD_REQ", new BankCard())).setup().get();
		form.nameEdit.setText("Sun Qi");
		form.idCardEdit.setText("320106199511205041");
		form.payPwdEdit.setText("123456");

		// Each click stops at the first invalid field and toasts for it, so the fields are fixed
		// in turn: a Latin name, then an ID whose last character differs from the valid one, then
		// the password.
		form.setPwdButton.performClick();
		assertEquals("请输入有效中文姓名!", ShadowToast.getTextOfLatestToast());
		form.nameEdit.setText("孙七");
		form.setPwdButton.performClick();
		assertEquals("请输入有效身份证号!", ShadowToast.getTextOfLatestToast());
		form.idCardEdit.setText("320106199511205040");
		form.setPwdButton.performClick();
		assertEquals("请输入有效支付密码!", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
	}

	@Test
	public void findThePayPasswordAfterAWrongOne() throws Exception {
		bankList(SEEDED_USER);
		list.gestureDialog.findViewById(R.id.ll_stand_button1).performClick();
		shadowOf(list.cardList).performItemClick(0);
		list.payPasswordInput.setText("258147");
		list.payButton.performClick();
		// A LoadingDialog shows first while the request runs. Awaiting a latest dialog that is not
		// one skips past it to the error.
		Dialog wrong = await(() -> ShadowDialog.getLatestDialog() instanceof LoadingDialog ? null
				: ShadowDialog.getLatestDialog());
		assertEquals("支付密码错误", text(wrong, R.id.ll_stand_message));

		wrong.findViewById(R.id.ll_stand_button2).performClick();
		// The error dialog's second button starts PayFindPayPasswd from the list with request code
		// 20.
		PayFindPayPasswd find = open(list, PayFindPayPasswd.class, 20);
		find.idCardEdit.setText("110101199003071233");
		find.nextBtn.performClick();
		// The ID matches: step two, and a code to the login phone.
		await(() -> find.stepTwoNextBtn.isShown() ? true : null);
		// Lets the SMS send reach StubServer before the code is read below.
		settle();
		find.smsCodeEdit.setText("12345");
		// A five-digit code is refused with an error at once.
		assertEquals("请输入有效的短信验证码!", error());
		find.smsCodeEdit.setText(StubServer.lastSmsCode("13800138000"));
		find.newPwdEdit.setText("369258");
		find.stepTwoNextBtn.performClick();
		back(find, list);
		assertEquals("找回支付密码成功", ShadowToast.getTextOfLatestToast());

		// The new password is taken: the server asks for the SMS code.
		list.payPasswordInput.setText("369258");
		list.payButton.performClick();
		// next only checks that PaySendSMS was started with request code 1; the screen itself is
		// not built.
		next(list, PaySendSMS.class, 1);
	}

	@Test
	public void readAboutPageAndServiceAgreement() throws Exception {
		bankList(SMS_USER);
		list.findViewById(R.id.ll_stand_intro_btn).performClick();
		// -1 is the request code Activity.startActivity passes, so the about page is started
		// without asking for a result.
		PayIntro about = open(list, PayIntro.class, -1);
		assertEquals("关于", text(about, R.id.ll_stand_title_text));
		String url = shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl();
		// Only the prefix is compared, which leaves the value after t= unchecked.
		assertTrue(url, url.startsWith("https://pay-sdk.example/STATIC/pay/sdk/about.html?token="
				+ list.getToken() + "&oid_userno=" + SMS_USER + "&t="));
		about.findViewById(R.id.ll_stand_btn_back).performClick();
		assertTrue(about.isFinishing());

		// The agreement, from the SMS page of a payment by SMS code.
		list.paypwdDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Declining the pay-password prompt leaves SMS code as the way to pay, so tapping the card
		// starts PaySendSMS.
		shadowOf(list.cardList).performItemClick(0);
		PaySendSMS sms = open(list, PaySendSMS.class, 1);
		sms.findViewById(R.id.ll_stand_agreement).performClick();
		Agreement agreement = open(sms, Agreement.class, 1);
		assertEquals("服务协议", text(agreement, R.id.ll_stand_title_text));
		assertEquals("https://m.paygate.example/agreement.html",
				shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl());
		agreement.findViewById(R.id.ll_stand_btn_back).performClick();
		assertTrue(agreement.isFinishing());
	}

	// ---------------------------------------------------------------- plumbing

	/** Hands a payment over as the mall does; Plugin's 6001 opens the card list. */
	private void bankList(String userNo) throws Exception {
		list = (PayBankList) pay(userNo, "30.00");
	}

	private static Intent next(Activity from, Class<?> cls, int requestCode) throws Exception {
		// Takes the next for-result record, so both the class and the request code are checked. It
		// returns the intent the screen is then built from.
		IntentForResult started = next(from);
		assertEquals(cls.getName(), started.intent.getComponent().getClassName());
		assertEquals(requestCode, started.requestCode);
		return started.intent;
	}

	/** Opens the screen `from` starts next. */
	private static <T extends Activity> T open(Activity from, Class<T> cls, int requestCode) throws Exception {
		return Robolectric.buildActivity(cls, next(from, cls, requestCode)).setup().get();
	}

	/** Opens it once the previous screen has finished and its result has reached `from`. */
	private static <T extends Activity> T open(Activity from, Class<T> cls, int requestCode, Activity previous)
			throws Exception {
		// back runs first so previous's result has reached from before from's next start is read.
		back(previous, from);
		return open(from, cls, requestCode);
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
