/*
 * Shows the user's bill orders in a pull-to-refresh list that is loaded page by page, and lets the
 * user pay an order through the mobile payment SDK. The refresh, load-more and category handlers
 * set the paging state (page, position, load_type, bill_sort_type) before each doPageQuery call.
 * onReqSuccess and onReqError then read load_type to close the matching refresh indicator. A pay
 * button click stores the order in mBillOrder and sends a signing request. parseResponse turns
 * that reply into a GoodsOrderPayDetail for goLianCallaTra, and the SDK result reaches mHandler,
 * which reads mBillOrder again.
 */
package com.zenbevio.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.callatra.share.domain.BaseBean;
import com.callatra.trans.TransType;
import com.umeng.analytics.MobclickAgent;
import com.zenbevio.mall.R;
import com.zenbevio.mall.anim2.OrderExpandAnimation;
import com.zenbevio.mall.adapter.BillOrderAdapter;
import com.zenbevio.mall.adapter.BillOrderAdapter.onPayButtonClick;
import com.zenbevio.mall.bean.BillOrder;
import com.zenbevio.mall.common.BaseActivity;
import com.zenbevio.mall.domain.GoodsOrderPayDetail;
import com.zenbevio.mall.util.CommonUtils;
import com.zenbevio.mall.util.DateUtils;
import com.zenbevio.mall.widget.PullToRefreshView;
import com.zenbevio.mall.widget.PullToRefreshView.OnFooterRefreshListener;
import com.zenbevio.mall.widget.PullToRefreshView.OnHeaderRefreshListener;
import com.zenbevio.pay.utils.BaseHelper;
import com.zenbevio.pay.utils.MobileSecurePayer;
import com.zenbevio.pay.utils.PayOrder;
import com.zenbevio.pay.utils.ResultChecker;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/***
 * 账单
 */
public class BillList extends BaseActivity implements OnFooterRefreshListener, OnHeaderRefreshListener {
	private Button title_left_btn; // 返回
	private TextView titlename; // 标题名称
	private TextView title_mid_text; // 标题栏账单选择
	private TextView pull_to_refresh_updated_at; // 加载更新
	private PullToRefreshView mPullToRefreshView;
	private ListView listview;
	/**
	 * Kept as a string because it is sent as-is in the request and also parsed with
	 * Integer.parseInt for offset and scroll arithmetic.
	 */
	public String pageSize = "10"; // 每页10条记录
	private int page = 0; // 当前页
	/**
	 * Set to page * pageSize after each page change, but doPageQuery computes its offset from
	 * page, not from this field.
	 */
	public int position = 0; // 起始位置（动态自动增长）
	/**
	 * mUpdateResults reads this to decide whether a reply appends to or replaces the list, and the
	 * reply handlers read it to pick which refresh indicator to close.
	 */
	private String load_type = "init"; // 加载数据方式:loadmore,refresh,init
	/**
	 * Current category filter, empty for all categories; it is kept so that refresh and load-more
	 * query the same category again.
	 */
	private String bill_sort_type = "";
	// Set while a bill list query is waiting for its reply.
	private boolean queryPending = false;
	/**
	 * Overwritten by onReqSuccess with each page received, so it holds only the latest reply's
	 * orders.
	 */
	private List<BillOrder> list = new ArrayList<BillOrder>();
	BillOrderAdapter adapter;
	// 弹出账单选择的页面时调整背景
	WindowManager.LayoutParams window_layoutparams;
	// 保存点击支付按钮的 对象
	BillOrder mBillOrder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.billlist);
		// 获取当前Activiy的布局的属性
		window_layoutparams = getWindow().getAttributes();
		prepareView();
		setListener();
		// The first load asks for page 0 with no category filter, with load_type still "init".
		doPageQuery("");
	}

	/** 初始化页面 */
	private void prepareView() {
		Date now = new Date();
		title_left_btn = (Button) findViewById(R.id.title_btn_left);
		titlename = (TextView) findViewById(R.id.titlename);
		title_mid_text = (TextView) findViewById(R.id.title_mid_text);
		title_mid_text.setText(getResources().getString(R.string.bill_category));

		titlename.setVisibility(View.GONE);
		title_mid_text.setVisibility(View.VISIBLE);
		pull_to_refresh_updated_at = (TextView) findViewById(R.id.pull_to_refresh_updated_at);
		pull_to_refresh_updated_at.setText("更新于：" + now.toLocaleString()); // 设置更新时间
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
		// Depends on the ListView being the second child of the pull-to-refresh view in the
		// layout.
		listview = (ListView) mPullToRefreshView.getChildAt(1);
		listview.setDivider(null);
	}

	/** 注册监听事件 */
	private void setListener() {
		mPullToRefreshView.setOnHeaderRefreshListener(BillList.this);
		mPullToRefreshView.setOnFooterRefreshListener(BillList.this);
		// 返回
		title_left_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// 跳转至账单分类页面
		title_mid_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 跳转至选择账单分类页面
				Intent category = new Intent(BillList.this, BillCategory.class);
				// Request code 1 is the value onActivityResult matches to read the chosen
				// category; the dimmed background is restored there.
				startActivityForResult(category, 1);
				// 背景变暗到80%
				window_layoutparams.alpha = 0.8f;
				getWindow().setAttributes(window_layoutparams);
			}
		});
		// 设置点击item事件,主动调用伸缩动画
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View popview_item, int position, long id) {
				// 伸缩动画
				LinearLayout order_userno = (LinearLayout) popview_item.findViewById(R.id.bill_detail_layout);
				OrderExpandAnimation animation = new OrderExpandAnimation(order_userno, adapter, position);
				order_userno.startAnimation(animation);
			}

		});
	}

	/**
	 * 提交账单查询的加载更多
	 * 
	 * @param type_goodsbill
	 *            账单类型筛选条件
	 */
	public void doPageQuery(String type_goodsbill) {
		BillOrder billOrder = new BillOrder();
		billOrder.setOid_userno(getUserInfo().getOid_userno()); // 用户编号
		billOrder.setType_goodsbill(type_goodsbill);
		// The offset is derived from page, so callers must update page before calling; for
		// example, page 3 with pageSize 10 sends offset 30.
		billOrder.setOffset(page * Integer.parseInt(pageSize) + ""); // 起始位置 (当前页
																		// * 每页数量)
		billOrder.setMaxrecords(pageSize);// 查询多少条记录
		billOrder.setTranscode(TransType.TRANS_ORDERMULQUERY.getCode());
		// Marks the list query as outstanding so that onReqError unwinds paging only for it and
		// not for a failed signing request.
		queryPending = true;
		sendRequest(billOrder, "加载中");
	}

	@Override
	public void onReqSuccess(BaseBean baseBean) {
		super.onReqSuccess(baseBean);
		// Replies are told apart by transcode: a list reply updates the rows, and a signing reply
		// starts payment.
		if (TransType.TRANS_ORDERMULQUERY.code.equals(baseBean.getTranscode())) {
			queryPending = false;
			if ("loadmore".equals(load_type)) { // 加载更多
				mPullToRefreshView.onFooterRefreshComplete();
			} else if ("refresh".equals(load_type)) {
				Date now = new Date();
				mPullToRefreshView.onHeaderRefreshComplete("最近更新: " + now.toLocaleString());
			}
			// The bizOrders of the reply replace list; each one is then collapsed so that rows
			// start without their detail section.
			list = ((BillOrder) baseBean).getBizOrders();
			if (list != null && list.size() > 0) {
				for (BillOrder billOrder : list) {
					// 订单商品内容
					System.out.println("list own_goods:" + billOrder.getOwn_goods());
					// 不展开item，直接显示
					billOrder.isExpanded = false;
				}
			}
			mUpdateResults(list);
			// The pay listener is attached again after every list reply, because mUpdateResults
			// may have built a new adapter.
			adapter.setonPayButtonClick(new onPayButtonClick() {
				@Override
				public void payButtonClick(BillOrder order) {
					mBillOrder = order;
					getPayJson();
				}
			});
		}
		if (TransType.TRANS_ORDERSIGQUERY.code.equals(baseBean.getTranscode())) {
			GoodsOrderPayDetail signbill = (GoodsOrderPayDetail) baseBean;
			// When checkRegUserLoginState is false, payment is started with an empty user number;
			// otherwise it uses the logged-in user's number.
			if (!checkRegUserLoginState(BillList.this)) {
				goLianCallaTra("", signbill);
			} else {
				goLianCallaTra(getUserInfo().getOid_userno(), signbill);
			}
		}
	}

	@Override
	public void onReqError(BaseBean baseBean) {
		super.onReqError(baseBean);
		// The flag limits this rollback to a failed list query; a failed signing request changes
		// nothing here.
		if (queryPending) {
			queryPending = false;
			if ("loadmore".equals(load_type)) {
				mPullToRefreshView.onFooterRefreshComplete();
				// A failed load-more moves page back so that the next pull-up retries the same
				// page; for example, a failure on page 2 leaves page 1 and position 10, and page 0
				// is never reduced.
				if (page > 0) {
					page--;
					position = page * Integer.parseInt(pageSize);
				}
			} else if ("refresh".equals(load_type)) {
				mPullToRefreshView.onHeaderRefreshComplete("最近更新: " + new Date().toLocaleString());
			}
		}
	}

	/** 解析查询历史账单 JSON数据 */
	@Override
	public BaseBean parseResponse(String json) {
		// The base parse is used only to read the transcode. The same JSON is then parsed again
		// into the concrete bean, and other transcodes keep the base bean.
		BaseBean tBaseBean = super.parseResponse(json);
		if (json == null) {
			tBaseBean = null;
		} else {
			// transcode 类型的判断
			if (TransType.TRANS_ORDERMULQUERY.code.equals(tBaseBean.getTranscode())) {
				tBaseBean = (BillOrder) JSON.parseObject(json, BillOrder.class);
			} else if (TransType.TRANS_ORDERSIGQUERY.code.equals(tBaseBean.getTranscode())) {
				tBaseBean = (GoodsOrderPayDetail) JSON.parseObject(json, GoodsOrderPayDetail.class);
			}
		}
		return tBaseBean;
	}

	/** 监听startActivityForResult跳转请求 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1: // 获取账单分类
			String item_checked_cd = data.getStringExtra("category_chekecd_item");
			// 背景变亮100%
			window_layoutparams.alpha = 1;
			getWindow().setAttributes(window_layoutparams);
			// An empty selection keeps the current rows and filter.
			if ("".equals(item_checked_cd)) {

			} else {
				position = 0;
				page = 0;
				load_type = "init";
				bill_sort_type = "";
				// A selection of "0000" leaves bill_sort_type empty, so the query is unfiltered;
				// any other code becomes the filter.
				if (!"0000".equals(item_checked_cd)) {
					bill_sort_type = item_checked_cd;
				}
				// 加载不同的type类型数据
				doPageQuery(bill_sort_type);
			}
			break;
		default:
			break;
		}
	}

	/** 上拉加载更多监听 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// page is advanced before querying, and onReqError undoes this if the request fails; from
		// page 0, pulling up requests offset 10.
		page++;
		position = page * Integer.parseInt(pageSize);
		load_type = "loadmore";
		doPageQuery(bill_sort_type);
	}

	/** 头部下拉监听 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Resets to the first page but keeps the current category filter.
		position = 0;
		page = 0;
		load_type = "refresh";
		doPageQuery(bill_sort_type);
	}

	/** 更新账单列表显示 */
	private void mUpdateResults(List<BillOrder> mlist) {
		if (mlist != null && mlist.size() > 0) {
			if (adapter != null) {
				if ("loadmore".equals(load_type)) {
					adapter.getMore(mlist);
					// Scrolls to the first row of the newly appended page: with 25 rows and
					// pageSize 10 it selects row 15, and with fewer than 10 rows it selects row 0.
					listview.setSelection(adapter.getCount() < Integer.parseInt(pageSize) ? 0 : adapter.getCount() - Integer.parseInt(pageSize));
				} else {
					// 重新加载adapter
					adapter = new BillOrderAdapter(BillList.this, mlist, BillList.this);
					listview.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}
			} else {
				adapter = new BillOrderAdapter(BillList.this, mlist, BillList.this);
				listview.setAdapter(adapter);
			}
		} else {
			// An empty first load still installs an adapter so the list shows no rows. An empty
			// refresh keeps the old rows, and an empty load-more only shows a toast.
			if ("init".equals(load_type)) {
				adapter = new BillOrderAdapter(BillList.this, mlist, BillList.this);
				listview.setAdapter(adapter);
			} else if ("loadmore".equals(load_type)) {
				Toast.makeText(BillList.this, "没有更多消费记录!", Toast.LENGTH_LONG).show();
			}
		}
	}

	/** 发送生成支付签名请求 */
	final void getPayJson() {
		// Asks the server to sign the order chosen by the pay button; onReqSuccess handles the
		// reply under TRANS_ORDERSIGQUERY.
		BillOrder req = new BillOrder();
		req.setOid_goodsorder(mBillOrder.getOid_goodsorder());
		req.setTraderno(mBillOrder.getTraderno());
		req.setSign("true");
		req.setTranscode(TransType.TRANS_ORDERSIGQUERY.getCode());
		sendRequest(req, "加载中");
	}

	/**
	 * 调用客户端sdk支付
	 * 
	 * @param userno
	 * @param payDetail
	 */
	private void goLianCallaTra(String userno, GoodsOrderPayDetail payDetail) {
		// Without pay details, the activity shows a toast and closes instead of paying.
		if (payDetail == null) {
			Toast.makeText(BillList.this, getString(R.string.rec_data), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// 1.构造商户订单
		PayOrder order = new PayOrder();
		order.setBusi_partner("101001");
		order.setNo_order(payDetail.getOid_goodsorder());
		// The creation time is converted to a compact timestamp before it goes into dt_order.
		order.setDt_order(DateUtils.toCompactTimestamp(payDetail.getDt_create()));
		order.setOid_partner(payDetail.getTraderno());
		order.setMoney_order(payDetail.getMoney_order());
		order.setNotify_url("http://gateway.example/bizgateway/payresult/payResult.htm");
		order.setName_goods(payDetail.getMemo_order());
		order.setSign_type("RSA");
		order.setSign(payDetail.getSign());
		order.setOid_userno(userno);
		order.setNo_order(payDetail.getOid_goodsorder());
		// 2.将订单数据做成json串
		String content = BaseHelper.toJSONString(order);
		// 3.构造支付请求
		MobileSecurePayer msp = new MobileSecurePayer();
		// mHandler acts only on messages whose what is 1, the same value passed here.
		boolean bRet = msp.pay(content, mHandler, 1, BillList.this);
		Log.i("123", String.valueOf(bRet));

	}

	/** 处理支付结果 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			switch (msg.what) {
			case 1:
				JSONObject objContent = BaseHelper.string2JSON(result);
				String retCode = objContent.optString("ret_code");
				String retMsg = objContent.optString("ret_msg");
				// 判断支付是否成功
				if ("0000".equals(retCode) || "2008".equals(retCode)) {
					ResultChecker resultChecker = new ResultChecker(result);
					// 验签
					int ret = resultChecker.checkSign();
					// Only a checkSign result of 2 continues; any other value shows the tampering
					// alert dialog.
					if (ret == 2) {
						String result_pay = objContent.optString("result_pay");
						// Both SUCCESS and PROCESSING close this list and open PaySuccess.
						if ("SUCCESS".equalsIgnoreCase(result_pay) || "PROCESSING".equalsIgnoreCase(result_pay)) {
							BillList.this.finish();
							Intent goMainActivity = new Intent(BillList.this, PaySuccess.class);
							// chargePhone is taken from the tapped order's memo, cut to its first
							// 11 characters; a 15-character memo becomes 11, and an empty memo is
							// passed as it is.
							String Oid_goodsorder = mBillOrder.getMemo_order();
							goMainActivity.putExtra("chargePhone", CommonUtils.isEmptyString(Oid_goodsorder) ? Oid_goodsorder
									: Oid_goodsorder.length() > 11 ? Oid_goodsorder.substring(0, 11) : Oid_goodsorder);
							// The amount shown comes from the SDK result, not from the stored
							// order.
							goMainActivity.putExtra("payMoney", objContent.optString("money_order"));
							BillList.this.startActivity(goMainActivity);
						} else {
							Toast.makeText(BillList.this, retMsg, Toast.LENGTH_LONG).show();
						}
					} else {

						BaseHelper.showDialog(BillList.this, "提示", "您的订单信息已被非法篡改。", android.R.drawable.ic_dialog_alert);
					}
				} else {

					Toast.makeText(BillList.this, retMsg, Toast.LENGTH_LONG).show();
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/** 友盟 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// mService may be absent, so it is resumed, and later paused, only when set.
		if (mService != null) {
			mService.resume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		if (mService != null) {
			mService.pause();
		}
	}

}
