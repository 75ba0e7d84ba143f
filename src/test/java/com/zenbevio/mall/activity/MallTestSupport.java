/*
 * Shared helpers for the activity tests. Polling loops run Robolectric's main looper until an
 * activity is started, a condition holds or a dialog shows. There is also a scripted payment
 * through the secure SDK's screens, and dialog helpers. reset, which every test calls first,
 * resets StubServer, clears the app's static singletons and makes FloatButtonServer bindable. The
 * loops interleave simulated looper time with short real sleeps, because the app's requests to
 * StubServer run on other threads.
 */
package com.zenbevio.mall.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbevio.mall.common.BaseActivity;
import com.zenbevio.mall.service.FloatButtonServer;
import com.zenbevio.secure.activity.PayBankList;
import com.zenbevio.secure.activity.PaySendSMS;
import com.zenbevio.secure.activity.Plugin;
import com.zenbevio.stub.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Test plumbing: runs the main looper while the app's requests go to the stand-in. */
public final class MallTestSupport {

	private MallTestSupport() {
	}

	/** Runs the main looper (and its clock) until the activity starts another one. */
	public static Intent waitForNextActivity(Activity activity) {
		// Runs up to 400 rounds of 100 ms looper time plus a 25 ms real sleep. That is at most 40
		// s of simulated clock and about 10 s of wall time before failing. The clock advance also
		// moves the app's time-based logic forward.
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			sleep(25);
		}
		throw new AssertionError("no activity started by " + activity);
	}

	/** Runs the main looper (and its clock) until the probe holds. */
	public static void waitUntil(java.util.function.BooleanSupplier probe) {
		// Uses the same budget as waitForNextActivity. The probe runs on the test thread after
		// each idle.
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (probe.getAsBoolean()) {
				return;
			}
			sleep(25);
		}
		throw new AssertionError("condition never met");
	}

	/**
	 * Pays, as the stand-in's seeded user (bound card, pay password 147258), the order the caller
	 * has just handed to MobileSecurePayer: Plugin (6001) opens PayBankList, whose gesture prompt
	 * is declined; the card is tapped and the pay password sent (7003, which texts a code); on
	 * PaySendSMS the code from the stand-in's console confirms (7003). The SDK then reports to the
	 * caller's handler. The test plays the system only in starting the Activities asked for and
	 * in passing PaySendSMS's result back.
	 */
	public static void payWithBoundCard(Activity caller) {
		Intent toPlugin = waitForNextActivity(caller);
		ActivityController<Plugin> plugin = Robolectric.buildActivity(Plugin.class, toPlugin).setup();
		Intent toList = waitForNextActivity(plugin.get());
		// Each SDK screen is destroyed once it has finished, as the system would: its window's
		// animations would otherwise keep the main looper busy.
		plugin.destroy();
		ActivityController<PayBankList> listController = Robolectric.buildActivity(PayBankList.class, toList).setup();
		PayBankList list = listController.get();
		// The gesture prompt may not appear, so the latest dialog is treated as the prompt only if
		// it is showing.
		Dialog gesture = ShadowDialog.getLatestDialog();
		if (gesture != null && gesture.isShowing()) {
			gesture.findViewById(com.zenbevio.secure.R.id.ll_stand_button1).performClick();
		}
		ListView cards = (ListView) list.findViewById(com.zenbevio.secure.R.id.ll_stand_cardlist);
		// Selects the first bound card, then types the pay password and submits.
		cards.performItemClick(cards.getChildAt(0), 0, cards.getItemIdAtPosition(0));
		((TextView) list.findViewById(com.zenbevio.secure.R.id.ll_stand_pay_pass_word_et)).setText("147258");
		list.findViewById(com.zenbevio.secure.R.id.ll_stand_detail_pay_btn).performClick();
		Intent toSms = waitForNextActivity(list);
		// Kept so the wait below can tell when PaySendSMS's own request has replaced it.
		String first = StubServer.lastSmsCode("13800138000");
		ActivityController<PaySendSMS> smsController = Robolectric.buildActivity(PaySendSMS.class, toSms).setup();
		PaySendSMS sms = smsController.get();
		// PaySendSMS asks for a fresh code as it opens, which replaces the first one.
		waitUntil(() -> !first.equals(StubServer.lastSmsCode("13800138000")));
		((TextView) sms.findViewById(com.zenbevio.secure.R.id.ll_stand_sms_code)).setText(StubServer.lastSmsCode("13800138000"));
		sms.findViewById(com.zenbevio.secure.R.id.ll_stand_agree_pay_btn).performClick();
		waitUntil(sms::isFinishing);
		// PayBankList started PaySendSMS for a result. The test delivers that result by hand so
		// PayBankList can report to the caller's handler.
		shadowOf(list).receiveResult(toSms, shadowOf(sms).getResultCode(), shadowOf(sms).getResultIntent());
		smsController.destroy();
		listController.destroy();
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Restores the interrupt flag instead of dropping it, so the caller's thread still
			// sees the interrupt.
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Lets Main's bindService reach FloatButtonServer as on a device: Robolectric binds services
	 * the manifest declares when robolectric.bindRealServices is set; one the manifest does not
	 * declare is handed to Robolectric here.
	 */
	public static void bindFloatButtonServer() {
		System.setProperty("robolectric.bindRealServices", "true");
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(app, FloatButtonServer.class);
		// A null resolution means the manifest does not declare the service. The service is then
		// created here, and its binder is registered for the component Main's bindService asks
		// for.
		if (app.getPackageManager().resolveService(intent, 0) == null) {
			FloatButtonServer server = Robolectric.setupService(FloatButtonServer.class);
			shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), server.onBind(intent));
		}
	}

	/** Runs the main looper until the latest dialog is showing. */
	public static Dialog waitForDialog() {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				return dialog;
			}
			sleep(25);
		}
		throw new AssertionError("no dialog shown");
	}

	/** Presses a dialog button; the dialog runs its listener from the main looper. */
	public static void press(android.app.AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Idling runs the click listener the dialog posted to the main looper, so its effects are
		// in place when press returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The message of a dialog built by CustomDialog. */
	public static String textOf(Dialog dialog) {
		// Expects a view with android.R.id.message; a dialog without one fails with an exception.
		return ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	/**
	 * Drops the app's singletons that hold the previous test's context and files, and the stand-in's
	 * state, so each test starts like a fresh install against a fresh server.
	 */
	public static void reset() throws Exception {
		// Runs before any activity is built, so requests made during start-up find StubServer
		// running with its state reset.
		StubServer.startOnce();
		StubServer.reset();
		BaseActivity.mService = null;
		// Each pair names a class and one of its static fields, and the field is nulled by
		// reflection. A renamed class or field makes forName or getDeclaredField throw, which
		// fails every test's setup.
		for (String[] f : new String[][] { { "com.zenbevio.mall.common.SQLiteEditor", "mSQLiteEditor" },
				{ "com.zenbevio.mall.util.DeviceUniqueId", "instance" },
				{ "com.zenbevio.mall.util.InstallationId", "installationId" },
				{ "com.zenbevio.mall.common.BaseActivity", "notifyUrl" } }) {
			java.lang.reflect.Field field = Class.forName(f[0]).getDeclaredField(f[1]);
			field.setAccessible(true);
			field.set(null, null);
		}
		bindFloatButtonServer();
	}
}
