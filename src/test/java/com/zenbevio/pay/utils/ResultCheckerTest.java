package com.zenbevio.pay.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenbevio.mall.activity.MallTestSupport;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/** The mall's check of the payment result the SDK hands back, on a result the stand-in signed. */
@RunWith(RobolectricTestRunner.class)
public class ResultCheckerTest {

	private String result;

	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			result = (String) msg.obj;
		}
	};

	@Before
	public void setUp() throws Exception {
		MallTestSupport.reset();
		// A device process has a pid; Robolectric's is 0, which the SDK refuses as "no caller".
		ShadowProcess.setPid(4242);
	}

	@Test
	public void theStandInsSignedResultPassesAndATamperedOneDoesNot() throws Exception {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		// The seeded user (2013001001) pays with the bound card.
		assertTrue(new MobileSecurePayer().pay(MobileSecurePayerTest.order("201304121000001004", "2013001001"),
				handler, 1, caller));
		MallTestSupport.payWithBoundCard(caller);
		MallTestSupport.waitUntil(() -> result != null);
		JSONObject json = new JSONObject(result);
		assertEquals("0000", json.getString("ret_code"));
		assertEquals(2, new ResultChecker(result).checkSign());

		// The code and message are not signed; every other field is.
		json.put("ret_msg", "另一条消息");
		assertEquals(2, new ResultChecker(json.toString()).checkSign());
		json.put("money_order", "0.01");
		assertEquals(1, new ResultChecker(json.toString()).checkSign());

		json.remove("sign");
		assertEquals(0, new ResultChecker(json.toString()).checkSign());
		assertEquals(0, new ResultChecker("支付失败").checkSign());
	}
}
