/*
 * Checks the floating overlay of the app: a ball ImageView and a separate window holding a row of
 * buttons, added to the window manager while an app screen is in front. It also checks the
 * launcher icon overlay that AutoRunService adds. Overlays are found through Robolectric's window
 * manager shadow by keeping only windows that match the ball or the row. Starts made from the
 * overlay come through the application context, so they are read from the application's shadow
 * rather than from an activity's.
 */
package com.zenbevio.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zenbevio.mall.R;
import com.zenbevio.mall.service.AutoRunService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The floating button over the app's screens, and the launcher icon AutoRunService shows. */
@RunWith(RobolectricTestRunner.class)
public class FloatButtonJobsTest {

	/**
	 * Starts made from overlays and services are recorded on this application's shadow, which is
	 * why the helpers read next started activities from it.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private ActivityController<Main> mainController;
	private Main main;

	/** Loading logs the guest in and opens Main, which binds FloatButtonServer. */
	@Before
	public void setUp() throws Exception {
		MallTestSupport.reset();
		Loading loading = Robolectric.buildActivity(Loading.class).setup().get();
		mainController = Robolectric.buildActivity(Main.class, MallTestSupport.waitForNextActivity(loading)).setup();
		main = mainController.get();
		// Runs work Main posted, so the overlay windows exist before a test counts them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The overlay windows: those not belonging to an activity. */
	private List<View> overlays() {
		WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
		List<View> views = new ArrayList<View>();
		for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
			if (v instanceof ImageView || v.findViewById(R.id.buttons) != null) {
				views.add(v);
			}
		}
		return views;
	}

	/**
	 * Returns null if the row window is not showing.
	 */
	private View buttonsLayer() {
		for (View v : overlays()) {
			if (v.findViewById(R.id.buttons) != null) {
				return v;
			}
		}
		return null;
	}

	/**
	 * Returns the first ImageView overlay, or null if there is none.
	 */
	private View ball() {
		for (View v : overlays()) {
			if (v instanceof ImageView) {
				return v;
			}
		}
		return null;
	}

	/** The start of AutoRunService that Main asked for, by its action. */
	private Intent autoRunStart() {
		// Matched by the action Main used rather than by component. Fails the test if Main never
		// asked for the service.
		for (Intent started : shadowOf(app).getAllStartedServices()) {
			if ("com.zenbevio.mall.service.AutoRunService".equals(started.getAction())) {
				return started;
			}
		}
		throw new AssertionError("AutoRunService not started");
	}

	private static void tap(View v) {
		// Coordinates 5,5 fall just inside the view's top-left corner.
		tap(v, 5, 5);
	}

	private static void tap(View v, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// DOWN then UP at the same point, 50 ms apart, so the view sees a tap rather than a drag.
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	private Intent click(View layer, int button) {
		layer.findViewById(button).performClick();
		Intent next = shadowOf(app).getNextStartedActivity();
		// Overlay buttons start screens from a non-activity context, which requires
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		return next;
	}

	@Test
	public void theFloatingButtonsOpenPayBillsHallWalletAndMore() {
		View layer = buttonsLayer();
		View row = layer.findViewById(R.id.buttons);
		// One ball plus one row window.
		assertEquals(2, overlays().size());
		// The row starts out visible, so the first tap hides it.
		tap(ball());
		// Hiding completes only after the looper runs past the delay, while showing at the next
		// tap is checked at once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(View.GONE, row.getVisibility());
		tap(ball());
		assertEquals(View.VISIBLE, row.getVisibility());
		// the row sits left of the ball, centred on it, and 更多 takes a tap at its right end
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		WindowManager.LayoutParams rowAt = (WindowManager.LayoutParams) layer.getLayoutParams();
		WindowManager.LayoutParams ballAt = (WindowManager.LayoutParams) ball().getLayoutParams();
		View more = layer.findViewById(R.id.more);
		int[] moreAt = new int[2];
		more.getLocationInWindow(moreAt);
		// The right end of the more button lies at or left of the ball's x position in screen
		// terms: the row's window offset plus the button's offset inside it.
		assertTrue(rowAt.x + moreAt[0] + more.getWidth() <= ballAt.x);
		// Vertical centres match: the ball's y plus half its height equals the row's y plus its
		// top plus half its height.
		assertEquals(ballAt.y + ball().getHeight() / 2, rowAt.y + row.getTop() + row.getHeight() / 2);
		// A tap one pixel inside the right edge of more still starts More.
		tap(layer, moreAt[0] + more.getWidth() - 1, moreAt[1] + more.getHeight() / 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(More.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		assertEquals(Main.class.getName(), click(layer, R.id.pay).getComponent().getClassName());
		// Any button hides the row after starting its screen.
		assertEquals(View.GONE, row.getVisibility());
		assertEquals(BillList.class.getName(), click(layer, R.id.record).getComponent().getClassName());
		assertEquals(BusiHallBindMobile.class.getName(), click(layer, R.id.busihall).getComponent().getClassName());
		Intent wallet = click(layer, R.id.mallet);
		// For a guest the wallet goes to Login, which carries MalletAccount as the screen to open
		// after logging in.
		assertEquals(Login.class.getName(), wallet.getComponent().getClassName());
		assertEquals(MalletAccount.class.getName(), wallet.getStringExtra("next_activity"));
		assertEquals(More.class.getName(), click(layer, R.id.more).getComponent().getClassName());
		// one tap brings the row back after a button hid it
		tap(ball());
		assertEquals(View.VISIBLE, row.getVisibility());
	}

	@Test
	public void aScreenShowsTheFloatingButtonOnlyWhileItIsInFront() {
		main.findViewById(R.id.img_more).performClick();
		// Main is paused first so only one screen is resumed at a time, as on a device.
		mainController.pause();
		ActivityController<More> more = Robolectric.buildActivity(More.class, shadowOf(main).getNextStartedActivity())
				.setup();
		assertEquals(2, overlays().size());
		more.pause();
		// Pausing the front screen removes both overlays; resuming any app screen adds them back.
		assertTrue(overlays().isEmpty());
		more.resume();
		assertEquals(2, overlays().size());

		// back to Main, which shows the ball again
		more.pause();
		mainController.resume();
		assertEquals(2, overlays().size());
		assertEquals(BillList.class.getName(), click(buttonsLayer(), R.id.record).getComponent().getClassName());
	}

	@Test
	public void mainStartsTheLauncherIconServiceWhoseIconOpensTheApp() {
		Intent started = autoRunStart();
		// The action Main used resolves to AutoRunService through the manifest.
		assertEquals(AutoRunService.class.getName(), app.getPackageManager().resolveService(started, 0).serviceInfo.name);

		List<View> before = overlays();
		ServiceController<AutoRunService> service = Robolectric.buildService(AutoRunService.class, started).create()
				.startCommand(0, 1);
		List<View> now = overlays();
		// Taking away the windows present before leaves only what the service added.
		now.removeAll(before);
		assertEquals(1, now.size());

		tap(now.get(0));
		assertEquals(Welcome.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// Tapping the icon opens Welcome, removes the icon and stops the service.
		assertEquals(before, overlays());
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}

	@Test
	public void mainOpenedByTheServiceCancelsTheLauncherIcon() {
		List<View> before = overlays();
		ServiceController<AutoRunService> service = Robolectric.buildService(AutoRunService.class, autoRunStart())
				.create().startCommand(0, 1);
		List<View> icon = overlays();
		icon.removeAll(before);
		assertEquals(1, icon.size());

		// The AutoRunService extra marks Main as opened from the icon, which makes it remove the
		// icon and stop the service.
		Robolectric.buildActivity(Main.class, new Intent(app, Main.class).putExtra("AutoRunService", true)).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(overlays().contains(icon.get(0)));
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}
}
