/*
 * Drives the account screens end to end under Robolectric. Each test builds an activity from the
 * intent its predecessor started, types into fields and clicks. It then runs the main looper with
 * waitUntil until the stub server's answer shows as a dialog, a toast or a new screen. SMS codes
 * are read back from StubServer by phone number. Preferences written through
 * BaseActivity.getLocalCache carry the saved login and the SMS counters between Loading, Login,
 * Main and the wallet.
 */
package com.zenbevio.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.zenbevio.mall.activity.MallTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbevio.mall.R;
import com.zenbevio.mall.common.BaseActivity;
import com.zenbevio.mall.widget.CustomDialog;
import com.zenbevio.stub.StubServer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The mall account jobs: log in, register, recover and change passwords, the wallet. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	/**
	 * The seeded account's login, also its phone number for SMS lookups. Login shows it grouped as
	 * "138 0013 8000" once typed.
	 */
	private static final String USER = "13800138000";

	/**
	 * Set by openMain or openMainLoggedIn; tests that start from Main must call one of them first.
	 */
	private Main main;

	@Before
	public void setUp() throws Exception {
		// Every test relies on the seeded user having login password abc123 and pay password
		// 147258, as the tests below type them.
		MallTestSupport.reset();
	}

	/** Main, for a guest as after the first start. */
	private void openMain() {
		// With no saved login in preferences, setup() brings Main up for a guest.
		main = Robolectric.buildActivity(Main.class).setup().get();
	}

	/** The seeded user logs in with the saved password, as Loading does, and Main opens. */
	private void openMainLoggedIn() {
		// commit() writes synchronously, so Loading, built on the next line, already reads the
		// saved user and password.
		BaseActivity.getLocalCache(RuntimeEnvironment.getApplication()).edit().putBoolean("isSavePwd", true)
				.putString("last_user_login", USER).putString("last_pwd_login", "abc123").commit();
		Loading loading = Robolectric.buildActivity(Loading.class).setup().get();
		// Main is built from the intent Loading actually started, so it gets whatever extras
		// Loading passed.
		main = Robolectric.buildActivity(Main.class, MallTestSupport.waitForNextActivity(loading)).setup().get();
	}

	/** Builds the screen the activity opened last, which must be of that class. */
	private static <T extends Activity> T next(Activity from, Class<T> screen) {
		// Reads the intent of the last started screen; a null here means the click started
		// nothing.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails with both class names when the click opened some other screen than the one
		// expected.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Clicks a button on the given screen and builds the screen that click started, checking its
	 * class.
	 */
	private static <T extends Activity> T open(Activity from, int button, Class<T> screen) {
		from.findViewById(button).performClick();
		return next(from, screen);
	}

	/** The wallet of the logged-in user, opened from Main, with its account query answered. */
	private MalletAccount openWallet() {
		openMainLoggedIn();
		// Tapping the wallet as a logged-in user opens MalletAccount directly, not Login.
		MalletAccount wallet = open(main, R.id.img_wallet, MalletAccount.class);
		// The balance field stays empty until the account query is answered, so later assertions
		// see loaded data.
		waitUntil(() -> text(wallet, R.id.account_money).length() > 0);
		return wallet;
	}

	/**
	 * setText fires the field's TextWatchers, so formatting and button enabling react as they
	 * would to typing.
	 */
	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Clicks and waits for the dialog the answer shows; returns its message. */
	private static String clickForDialog(Activity a, int button) {
		// Remembering the previous dialog keeps the wait from matching one left over from an
		// earlier click.
		Dialog before = ShadowDialog.getLatestDialog();
		a.findViewById(button).performClick();
		// All three conditions are needed: a new dialog, of the app's CustomDialog type, and
		// actually showing.
		waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof CustomDialog
				&& ShadowDialog.getLatestDialog().isShowing());
		return MallTestSupport.textOf(ShadowDialog.getLatestDialog());
	}

	private static String sms(String phone) {
		// The code the stub server last sent to that number, so tests can type the right one.
		return StubServer.lastSmsCode(phone);
	}

	@Test
	public void logInFromTheWalletButtonReturnsToMainWhichOpensTheWallet() {
		openMain();
		main.findViewById(R.id.img_wallet).performClick();
		// As a guest, the wallet button starts Login for a result; the request is kept to deliver
		// the result back at the end.
		IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
		Login login = Robolectric.buildActivity(Login.class, ask.intent).setup().get();

		type(login, R.id.txt_user_name, USER);
		assertEquals("138 0013 8000", text(login, R.id.txt_user_name));
		type(login, R.id.txt_user_passwd, "abc12");
		// Five characters leave the login button unclickable; the sixth makes it clickable.
		assertFalse(login.findViewById(R.id.btn_login).isClickable());
		type(login, R.id.txt_user_passwd, "abc123");
		assertTrue(login.findViewById(R.id.btn_login).isClickable());
		// Ticking save-password makes Login keep the password in preferences, checked just below.
		login.findViewById(R.id.cb_savepassword).performClick();
		login.findViewById(R.id.btn_login).performClick();
		waitUntil(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertTrue(login.getLocalCache().getBoolean("isSavePwd", false));
		assertEquals("abc123", login.getLocalCache().getString("last_pwd_login", ""));

		// Robolectric does not route the result by itself. Handing RESULT_OK to Main makes it go
		// on to the wallet.
		shadowOf(main).receiveResult(ask.intent, Activity.RESULT_OK, shadowOf(login).getResultIntent());
		assertEquals(MalletAccount.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aWrongPasswordTellsTheTriesLeftUntilTheFifth() {
		ActivityController<Login> controller = Robolectric.buildActivity(Login.class).setup();
		Login login = controller.get();
		type(login, R.id.txt_user_name, USER);
		type(login, R.id.txt_user_passwd, "wrong1");
		// Back from the background, what was typed stays.
		String typed = text(login, R.id.txt_user_name);
		// A full background and foreground cycle must leave the typed number as it was.
		controller.pause().stop().restart().start().resume();
		assertEquals(typed, text(login, R.id.txt_user_name));
		// The first wrong password reports four tries left. The loop makes tries two to four, and
		// the fifth shows action_five_errpwd while Login stays open.
		assertEquals("登录密码错误，您还剩(4)次机会来输入密码。", clickForDialog(login, R.id.btn_login));
		for (int i = 2; i < 5; i++) {
			clickForDialog(login, R.id.btn_login);
		}
		assertEquals(login.getString(R.string.action_five_errpwd), clickForDialog(login, R.id.btn_login));
		assertFalse(login.isFinishing());
	}

	@Test
	public void registerFromTheWalletLogsInAndOpensTheWalletWhereTheNewUserSetsAPayPassword() {
		openMain();
		Login login = open(main, R.id.img_wallet, Login.class);
		Register register = open(login, R.id.btn_register, Register.class);
		type(register, R.id.txt_mobile, "13910001234");
		// Sending the number moves to the code step. txt_smscode exists only after the server
		// answers, hence the wait.
		register.findViewById(R.id.btn_deal).performClick();
		waitUntil(() -> register.findViewById(R.id.txt_smscode) != null);
		// The hint masks the middle four digits of the number.
		assertEquals("已向手机号139****1234发送验证码", text(register, R.id.sp_input_hint));
		// The agreement opens on top; Register stays usable afterwards.
		assertEquals("用户注册协议", text(open(register, R.id.btnAgreement, Agreement.class), R.id.title));

		type(register, R.id.txt_smscode, sms("13910001234"));
		type(register, R.id.txt_passwd, "pass88");
		register.findViewById(R.id.btn_reg).performClick();
		// A successful registration logs the user in and goes straight to the wallet, finishing
		// Login as well.
		MalletAccount wallet = Robolectric.buildActivity(MalletAccount.class,
				MallTestSupport.waitForNextActivity(register)).setup().get();
		assertEquals(register.getString(R.string.reg_success), ShadowToast.getTextOfLatestToast());
		assertTrue(login.isFinishing());
		// Register saves a value under the new number that includes its region; only the
		// containment is checked.
		assertTrue("region saved", register.getLocalCache().getString("13910001234", "").contains("北京"));

		// A new user has no pay password, so after its query the wallet labels this item
		// set_pay_pass.
		waitUntil(() -> text(wallet, R.id.change_pay_pwd).equals(wallet.getString(R.string.set_pay_pass)));
		ModifyPayPasswd pay = open(wallet, R.id.modify_pay_pwd, ModifyPayPasswd.class);
		type(pay, R.id.set_password, "pay369");
		type(pay, R.id.set_id_card, "11010519491231002X");
		type(pay, R.id.set_password_name, "李四");
		assertEquals("支付密码设置成功,新设置的支付密码已生效。", clickForDialog(pay, R.id.btn_submit));
		// The positive button finishes the pay screen with isSetPayPwd true in its result.
		MallTestSupport.press((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(shadowOf(pay).getResultIntent().getBooleanExtra("isSetPayPwd", false));
	}

	@Test
	public void registerRefusesARegisteredNumberAWeakPasswordAndAWrongCode() {
		Register register = Robolectric.buildActivity(Register.class).setup().get();
		type(register, R.id.txt_mobile, USER);
		// The seeded number is already registered, so the first step stops with is_registed and no
		// code is sent.
		assertEquals(register.getString(R.string.is_registed), clickForDialog(register, R.id.btn_deal));

		type(register, R.id.txt_mobile, "13910001234");
		register.findViewById(R.id.btn_deal).performClick();
		waitUntil(() -> register.findViewById(R.id.txt_smscode) != null);
		// A wrong code paired with a weak password: the weak password is caught first by a toast,
		// with no server call and no wait.
		type(register, R.id.txt_smscode, "12345a");
		type(register, R.id.txt_passwd, "888888");
		register.findViewById(R.id.btn_reg).performClick();
		assertEquals(register.getString(R.string.inval_passwd), ShadowToast.getTextOfLatestToast());
		type(register, R.id.txt_passwd, "pass88");
		// With an acceptable password the request reaches the server, which refuses the code in a
		// dialog.
		assertEquals("短信校验码错误或已过期", clickForDialog(register, R.id.btn_reg));
	}

	@Test
	public void theCodeCanBeAskedAgainEvery60SecondsSixTimesADay() {
		Register register = Robolectric.buildActivity(Register.class).setup().get();
		type(register, R.id.txt_mobile, "13910001234");
		register.findViewById(R.id.btn_deal).performClick();
		waitUntil(() -> register.findViewById(R.id.txt_smscode) != null);
		Button resend = (Button) register.findViewById(R.id.btn_resend_sms);
		// One simulated second after sending, the resend button shows 58 seconds and stays
		// disabled.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(register.getString(R.string.reget_verifycode, 58), resend.getText().toString());
		assertFalse(resend.isEnabled());

		// Sends two to six, each after a full 60 seconds. The count is kept in the local cache
		// under send_sms_count.
		for (int sent = 2; sent <= 6; sent++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
			assertTrue(resend.isEnabled());
			resend.performClick();
			long count = sent;
			waitUntil(() -> register.getLocalCache().getLong("send_sms_count", 0) == count);
		}
		// A seventh request on the same day is refused with a toast.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		resend.performClick();
		assertEquals("您已经连续获取短信超过5次，请隔日再来", ShadowToast.getTextOfLatestToast());

		// After 24 simulated hours the count starts again from 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(24));
		for (long sent = 1; sent <= 2; sent++) {
			resend.performClick();
			long count = sent;
			waitUntil(() -> register.getLocalCache().getLong("send_sms_count", 0) == count);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		}

		// Six sent, then a reboot: the clock starts below the saved time, and a new day begins.
		register.getLocalCache().edit().putLong("send_sms_count", 6)
				.putLong("send_sms_control", SystemClock.elapsedRealtime() + 1000).commit();
		resend.performClick();
		waitUntil(() -> register.getLocalCache().getLong("send_sms_count", 0) == 1);
	}

	@Test
	public void recoverTheLoginPasswordFromLoginWithAnSmsCodeThenLogInWithTheNewOne() {
		openMain();
		Login login = open(main, R.id.img_wallet, Login.class);
		FindLoginPasswd find = open(login, R.id.btn_findpwd, FindLoginPasswd.class);
		type(find, R.id.txt_username, USER);
		// Sending the number moves to the code step; txt_sms appears only after the answer.
		find.findViewById(R.id.change_setpaywd_btn).performClick();
		waitUntil(() -> find.findViewById(R.id.txt_sms) != null);
		assertEquals("短信校验码已经发送，请及时查收。", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// This screen's countdown uses input_hint; after one second it reads 58.
		assertEquals(find.getString(R.string.input_hint, 58), text(find, R.id.btn_resend_sms));

		type(find, R.id.txt_sms, sms(USER));
		// A correct code moves to the step where the new password is typed.
		find.findViewById(R.id.reg_setpaywd_sms_btn_changed).performClick();
		waitUntil(() -> find.findViewById(R.id.txt_passwd) != null);
		type(find, R.id.txt_passwd, "newpw9");
		assertEquals("找回登录密码成功,请使用新设置的密码登录。", clickForDialog(find, R.id.reg_setpaywd_btn_changed));
		// Confirming finishes the recovery screen, leaving Login below it to log in with the new
		// password.
		MallTestSupport.press((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(find.isFinishing());

		type(login, R.id.txt_user_name, USER);
		type(login, R.id.txt_user_passwd, "newpw9");
		login.findViewById(R.id.btn_login).performClick();
		waitUntil(login::isFinishing);
	}

	@Test
	public void recoveryRefusesAnUnknownNumberAWrongCodeAndAWeakPassword() {
		FindLoginPasswd find = Robolectric.buildActivity(FindLoginPasswd.class).setup().get();
		type(find, R.id.txt_username, "13910001234");
		// An unregistered number is refused by the server before any code is sent.
		assertEquals("该账户不存在", clickForDialog(find, R.id.change_setpaywd_btn));

		type(find, R.id.txt_username, USER);
		find.findViewById(R.id.change_setpaywd_btn).performClick();
		waitUntil(() -> find.findViewById(R.id.txt_sms) != null);
		type(find, R.id.txt_sms, "12345a");
		// The server refuses a wrong code in a dialog and keeps the screen on the code step.
		assertEquals("短信校验码错误或已过期", clickForDialog(find, R.id.reg_setpaywd_sms_btn_changed));
		type(find, R.id.txt_sms, sms(USER));
		find.findViewById(R.id.reg_setpaywd_sms_btn_changed).performClick();
		waitUntil(() -> find.findViewById(R.id.txt_passwd) != null);
		// 123456 is refused locally with the input_passwd_hint toast.
		type(find, R.id.txt_passwd, "123456");
		find.findViewById(R.id.reg_setpaywd_btn_changed).performClick();
		assertEquals(find.getString(R.string.input_passwd_hint), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void changeTheLoginPasswordThenLoginOpensWithTheNumberFilledIn() {
		// openWallet logs in with abc123, the old password typed below.
		MalletAccount wallet = openWallet();
		ModifyPasswd modify = open(wallet, R.id.modify_login_pwd, ModifyPasswd.class);
		type(modify, R.id.input_old_password, "abc123");
		type(modify, R.id.input_new_password, "newpw9");
		assertEquals("登录密码修改成功，请使用新密码登录。", clickForDialog(modify, R.id.btn_modifyp_next));
		MallTestSupport.press((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
		// After the change, ModifyPasswd starts Login with the number filled in and the password
		// empty. Save-password is cleared, so the old password no longer logs in silently.
		Login login = next(modify, Login.class);
		assertEquals("138 0013 8000", text(login, R.id.txt_user_name));
		assertEquals("", text(login, R.id.txt_user_passwd));
		assertFalse(login.getLocalCache().getBoolean("isSavePwd", true));
	}

	@Test
	public void changingTheLoginPasswordRefusesAShortOrWeakNewOneAndAWrongOldOne() {
		MalletAccount wallet = openWallet();
		ModifyPasswd modify = open(wallet, R.id.modify_login_pwd, ModifyPasswd.class);
		type(modify, R.id.input_old_password, "abc123");
		// Four characters are refused by a toast before any request is made.
		type(modify, R.id.input_new_password, "new9");
		modify.findViewById(R.id.btn_modifyp_next).performClick();
		assertEquals(modify.getString(R.string.annotation_pwd_length), ShadowToast.getTextOfLatestToast());
		// abc-123 is long enough but is refused in a dialog with m_password_new.
		type(modify, R.id.input_new_password, "abc-123");
		assertEquals(modify.getString(R.string.m_password_new), clickForDialog(modify, R.id.btn_modifyp_next));
		// Only a well-formed new password lets the wrong old one reach the server.
		type(modify, R.id.input_old_password, "abc124");
		type(modify, R.id.input_new_password, "newpw9");
		assertEquals("原登录密码错误", clickForDialog(modify, R.id.btn_modifyp_next));
	}

	@Test
	public void theWalletShowsBalanceMaskedNumberAndPayPasswordLabelAndLogsOutAsAGuest() {
		MalletAccount wallet = openWallet();
		// The balance has two decimals; the number is masked with a leading space.
		assertEquals("余额：0.00", text(wallet, R.id.account_money));
		assertEquals(" 138****8000", text(wallet, R.id.account_mobile));
		assertEquals(wallet.getString(R.string.m_pay_passwd), text(wallet, R.id.change_pay_pwd));

		// Quitting finishes the wallet and logs in a guest whose login, per the assertion, is
		// longer than 11 characters. Save-password is cleared.
		wallet.findViewById(R.id.btn_quit).performClick();
		waitUntil(wallet::isFinishing);
		assertTrue("guest login by device id", wallet.getUserInfo().getUser_login().length() > 11);
		assertFalse(wallet.getLocalCache().getBoolean("isSavePwd", true));
	}

	@Test
	public void changeThePayPasswordFromTheWallet() {
		MalletAccount wallet = openWallet();
		ModifyPayPasswd pay = open(wallet, R.id.modify_pay_pwd, ModifyPayPasswd.class);
		// The seeded user already has a pay password, so the set-password section stays hidden and
		// only old/new fields are used.
		assertFalse(pay.findViewById(R.id.set_pay_pwd_layout).isShown());
		type(pay, R.id.old_password, "147258");
		type(pay, R.id.new_password, "pay369");
		assertEquals("支付密码修改成功,新设置的支付密码已生效。", clickForDialog(pay, R.id.confirm));
	}

	@Test
	public void changingThePayPasswordRefusesAShortOrWeakNewOneAndAWrongOldOne() {
		MalletAccount wallet = openWallet();
		ModifyPayPasswd pay = open(wallet, R.id.modify_pay_pwd, ModifyPayPasswd.class);
		type(pay, R.id.old_password, "147258");
		// Three characters get the tip_error_password_size toast; 666666 gets a dialog; a wrong
		// old password is refused by the server.
		type(pay, R.id.new_password, "pay");
		pay.findViewById(R.id.confirm).performClick();
		assertEquals(pay.getString(R.string.tip_error_password_size), ShadowToast.getTextOfLatestToast());
		type(pay, R.id.new_password, "666666");
		assertEquals(pay.getString(R.string.tip_message_pay_password_is), clickForDialog(pay, R.id.confirm));
		type(pay, R.id.old_password, "147259");
		type(pay, R.id.new_password, "pay369");
		assertEquals("原支付密码错误", clickForDialog(pay, R.id.confirm));
	}

	@Test
	public void recoverThePayPasswordByIdNumberAndSmsCode() {
		MalletAccount wallet = openWallet();
		FindPayPasswd find = open(wallet, R.id.find_pay_pwd, FindPayPasswd.class);
		type(find, R.id.id_no, "110101199003071233");
		find.findViewById(R.id.sure).performClick();
		// A valid ID number moves to step two. The SMS title names the account's number, and
		// resend stays disabled during the countdown.
		waitUntil(() -> find.findViewById(R.id.step_two).isShown());
		assertEquals(find.getString(R.string.sms_tips, USER), text(find, R.id.sms_title));
		assertFalse(find.findViewById(R.id.btn_resend_sms).isEnabled());

		type(find, R.id.sms_msg, sms(USER));
		type(find, R.id.new_pass_word, "pay369");
		assertEquals("找回支付密码成功,新设置的支付密码已生效。", clickForDialog(find, R.id.step_two_sure));
	}

	@Test
	public void payPasswordRecoveryRefusesABadOrOtherIdAndAMissingOrWrongCode() {
		MalletAccount wallet = openWallet();
		FindPayPasswd find = open(wallet, R.id.find_pay_pwd, FindPayPasswd.class);
		// This number differs from the accepted one only in its last digit and is refused locally
		// with idcard_error_blank.
		type(find, R.id.id_no, "110101199003071234");
		assertEquals(find.getString(R.string.idcard_error_blank), clickForDialog(find, R.id.sure));
		// A well-formed ID that is not the account's is refused by the server.
		type(find, R.id.id_no, "11010519491231002X");
		assertEquals("身份证号码与账户不符", clickForDialog(find, R.id.sure));

		type(find, R.id.id_no, "110101199003071233");
		find.findViewById(R.id.sure).performClick();
		waitUntil(() -> find.findViewById(R.id.step_two).isShown());
		type(find, R.id.new_pass_word, "pay369");
		// Submitting without a code is refused locally with vcode_tip_ before the wrong code is
		// tried.
		assertEquals(find.getString(R.string.vcode_tip_), clickForDialog(find, R.id.step_two_sure));
		type(find, R.id.sms_msg, "12345a");
		assertEquals("短信校验码错误或已过期", clickForDialog(find, R.id.step_two_sure));
	}
}
