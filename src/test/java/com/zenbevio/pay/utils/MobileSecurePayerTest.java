package com.zenbevio.pay.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ListView;

import com.zenbevio.secure.R;
import com.zenbevio.secure.activity.PayBankList;
import com.zenbevio.secure.activity.PayMain;
import com.zenbevio.secure.activity.Plugin;
import com.zenbevio.secure.common.BaseActivity;
import com.zenbevio.secure.domain.PayResult;
import com.zenbevio.secure.service.PayService;
import com.zenbevio.secure.util.HashUtils;
import com.zenbevio.secure.util.PayResultCode;
import com.zenbevio.stub.StubServer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

/**
 * A payment handed to MobileSecurePayer the way the mall hands it over. The test plays the host
 * only where Robolectric needs it: it binds PayService for the payer and starts the Activities
 * the SDK asks for; the pay thread and the HTTP calls to the stand-in server are real.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileSecurePayerTest {

	/** The user the stand-in server starts with (StubState.seed): one bound card. */
	private static final String SEEDED_USER = "2013001001";

	private Activity caller;

	private String result;

	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				result = (String) msg.obj;
			}
		}
	};

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.startOnce();
	}

	@Before
	public void bindPayServiceInProcess() {
		// A device process has a pid; Robolectric's is 0, which the SDK refuses as "no caller".
		ShadowProcess.setPid(4242);
		caller = Robolectric.buildActivity(Activity.class).setup().get();
		PayService service = Robolectric.buildService(PayService.class).create().get();
		ComponentName name = new ComponentName(caller, PayService.class);
		shadowOf(caller.getApplication()).setComponentNameAndServiceForBindService(name,
				service.onBind(new Intent().setComponent(name)));
	}

	@Test
	public void userWithBoundCardsIsShownTheBankList() throws Exception {
		BaseActivity screen = pay(SEEDED_USER);

		assertEquals(PayBankList.class, screen.getClass());
		assertEquals(1, ((ListView) screen.findViewById(R.id.ll_stand_cardlist)).getCount());
		cancel(screen);
	}

	@Test
	public void userWithoutCardsIsShownPayMain() throws Exception {
		// A guest order (no oid_userno): the payer has no bound card.
		BaseActivity screen = pay("");

		assertEquals(PayMain.class, screen.getClass());
		cancel(screen);
	}

	@Test
	public void orderWithBadFieldComesBackAs1004() throws Exception {
		// The mall's placeholder partner number has 16 characters where 18 are required.
		assertTrue(new MobileSecurePayer().pay(order("YOUR_OID_PARTNER", SEEDED_USER), handler, 1, caller));

		JSONObject json = new JSONObject(await(() -> result));
		assertEquals("1004", json.getString("ret_code"));
		assertEquals("商户请求参数校验错误[商户编号oid_partner格式不正确]", json.getString("ret_msg"));
	}

	/** Hands a valid order over and returns the screen Plugin opens after the 6001 init. */
	private BaseActivity pay(String userNo) throws Exception {
		assertTrue(new MobileSecurePayer().pay(order("201307231000001234", userNo), handler, 1, caller));
		Intent pluginIntent = await(() -> shadowOf(caller).getNextStartedActivity());
		assertEquals(Plugin.class.getName(), pluginIntent.getComponent().getClassName());

		ActivityController<Plugin> plugin = Robolectric.buildActivity(Plugin.class, pluginIntent).setup();
		// Plugin sends 6001 1.5 s after it opens.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		Intent next = await(() -> shadowOf(plugin.get()).getNextStartedActivity());
		assertTrue(plugin.get().isFinishing());
		plugin.destroy();

		@SuppressWarnings("unchecked")
		Class<? extends BaseActivity> cls = (Class<? extends BaseActivity>) Class.forName(next.getComponent().getClassName());
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	/** Ends the payment from the screen, as its exit dialog does; the caller gets 1006. */
	private void cancel(BaseActivity screen) throws Exception {
		screen.callPayService(new PayResult(PayResultCode.USER_CANCEL));
		assertEquals("1006", new JSONObject(await(() -> result)).getString("ret_code"));
	}

	/** An order as PhoneCharge builds it, signed the way the mall's server signs orders. */
	static String order(String oidPartner, String userNo) {
		String noOrder = "T" + System.nanoTime();
		String dtOrder = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		String money = "30.00";
		PayOrder order = new PayOrder();
		order.setBusi_partner("101001");
		order.setNo_order(noOrder);
		order.setDt_order(dtOrder);
		order.setOid_partner(oidPartner);
		order.setMoney_order(money);
		order.setNotify_url("http://127.0.0.1/payResult.htm");
		order.setName_goods("话费充值");
		order.setSign_type("RSA");
		order.setSign(new HashUtils().digest("dt_order=" + dtOrder + "&key=YOUR_RSA_PRIVATE_KEY&money_order="
				+ money + "&no_order=" + noOrder + "&sign_type=MD5"));
		order.setOid_userno(userNo);
		return BaseHelper.toJSONString(order);
	}

	/** Runs the main looper until the probe gives a value (background threads are real). */
	private static <T> T await(Callable<T> probe) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			T value = probe.call();
			if (value != null) {
				return value;
			}
			Thread.sleep(20);
		}
		assertNotNull("timed out", null);
		return null;
	}
}
