package com.zenbevio.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zenbevio.mall.R;
import com.zenbevio.mall.common.BaseActivity;
import com.zenbevio.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

	@Before
	public void setUp() throws Exception {
		StubServer.startOnce();
		MallTestSupport.reset();
		MallTestSupport.bindFloatButtonServer();
	}

	@Test
	public void welcomeStartButtonLeadsThroughGuestLoginToMain() {
		Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
		welcome.findViewById(R.id.start_btn).performClick();
		Intent toLoading = shadowOf(welcome).getNextStartedActivity();
		assertEquals(Loading.class.getName(), toLoading.getComponent().getClassName());
		assertTrue(welcome.isFinishing());

		Loading loading = Robolectric.buildActivity(Loading.class, toLoading).setup().get();
		Intent toMain = MallTestSupport.waitForNextActivity(loading);
		assertEquals(Main.class.getName(), toMain.getComponent().getClassName());
		String login = loading.getUserInfo().getUser_login();
		assertTrue("guest login by device id", login.length() > 11);
		assertTrue(BaseActivity.isLogin(loading));

		Main main = Robolectric.buildActivity(Main.class, toMain).setup().get();
		assertNotNull(main.findViewById(R.id.txt_phonenumb));
		assertEquals(View.VISIBLE, main.findViewById(R.id.bottomPanel).getVisibility());
	}
}
