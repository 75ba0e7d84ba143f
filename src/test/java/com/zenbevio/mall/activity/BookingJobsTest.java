/*
 * Tests the two recurring top-up screens opened from Main after the seeded user logs in. Each
 * screen first queries for an existing plan. With none it shows the open form; with one it shows
 * the plan's fields with modify and stop buttons. So tests check each step by reopening the screen
 * from Main. click records the previous dialog and waits for a new CustomDialog, which catches
 * both server answers and confirmation prompts. StubServer hooks unbind cards and expire sessions
 * to reach other outcomes.
 */
package com.zenbevio.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenbevio.mall.R;
import com.zenbevio.mall.common.BaseActivity;
import com.zenbevio.mall.widget.CustomDialog;
import com.zenbevio.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Scheduled recharge (FixedCharge) and never-stop top-up (NeverStop), opened from Main. */
@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest {

	private Main main;

	/** The seeded user logs in with the saved password, as Loading does, and Main opens. */
	@Before
	public void setUp() throws Exception {
		MallTestSupport.reset();
		BaseActivity.getLocalCache(RuntimeEnvironment.getApplication()).edit().putBoolean("isSavePwd", true)
				.putString("last_user_login", "13800138000").putString("last_pwd_login", "abc123").commit();
		Loading loading = Robolectric.buildActivity(Loading.class).setup().get();
		// Waits until Loading's login succeeds and it starts Main; that intent builds Main.
		Intent toMain = MallTestSupport.waitForNextActivity(loading);
		main = Robolectric.buildActivity(Main.class, toMain).setup().get();
	}

	private <T extends Activity> T open(int button, Class<T> screen) {
		main.findViewById(button).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		// visible() is needed so isShown() in waitForView can become true.
		return Robolectric.buildActivity(screen, next).setup().visible().get();
	}

	/** Runs the main looper until the screen has inflated the view (after its query's answer). */
	private static <T extends android.view.View> T waitForView(Activity activity, int id) {
		// isShown is checked as well as presence, since the view may exist in a layout that is
		// still hidden.
		MallTestSupport.waitUntil(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown());
		return activity.findViewById(id);
	}

	/** Runs the main looper until a CustomDialog other than the given one shows. */
	private static AlertDialog waitForAnswer(Dialog before) {
		MallTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog
				&& ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
		// The cast holds because the wait only accepts a CustomDialog, which this code handles as
		// an AlertDialog.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static AlertDialog click(Activity activity, int button) {
		Dialog before = ShadowDialog.getLatestDialog();
		activity.findViewById(button).performClick();
		return waitForAnswer(before);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	private static void select(Activity activity, int id, int position) {
		((Spinner) activity.findViewById(id)).setSelection(position);
	}

	/** Opens FixedCharge from Main and fills its form once the query has found no plan. */
	private FixedCharge openFixedChargeForm(String payPwd, int day, int hour, int amount) {
		FixedCharge fixed = open(R.id.btn_fixtime_charge, FixedCharge.class);
		// The open form appears only after the query finds no plan.
		waitForView(fixed, R.id.fix_charge_start);
		type(fixed, R.id.openFixedTimeChargePhone, "13800138000");
		type(fixed, R.id.openFixedTimeChargePassword, payPwd);
		// Positions are zero-based and shown one higher: day 14 reads back as the 15th, hour 7 as
		// 8:00. Amount position 0 reads 50 and position 1 reads 100.
		select(fixed, R.id.openFixedTimeChargeDay, day);
		select(fixed, R.id.openFixedTimeChargeHour, hour);
		select(fixed, R.id.openFixedTimeChargeNumber, amount);
		return fixed;
	}

	@Test
	public void fixedChargePlanIsOpenedShownChangedAndStopped() {
		FixedCharge fixed = openFixedChargeForm("147258", 14, 7, 1);
		assertEquals("138 0013 8000", text(fixed, R.id.openFixedTimeChargePhone));
		fixed.findViewById(R.id.agreement).performClick();
		Intent agreement = shadowOf(fixed).getNextStartedActivity();
		Agreement page = Robolectric.buildActivity(Agreement.class, agreement).setup().get();
		assertEquals("定时充值用户协议", text(page, R.id.title));
		// Agreement loads the URL it was given in agr_url.
		assertEquals(agreement.getStringExtra("agr_url"), shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

		AlertDialog done = click(fixed, R.id.fix_charge_start);
		assertEquals("开通定时充值成功！", MallTestSupport.textOf(done));
		// Confirming success finishes FixedCharge, so the next open starts fresh and queries
		// again.
		MallTestSupport.press(done, AlertDialog.BUTTON_POSITIVE);
		assertTrue(fixed.isFinishing());

		fixed = open(R.id.btn_fixtime_charge, FixedCharge.class);
		waitForView(fixed, R.id.txt_month);
		assertEquals("13800138000", text(fixed, R.id.txt_phonenumb));
		assertEquals("每月15号充值", text(fixed, R.id.txt_month));
		assertEquals("8:00", text(fixed, R.id.txt_fixtime));
		assertEquals("100", text(fixed, R.id.txt_fixmoney));

		// Modify refills the form from the current plan, restoring day position 14. Hour 19 then
		// reads back as 20:00.
		fixed.findViewById(R.id.btn_modify).performClick();
		assertEquals("138 0013 8000", text(fixed, R.id.openFixedTimeChargePhone));
		assertEquals(14, ((Spinner) fixed.findViewById(R.id.openFixedTimeChargeDay)).getSelectedItemPosition());
		select(fixed, R.id.openFixedTimeChargeHour, 19);
		type(fixed, R.id.openFixedTimeChargePassword, "147258");
		done = click(fixed, R.id.fix_charge_start);
		assertEquals("修改定时充值成功！", MallTestSupport.textOf(done));

		fixed = open(R.id.btn_fixtime_charge, FixedCharge.class);
		waitForView(fixed, R.id.txt_fixtime);
		assertEquals("20:00", text(fixed, R.id.txt_fixtime));
		// Stop first shows a confirmation dialog. Its positive button sends the request, and
		// waitForAnswer waits for a dialog other than that confirmation.
		AlertDialog confirm = click(fixed, R.id.btn_stop);
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		done = waitForAnswer(confirm);
		assertEquals("关闭定时充值成功!", MallTestSupport.textOf(done));

		fixed = open(R.id.btn_fixtime_charge, FixedCharge.class);
		// Once the plan is stopped, reopening shows the empty open form again.
		assertNotNull(waitForView(fixed, R.id.fix_charge_start));
	}

	@Test
	public void neverStopPlanIsOpenedShownChangedAndStopped() {
		NeverStop never = open(R.id.btn_never_stop, NeverStop.class);
		waitForView(never, R.id.never_stop_start);
		type(never, R.id.txt_user_name, "13800138000");
		type(never, R.id.pay_passwd, "147258");
		// Trigger position 1 reads back as 30 and amount position 1 as 100. After the change,
		// positions 2 and 0 both read 50.
		select(never, R.id.open_never_stop_line, 1);
		select(never, R.id.open_never_stop_number, 1);
		AlertDialog done = click(never, R.id.never_stop_start);
		assertEquals("开通永不停机成功！", MallTestSupport.textOf(done));
		MallTestSupport.press(done, AlertDialog.BUTTON_POSITIVE);
		assertTrue(never.isFinishing());

		never = open(R.id.btn_never_stop, NeverStop.class);
		waitForView(never, R.id.txt_trigger);
		assertEquals("13800138000", text(never, R.id.txt_phonenumb));
		assertEquals("30", text(never, R.id.txt_trigger));
		assertEquals("100", text(never, R.id.txt_chargevalue));

		never.findViewById(R.id.btn_modify).performClick();
		assertEquals(1, ((Spinner) never.findViewById(R.id.open_never_stop_line)).getSelectedItemPosition());
		select(never, R.id.open_never_stop_line, 2);
		select(never, R.id.open_never_stop_number, 0);
		type(never, R.id.pay_passwd, "147258");
		done = click(never, R.id.never_stop_start);
		assertEquals("修改永不停机成功！", MallTestSupport.textOf(done));

		never = open(R.id.btn_never_stop, NeverStop.class);
		waitForView(never, R.id.txt_trigger);
		assertEquals("50", text(never, R.id.txt_trigger));
		assertEquals("50", text(never, R.id.txt_chargevalue));
		AlertDialog confirm = click(never, R.id.btn_stop);
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		done = waitForAnswer(confirm);
		assertEquals("关闭永不停机成功!", MallTestSupport.textOf(done));
		MallTestSupport.press(done, AlertDialog.BUTTON_POSITIVE);
		// After a stop is confirmed, NeverStop returns to Main.
		assertEquals(Main.class.getName(), shadowOf(never).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theLastDayAndTheLastHourAreSentAsDay29AndHour24() {
		// Day position 28 and hour position 23, the last of each, read back as the last day of the
		// month and 24:00, with amount position 0 as 50.
		FixedCharge fixed = openFixedChargeForm("147258", 28, 23, 0);
		MallTestSupport.press(click(fixed, R.id.fix_charge_start), AlertDialog.BUTTON_POSITIVE);

		fixed = open(R.id.btn_fixtime_charge, FixedCharge.class);
		waitForView(fixed, R.id.txt_month);
		assertEquals("每月最后一天充值", text(fixed, R.id.txt_month));
		assertEquals("24:00", text(fixed, R.id.txt_fixtime));
		assertEquals("50", text(fixed, R.id.txt_fixmoney));
	}

	@Test
	public void aWrongPayPasswordIsRefusedAndNoPlanIsOpened() {
		FixedCharge fixed = openFixedChargeForm("147259", 0, 0, 0);
		// A wrong pay password is refused in a dialog, the screen stays open, and reopening still
		// shows the empty form.
		AlertDialog refused = click(fixed, R.id.fix_charge_start);
		assertEquals("支付密码错误", MallTestSupport.textOf(refused));
		assertFalse(fixed.isFinishing());

		fixed = open(R.id.btn_fixtime_charge, FixedCharge.class);
		assertNotNull(waitForView(fixed, R.id.fix_charge_start));
	}

	@Test
	public void aNumberNotStartingWith1xShowsTheErrorPopup() {
		FixedCharge fixed = open(R.id.btn_fixtime_charge, FixedCharge.class);
		waitForView(fixed, R.id.fix_charge_start);
		// A first digit other than 1 shows the error popup at once; typing 13 hides it again.
		type(fixed, R.id.openFixedTimeChargePhone, "2");
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		type(fixed, R.id.openFixedTimeChargePhone, "13");
		assertFalse(popup.isShowing());
	}

	@Test
	public void withNoCardBoundAnOpenedPlanLeadsToTheResultPage() {
		// With no card bound, opening a plan leads to the result page instead of a success dialog,
		// and NeverStop finishes.
		StubServer.unbindCards("13800138000");
		NeverStop never = open(R.id.btn_never_stop, NeverStop.class);
		waitForView(never, R.id.never_stop_start);
		type(never, R.id.txt_user_name, "13800138000");
		type(never, R.id.pay_passwd, "147258");
		never.findViewById(R.id.never_stop_start).performClick();
		Intent next = MallTestSupport.waitForNextActivity(never);
		assertEquals(FixedChargeAndNeverStopResult.class.getName(), next.getComponent().getClassName());
		assertTrue(never.isFinishing());

		FixedChargeAndNeverStopResult result = Robolectric.buildActivity(FixedChargeAndNeverStopResult.class, next)
				.setup().get();
		assertEquals("开通永不停机", text(result, R.id.title));
		result.findViewById(R.id.close_btn).performClick();
		assertTrue(result.isFinishing());
	}

	@Test
	public void aUserLoggedOutMeanwhileIsSentToLogin() {
		FixedCharge fixed = openFixedChargeForm("147258", 0, 0, 0);
		// Clearing the user info after the form is filled makes the submit answer a timeout
		// dialog; confirming it opens Login and finishes the screen.
		BaseActivity.clearUserInfo(fixed);
		AlertDialog dialog = click(fixed, R.id.fix_charge_start);
		assertEquals("登录已经超时，请重新登录!", MallTestSupport.textOf(dialog));
		MallTestSupport.press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Login.class.getName(), shadowOf(fixed).getNextStartedActivity().getComponent().getClassName());
		assertTrue(fixed.isFinishing());
	}

	@Test
	public void aSessionEndedByTheServerLogsInAGuestAndOpensMain() throws Exception {
		// The server refuses the query and the screen falls back to a guest. setUp() then logs the
		// user in again and rebuilds Main before NeverStop is tried the same way.
		StubServer.expireSessions();
		sessionEnded(open(R.id.btn_fixtime_charge, FixedCharge.class));
		setUp();
		StubServer.expireSessions();
		sessionEnded(open(R.id.btn_never_stop, NeverStop.class));
	}

	/** The screen's query is refused; the guest login it sends is saved and Main opens. */
	private static void sessionEnded(BaseActivity screen) {
		// A guest's user info has is_reg "0"; waiting for it means the guest login has been saved
		// before the toast and Main are checked.
		MallTestSupport.waitUntil(() -> "0".equals(screen.getUserInfo().getIs_reg()));
		assertEquals(screen.getString(R.string.session_fails), ShadowToast.getTextOfLatestToast());
		assertEquals(Main.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
