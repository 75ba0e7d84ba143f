/*
 * Robolectric tests of More's about, update-check, help and share entries, of UpdateManager's
 * forced-update rule, and of Main's exit path, all against StubServer. setUp runs a full start
 * through Loading to Main, so a user is stored and Main's own update check has already run.
 * openMore clicks Main's More button and builds the started activity. Tests that want a newer
 * server version set zenbevio.stub.version after setUp. tearDown clears it, because a system
 * property would otherwise outlive the test.
 */
package com.zenbevio.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.zenbevio.mall.R;
import com.zenbevio.mall.common.BaseActivity;
import com.zenbevio.mall.common.UpdateManager;
import com.zenbevio.mall.widget.CustomDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** More (about, update check, help, share) and Main's exit, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MoreJobsTest {

	private Main main;

	/** Loading logs the guest in and opens Main, whose own daily update check finds 1.0 current. */
	@Before
	public void setUp() throws Exception {
		MallTestSupport.reset();
		Loading loading = Robolectric.buildActivity(Loading.class).setup().get();
		// Main is built from the intent Loading started, so it gets whatever Loading put on that
		// intent.
		main = Robolectric.buildActivity(Main.class, MallTestSupport.waitForNextActivity(loading)).setup().get();
	}

	@After
	public void tearDown() {
		System.clearProperty("zenbevio.stub.version");
	}

	private More openMore() {
		main.findViewById(R.id.img_more).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(More.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(More.class, next).setup().visible().get();
	}

	/** Runs the main looper until the stand-in's version 9.9 is offered. */
	private static AlertDialog waitForOffer() {
		// The check is asynchronous and another dialog may be the latest one. Only a showing
		// CustomDialog whose text names 9.9 counts.
		MallTestSupport.waitUntil(() -> {
			Dialog dialog = ShadowDialog.getLatestDialog();
			return dialog instanceof CustomDialog && dialog.isShowing() && MallTestSupport.textOf(dialog).contains("9.9");
		});
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void aboutShowsTheVersionAndReturns() {
		More more = openMore();
		more.findViewById(R.id.about).performClick();
		IntentForResult toAbout = shadowOf(more).getNextStartedActivityForResult();
		// About is started for a result with request code 1, and its back button finishes it with
		// RESULT_OK.
		assertEquals(1, toAbout.requestCode);
		About about = Robolectric.buildActivity(About.class, toAbout.intent).setup().visible().get();
		assertEquals("当前版本：1.0", ((TextView) about.findViewById(R.id.version_text)).getText().toString());
		about.findViewById(R.id.btnBack).performClick();
		assertTrue(about.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(about).getResultCode());
	}

	@Test
	public void aCheckByHandSaysWhenTheVersionIsCurrent() {
		More more = openMore();
		more.findViewById(R.id.version_check).performClick();
		// The manual check reports a current version with a toast once the server answers, so the
		// test polls for it.
		MallTestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
		assertEquals(more.getString(R.string.local_current_lastest), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
		More more = openMore();
		// Set after setUp, so Main's start-up check saw 1.0 and only this manual check sees 9.9.
		System.setProperty("zenbevio.stub.version", "9.9");
		more.findViewById(R.id.version_check).performClick();
		AlertDialog offer = waitForOffer();
		assertEquals("忽略", offer.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

		// Storage is reported mounted before the download starts. The installer intent then points
		// at the file the download wrote.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MallTestSupport.press(offer, AlertDialog.BUTTON_POSITIVE);
		Intent install = MallTestSupport.waitForNextActivity(more);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals("UpdateYTMallRelease.apk", apk.getName());
		assertEquals("stand-in update package", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void onlyAVersionListedExactlyIsForcedToUpdate() {
		// Only an exact entry forces an update. 0.9|1.0 lists 1.0, so it forces. 0.9|1.0.1|1 has
		// 1.0 only inside 1.0.1, and 1 is not 1.0, so it does not. Empty and null never force.
		assertTrue(UpdateManager.checkForceUpdateConfig("0.9|1.0", main));
		assertFalse(UpdateManager.checkForceUpdateConfig("0.9|1.0.1|1", main));
		assertFalse(UpdateManager.checkForceUpdateConfig("", main));
		assertFalse(UpdateManager.checkForceUpdateConfig(null, main));
	}

	@Test
	public void aForcedUpdateCannotBeWavedAwayAndIsCheckedAgainAtTheNextStart() {
		// Builds the update check straight from a config JSON. forced_update lists 1.0, the
		// version About reports, so the dialog's negative button is 退出.
		new UpdateManager(main, null, "{\"update_info\":\"新版本2.0：修复已知问题\",\"forced_update\":\"0.9|1.0\"}")
				.checkUpdateInfo();
		AlertDialog forced = (AlertDialog) MallTestSupport.waitForDialog();
		assertEquals("退出", forced.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// A full back key press, down then up, must not close a forced dialog.
		forced.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		forced.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(forced.isShowing());
		// The forced list is stored so that the next start can apply it.
		assertEquals("0.9|1.0", BaseActivity.getLocalCache(main).getString("force_updateversion", ""));

		// within the day Main would not check again, but this version is listed as forced
		System.setProperty("zenbevio.stub.version", "9.9");
		Robolectric.buildActivity(Main.class).setup();
		assertEquals("忽略", waitForOffer().getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
	}

	@Test
	public void helpOpensInFrontOfAnEarlierOne() {
		More more = openMore();
		more.findViewById(R.id.help).performClick();
		Intent toHelp = shadowOf(more).getNextStartedActivity();
		assertEquals(Help.class.getName(), toHelp.getComponent().getClassName());
		// Compares the whole flags value, so REORDER_TO_FRONT must be the only flag set.
		assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, toHelp.getFlags());
		Help help = Robolectric.buildActivity(Help.class, toHelp).setup().visible().get();
		assertEquals("帮助", ((TextView) help.findViewById(R.id.title)).getText().toString());
		help.findViewById(R.id.title_left_btn).performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void shareOffersTheTextToTheChosenApp() {
		More more = openMore();
		more.findViewById(R.id.share_btn).performClick();
		Intent chooser = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the ACTION_SEND intent in EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(more.getString(R.string.share_subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(more.getString(R.string.share_content), share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void exitClearsTheUserGoesHomeAndEndsTheProcess() {
		assertFalse(BaseActivity.getLocalCache(main).getString("userInfo", "").isEmpty());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) MallTestSupport.waitForDialog();
		// Installs a security manager that makes System.exit throw instead of ending the test JVM.
		// checkPermission allows everything else, including restoring the old manager in finally.
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			MallTestSupport.press(dialog, AlertDialog.BUTTON_POSITIVE);
			fail("System.exit was not called");
		} catch (RuntimeException e) {
			// The SecurityException can arrive wrapped by the click handling, so the cause chain
			// is walked to find it.
			Throwable t = e;
			while (!(t instanceof SecurityException)) {
				t = t.getCause();
			}
			assertEquals("exit 0", t.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
		// Because exit threw, these effects show that Main cleared the stored user, finished and
		// started the home screen before calling System.exit(0).
		assertEquals("", BaseActivity.getLocalCache(main).getString("userInfo", ""));
		assertTrue(main.isFinishing());
		Intent home = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}
}
