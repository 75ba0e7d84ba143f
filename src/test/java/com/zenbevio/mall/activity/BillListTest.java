/*
 * Tests the user's bill list once the seeded user is logged in. Orders are placed through
 * Main.sendRequest, then BillList opens from Main. Its ListView, the second child of the
 * pull-to-refresh view, is read row by row. Synthetic touch drags drive paging and refresh. The
 * category filter runs BillCategory for a result, and that result is handed back to BillList by
 * hand. waitUntil runs the main looper until each server answer reaches the views.
 */
package com.zenbevio.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.callatra.busi.domain.BizOrder;
import com.callatra.busi.domain.OrderTypeEnum;
import com.callatra.trans.TransType;
import com.zenbevio.mall.R;
import com.zenbevio.mall.common.BaseActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The user's bills: Main → BillList (+ BillCategory), and paying an unpaid one. */
@RunWith(RobolectricTestRunner.class)
public class BillListTest {

	private Main main;

	/** The seeded user logs in with the saved password, as Loading does, and Main opens. */
	@Before
	public void setUp() throws Exception {
		MallTestSupport.reset();
		// A device process has a pid; Robolectric's is 0, which the SDK refuses as "no caller".
		ShadowProcess.setPid(4242);
		// commit() writes synchronously, so Loading reads the saved login when it is built next.
		BaseActivity.getLocalCache(RuntimeEnvironment.getApplication()).edit().putBoolean("isSavePwd", true)
				.putString("last_user_login", "13800138000").putString("last_pwd_login", "abc123").commit();
		Loading loading = Robolectric.buildActivity(Loading.class).setup().get();
		// Main is built from the intent Loading started once its login succeeded.
		main = Robolectric.buildActivity(Main.class, MallTestSupport.waitForNextActivity(loading)).setup().get();
	}

	/**
	 * Unpaid orders of the user for 50元 to 13800138000, sent (5001) through the app's request path
	 * with the fields PhoneCharge.createOrder fills, but of any bill type. Requests run one after
	 * another, so the list BillList asks for next sees them all.
	 */
	private void placeOrders(String type, int count) {
		// One order per pass; a count of 0 places none.
		for (int i = 0; i < count; i++) {
			BizOrder order = new BizOrder();
			order.setOwn_goods("北京移动");
			order.setUser_login(main.getUserInfo().getUser_login());
			order.setOid_userno(main.getUserInfo().getOid_userno());
			order.setOid_goodsitem("YD50");
			order.setAmt_order("1");
			// The bill type code. The category test expects "3" to show as 慢充 and the first test
			// "0" as 快充.
			order.setType_goodsbill(type);
			order.setMb_user("13800138000");
			order.setPrice_goods("50");
			order.setMemo_order("13800138000 话费充值 50 元");
			order.setMoney_order("49.75");
			order.setTranscode(TransType.TRANS_PRODUCT_BUY.getCode());
			main.sendRequest(order, "hide");
		}
	}

	private BillList openBills(int rows) {
		main.findViewById(R.id.img_consumrecord).performClick();
		// visible() attaches the window so the list lays out real rows; getChildAt and getHeight
		// depend on it.
		BillList bills = Robolectric.buildActivity(BillList.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
		// Waits until the adapter holds exactly the expected number of rows, not merely some.
		MallTestSupport.waitUntil(() -> count(bills) == rows);
		return bills;
	}

	private static ListView list(BillList bills) {
		// Depends on the layout: the ListView is child index 1 of pull_refresh_view. Every helper
		// here breaks if that order changes.
		return (ListView) ((ViewGroup) bills.findViewById(R.id.pull_refresh_view)).getChildAt(1);
	}

	private static int count(BillList bills) {
		// Before an adapter is set this returns -1, so waiting for a row count cannot match too
		// early.
		return list(bills).getAdapter() == null ? -1 : list(bills).getAdapter().getCount();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** A finger dragged over the pull-to-refresh view from one height to another. */
	private static void drag(BillList bills, int fromY, int toY) {
		View view = bills.findViewById(R.id.pull_refresh_view);
		long t = SystemClock.uptimeMillis();
		// The first move goes 10 pixels in the drag's direction before jumping to toY.
		int step = fromY < toY ? 10 : -10;
		// All events share the down time t; event times rise 10 ms apiece and x stays at 100.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, fromY + step, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	private static void pullUp(BillList bills) {
		ListView list = list(bills);
		// Scrolling to the last row first, then dragging from near the bottom to near the top,
		// asks for the next page.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		drag(bills, list.getHeight() - 10, 10);
	}

	@Test
	public void anUnpaidBillExpandsAndIsPaidFromTheList() {
		placeOrders("0", 1);
		BillList bills = openBills(1);
		View row = list(bills).getChildAt(0);
		assertEquals("13800138000", text(row, R.id.mobile_phone));
		assertEquals("49.75", text(row, R.id.charge_money));
		assertEquals("等待付款", text(row, R.id.bill_status));
		// Rows start collapsed; a click expands the one clicked.
		assertEquals(View.GONE, row.findViewById(R.id.bill_detail_layout).getVisibility());

		list(bills).performItemClick(row, 0, list(bills).getItemIdAtPosition(0));
		// 600 ms of looper time lets the expansion finish, after which the bottom margin reads 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		// The row is fetched again because the list may have rebound its views after the click.
		View expanded = list(bills).getChildAt(0);
		View details = expanded.findViewById(R.id.bill_detail_layout);
		assertEquals(View.VISIBLE, details.getVisibility());
		assertEquals(0, ((ViewGroup.MarginLayoutParams) details.getLayoutParams()).bottomMargin);
		assertEquals("快充", text(expanded, R.id.detail_charge_type));
		assertEquals("49.75元", text(expanded, R.id.detail_sale_price));
		assertEquals("50", text(expanded, R.id.detail_tel_fare));

		expanded.findViewById(R.id.detail_pay_btn).performClick();
		// After payment with the bound card, BillList starts PaySuccess with the phone and amount,
		// and finishes itself.
		MallTestSupport.payWithBoundCard(bills);
		Intent toSuccess = MallTestSupport.waitForNextActivity(bills);
		assertEquals(PaySuccess.class.getName(), toSuccess.getComponent().getClassName());
		assertEquals("13800138000", toSuccess.getStringExtra("chargePhone"));
		assertEquals("49.75", toSuccess.getStringExtra("payMoney"));
		assertTrue(bills.isFinishing());
	}

	@Test
	public void billsComeTenAtATimeAndARefreshStartsAgainFromTheFirst() {
		placeOrders("0", 12);
		// Twelve orders but the first page holds 10.
		BillList bills = openBills(10);

		// The first pull loads the remaining 2. The second finds none, shows the no-more toast and
		// leaves 12 rows.
		pullUp(bills);
		MallTestSupport.waitUntil(() -> count(bills) == 12);
		pullUp(bills);
		MallTestSupport.waitUntil(() -> "没有更多消费记录!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(12, count(bills));

		// At the top, a downward drag refreshes from the first page: 10 rows again and an
		// updated-at label.
		list(bills).setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		drag(bills, 10, list(bills).getHeight() - 10);
		MallTestSupport.waitUntil(() -> count(bills) == 10);
		assertTrue(((TextView) bills.findViewById(R.id.pull_to_refresh_updated_at)).getText().toString().startsWith("最近更新: "));
	}

	@Test
	public void theCategoryFilterShowsOnlyBillsOfThatType() {
		// Two orders of type "0" and one of type "3" make 3 rows under "all".
		placeOrders("0", 2);
		placeOrders("3", 1);
		BillList bills = openBills(3);

		pickCategory(bills, R.id.category_slow_charge_item);
		MallTestSupport.waitUntil(() -> count(bills) == 1);
		assertEquals("慢充", text(list(bills).getChildAt(0), R.id.detail_charge_type));

		pickCategory(bills, R.id.category_all_item);
		MallTestSupport.waitUntil(() -> count(bills) == 3);

		// BACK leaves the picker with nothing chosen: the list stays as it is.
		IntentForResult picker = openCategories(bills);
		BillCategory category = Robolectric.buildActivity(BillCategory.class, picker.intent).setup().get();
		// BACK sends whatever result BillCategory set. The list restores full window alpha and, a
		// second later, still shows all 3 rows.
		category.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		MallTestSupport.waitUntil(category::isFinishing);
		shadowOf(bills).receiveResult(picker.intent, shadowOf(category).getResultCode(), shadowOf(category).getResultIntent());
		assertEquals(1f, bills.getWindow().getAttributes().alpha, 0f);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(3, count(bills));

		// Each type has its own code: a coupon order is not named as a lottery one.
		assertEquals("优惠券", OrderTypeEnum.getNameByCode(OrderTypeEnum.TYPE_VELO.code));
	}

	/** The title opens BillCategory over the dimmed list. */
	private static IntentForResult openCategories(BillList bills) {
		// Tapping the title starts BillCategory for a result and dims the list to 0.8 alpha.
		bills.findViewById(R.id.title_mid_text).performClick();
		IntentForResult picker = shadowOf(bills).getNextStartedActivityForResult();
		// Robolectric records a start for result in both lists. Reading this one too keeps the
		// picker from turning up in a later getNextStartedActivity on the list.
		shadowOf(bills).getNextStartedActivity();
		assertEquals(BillCategory.class.getName(), picker.intent.getComponent().getClassName());
		assertEquals(0.8f, bills.getWindow().getAttributes().alpha, 0f);
		return picker;
	}

	/** Picks a category; the picker slides away and returns the type code to the list. */
	private static void pickCategory(BillList bills, int item) {
		IntentForResult picker = openCategories(bills);
		BillCategory category = Robolectric.buildActivity(BillCategory.class, picker.intent).setup().get();
		// Choosing an item finishes the picker with RESULT_OK and the type code in its result
		// intent.
		category.findViewById(item).performClick();
		MallTestSupport.waitUntil(category::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(category).getResultCode());
		shadowOf(bills).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(category).getResultIntent());
	}
}
