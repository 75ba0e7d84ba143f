/*
 * Robolectric tests of the Loading screen: when it syncs config and saves the sync time in the
 * local cache, auto-login with a saved password, and the dialogs shown with no network or an
 * unreachable server. Each test builds Loading and either waits for it to start Main or waits for
 * its dialog and presses a button.
 */
package com.zenbevio.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import com.zenbevio.mall.R;
import com.zenbevio.mall.common.BaseActivity;
import com.zenbevio.stub.StubServer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoadingTest {

	/**
	 * Cache key holding the SystemClock.elapsedRealtime value of the last sync, which the test
	 * moves and compares.
	 */
	private static final String SYNC_TIME = "LAST_UPDATE_CONFIG_NANOTIME_FIX";

	private final SharedPreferences cache = BaseActivity.getLocalCache(RuntimeEnvironment.getApplication());

	@Before
	public void setUp() throws Exception {
		MallTestSupport.reset();
	}

	/** Runs Loading until it opens Main. */
	private Loading loadToMain() {
		// Fails unless the activity Loading starts is Main.
		Loading loading = Robolectric.buildActivity(Loading.class).setup().get();
		assertEquals(Main.class.getName(), MallTestSupport.waitForNextActivity(loading).getComponent().getClassName());
		return loading;
	}

	@Test
	public void configSyncTakesNewerConfigsAndRunsAgainOnlyAfterMoreThan24Hours() {
		// Binds a Zhejiang number, whose balance query comes only from the synced config.
		BusiHallJobsTest.bound("13505710000", "33", "浙江", "杭州", "YD", "移动", "QQ", "全球通");
		loadToMain();
		long synced = cache.getLong(SYNC_TIME, 0);
		assertTrue(synced > 0);
		// the stand-in's newer busiquery config: the hall has queries where the shipped database had none
		BusiHall hall = Robolectric.buildActivity(BusiHall.class).setup().get();
		assertEquals("10086 YE", BusiHallJobsTest.sms(hall, hall.findViewById(R.id.balance_query_btn)));

		// Moves the Robolectric clock on by 24 hours 59 minutes before loading again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(24).plusMinutes(59));
		loadToMain();
		assertEquals("whole hours are compared: 24h59m is not more than 24", synced, cache.getLong(SYNC_TIME, 0));

		// Two more minutes make 25 hours 1 minute, 25 whole hours, so the next load syncs again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
		loadToMain();
		assertTrue(cache.getLong(SYNC_TIME, 0) > synced);
		// that sync sent the new version and got no SQL: the queries are not added twice
		assertEquals(1, hall.getBusinQueryResult("CXHFYE").size());

		// After a reboot the clock starts below the saved time: the time passed is unknown, so it syncs.
		cache.edit().putLong(SYNC_TIME, SystemClock.elapsedRealtime() + Duration.ofDays(30).toMillis()).commit();
		// The saved time was set 30 days past the clock; afterwards it is no later than the clock,
		// so it was rewritten by a sync.
		loadToMain();
		assertTrue(cache.getLong(SYNC_TIME, 0) <= SystemClock.elapsedRealtime());
	}

	@Test
	public void savedPasswordLogsInAsThatUserAndAWrongOneStillReachesMain() {
		cache.edit().putBoolean("isSavePwd", true).putString("last_user_login", "13800138000")
				.putString("last_pwd_login", "abc123").commit();
		Loading loading = loadToMain();
		// Loading logged in with the saved number and password.
		assertEquals("13800138000", loading.getUserInfo().getUser_login());
		assertTrue(BaseActivity.isLogin(loading));

		// The user is cleared and the saved password changed, so the next login fails; Loading
		// still goes on to Main, logged out.
		BaseActivity.clearUserInfo(loading);
		cache.edit().putString("last_pwd_login", "wrong1").commit();
		assertFalse(BaseActivity.isLogin(loadToMain()));
	}

	@Test
	public void withoutNetworkOffersSettingsOrGoesOnToMain() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network means no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		ActivityController<Loading> controller = Robolectric.buildActivity(Loading.class).setup();
		Loading loading = controller.get();

		AlertDialog dialog = (AlertDialog) MallTestSupport.waitForDialog();
		assertEquals(loading.getString(R.string.network_settings), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		MallTestSupport.press(dialog, AlertDialog.BUTTON_POSITIVE);
		// The positive button opens the wireless settings.
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(loading).getNextStartedActivity().getAction());

		// Resuming makes Loading check the network again and show the dialog again; the negative
		// button then goes on to Main.
		controller.pause().resume();
		dialog = (AlertDialog) MallTestSupport.waitForDialog();
		MallTestSupport.press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Main.class.getName(), MallTestSupport.waitForNextActivity(loading).getComponent().getClassName());
	}

	@Test
	public void unreachableServerOffersRetryOrLeaves() {
		// Points the StubServer.PROPERTY system property at port 1 on localhost, so the request
		// cannot connect and the connection error dialog shows.
		System.setProperty(StubServer.PROPERTY, "http://127.0.0.1:1");
		Loading loading = Robolectric.buildActivity(Loading.class).setup().get();
		AlertDialog dialog = (AlertDialog) MallTestSupport.waitForDialog();
		assertEquals(loading.getString(R.string.exp_connection), MallTestSupport.textOf(dialog));

		MallTestSupport.press(dialog, AlertDialog.BUTTON_NEGATIVE);
		// The negative button closes Loading.
		assertTrue(loading.isFinishing());
	}
}
