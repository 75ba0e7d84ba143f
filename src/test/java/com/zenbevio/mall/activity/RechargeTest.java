/*
 * Drives the mall's phone-recharge flow with Robolectric, building each activity from the intent
 * the previous one started, so every screen change is first checked and then carried out by hand.
 * openMain logs in through Loading and opens Main, and charge enters a number and waits for
 * PhoneCharge's products. The tests then pay through MallTestSupport or the SDK screens and read
 * the outcome from PaySuccess, the bill list, preferences or toasts. The main field is shared:
 * openMain sets it, and charge reads it, so openMain must run first in every test. Work posted to
 * the looper is awaited through waitUntil conditions, not fixed delays.
 */
package com.zenbevio.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenbevio.mall.R;
import com.zenbevio.mall.common.BaseActivity;
import com.zenbevio.secure.activity.PayMain;
import com.zenbevio.secure.activity.Plugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Recharging a mobile number: Main → PhoneCharge → the payment SDK → PaySuccess. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

	/**
	 * Null until openMain runs. charge and the first test's return to the bill list both read it.
	 */
	private Main main;

	@Before
	public void setUp() throws Exception {
		MallTestSupport.reset();
		// A device process has a pid; Robolectric's is 0, which the SDK refuses as "no caller".
		ShadowProcess.setPid(4242);
	}

	/** Loading logs in (the seeded user with the saved password, else a guest) and opens Main. */
	private void openMain(boolean seededUser) {
		if (seededUser) {
			// Committed before Loading is built, because Loading reads these preferences during
			// setup to log in the seeded user. commit writes synchronously, where apply would not.
			BaseActivity.getLocalCache(RuntimeEnvironment.getApplication()).edit().putBoolean("isSavePwd", true)
					.putString("last_user_login", "13800138000").putString("last_pwd_login", "abc123").commit();
		}
		Loading loading = Robolectric.buildActivity(Loading.class).setup().get();
		// Main is built from the intent Loading started, so whatever extras Loading passes reach
		// it as they would in the app.
		main = Robolectric.buildActivity(Main.class, MallTestSupport.waitForNextActivity(loading)).setup().get();
	}

	/** Types the number on Main and presses Next; PhoneCharge shows its products. */
	private PhoneCharge charge(String number) {
		((TextView) main.findViewById(R.id.txt_phonenumb)).setText(number);
		main.findViewById(R.id.btn_next).performClick();
		// The click only records the intent. PhoneCharge is then built from it and made visible so
		// its views get laid out, which the spinner listeners need before they run.
		Intent next = shadowOf(main).getNextStartedActivity();
		PhoneCharge charge = Robolectric.buildActivity(PhoneCharge.class, next).setup().visible().get();
		Spinner values = (Spinner) charge.findViewById(R.id.value_list);
		// A non-empty value spinner means the product query has answered. Returning any earlier
		// would hand the test an empty list.
		MallTestSupport.waitUntil(() -> values.getCount() > 0);
		return charge;
	}

	/** Runs the main looper until the guide dialog (pay without an account, or log in) shows. */
	private static Dialog waitForGuide() {
		// Also requiring R.id.register tells the guide apart from any other dialog that happens to
		// be the latest one on the way.
		MallTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.register) != null);
		return ShadowDialog.getLatestDialog();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Collects each item's toString in adapter order, so a whole list can be compared with one
	 * assertEquals.
	 */
	private static List<String> labels(Spinner spinner) {
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < spinner.getCount(); i++) {
			labels.add(spinner.getItemAtPosition(i).toString());
		}
		return labels;
	}

	@Test
	public void aNumberIsRechargedEndToEndAndItsBillShowsPaid() {
		openMain(true);
		PhoneCharge charge = charge("13800138000");
		// The 50 face value is preselected, and its label carries the amount actually charged,
		// 49.75, which PaySuccess later shows as the paid money.
		assertEquals("50元(实付49.75元)", ((Spinner) charge.findViewById(R.id.value_list)).getSelectedItem().toString());

		charge.findViewById(R.id.confirm_bottom).performClick();
		MallTestSupport.payWithBoundCard(charge);
		Intent toSuccess = MallTestSupport.waitForNextActivity(charge);
		// PhoneCharge is already finishing once it has started PaySuccess.
		assertTrue(charge.isFinishing());
		PaySuccess success = Robolectric.buildActivity(PaySuccess.class, toSuccess).setup().get();
		assertEquals("13800138000 话费充值", text(success, R.id.trader_name));
		assertEquals("49.75", text(success, R.id.pay_result_money));
		// The number goes into Main's history without its grouping spaces.
		assertEquals("13800138000,nothing", RuntimeEnvironment.getApplication()
				.getSharedPreferences("ttphonenumb", 0).getString("phonenumb", ""));

		success.findViewById(R.id.return_btn).performClick();
		assertEquals(Main.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.img_consumrecord).performClick();
		BillList bills = Robolectric.buildActivity(BillList.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
		// The rows live in the ListView at child index 1 of the pull-to-refresh container. Waiting
		// for exactly one row means the bill query has answered with this test's order.
		ListView rows = (ListView) ((ViewGroup) bills.findViewById(R.id.pull_refresh_view)).getChildAt(1);
		MallTestSupport.waitUntil(() -> rows.getChildCount() == 1);
		assertEquals("13800138000", ((TextView) rows.getChildAt(0).findViewById(R.id.mobile_phone)).getText().toString());
		assertEquals("49.75", ((TextView) rows.getChildAt(0).findViewById(R.id.charge_money)).getText().toString());
		assertEquals("成功", ((TextView) rows.getChildAt(0).findViewById(R.id.bill_status)).getText().toString());
	}

	@Test
	public void faceValuesAreSortedWith50PreselectedAndFollowTheChosenCarrier() {
		openMain(false);
		PhoneCharge charge = charge("18601001234");
		// The number is shown grouped 3-4-4 with spaces.
		assertEquals("186 0100 1234", text(charge, R.id.phonenumber));
		Spinner values = (Spinner) charge.findViewById(R.id.value_list);
		Spinner supplier = (Spinner) charge.findViewById(R.id.supplier);
		// The number's region and carrier, from the query by number, select the spinners.
		assertEquals("北京", ((Spinner) charge.findViewById(R.id.province)).getSelectedItem());
		assertEquals("联通", supplier.getSelectedItem());
		assertEquals(Arrays.asList("20元(实付19.90元)", "30元(实付29.85元)", "50元(实付49.80元)", "100元(实付99.60元)"),
				labels(values));
		assertEquals("50元(实付49.80元)", values.getSelectedItem().toString());

		// Another carrier asks again by province and carrier code.
		// As a pick from the drop-down does, the listener runs once, from the next layout. Robolectric's
		// setSelection(int) would also call it at once, and the second query could answer after the wait.
		supplier.setSelection(2, false);
		// Waiting on a count of 3, not just on a change, tells the new carrier's list apart from
		// the previous list of four.
		MallTestSupport.waitUntil(() -> values.getCount() == 3);
		assertEquals(Arrays.asList("30元(实付29.90元)", "50元(实付49.85元)", "100元(实付99.70元)"), labels(values));
		assertEquals("50元(实付49.85元)", values.getSelectedItem().toString());
	}

	@Test
	public void aGuestIsOfferedLoginOrPaysWithoutAnAccountAndSeesWhyPaymentEnded() {
		openMain(false);
		PhoneCharge charge = charge("13910001234");
		charge.findViewById(R.id.confirm_bottom).performClick();
		Dialog guide = waitForGuide();
		// While the guide shows, the bottom button has switched to the login text.
		assertEquals(charge.getString(R.string.logoin), ((Button) charge.findViewById(R.id.confirm_bottom)).getText());
		guide.findViewById(R.id.register).performClick();
		assertEquals(Login.class.getName(), shadowOf(charge).getNextStartedActivity().getComponent().getClassName());
		assertEquals(34, shadowOf(charge).getNextStartedActivityForResult().requestCode);
		// The guide is dismissed once it hands over to Login.
		assertFalse(guide.isShowing());

		charge.findViewById(R.id.confirm_bottom).performClick();
		// Pressing confirm again shows a fresh guide. Waiting until the latest dialog is no longer
		// the first one keeps waitForGuide from returning the dismissed instance, which still
		// contains R.id.register.
		MallTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != guide);
		waitForGuide().findViewById(R.id.go_unreg_layout).performClick();
		// A guest order is paid without a user number: the SDK has no bound card to offer.
		Intent toPlugin = MallTestSupport.waitForNextActivity(charge);
		Plugin plugin = Robolectric.buildActivity(Plugin.class, toPlugin).setup().get();
		Intent toPayMain = MallTestSupport.waitForNextActivity(plugin);
		assertEquals(PayMain.class.getName(), toPayMain.getComponent().getClassName());
		PayMain payMain = Robolectric.buildActivity(PayMain.class, toPayMain).setup().get();
		// The back key on PayMain opens an exit AlertDialog, and its positive button ends the
		// payment. PhoneCharge then reports the outcome as a toast.
		payMain.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		MallTestSupport.press((AlertDialog) ShadowDialog.getLatestDialog(), Dialog.BUTTON_POSITIVE);

		MallTestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("用户中途取消支付操作", ShadowToast.getTextOfLatestToast());
		// PhoneCharge stays open after the cancelled payment, so the guest can try again.
		assertFalse(charge.isFinishing());
	}

	@Test
	public void aGuestWhoLogsInFromTheGuidePaysTheOrderAsThatUser() {
		openMain(false);
		PhoneCharge charge = charge("13800138000");
		charge.findViewById(R.id.confirm_bottom).performClick();
		waitForGuide().findViewById(R.id.register).performClick();
		Intent toLogin = shadowOf(charge).getNextStartedActivity();
		// Consumes the for-result record of the same start; only toLogin is used below.
		shadowOf(charge).getNextStartedActivityForResult();
		Login login = Robolectric.buildActivity(Login.class, toLogin).setup().get();
		((TextView) login.findViewById(R.id.txt_user_name)).setText("13800138000");
		((TextView) login.findViewById(R.id.txt_user_passwd)).setText("abc123");
		login.findViewById(R.id.btn_login).performClick();
		MallTestSupport.waitUntil(login::isFinishing);
		// Robolectric does not pass results between separately built activities, so Login's result
		// code and intent are handed to PhoneCharge by hand, as Android would on return.
		shadowOf(charge).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		// The login result switches the button from the login text to confirm-and-pay.
		assertEquals(charge.getString(R.string.confirm_and_pay), ((Button) charge.findViewById(R.id.confirm_bottom)).getText());

		// Back from Login, the order is made for the user now logged in, who pays with the bound card.
		MallTestSupport.payWithBoundCard(charge);
		Intent toSuccess = MallTestSupport.waitForNextActivity(charge);
		// These extras carry what PaySuccess shows in the first test: the trader name and the
		// amount paid.
		assertEquals("13800138000 话费充值", toSuccess.getStringExtra("chargePhone"));
		assertEquals("49.75", toSuccess.getStringExtra("payMoney"));
	}
}
