package com.zenbevio.mall.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.zenbevio.mall.common.BaseActivity;
import com.zenbevio.mall.service.FloatButtonServer;
import com.zenbevio.stub.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Test plumbing: runs the main looper while the app's requests go to the stand-in. */
public final class MallTestSupport {

	private MallTestSupport() {
	}

	/** Runs the main looper (and its clock) until the activity starts another one. */
	public static Intent waitForNextActivity(Activity activity) {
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

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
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

	/** Runs the main looper (and its clock) until the condition holds, e.g. a reply is shown. */
	public static void waitUntil(java.util.function.BooleanSupplier condition) {
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			sleep(25);
		}
		if (!condition.getAsBoolean()) {
			throw new AssertionError("condition never met");
		}
	}

	/** Presses a dialog button; the dialog runs its listener from the main looper. */
	public static void press(android.app.AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The message of a dialog built by CustomDialog. */
	public static String textOf(Dialog dialog) {
		return ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	/**
	 * Drops the app's singletons that hold the previous test's context and files, and the stand-in's
	 * state, so each test starts like a fresh install against a fresh server.
	 */
	public static void reset() throws Exception {
		StubServer.startOnce();
		StubServer.reset();
		BaseActivity.mService = null;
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
