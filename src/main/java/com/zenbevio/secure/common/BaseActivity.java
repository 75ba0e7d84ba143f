/*
 * Base screen for a payment flow that every subclass extends. Each screen registers with
 * ActivityRegistry in onCreate and unregisters in onDestroy, and all screens share a static map of
 * session data and a static caller pid. initialGlobalInfo splits one server reply into base, user,
 * trade and card entries, which the getters and getToken read back. sendRequest adds the token and
 * device fields to a JSON request and runs it in a TransactionTask, whose failures come back
 * through onReqError. Results go to a Handler in YTApp's cache, found by the pid that
 * checkCallingPid records; while that pid is still 0, the lookups use keys such as "0_Handler".
 */
package com.zenbevio.secure.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.zenbevio.secure.R;
import com.zenbevio.secure.domain.BankCard;
import com.zenbevio.secure.domain.PayRequest;
import com.zenbevio.secure.domain.PayResult;
import com.zenbevio.secure.domain.SecureBaseBean;
import com.zenbevio.secure.net.ResponseCallback;
import com.zenbevio.secure.net.TransactionTask;
import com.zenbevio.secure.transaction.TransactionCode;
import com.zenbevio.secure.util.ActivityRegistry;
import com.zenbevio.secure.util.DeviceInfo;
import com.zenbevio.secure.util.HashUtils;
import com.zenbevio.secure.util.JsonUtils;
import com.zenbevio.secure.util.PayResultCode;
import com.zenbevio.secure.util.SecureUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own ResponseCallback when no other is passed, so a subclass overrides onReqSuccess,
 * onReqProcessing and onReqError to react to replies; the base onReqSuccess and onReqProcessing do
 * nothing.
 */
public class BaseActivity extends Activity implements ResponseCallback {

	// key, pwd
	public static final String SET_PAY_PWD = "pay_pwd";
	public static final String SET_GESTURE_PWD = "gesture_pwd";

	private static String Tag = BaseActivity.class.getSimpleName();
	protected static final String LAST_UPDATE_APP_NANOTIME_FIX = "LAST_UPDATE_APP_NANOTIME_FIX";
	protected static final String LAST_UPDATE_CONFIG_NANOTIME_FIX = "LAST_UPDATE_CONFIG_NANOTIME_FIX";

	protected static final int TYPE_TEXT_VARIATION_PASSWORD = InputType.TYPE_CLASS_TEXT
			| InputType.TYPE_TEXT_VARIATION_PASSWORD;
	
	/**
	 * Static, so one value is shared by every screen; the last checkCallingPid call decides which
	 * cache keys callPayService, sendRequest and onReqError use.
	 */
	public static int mCallingPid = 0; // 用户记录当前activty的调用服务pid

	protected static final int DIALOG_CHECKEXIT = 1; // 退出页面dialog框
	
	public static final String BASE_INFO = "base_info";
	public static final String USER_INFO = "user_info";
	public static final String TRADER_INFO = "trader_info";
	public static final String BINDCARD_INFO = "bindcard_info";
	public static final String FIRSRTBINDCARD_INFO = "firstbindcard_info";
	public static final long TIME = 3570000;
	/** 数据库版本号 */
	public static final int DB_VERSION = 1;

	public static final String TOKEN_INVALID = "999998";

	// application 内部缓存 用于存放需要快速存取的内容
	public static Map<String, Object> global_obj = new HashMap<String, Object>();

	// md5 摘要算法
	public HashUtils md5 = new HashUtils();

	private Button btnBack;

	private String screenDisplay;

	DisplayMetrics dm = new DisplayMetrics();

	View.OnClickListener listenerBtnBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 将当前activity加入管理中
		ActivityRegistry.register(this);

		// The metrics must be filled before screenDisplay is built from them, giving a value such
		// as "1080*1920" that sendRequest sends as the screen field.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenDisplay = dm.widthPixels + "*" + dm.heightPixels;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityRegistry.unregister(this);
	}

	/**
	 * 验证callingPid状态
	 * @param callingPid
	 * @return
	 */
	protected boolean checkCallingPid(int callingPid) {
		// The pid is stored in the shared field even when the check fails. The check passes only
		// if the cache holds an Integer under the pid's decimal text that equals it: 1234 stored
		// under "1234" passes, while pid 0, a missing key or any other value gives false.
		mCallingPid = callingPid;
		return mCallingPid != 0 && mCallingPid == getCallingPid(mCallingPid);
	}
	/*
	 * 回调整个快捷支付线程,返回支付结果
	 */
	public void callPayService(PayResult payRet) {
		
		// With no Handler stored under "<pid>_Handler", only this screen closes and the result is
		// not delivered.
		Handler payHandler = getPayHandler(mCallingPid);//先从内存中取控制器
		if(payHandler == null){
			finish();
		}else{//有控制器直接发消息
			Message msg = new Message();
			// The result travels in obj and the pid in the CallingPid extra; the what value is
			// fixed here, so the receiving Handler has to test for this same number.
			msg.what = 16909584;
			msg.obj = payRet;
			Bundle data = new Bundle(); 
			data.putInt("CallingPid", mCallingPid);
			msg.setData(data);
			payHandler.sendMessage(msg);
			
			// Once the message is queued, every registered screen is closed, which ends the flow.
			ActivityRegistry.finishAll(); 
		}
	}

	/**
	 * Both overloads open the same private preferences file, so the instance and static forms see
	 * the same data.
	 */
	public SharedPreferences getLocalCache() {
		return getSharedPreferences("local_cache", MODE_PRIVATE);
	}

	public static SharedPreferences getLocalCache(Context context) {
		return context.getSharedPreferences("local_cache", MODE_PRIVATE);
	}

	// 请求成功后的处理
	public void onReqSuccess(SecureBaseBean resBS) {

	}

	// 获得基本信息
	public JSONObject getBaseInfo() {
		// Each getter returns null until initialGlobalInfo has stored its key, or when the stored
		// value has another type.
		Object o = global_obj.get(BASE_INFO);
		if (o instanceof JSONObject)
			return (JSONObject) o;
		return null;
	}

	// 获得绑定信息中的信息
	public JSONObject getUserInfo() {
		Object o = global_obj.get(USER_INFO);
		if (o instanceof JSONObject)
			return (JSONObject) o;
		return null;
	}

	// 获得交易信息
	public JSONObject getTraderInfo() {
		Object o = global_obj.get(TRADER_INFO);
		if (o instanceof JSONObject)
			return (JSONObject) o;
		return null;
	}
	
	// 获得绑定信息
	@SuppressWarnings("unchecked")
	public List<BankCard> getBindCardInfo() {
		Object o = global_obj.get(BINDCARD_INFO);
		// Only the List type can be tested; the cast assumes the elements are BankCard, as
		// initialGlobalInfo stores them.
		if (o instanceof List<?>)
			return (List<BankCard>) o;
		return null;
	}
	
	// 获得绑定信息第一张
	public BankCard getFirstBindCardInfo() {
		Object o = global_obj.get(FIRSRTBINDCARD_INFO);
		if (o instanceof BankCard)
			return (BankCard) o;
		return null;
	}

	@SuppressWarnings("deprecation")
	public void sendRequest(JSONObject obj) {
		// The shorter overloads fill in the processing-message hint and use this activity as the
		// callback.
		sendRequest(obj, getString(R.string.ll_stand_system_processing), this);
	}

	public void sendRequest(JSONObject obj, ResponseCallback callback) {
		sendRequest(obj, getString(R.string.ll_stand_system_processing), callback);
	}

	public void sendRequest(JSONObject obj, String hint) {
		sendRequest(obj, hint, this);
	}

	public void sendRequest(JSONObject obj, String hint, ResponseCallback callback) {
		// Without a network only an error dialog is shown; nothing is sent, so no callback runs.
		if (!SecureUtils.isNetworkConnected(this)) {
			SecureUtils.showNetworkErrorDialog(this);
			return;
		}

		try {
			// The token comes from base_info, which initialGlobalInfo sets from an earlier reply.
			obj.put("token", getToken());

			// 以下为固定参数
			obj.put("imei_request", DeviceInfo.getInstance(this).getImei()); // 设置IMEI号码
			obj.put("imsi_request", DeviceInfo.getInstance(this).getImsi());
			// When the stored pay request has a user id, the machine id is the HashUtils.md5
			// digest of the partner id followed by the user id in UTF-8; for partner P1 and user
			// U9, "P1U9" is hashed. Otherwise it is the device id with hyphens removed, so "ab-cd"
			// becomes "abcd".
			PayRequest payRequest = getPayRequest(mCallingPid);
			if (payRequest != null && !TextUtils.isEmpty(payRequest.getUser_id())) {
				byte[] machineIdBytes = null;
				try {
					machineIdBytes = (payRequest.getOid_partner() + payRequest.getUser_id()).getBytes("UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				if (machineIdBytes != null) {
					obj.put("machine_id", new HashUtils().md5(machineIdBytes));
				} else {
					obj.put("machine_id", DeviceInfo.getInstance(this).getDeviceId().replaceAll("-", ""));
				}
			} else {
				obj.put("machine_id", DeviceInfo.getInstance(this).getDeviceId().replaceAll("-", ""));
			}
			obj.put("mac_request", DeviceInfo.getInstance(this).getMacAddress()); // 移动应用的物理地址
			obj.put("ver_app", "2.1"); // 安卓发布版本号
			obj.put("flag_chn", "1"); // 支付渠道-固定
			obj.put("screen", screenDisplay);//屏幕分辨率
			// 网络服务商 YD:移动 LT:联通 DX:电信
			String operator_id = DeviceInfo.getInstance(this).getImsi();
			String operator = "";
			if (!SecureUtils.isNullOrEmpty(operator_id)) {
				if (operator_id.startsWith("46000") || operator_id.startsWith("46002")) {
					operator = "YD"; // 移动
				} else if (operator_id.startsWith("46001")) {
					operator = "LT"; // 联通
				} else if (operator_id.startsWith("46003")) {
					operator = "DX"; // 电信
				}
			}
			obj.put("net_work", operator);
			obj.put("net_type", DeviceInfo.getInstance(this).getNetType());
			obj.put("manufacturer", Build.MANUFACTURER);
			obj.put("os_model", Build.MODEL);
			obj.put("os_sdk", Build.VERSION.SDK);
			obj.put("os_release", Build.VERSION.RELEASE);

		} catch (JSONException e) {
			// A JSONException stops the adding of fields, but the request is still sent with the
			// fields added so far.
			e.printStackTrace();
		}

		// The reply goes to the given callback, which is not always this activity.
		new TransactionTask(this, callback, hint).execute(obj);
	}

	public String getToken() {
		return JsonUtils.getString(getBaseInfo(), "token");
	}

	/**
	 * Builder dialog alert dialog . builder
	 *
	 * @param context
	 *            the context
	 * @param msg
	 *            the msg
	 * @return the alert dialog
	 */
	protected Dialog builderDialog(Context context, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.ll_stand_alert_title);
		builder.setMessage(msg);
		// The OK button only cancels the dialog, and nothing else runs.
		builder.setPositiveButton(R.string.ll_stand_btn_ok, new DialogCancelListener(this));
		return builder.create();
	}

	protected Dialog builderDialog(Context context, int msgId) {
		return builderDialog(context, getString(msgId));
	}

	/**
	 * Parse response json object.
	 *
	 * @param response
	 *            the response
	 * @return the json object
	 */
	@Override
	public JSONObject parseResponse(String response) {
		if (response == null)
			return null;
		// A null response gives null without parsing.
		JSONObject j = JsonUtils.parse(response);
		return j;
	}

	/**
	 * Progress dialog progress dialog.
	 *
	 * @param context
	 *            the context
	 * @param resId
	 *            the res id
	 * @return the progress dialog
	 */
	public ProgressDialog progressDialog(Context context, Integer resId) {
		ProgressDialog pd = new ProgressDialog(context);
		pd.setMessage(context.getString(resId));
		pd.setIndeterminate(true);
		// The user can't cancel the dialog, and it is shown at once, so the caller must keep the
		// returned dialog and dismiss it.
		pd.setCancelable(false);
		pd.show();
		return pd;
	}

	@Override
	public void onReqProcessing(JSONObject reqBS) {

	}

	@Override
	protected void onResume() {

		super.onResume();

	}
	

	@Override
	public void startActivity(Intent intent) {

		super.startActivity(intent);
	}

	/**
	 * 获取本地存储Activity的调用者pid
	 * @return
	 */
	protected int getCallingPid(int callingPid) {
		// A missing or non-Integer value reads as 0, which checkCallingPid counts as failure.
		Object o = getAppCache(String.valueOf(callingPid));
		if (o == null)
			return 0;
		if (o instanceof Integer) {
			return (Integer) o;
		} else {
			return 0;
		}
	}
	
	/**
	 * 获取本地存储的支付结果Handler
	 * @return
	 */
	protected Handler getPayHandler(int callingPid) {
		// Any value under the key that is not a Handler counts as absent.
		Object o = getAppCache(callingPid+"_Handler");
		if (o == null)
			return null;
		if (o instanceof Handler) {
			return (Handler) o;
		} else {
			return null;
		}
	}
	
	
	/**
	 * 获取本地存储PayRequest对象
	 * @return
	 */
	public PayRequest getPayRequest(int callingPid) {
		// sendRequest reads this object to build machine_id; the method returns null when nothing,
		// or something of another type, is stored.
		Object o = getAppCache(callingPid+"_PayRequest");
		if (o == null)
			return null;
		if (o instanceof PayRequest) {
			return (PayRequest) o;
		} else {
			return null;
		}
	}
	

	/**
	 * 获取任意存储cache对象
	 * @param key
	 * @return
	 */
	protected Object getAppCache(String key) {
		// This class only reads YTApp's static map, so the pid, Handler and PayRequest entries
		// must already be there when they are looked up.
		Object o = YTApp.getCache().get(key);
		return o;
	}
	
	@Override
	public void onReqSuccess(JSONObject resObj){

	}
	
	@Override
	public void onReqError(JSONObject resObj) {
		// A null error object means there is no usable reply. The screen finishes and the caller
		// gets a system-exception result; finish only schedules the close, so callPayService still
		// runs.
		if (resObj == null) {
			finish();
			callPayService(new PayResult(PayResultCode.SYSTEM_EXCEPTION));
			return;
		}
		String ret_code = JsonUtils.getString(resObj,
				"ret_code");
		String ret_msg = JsonUtils.getString(resObj,
				"ret_msg");
		// 特定错误码时结束页面并返回连接异常
		// A failed payment (7003) is left to the pay screens, which show PayException.
		if (!TransactionCode.TRANS_BANKCARD_PAY.code
				.equals(JsonUtils.getString(resObj,
						"transcode")) && ("999997".equals(ret_code)
				|| "999996".equals(ret_code))) {
			// This runs for code 999997 or 999996 on any transaction other than the bank-card
			// payment; for example, ret_code 999996 on another transcode sends a
			// connection-exception result.
			finish();
			callPayService(new PayResult(PayResultCode.CONN_EXCPTION));
			return;
		}
		// Any other error closes nothing and reports nothing.
		return;
	}	
	
	/**
	 * 初始化全局参数
	 * 
	 * @param resObj
	 */
	public void initialGlobalInfo(JSONObject resObj) {
		try {

			// Each field is copied as a string into one of three separate objects, which
			// getBaseInfo, getUserInfo and getTraderInfo read.
			JSONObject base_info = new JSONObject();
			JsonUtils.put(base_info, "token",
					JsonUtils.getString(resObj, "token"));

			JSONObject user_info = new JSONObject();
			JsonUtils.put(user_info, "oid_paybill",
					JsonUtils.getString(resObj, "oid_paybill"));
			JsonUtils.put(user_info, "user_login",
					JsonUtils.getString(resObj, "user_login"));
			JsonUtils.put(user_info, "oid_userno",JsonUtils.getString(resObj, "oid_userno"));
			JsonUtils.put(user_info, "amt_balance",
					JsonUtils.getString(resObj, "amt_balance"));
			JsonUtils.put(user_info, "name_user",JsonUtils.getString(resObj, "name_user"));
			JsonUtils.put(user_info, "flag_paypasswd",JsonUtils.getString(resObj, "flag_paypasswd"));
			JsonUtils.put(user_info, "flag_signcode",JsonUtils.getString(resObj, "flag_signcode"));

			JSONObject trade_info = new JSONObject();
			JsonUtils.put(trade_info, "name_goods",
					JsonUtils.getString(resObj, "name_goods"));
			JsonUtils.put(trade_info, "money_order",
					JsonUtils.getString(resObj, "money_order"));
			JsonUtils.put(trade_info, "oid_traderno",
					JsonUtils.getString(resObj, "oid_traderno"));
			JsonUtils.put(trade_info, "name_trader",
					JsonUtils.getString(resObj, "name_trader"));
			JsonUtils.put(trade_info, "mod_passwd",
					JsonUtils.getString(resObj, "mod_passwd"));
			JsonUtils.put(trade_info, "need_signcode",
					JsonUtils.getString(resObj, "need_signcode"));
			JsonUtils.put(trade_info, "need_paypasswd",
					JsonUtils.getString(resObj, "need_paypasswd"));
			
			JsonUtils
					.put(trade_info, "count_bind",
							JsonUtils.getString(resObj, "count_bind"));

			JsonUtils.put(trade_info, "bank_code",
					JsonUtils.getString(resObj, "bank_code"));
			JsonUtils.put(trade_info, "force_bank",
					JsonUtils.getString(resObj, "force_bank"));
			JsonUtils.put(trade_info, "pay_type",
					JsonUtils.getString(resObj, "pay_type"));
			
			List<BankCard> bankCards = new ArrayList<BankCard>();
			// get throws JSONException when resultList is absent; the catch then skips every put
			// below, so the earlier session data stays in place.
			JSONArray bankinfo = (JSONArray) resObj.get("resultList");
			for (int i = 0; i < bankinfo.length(); i++) {
				JSONObject temp = (JSONObject) bankinfo.get(i);

				BankCard bankCard = new BankCard();
				bankCard.setCard_type(temp.optString("cardtype"));
				bankCard.setBank_code(temp.optString("bankcode"));
				//原卡号
				bankCard.setCard_no(temp.optString("cardno"));
				//后四位 卡号
				bankCard.setCard_no_short(SecureUtils.getLastFourDigits(temp.optString("cardno")));
				//绑定手机号
				bankCard.setBind_phone(temp.optString("bind_mob"));
				// 银行卡名称
				bankCard.setBank_name(temp.optString("bankname"));

				bankCard.setAgreementno(temp.optString("agreementno"));
				bankCard.setId_card(temp.optString("idno"));
				bankCard.setFlag_vdate(temp.optString("flag_vdate"));
				bankCard.setPay_para(temp.optString("pay_para"));
				bankCard.setAcctname(temp.optString("acctname", ""));
				bankCard.setBankcardno(temp.optString("bankcardno", ""));
				// The id is the card's position in resultList, starting at 0.
				bankCard.setId(i);
				bankCards.add(bankCard);
			}

			// The four entries are replaced together, only after the whole card loop has
			// succeeded.
			global_obj.put(BaseActivity.BASE_INFO, base_info);
			global_obj.put(BaseActivity.USER_INFO, user_info);
			global_obj.put(BaseActivity.TRADER_INFO, trade_info);
			global_obj.put(BaseActivity.BINDCARD_INFO, bankCards);
			
			BankCard firstBandCard = new BankCard();
			// optJSONObject gives null when firstcard_bind is absent, and an empty card is then stored.
			JSONObject firstcard = resObj.optJSONObject("firstcard_bind");
			// The first card gets only the core fields and id 0; unlike list cards, it leaves
			// id_card, flag_vdate, pay_para, acctname and bankcardno unset.
			if (firstcard!=null && firstcard.optString("cardtype")!=null) {
				firstBandCard.setCard_type(firstcard.optString("cardtype"));
				firstBandCard.setBank_code(firstcard.optString("bankcode"));
				firstBandCard.setCard_no(firstcard.optString("cardno"));
				firstBandCard.setCard_no_short(SecureUtils.getLastFourDigits(firstcard.optString("cardno")));
				firstBandCard.setBind_phone(firstcard.optString("bind_mob"));
				firstBandCard.setBank_name(firstcard.optString("bankname"));
				firstBandCard.setAgreementno(firstcard.optString("agreementno"));
				firstBandCard.setId(0);
			}
			global_obj.put(BaseActivity.FIRSRTBINDCARD_INFO, firstBandCard);
		} catch (JSONException e) {
			// On an exception the error is only logged, and the first-card entry is not written.
			e.printStackTrace();
		}
	}

	public void closeSoftInputFromWindow() {
		// Does nothing when no view has focus, because the window token comes from the focused
		// view.
		if (getCurrentFocus() != null)
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(
							getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Builds the confirm-exit dialog but does not show it: the left button dismisses it, and the
	 * right one cancels the payment through CancelPayListener.
	 */
	public Dialog getClosePayWin(Context mContext, LayoutInflater mInflater) {

		
		LayoutInflater factory = mInflater;
		final View textEntryView = factory.inflate(R.layout.ll_stand_alert_dialog, (ViewGroup) findViewById(R.id.ll_stand_parentPanel));
		Button btnCancel = (Button) textEntryView
				.findViewById(R.id.ll_stand_button1);
		Button btnSure = (Button) textEntryView
				.findViewById(R.id.ll_stand_button2);
		TextView tip = (TextView) textEntryView.findViewById(R.id.ll_stand_message);
		tip.setText("       "	+ getResources().getString(R.string.ll_stand_exit_title)
				+ "      ");
		btnCancel.setBackgroundResource(R.drawable.ll_stand_popwindow_btn_left);
		btnSure.setBackgroundResource(R.drawable.ll_stand_popwindow_btn_right);
		btnCancel.setTextColor(getResources().getColor(R.color.ll_stand_white));
		btnCancel.setText(R.string.ll_stand_btn_cancel);
		btnSure.setText(R.string.ll_stand_btn_sure);

		btnSure.setTextColor(getResources().getColor(R.color.ll_stand_ButtonColorBlue));
		Dialog dialog = new Dialog(mContext, R.style.ll_stand_accredit_popupwindow_Dialog);

		dialog.setContentView(textEntryView);

		btnCancel.setOnClickListener(new DialogDismissListener(this, dialog));

		btnSure.setOnClickListener(new CancelPayListener(this, dialog));
		return dialog;
	}

}
