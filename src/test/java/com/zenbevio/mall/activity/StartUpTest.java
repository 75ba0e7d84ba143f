/*
 * Checks the first-start path: Welcome's scrolling guide and start button lead to Loading's guest
 * login and then Main. Once Main has opened and closed its bottom panel, the saved flag makes
 * Welcome skip straight to Loading. Each activity is built from the intent the previous one
 * started. The second test relies on Main writing the flag before Welcome is built.
 */
package com.zenbevio.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ScrollView;

import com.zenbevio.mall.R;
import com.zenbevio.mall.common.BaseActivity;
import com.zenbevio.mall.widget.Panel;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

	@Before
	public void setUp() throws Exception {
		MallTestSupport.reset();
	}

	@Test
	public void welcomeStartButtonLeadsThroughGuestLoginToMain() {
		Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().visible().get();
		ScrollView guide = (ScrollView) welcome.findViewById(R.id.ScrollView01);
		// Scrolls in 40-pixel steps from 40 to 1200, which is 30 positions. Stepping, rather than
		// one jump, lets the scroll handling see the images cross intermediate positions.
		for (int y = 40; y <= 1200; y += 40) {
			guide.scrollTo(0, y);
		}
		int animated = 0;
		for (int id : new int[] { R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5, R.id.img6 }) {
			// Counts the images that have an animation set; at least one must be animating.
			animated += welcome.findViewById(id).getAnimation() != null ? 1 : 0;
		}
		assertTrue("images grow as they pass the middle", animated > 0);
		welcome.findViewById(R.id.start_btn).performClick();
		Intent toLoading = shadowOf(welcome).getNextStartedActivity();
		assertEquals(Loading.class.getName(), toLoading.getComponent().getClassName());
		assertTrue(welcome.isFinishing());

		Loading loading = Robolectric.buildActivity(Loading.class, toLoading).setup().get();
		Intent toMain = MallTestSupport.waitForNextActivity(loading);
		assertEquals(Main.class.getName(), toMain.getComponent().getClassName());
		// Longer than the 11-digit phone numbers used as logins elsewhere in these tests, so this
		// login is not a phone number.
		assertTrue("guest login by device id", loading.getUserInfo().getUser_login().length() > 11);
		assertTrue(BaseActivity.isLogin(loading));

		Main main = Robolectric.buildActivity(Main.class, toMain).setup().get();
		assertEquals(View.VISIBLE, main.findViewById(R.id.txt_phonenumb).getVisibility());
	}

	@Test
	public void guideIsSkippedOnceMainHasShownItsPanel() {
		// Built without going through Welcome or Loading, so the first-start state still holds and
		// the panel opens.
		Main main = Robolectric.buildActivity(Main.class).setup().visible().get();
		Panel panel = (Panel) main.findViewById(R.id.bottomPanel);
		assertTrue("the first start opens the panel", panel.isOpen());
		// Idling four seconds covers the panel's 3 s close and the flag write. Any less than 3 s
		// would leave the panel open.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertTrue(main.getLocalCache().getBoolean("fiststart", false));
		assertFalse("and closes it after 3 s", panel.isOpen());

		Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
		assertEquals(Loading.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		assertTrue(welcome.isFinishing());
		// Welcome redirects before inflating its guide, so the start button is never created.
		assertNull(welcome.findViewById(R.id.start_btn));
	}
}
