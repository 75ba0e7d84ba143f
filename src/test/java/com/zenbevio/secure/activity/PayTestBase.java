/*
 * Sets up and drives payment tests: setUp clears SDK singletons, sets a non-zero pid and binds a
 * created PayService to the caller activity. pay() submits a signed order through
 * MobileSecurePayer, follows the Plugin screen to the first SDK screen, and keeps that screen so
 * endPayment can cancel the payment if the test leaves it open. The handler stores each payment's
 * reported string in result, which tests and endPayment read. Static helpers move between screens
 * and poll: next, back, settle and await turn the main looper while HTTP work runs on real
 * threads, and draw, text and error touch or read views.
 */
package com.zenbevio.secure.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenbevio.mall.activity.MallTestSupport;
import com.zenbevio.pay.utils.BaseHelper;
import com.zenbevio.pay.utils.MobileSecurePayer;
import com.zenbevio.pay.utils.PayOrder;
import com.zenbevio.secure.R;
import com.zenbevio.secure.common.BaseActivity;
import com.zenbevio.secure.domain.PayResult;
import com.zenbevio.secure.service.PayService;
import com.zenbevio.secure.util.HashUtils;
import com.zenbevio.secure.util.PayResultCode;
import com.zenbevio.secure.widget.LoadingDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/**
 * What the payment SDK's job tests share: a payment handed over the way the mall hands it to
 * MobileSecurePayer, against the stand-in server, and the result the caller receives. The tests
 * play the host only where Robolectric needs it: they bind PayService, start the screens the SDK
 * asks for, and hand each screen's result back to the one that asked.
 */
public abstract class PayTestBase {

	Activity caller;

	String result;

	/** The screen Plugin opened, kept to end a payment a test leaves open. */
	BaseActivity firstScreen;

	/**
	 * Bound to the main looper, so result is set only when a test idles that looper, as await
	 * does; the message code is not checked.
	 */
	final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			result = (String) msg.obj;
		}
	};

	@Before
	public void setUp() throws Exception {
		MallTestSupport.reset();
		// Singletons of the SDK that outlive a test: SMS countdowns and the bank-list cache.
		((Map<?, ?>) field("com.zenbevio.secure.util.ProgressController", "instances").get(null)).clear();
		// Nulling the static field means no instance cached by an earlier test is seen.
		field("com.zenbevio.secure.domain.BankCardCacheManager", "me").set(null, null);
		// A device process has a pid; Robolectric's is 0, which the SDK refuses as "no caller".
		ShadowProcess.setPid(4242);
		caller = Robolectric.buildActivity(Activity.class).setup().get();
		PayService service = Robolectric.buildService(PayService.class).create().get();
		ComponentName name = new ComponentName(caller, PayService.class);
		// From now on, binding from the caller's application returns this created service's
		// binder.
		shadowOf(caller.getApplication()).setComponentNameAndServiceForBindService(name,
				service.onBind(new Intent().setComponent(name)));
	}

	/**
	 * Ends a payment the test left open, as the exit dialog does, so its pay thread does not
	 * live on into the next test (it would take that test's result).
	 */
	@After
	public void endPayment() throws Exception {
		// Skipped when no screen was opened or the handler already delivered a result; await then
		// blocks, for up to 20 s, until the cancel result arrives.
		if (firstScreen != null && result == null) {
			firstScreen.callPayService(new PayResult(PayResultCode.USER_CANCEL));
			await(() -> result);
		}
	}

	private static Field field(String cls, String name) throws Exception {
		Field f = Class.forName(cls).getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	/** Hands an order over as the mall does and returns the screen Plugin opens after 6001. */
	BaseActivity pay(String userNo, String money) throws Exception {
		// Cleared first so await and endPayment react only to this payment's result.
		result = null;
		assertTrue(new MobileSecurePayer().pay(order(userNo, money), handler, 1, caller));
		// The payer's first start is replayed into a real Plugin built from the same intent.
		Plugin plugin = Robolectric.buildActivity(Plugin.class, next(caller).intent).setup().get();
		// Plugin sends 6001 1.5 s after it opens.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		Intent next = next(plugin).intent;
		assertTrue(plugin.isFinishing());
		// The class named in the started intent decides which BaseActivity subclass is built, so
		// tests get whichever screen the SDK chose.
		@SuppressWarnings("unchecked")
		Class<? extends BaseActivity> cls = (Class<? extends BaseActivity>) Class.forName(next.getComponent()
				.getClassName());
		firstScreen = Robolectric.buildActivity(cls, next).setup().get();
		return firstScreen;
	}

	/** An order as PhoneCharge builds it, signed the way the mall's server signs orders. */
	static String order(String userNo, String money) {
		// nanoTime keeps order numbers distinct between calls in one run.
		String noOrder = "T" + System.nanoTime();
		String dtOrder = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		PayOrder order = new PayOrder();
		order.setBusi_partner("101001");
		order.setNo_order(noOrder);
		order.setDt_order(dtOrder);
		order.setOid_partner("201307231000001234");
		order.setMoney_order(money);
		order.setNotify_url("http://127.0.0.1/payResult.htm");
		order.setName_goods("话费充值");
		order.setSign_type("RSA");
		// The digest covers dt_order, money_order and no_order with keys in alphabetical order, so
		// the sign changes whenever any of them does.
		order.setSign(new HashUtils().digest("dt_order=" + dtOrder + "&key=YOUR_RSA_PRIVATE_KEY&money_order="
				+ money + "&no_order=" + noOrder + "&sign_type=MD5"));
		order.setOid_userno(userNo);
		return BaseHelper.toJSONString(order);
	}

	/**
	 * The latest screen started, with its request code (-1: no result asked for). Robolectric
	 * records each start in two lists; both are taken.
	 */
	static IntentForResult next(Activity from) throws Exception {
		// Draining the plain-start list as well keeps a later call from returning this same start
		// again.
		IntentForResult started = await(() -> shadowOf(from).getNextStartedActivityForResult());
		shadowOf(from).getNextStartedActivity();
		return started;
	}

	/** Waits for the screen to finish and hands its result to the screen that started it. */
	static void back(Activity child, Activity parent) throws Exception {
		// Boolean.TRUE instead of false, because await treats only null as not ready yet.
		await(() -> child.isFinishing() ? Boolean.TRUE : null);
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
		// Idling afterwards runs whatever the parent posts while it handles the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the screens' requests are answered (no loading dialog shows). */
	static void settle() throws Exception {
		// Only LoadingDialogs still showing count as pending; a dismissed one left in the shown
		// list does not block.
		await(() -> {
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				if (d instanceof LoadingDialog && d.isShowing()) {
					return null;
				}
			}
			return Boolean.TRUE;
		});
	}

	/** Draws the gesture through the cells (row * 3 + column) of the screen's pattern view. */
	static void draw(Activity screen, int... cells) {
		shadowOf(Looper.getMainLooper()).idle();
		View view = screen.findViewById(R.id.ll_stand_lockView);
		// The padded content area is split into a 3 by 3 grid; for example, a view 300 px wide
		// with 30 px padding on each side gives w = 80.
		float w = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 3f;
		float h = (view.getHeight() - view.getPaddingTop() - view.getPaddingBottom()) / 3f;
		// Runs one step more than there are cells, so cells must not be empty: i = 0 is DOWN on
		// the first cell and the last step is UP, clamped to the final cell. For {0, 4, 8} this
		// gives DOWN 0, MOVE 4, MOVE 8, UP 8.
		for (int i = 0; i <= cells.length; i++) {
			int cell = cells[Math.min(i, cells.length - 1)];
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP
					: MotionEvent.ACTION_MOVE;
			// Each point is a cell's centre: with w = 80 and 30 px left padding, cell 5 (row 1,
			// column 2) gives x = 30 + 2.5 × 80 = 230.
			MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action,
					view.getPaddingLeft() + (cell % 3 + 0.5f) * w, view.getPaddingTop() + (cell / 3 + 0.5f) * h, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The text of the error balloon a field shows last. */
	static String error() {
		shadowOf(Looper.getMainLooper()).idle();
		// Reads the newest popup the application has shown, so call this right after the field
		// shows its error.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return ((TextView) popup.getContentView()).getText().toString();
	}

	/** Runs the main looper until the probe gives a value (HTTP calls run on real threads). */
	static <T> T await(Callable<T> probe) throws Exception {
		// A 20-second deadline; sleeping 20 ms between probes gives the real HTTP threads time to
		// progress between looper idles.
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			T value = probe.call();
			if (value != null) {
				return value;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}
}
