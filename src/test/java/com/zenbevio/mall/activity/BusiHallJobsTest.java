/*
 * Robolectric tests that drive the business hall screens from Loading and Main, checking what each
 * screen shows and what it starts: an SMS composer intent, a screen started for a result with a
 * given request code, or a toast. Helpers seed the local SharedPreferences cache with a saved
 * login or a bound number stored as JSON, click a button, take the next started intent and build
 * the target activity from it, so each flow goes on screen by screen with the extras the previous
 * screen set. Screens that look things up in the background are awaited through MallTestSupport
 * before any assertion. The last test calls the hall's config query methods directly instead of
 * clicking.
 */
package com.zenbevio.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.callatra.busi.domain.Config;
import com.callatra.busi.domain.MobileBelong;
import com.zenbevio.mall.R;
import com.zenbevio.mall.bean.BusinQuery;
import com.zenbevio.mall.bean.YTSpinnerItem;
import com.zenbevio.mall.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Business hall (BusiHall and its screens), opened from Main against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BusiHallJobsTest {

	/**
	 * Exact toast text expected when the bound number's region has no queries configured.
	 */
	private static final String NO_DATA = "对不起，您所在的地区暂不支持该业务";

	@Before
	public void setUp() throws Exception {
		// Runs before every test, so no test depends on cache or dialog state left by another.
		MallTestSupport.reset();
	}

	/** Loading logs in (as a guest, or with the saved password) and opens Main. */
	private static Main openMain(boolean registered) {
		// Both keys must be committed before Loading is built below, because Loading logs in with
		// them as it starts; with false nothing is written, though values saved earlier in the
		// same test still apply.
		if (registered) {
			BaseActivity.getLocalCache(RuntimeEnvironment.getApplication()).edit().putBoolean("isSavePwd", true)
					.putString("last_user_login", "13800138000").putString("last_pwd_login", "abc123").commit();
		}
		// setup() takes Loading through create, start and resume; Main is then built from the
		// intent Loading starts, so it gets whatever extras Loading put on it.
		Loading loading = Robolectric.buildActivity(Loading.class).setup().get();
		return Robolectric.buildActivity(Main.class, MallTestSupport.waitForNextActivity(loading)).setup().get();
	}

	/** A number bound to the hall earlier, as the bind screen saves it. */
	static void bound(String phone, String prv, String namePrv, String city, String belong,
			String nameBelong, String brand, String nameBrand) {
		// The name fields make up the hall's region line, e.g. 北京, 北京, 移动, 全球通 show as "北京 北京 移动
		// 全球通"; the code fields choose which queries apply.
		MobileBelong b = new MobileBelong();
		b.setSimcard_id(phone);
		b.setCode_prv(prv);
		b.setName_prv(namePrv);
		b.setName_city(city);
		b.setCode_belong(belong);
		b.setName_belong(nameBelong);
		b.setCode_brand(brand);
		b.setName_brand(nameBrand);
		// commit() writes at once, so the number is already saved when the next activity is built.
		BaseActivity.getLocalCache(RuntimeEnvironment.getApplication()).edit()
				.putString("selling_phoneno", JSON.toJSONString(b)).commit();
	}

	/**
	 * Returns the controller rather than the activity, so a test can pause, stop and later restart
	 * the screen; if the click starts nothing, next is null and the test fails on it.
	 */
	private static <T extends Activity> ActivityController<T> open(Activity from, int button, Class<T> screen) {
		from.findViewById(button).performClick();
		Intent next = shadowOf(from).getNextStartedActivity();
		// Only the target class is checked here; the extras reach the screen through
		// buildActivity.
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().visible();
	}

	/** Clicks a button that starts a screen for a result and returns that start. */
	private static IntentForResult forResult(Activity from, int button, int requestCode) {
		from.findViewById(button).performClick();
		IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
		// Request codes seen in these tests: 2 for the belong lookup, 3 for binding a number, 4
		// for the second-page list.
		assertEquals(requestCode, started.requestCode);
		// Robolectric also keeps it with the plain starts; dropped so later waits see only new ones
		shadowOf(from).getNextStartedActivity();
		return started;
	}

	private static String text(Activity activity, int id) {
		// The id must be a TextView or the cast throws.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The SMS composer a button opens: "number body". */
	static String sms(Activity activity, View button) {
		button.performClick();
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		return sms.getData().getSchemeSpecificPart() + " " + sms.getStringExtra("sms_body");
	}

	/** Picks an entry in one of the bind screen's choice dialogs and confirms it. */
	private static List<String> choose(Activity bind, int layer, String entry) {
		bind.findViewById(layer).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		List<String> items = new ArrayList<String>();
		for (CharSequence item : shadowOf(dialog).getItems()) {
			items.add(item.toString());
		}
		shadowOf(dialog).clickOnItem(items.indexOf(entry));
		MallTestSupport.press(dialog, AlertDialog.BUTTON_POSITIVE);
		return items;
	}

	@Test
	public void aGuestBindsANumberByLookupAndTheHallSendsItsQueriesBySms() {
		Main main = openMain(false);
		BusiHallBindMobile bind = open(main, R.id.img_busihall, BusiHallBindMobile.class).get();
		// Submitting stays disabled until a number is entered.
		assertFalse(bind.findViewById(R.id.btn_submit_mobile).isEnabled());
		((TextView) bind.findViewById(R.id.txt_mobile)).setText("13800138000");
		bind.findViewById(R.id.btn_submit_mobile).performClick();
		// The lookup runs in the background, so the hall intent is awaited rather than read
		// straight after the click.
		Intent toHall = MallTestSupport.waitForNextActivity(bind);
		assertEquals(BusiHall.class.getName(), toHall.getComponent().getClassName());
		// The bind screen closes itself once it has handed over to the hall.
		assertTrue(bind.isFinishing());

		BusiHall hall = Robolectric.buildActivity(BusiHall.class, toHall).setup().visible().get();
		assertEquals("13800138000", text(hall, R.id.phone_num));
		// The looked-up region reads province, city, supplier and brand.
		assertEquals("北京 北京 移动 全球通", text(hall, R.id.belong_text));
		assertEquals("10086 YE", sms(hall, hall.findViewById(R.id.balance_query_btn)));
		assertEquals("10086 JF", sms(hall, hall.findViewById(R.id.integration_query_btn)));
	}

	@Test
	public void theSecondPageListsAServiceWhoseEntriesSendAnSmsOrOpenTheOpenCancelScreen() {
		Main main = openMain(true);
		BusiHall hall = open(main, R.id.img_busihall, BusiHall.class).get();
		// With a saved login the hall opens directly, but its region line fills in later, so the
		// test waits until it has text.
		MallTestSupport.waitUntil(() -> text(hall, R.id.belong_text).length() > 0);
		assertEquals("13800138000", text(hall, R.id.phone_num));
		assertEquals("北京 北京 移动 全球通", text(hall, R.id.belong_text));

		// The package button is on the second page, reached with the right button first.
		hall.findViewById(R.id.business_right_btn).performClick();
		IntentForResult toList = forResult(hall, R.id.tcbl_btn, 4);
		assertEquals("套餐办理", toList.intent.getStringExtra("title"));
		BusiHallSecondQuery list = Robolectric.buildActivity(BusiHallSecondQuery.class, toList.intent).setup().visible()
				.get();
		assertEquals("套餐办理", text(list, R.id.titlename));
		ListView entries = (ListView) list.findViewById(R.id.business_hall_list);
		// Three entries are listed for this service.
		assertEquals(3, entries.getAdapter().getCount());

		// Entry 2 sends its SMS at once, while entry 0 opens the open/cancel screen with request
		// code 5.
		shadowOf(entries).performItemClick(2);
		Intent sms = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("10086 CXTCYL", sms.getData().getSchemeSpecificPart() + " " + sms.getStringExtra("sms_body"));

		shadowOf(entries).performItemClick(0);
		IntentForResult toOpen = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(5, toOpen.requestCode);
		// Same clearing as in forResult: the start for a result is also queued with the plain
		// starts.
		shadowOf(list).getNextStartedActivity();
		BusiHallOpenClose open = Robolectric.buildActivity(BusiHallOpenClose.class, toOpen.intent).setup().visible()
				.get();
		assertEquals("基础套餐", text(open, R.id.titlename));
		assertEquals("每月基础通话与流量。", text(open, R.id.busi_detail_tx));
		// For this entry only opening is offered, so the cancel button is hidden.
		assertEquals(View.GONE, open.findViewById(R.id.cancel_busi_btn).getVisibility());
		assertEquals("10086 KTJCTC", sms(open, open.findViewById(R.id.open_busi_btn)));
	}

	@Test
	public void aRegisteredUserBindsAnotherNumberByLookupAndTheHallShowsIt() {
		Main main = openMain(true);
		BusiHall hall = open(main, R.id.img_busihall, BusiHall.class).get();
		MallTestSupport.waitUntil(() -> text(hall, R.id.belong_text).length() > 0);
		IntentForResult toBind = forResult(hall, R.id.set_sim_btn, 3);
		BusiHallBindMobile bind = Robolectric.buildActivity(BusiHallBindMobile.class, toBind.intent).setup().visible()
				.get();
		((TextView) bind.findViewById(R.id.txt_mobile)).setText("13910001234");
		// After submitting, the bind screen starts the hall again, which then shows the new number
		// and its brand.
		bind.findViewById(R.id.btn_submit_mobile).performClick();

		BusiHall again = Robolectric.buildActivity(BusiHall.class, MallTestSupport.waitForNextActivity(bind)).setup()
				.get();
		assertEquals("13910001234", text(again, R.id.phone_num));
		assertEquals("北京 北京 移动 神州行", text(again, R.id.belong_text));
		assertEquals("10086 YE", sms(again, again.findViewById(R.id.balance_query_btn)));
	}

	@Test
	public void aBoundNumberIsChangedByHandFromTheDatabasesProvincesAndCities() {
		// With a bound number and no login, the hall button leads straight to the hall instead of
		// the bind screen.
		bound("13800138000", "11", "北京", "北京", "YD", "移动", "QQ", "全球通");
		Main main = openMain(false);
		ActivityController<BusiHall> hallController = open(main, R.id.img_busihall, BusiHall.class);
		BusiHall hall = hallController.get();
		assertEquals("北京 北京 移动 全球通", text(hall, R.id.belong_text));
		IntentForResult toBind = forResult(hall, R.id.set_sim_btn, 3);
		// The hall is paused and stopped while the bind screen runs, so restarting it later takes
		// it through the same steps as returning to it.
		hallController.pause().stop();
		BusiHallBindMobile bind = Robolectric.buildActivity(BusiHallBindMobile.class, toBind.intent).setup().visible()
				.get();
		// Opened for an existing number, the bind screen shows its details and fills in the
		// number.
		assertEquals(View.VISIBLE, bind.findViewById(R.id.sim_detail).getVisibility());
		assertEquals("13800138000", text(bind, R.id.txt_mobile));
		// The saved city is not yet in the dialog's list: OK without a tap keeps it.
		bind.findViewById(R.id.city_layer).performClick();
		MallTestSupport.press((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("北京", text(bind, R.id.tx_city));

		// Choosing a new province clears the city, because the old city no longer belongs to the
		// list.
		List<String> provinces = choose(bind, R.id.province_layer, "广东");
		assertEquals(31, provinces.size());
		assertEquals("", text(bind, R.id.tx_city));
		assertEquals("[广州, 深圳, 珠海, 佛山]", choose(bind, R.id.city_layer, "深圳").toString());
		assertEquals("[移动, 联通, 电信]", choose(bind, R.id.suppliers_layer, "移动").toString());
		assertEquals("[神州行, 动感地带, 全球通]", choose(bind, R.id.brand_layer, "动感地带").toString());
		// Started for a result, the bind screen finishes with RESULT_OK instead of starting the
		// hall.
		bind.findViewById(R.id.btn_submit_mobile).performClick();
		assertTrue(bind.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());

		// No result is delivered to the hall here; it is only restarted and resumed, and the new
		// region still shows.
		hallController.restart().resume();
		assertEquals("广东 深圳 移动 动感地带", text(hall, R.id.belong_text));
		// The flow query answers for the newly chosen region.
		assertEquals("10086 CXLL", sms(hall, hall.findViewById(R.id.flow_query_btn)));
	}

	@Test
	public void aRegionWithoutDataGetsTheToastInsteadOfAnSms() {
		// Region 12 has no queries, so every query button shows the toast.
		bound("13800138000", "12", "天津", "天津", "YD", "移动", "SZ", "神州行");
		Main main = openMain(false);
		BusiHall hall = open(main, R.id.img_busihall, BusiHall.class).get();
		hall.findViewById(R.id.balance_query_btn).performClick();
		assertEquals(NO_DATA, ShadowToast.getTextOfLatestToast());
		// Clearing the toast makes the next assertion check a toast raised by the next click, not
		// the earlier one.
		ShadowToast.reset();
		hall.findViewById(R.id.jfjh_btn).performClick();
		assertEquals(NO_DATA, ShadowToast.getTextOfLatestToast());
		// Neither click started anything, so no SMS was composed.
		assertNull(shadowOf(hall).getNextStartedActivity());

		// A registered user whose number has no region saved (the lookup finds none) gets it too.
		BaseActivity.getLocalCache(RuntimeEnvironment.getApplication()).edit().putBoolean("isSavePwd", true)
				.putString("last_user_login", "13900000001").putString("last_pwd_login", "abc123").commit();
		// openMain(false) writes no login, but the one just committed is still in the cache, so
		// Loading logs this user in.
		BusiHall registered = open(openMain(false), R.id.img_busihall, BusiHall.class).get();
		ShadowToast.reset();
		registered.findViewById(R.id.balance_query_btn).performClick();
		assertEquals(NO_DATA, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void whereANumberBelongsIsLookedUpOnceElevenDigitsAreTyped() {
		bound("13800138000", "11", "北京", "北京", "YD", "移动", "QQ", "全球通");
		Main main = openMain(false);
		BusiHall hall = open(main, R.id.img_busihall, BusiHall.class).get();
		IntentForResult toBelong = forResult(hall, R.id.belong_query_btn, 2);
		BusiBelong belong = Robolectric.buildActivity(BusiBelong.class, toBelong.intent).setup().visible().get();
		((TextView) belong.findViewById(R.id.txt_mobile)).setText("1355555123");
		((TextView) belong.findViewById(R.id.txt_mobile)).setText("13555551234");
		// The lookup is asynchronous, so the test waits for the result text.
		MallTestSupport.waitUntil(() -> text(belong, R.id.belong_tx).length() > 0);
		assertEquals("广东 深圳 移动 动感地带", text(belong, R.id.belong_tx));
	}

	@Test
	public void configQueriesReadProvincesCitiesQueriesAndServicesOfARegion() {
		bound("13800138000", "44", "广东", "深圳", "YD", "移动", "DG", "动感地带");
		// Built without an intent; only the query methods below are used, against the number bound
		// just above.
		BusiHall hall = Robolectric.buildActivity(BusiHall.class).setup().get();

		List<YTSpinnerItem> provinces = hall.getProvinceList();
		// The province list starts at id 11 and has 31 entries.
		assertEquals("11 北京", provinces.get(0).getId() + " " + provinces.get(0).getValue());
		assertEquals(31, provinces.size());
		List<YTSpinnerItem> cities = hall.getCity("44");
		assertEquals("4402 深圳", cities.get(1).getId() + " " + cities.get(1).getValue());
		// A province code with no cities gives an empty list, not null.
		assertTrue(hall.getCity("99").isEmpty());

		BusinQuery balance = hall.getBusinQueryResult("CXHFYE").get(0);
		// The query for this code gives SMS number 10086 and text YE, the same pair the balance
		// button sends.
		assertEquals("10086 YE", balance.getSupplierNum() + " " + balance.getCode());

		MobileBelong region = hall.getPhoneBelongInfo();
		List<String> services = new ArrayList<String>();
		// The service code joins belong, brand and province codes: YD + DG + 44 gives YDDG44,
		// shown on each of the seven services.
		for (BusinQuery q : hall.getAllBusi(region)) {
			services.add(q.getBusiCode() + ":" + q.getConfId() + ":" + q.getConfValues());
		}
		assertEquals("[YDDG44:RMYW:热门业务, YDDG44:JFJH:积分计划, YDDG44:GYW:功能业务, YDDG44:TCBL:套餐办理, "
				+ "YDDG44:YHYW:优惠业务, YDDG44:YLYW:娱乐业务, YDDG44:SHYW:生活业务]", services.toString());

		// Second-level entries are chosen by service code and parent id; GYW has three.
		List<Config> entries = hall.getAllSecondBusi("YDDG44", "GYW");
		assertEquals(3, entries.size());
		Config last = entries.get(2);
		// The SMS number and text travel in remark1 and remark2, as the open/cancel screen sends
		// them.
		assertEquals("YDDG44 GYW03 停机保号 GYW 10086 KTTJBH 停机期间保留号码。 markbusivalue 8",
				last.getBusicode() + " " + last.getConfid() + " " + last.getConfvalues() + " " + last.getParentid() + " "
						+ last.getRemark1() + " " + last.getRemark2() + " " + last.getRemark3() + " " + last.getVertype()
						+ " " + last.getConflevel());
	}
}
