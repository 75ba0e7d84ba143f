/*
 * Base activity for the mall screens that keeps the login session, runs signed server requests,
 * reads lookup data from the local config table, stores phone-number history and downloads forced
 * updates. Requests go from sendRequest into an HttpRequestTask, which calls back into
 * buildParameters, parseResponse and then onReqSuccess or onReqError. parseResponse refreshes the
 * token kept in the "local_cache" preferences, and isLogin later tests it against an expiry
 * window. A forced-update error opens a dialog whose download runs on a worker thread and reports
 * to mHandler. The result is installed only when its package name and signatures match the running
 * app.
 */
package com.zenbevio.mall.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.callatra.account.domain.AcctInfo;
import com.callatra.busi.domain.Config;
import com.callatra.busi.domain.MobileBelong;
import com.callatra.share.domain.BaseBean;
import com.callatra.trans.TransType;
import com.callatra.user.domain.UserBase;
import com.zenbevio.mall.R;
import com.zenbevio.mall.activity.Login;
import com.zenbevio.mall.activity.Main;
import com.zenbevio.mall.adapter.AutoCompleteAdapter;
import com.zenbevio.mall.bean.BusinQuery;
import com.zenbevio.mall.bean.YTSpinnerItem;
import com.zenbevio.mall.http.HttpClientFactory;
import com.zenbevio.mall.http.HttpRequestTask;
import com.zenbevio.mall.http.RequestCallback;
import com.zenbevio.mall.service.FloatButtonServer;
import com.zenbevio.mall.util.ActivityStack;
import com.zenbevio.mall.util.CommonUtils;
import com.zenbevio.mall.util.DeviceUniqueId;
import com.zenbevio.mall.util.Encryptor;
import com.zenbevio.mall.util.Md5Digest;
import com.zenbevio.mall.widget.CustomDialog;
import com.zenbevio.secure.util.JsonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.json.JSONObject;

public class BaseActivity extends Activity implements RequestCallback {
	/** 相关业务code */
	public static final String FORCE_UPDATE = "900199";
	/**
	 * Both codes are tested against a failed response's retcode in onReqError, before the message
	 * text itself is looked at.
	 */
	public static final String TOKEN_INVALID = "999998";

	protected static final int DIALOG_CHECKEXIT = 1;
	private static final String TAG = "BaseActivity";

	/**
	 * Set in onCreate; each query helper below closes both its cursor and this editor when it
	 * finishes.
	 */
	protected SQLiteEditor sqlEditor = null;

	public static final int DB_VERSION = 1;// 数据库版本
	public static final String DATABASE_NAME = "malldb.db";

	public static FloatButtonServer mService = null;
	/**
	 * 本地数据存储 User login behavior data save
	 */
	public static final String USER_INFO = "userInfo";
	public static final String ACCT_INFO = "acctInfo";
	public static final String BELONG = "simInfo";
	public static final String BELONG_PART = "simInfo_part";
	/**
	 * TOKEN and EXPIRED are always written together by setToken; EXPIRED holds an elapsedRealtime
	 * value in milliseconds stored as a string.
	 */
	public static final String TOKEN = "token";
	public static final String EXPIRED = "expired";
	/**
	 * 57 * 10000 = 570,000 ms, which is 9.5 minutes: the length of the window in which a stored
	 * token counts as logged in.
	 */
	public static final long TIME = 57 * 10000L;

	/**
	 * "" picks the resource text passed to sendRequest, "hide" shows no message, and any other
	 * text is shown as it stands.
	 */
	protected String processingMsg = "";
	/**
	 * Holds only the most recent request task, so onPause can dismiss that task's progress dialog.
	 */
	private HttpRequestTask httpRequest;
	protected Md5Digest md5 = new Md5Digest();

	/** 功能模块相关 */
	private static String notifyUrl;
	protected static final String LAST_UPDATE_CONFIG_NANOTIME_FIX = "LAST_UPDATE_CONFIG_NANOTIME_FIX";
	protected static final String LAST_UPDATE_APP_NANOTIME_FIX = "LAST_UPDATE_APP_NANOTIME_FIX";
	/**
	 * Same value as InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD (0x01 |
	 * 0x80).
	 */
	protected static final int TYPE_TEXT_VARIATION_PASSWORD = 0x00000081;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化数据库
		sqlEditor = SQLiteEditor.getInstance(BaseActivity.this, null, CommonUtils.getVersionCode(BaseActivity.this));

		// 消息框
		processingMsg = "";
		// Paired with ActivityStack.unregister in onDestroy.
		ActivityStack.register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}

	/**
	 * Title
	 */
	private TextView titlename = null;
	private Button leftbutton = null;
	private Button btnBack;

	public void setTitle(String str) {
		// The current layout must contain R.id.title; otherwise findViewById returns null and
		// setText throws.
		titlename = (TextView) this.findViewById(R.id.title);
		titlename.setText(str);
	}

	View.OnClickListener listenerBtnBack;

	protected void listenerBtnBack() {
		try {
			// Builds the finish-on-click listener once and keeps it in listenerBtnBack for reuse;
			// this method does not attach it to any view.
			if (listenerBtnBack == null)
				listenerBtnBack = new View.OnClickListener() {
					public void onClick(View v) {
						BaseActivity.this.finish();
					}
				};
		} catch (Exception e) {
			Log.i("BaseActivity", "not find back button");
		}
	}

	public SharedPreferences getLocalCache() {
		return getSharedPreferences("local_cache", MODE_PRIVATE);
	}

	public static SharedPreferences getLocalCache(Context context) {
		return context.getSharedPreferences("local_cache", MODE_PRIVATE);
	}

	public UserBase getUserInfo() {
		// Never returns null: with nothing stored, an empty UserBase is returned.
		String userInfoJson = getLocalCache().getString(USER_INFO, "");
		if (CommonUtils.isEmptyString(userInfoJson)) {
			return new UserBase();
		} else {
			return JSON.parseObject(userInfoJson, UserBase.class);
		}
	}

	/**
	 * 检测登录
	 * 
	 * @param activity
	 * @return
	 */
	public static boolean checkLogin(Activity activity) {
		// Opens the login screen as a side effect whenever the session test fails, then returns
		// the result of that test.
		boolean isLogin = isLogin(activity);
		if (!isLogin) {
			goLogin(activity);
		}
		return isLogin;
	}

	/** 检测是否为注册用户登录状态(不会检测用户是否失效) */
	public static boolean checkRegUserLoginState(Activity activity) {
		// Reads the stored user only; it ignores the token and its expiry, so an expired session
		// still passes here.
		String userInfoJson = getLocalCache(activity).getString(USER_INFO, "");
		if (CommonUtils.isEmptyString(userInfoJson)) {
			return false;
		}

		UserBase user = JSON.parseObject(userInfoJson, UserBase.class);
		String user_login =  user.getUser_login();
		// A login name of 11 characters or fewer counts as a registered user, and a longer one
		// counts as a guest. For example, "13800001111" (11 characters) returns true.
		if (user_login.length() <= 11) {
			return true;
		} else {
			return false;
		}
	}

	/** 跳转到登录页面 */
	public static void goLogin(Activity activity) {
		Log.i("login", "进入登录画面");
		Intent intent = new Intent();
		intent.setClass(activity, Login.class);
		// The caller's Class object goes in as the "className" extra.
		intent.putExtra("className", activity.getClass());
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(intent);
	}

	public static boolean isLogin(Context context) {
		boolean bRet = false;
		// True only when a token is stored and the current elapsedRealtime lies within [EXPIRED -
		// TIME, EXPIRED]. For example, if setToken ran at 1,000,000 ms, EXPIRED is 1,570,000 and
		// the session holds until then. After a reboot the clock restarts below the window, so the
		// check fails.
		if (!CommonUtils.isEmptyString(getLocalCache(context).getString(TOKEN, ""))) {
			String dateStr = getLocalCache(context).getString(EXPIRED, "");
			long current = SystemClock.elapsedRealtime();
			if (!CommonUtils.isEmptyString(dateStr)) {
				long start = Long.valueOf(dateStr) - TIME;
				long end = Long.valueOf(dateStr);
				if (current <= end && current >= start) {
					bRet = true;
				}
			}
		}
		return bRet;
	}

	public static void clearUserInfo(Context context) {
		// 注销是清空用户信息
		getLocalCache(context).edit().putString(USER_INFO, "").commit();
		getLocalCache(context).edit().putString(ACCT_INFO, "").commit();
		getLocalCache(context).edit().putString(TOKEN, "").commit();
		getLocalCache(context).edit().putString(EXPIRED, "").commit();
	}

	public static void saveUserInfo(Context context, UserBase user) {
		String json = JSON.toJSONString(user);
		// Besides storing the user JSON, this restarts the expiry window through setToken. An
		// empty token leaves the old token and expiry in place.
		getLocalCache(context).edit().putString(USER_INFO, json).commit();

		setToken(context, user.getToken());
	}

	public AcctInfo getAcctInfo() {
		// Like getUserInfo, returns an empty AcctInfo rather than null when nothing is stored.
		String acctInfoJson = getLocalCache().getString(ACCT_INFO, "");
		if (CommonUtils.isEmptyString(acctInfoJson)) {
			return new AcctInfo();
		} else {
			return JSON.parseObject(acctInfoJson, AcctInfo.class);
		}
	}

	@Override
	public void onReqSuccess(BaseBean data) {
		// Only login responses are acted on here. parseResponse has already re-read them as
		// UserBase, which is what makes this cast valid.
		if (TransType.TRANS_USERLOGIN.getCode().equals(data.getTranscode())) {
			UserBase user = (UserBase) data;
			saveUserInfo(this, user);
		}
	}

	private void doUnRegLogin(){
		// Guest login keyed to the device: login name and machine id are the unique id with its
		// dashes removed, and the password is the id as it stands. If no id is available, nothing
		// is sent.
		UserBase userLogin = new UserBase();
		userLogin.setIs_reg("0");
		if(DeviceUniqueId.getInstance(BaseActivity.this).getUniqueId()!=null){
			userLogin.setUser_login(DeviceUniqueId.getInstance(BaseActivity.this).getUniqueId().replace("-", ""));
			userLogin.setMachine_id(DeviceUniqueId.getInstance(BaseActivity.this).getUniqueId().replace("-", ""));
			userLogin.setPwd_login(DeviceUniqueId.getInstance(BaseActivity.this).getUniqueId());
			userLogin.setTranscode(TransType.TRANS_USERLOGIN.getCode());
			sendRequest(userLogin, "");
		}
	}

	public void sendRequest(BaseBean type, Integer msg) {
		// processingMsg 为空时用资源文字，为"hide"时不显示提示框
		String message;
		// Resolves the progress text from processingMsg before handing it to the String overload.
		if ("".equals(processingMsg)) {
			message = getString(msg);
		} else if ("hide".equals(processingMsg)) {
			message = null;
		} else {
			message = processingMsg;
		}
		sendRequest(type, message);
	}

	public void sendRequest(BaseBean type) {
		// Uses R.string.request as the default progress text.
		sendRequest(type, Integer.valueOf(R.string.request));
	}

	// 下载更新相关
	private static final int DOWN_UPDATE = 1;
	private static final int DOWN_OVER = 2;
	ProgressBar mProgress;
	int progress;
	private Dialog downloadDialog;
	/**
	 * Written by mdownApkRunnable and read by installApk, always in the root of external storage.
	 */
	private static final String saveFileName = "UpdateYTMallRelease.apk";

	public void sendRequest(BaseBean type, String msg) {
		// Without a network only the network dialog appears and no request is made. Otherwise each
		// request gets the current token, fixed trader and channel fields, the channel taken from
		// "UMENG_CHANNEL" meta-data, device identifiers and the app version name.
		if (!CommonUtils.isNetworkAvailable(this)) {
			CommonUtils.showNetworkDialog(this);
		} else {
			type.setToken(getToken());
			type.setTraderno("201304121000001004");
			type.setFlag_chn("1");
			type.setId_spreader(getMetaData(this, "UMENG_CHANNEL"));
			type.setImsi_spread(DeviceUniqueId.getInstance(this).getDeviceId());
			type.setSimk_spread(DeviceUniqueId.getInstance(this).getSubscriberId());
			type.setVer_app(CommonUtils.getVersionName(this));
			type.setOid_chn("1");

			// A new task is made on every call and replaces the previous one in httpRequest.
			httpRequest = new HttpRequestTask(this, this, msg);
			httpRequest.execute(type);
		}
	}

	@Override
	public void onReqError(BaseBean result) {
		// Branch order matters. A null result is a transport failure. An invalid token and a
		// forced update come next. A failed login only clears the token and shows nothing. The
		// remaining errors show a dialog, unless their message mentions "token", in which case the
		// session is reset as for TOKEN_INVALID.
		if (result == null) {
			if (!isFinishing())
				builderDialog(this, getString(R.string.send_error)).show();
		} else if (TOKEN_INVALID.equals(result.getRetcode())) {
			// Clears the session, then starts a fresh guest login and returns to the Main screen
			// on its first tab.
			clearUserInfo(BaseActivity.this);
			doUnRegLogin();

			Toast.makeText(this, getResources().getString(R.string.session_fails), Toast.LENGTH_LONG).show();
			//登出后进入首页
			Intent mIntent = new Intent(this, Main.class);
			mIntent.putExtra("TAB_ID", 0);
			startActivity(mIntent);

		} else if (FORCE_UPDATE.equals(result.getRetcode())) {
			ForceUpdateDialog(this, result.getRetmsg()).show();
		} else if (TransType.TRANS_USERLOGIN.code.equals(result.getTranscode())) {
			// Also clears the "user_login" preference key, which is separate from USER_INFO.
			getLocalCache().edit().putString(TOKEN, "").commit();
			getLocalCache().edit().putString("user_login", "").commit();
		} else if (!isFinishing()) {
			if (result.getRetmsg().contains("token")) {
				clearUserInfo(BaseActivity.this);
				doUnRegLogin();

				Toast.makeText(this, getResources().getString(R.string.session_fails), Toast.LENGTH_LONG).show();
			} else {
				builderDialog(this, result.getRetmsg()).show();
			}
		}
	}
	
	protected Dialog builderDialog(Context context, String message) {
		// Vibrates and returns the dialog without showing it; the caller must call show().
		CommonUtils.vibrate(context);
		CustomDialog.Builder builder = new CustomDialog.Builder(context);
		builder.setIcon(null);
		builder.setTitle(R.string.warm_prompt);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		return builder.create();
	}

	protected Dialog builderDialog(Context context, int messageId) {
		return builderDialog(context, getString(messageId));
	}

	/**
	 * Set by ForceUpdateDialog and read by the download thread, so the dialog must be built before
	 * the download starts.
	 */
	String update_url;

	protected Dialog ForceUpdateDialog(Context context, String json) {
		CommonUtils.vibrate(context);
		// retmsg is parsed as JSON holding "update_info" (the text to display) and "update_url"
		// (the download address).
		JSONObject result = JsonUtils.parse(json);
		String update_info = JsonUtils.getString(result, "update_info");
		update_url = JsonUtils.getString(result, "update_url");
		StringBuffer sb = new StringBuffer();
		sb.append(update_info.replaceAll("；", "\n"));
		// Full-width semicolons become line breaks, and one more break goes after the first
		// full-width colon. For "新版本：修复；优化" the message becomes "新版本：\n修复\n优化". With no colon,
		// indexOf gives -1, so the break lands at position 0.
		sb.insert(sb.indexOf("：") + 1, "\n");
		CustomDialog.Builder builder = new CustomDialog.Builder(context);
		builder.setIcon(null);
		builder.setTitle("软件版本更新");
		builder.setMessage(sb.toString());
		builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();

				//开始下载新版本
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					showDownloadDialog();
				} else {
					Toast.makeText(getApplication(), "请插入SD卡后，再更新软件^_^", Toast.LENGTH_SHORT).show();
				}

			}
		});
		builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Declining the forced update ends the whole process.
				dialog.cancel();
				//结束进程
				System.exit(0);

			}
		});
		return builder.create();
	}

	@Override
	public List<NameValuePair> buildParameters(BaseBean requestData) {
		// Returns null for a null request; otherwise the bean's fields become signed name-value
		// pairs.
		List<NameValuePair> ret = null;
		if (requestData != null) {
			requestData.setRpcmode(null);
			requestData.setSqlmode(null);
			// For transcodes that need no signature, the paging fields are cleared so they do not
			// appear among the parameters.
			if (!TransType.needsSign(requestData.getTranscode())) {
				requestData.setOffset(null);
				requestData.setCountall(null);
				requestData.setMaxrecords(null);
			}

			List<NameValuePair> nvps = CommonUtils.toParamList(requestData);
			// Encryptor.prepare is called before signParams.
			Encryptor.prepare();
			// 将数值转为十六进制字符串（结果未被使用）
			StringBuffer pass = new StringBuffer();
			String password = String.valueOf(4723438779033125856L);
			byte[] strData = password.getBytes();
			for (int i = 0; i < strData.length; i++) {
				byte b = strData[i];
				char Digit[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
				char[] ob = new char[2];
				ob[0] = Digit[(b >>> 4) & 0X0F];
				ob[1] = Digit[b & 0X0F];
				String s = new String(ob);
				pass.append(s);
			}

			// Signs the full parameter list built from the bean.
			ret = CommonUtils.signParams(nvps, "YOUR_RSA_PRIVATE_KEY");
		}
		return ret;
	}

	@Override
	public BaseBean parseResponse(String responseJson) {
		// Returns null for a null body. Otherwise the body is first read as a plain BaseBean to
		// get the transcode and token.
		BaseBean result = null;
		if (responseJson == null) {
			return null;
		} else {
			result = JSON.parseObject(responseJson, BaseBean.class);
			if (result != null) {
				// Every response that carries a non-empty token renews the session window, so the
				// 9.5 minutes count from the latest such response.
				setToken(this, result.getToken());
			}
			if (result != null && TransType.TRANS_USERLOGIN.getCode().equals(result.getTranscode())) {
				// Login responses are parsed again as UserBase so that onReqSuccess can cast them
				// and save the user fields.
				result = JSON.parseObject(responseJson, UserBase.class);
			}
		}
		return result;
	}

	public static void setToken(Context context, String token) {
		if (!CommonUtils.isEmptyString(token)) {
			// Empty tokens are ignored, which keeps the current token and expiry.
			getLocalCache(context).edit().putString(TOKEN, token).commit();

			// Expiry = now + TIME. For example, 1,000,000 + 570,000 = 1,570,000 ms on the
			// elapsedRealtime clock.
			long current = SystemClock.elapsedRealtime();
			long day = TIME;
			current = current + day;
			getLocalCache(context).edit().putString(EXPIRED, String.valueOf(current)).commit();
		}
	}

	protected String getToken() {
		// Returns "" when no token is stored; sendRequest sends that value as it is.
		return getLocalCache().getString(TOKEN, "");
	}

	@Override
	public void onReqProcessing(BaseBean result) {
	}

	public ProgressDialog progressDialog(Context context, Integer msg) {
		// Shown at once and not cancelable by the user; the caller must dismiss the returned
		// dialog.
		ProgressDialog progress = new ProgressDialog(context);
		progress.setMessage(context.getString(msg));
		progress.setIndeterminate(true);
		progress.setCancelable(false);
		progress.show();
		return progress;
	}

	/** 转义SQL字符串中的单引号 */
	private static String escapeSql(String value) {
		// Doubles single quotes so a value stays inside its SQL string literal: O'K becomes O''K.
		// Null stays null, and when concatenated it appears as the text null inside the quotes.
		return value == null ? null : value.replace("'", "''");
	}

	public List<YTSpinnerItem> getProvinceList() {
		List<YTSpinnerItem> itemList = null;
		// Returns null if the query gives no cursor, and an empty list if there are no rows.
		String sql = "SELECT CONFID,CONFVALUES FROM TB_CONFIG WHERE BUSICODE ='province'";
		Cursor cursor = sqlEditor.query(sql);
		if (cursor != null) {
			itemList = new ArrayList<YTSpinnerItem>();
			while (cursor.moveToNext()) {
				String id = cursor.getString(0);
				String value = cursor.getString(1);
				Log.i("Province", "id: " + id + " value " + value);

				if (!CommonUtils.isEmptyString(id))
					itemList.add(new YTSpinnerItem(id, value));
			}
			// Closing the editor here means every helper reopens it through its own query call.
			cursor.close();
			sqlEditor.close();
		}
		return itemList;
	}

	public List<YTSpinnerItem> getCity(String parent_id) {
		List<YTSpinnerItem> itemList = null;
		// Only cities whose PARENTID equals parent_id, with that value escaped, are returned.
		String sql = "SELECT CONFID,CONFVALUES FROM TB_CONFIG WHERE BUSICODE ='city'" + " AND PARENTID = '"
				+ escapeSql(parent_id) + "'";
		Cursor cursor = sqlEditor.query(sql);
		if (cursor != null) {
			itemList = new ArrayList<YTSpinnerItem>();
			while (cursor.moveToNext()) {
				String id = cursor.getString(0);
				String value = cursor.getString(1);
				Log.i("City", "id: " + id + " value " + value);

				if (!CommonUtils.isEmptyString(id))
					itemList.add(new YTSpinnerItem(id, value));
			}
			cursor.close();
			sqlEditor.close();
		}
		return itemList;
	}

	public List<BusinQuery> getBusinQueryResult(String confId) {
		// Guests read the number saved under "selling_phoneno", registered users the one saved
		// under their login name. With nothing stored there is no region, and null is returned.
		MobileBelong mobileBelong = null;
		if(!checkRegUserLoginState(this)){//游客登陆
			mobileBelong = getPhoneBelongInfo();

		}else{//注册用户登录
			mobileBelong =  getBelongInfo();
		}
		if (mobileBelong == null) {
			return null;
		}

		// The business code is belong + brand + province, joined as plain text. For example,
		// belong "01", brand "2" and province "11" give "01211".
		String provicecode = mobileBelong.getCode_prv();
		String belongcode = mobileBelong.getCode_belong();
		String brandcode = mobileBelong.getCode_brand();
		String busicode = belongcode + brandcode + provicecode;
		List<BusinQuery> searchResult = null;
		String sql = "SELECT REMARK1,REMARK2,REMARK3 FROM TB_CONFIG WHERE BUSICODE ='" + escapeSql(busicode) + "' AND CONFID = '"
				+ escapeSql(confId) + "' ";
		Cursor cursor = sqlEditor.query(sql);
		if (cursor != null) {
			searchResult = new ArrayList<BusinQuery>();
			while (cursor.moveToNext()) {
				String phonenum = cursor.getString(0);
				String createTime = cursor.getString(1);
				String payifor = cursor.getString(2);
				// Column order differs from the constructor order: REMARK2 is passed as
				// createTime, REMARK1 as phonenum and REMARK3 as payifor.
				searchResult.add(new BusinQuery(createTime, phonenum, payifor));
			}
			cursor.close();
			sqlEditor.close();
		}
		return searchResult;
	}

	public List<Config> getAllSecondBusi(String busicode, String parentid) {
		String sql = "SELECT * FROM TB_CONFIG WHERE BUSICODE ='" + escapeSql(busicode)
				+ "' AND VERTYPE ='markbusivalue'AND PARENTID= '" + escapeSql(parentid) + "' ORDER BY CONFORDER ASC";
		// Returns only the markbusivalue rows under parentid, in CONFORDER order.
		Cursor cursor = sqlEditor.query(sql);
		List<Config> list = null;
		if (cursor != null) {
			Config config = null;
			list = new ArrayList<Config>();
			while (cursor.moveToNext()) {
				// SELECT * is read by position, so the mapping relies on TB_CONFIG's column order
				// from BUSICODE at 0 to the level column at 9.
				config = new Config();
				config.setBusicode(cursor.getString(0));
				config.setConfid(cursor.getString(1));
				config.setConfvalues(cursor.getString(2));
				config.setParentid(cursor.getString(3));
				config.setRemark1(cursor.getString(4));
				config.setRemark2(cursor.getString(5));
				config.setRemark3(cursor.getString(6));
				config.setRemark4(cursor.getString(7));
				config.setVertype(cursor.getString(8));
				config.setConflevel(cursor.getString(9));
				list.add(config);
			}
			cursor.close();
			sqlEditor.close();
		}
		return list;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume, but builds the listener only once.
		listenerBtnBack();
	}

	@Override
	public void startActivity(Intent i) {
		super.startActivity(i);
	}

	/**
	 * 查询notifyUrl
	 * 
	 * @return
	 */
	public String querySyncNotifyUrl() {
		// notifyUrl is static, so after one non-empty read every activity reuses it and skips the
		// database.
		if (!CommonUtils.isEmptyString(notifyUrl)) {
			return notifyUrl;
		}
		Cursor c = null;
		try {
			c = sqlEditor.query("SELECT CONFVALUES FROM TB_CONFIG WHERE BUSICODE = 'basedata' AND CONFID = 'syncurl'");
			if (c.moveToFirst()) {
				int index = c.getColumnIndex("CONFVALUES");
				notifyUrl = c.getString(index);
			}
			// An empty or missing row shows a toast and returns "". Nothing is cached in that
			// case, so the next call queries again.
			if (!CommonUtils.isEmptyString(notifyUrl)) {
				return notifyUrl;
			} else {
				Toast.makeText(BaseActivity.this, getString(R.string.recharge_no_note), Toast.LENGTH_SHORT).show();
				return "";
			}
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
			// The finally block closes the cursor and the editor on every path, including the
			// early return.
			sqlEditor.close();
		}
	}

	/**
	 * 根据手机号获取保存的运营商信息
	 * 
	 * @return
	 */
	protected MobileBelong getBelongInfo() {
		// The preference key is the logged-in user's login name, the same key that saveSimInfo
		// writes.
		String simInfoJson = getLocalCache().getString(getUserInfo().getUser_login(), "");// 根据登录用户获取
		if (CommonUtils.isEmptyString(simInfoJson)) {
			return null;
		}
		return JSON.parseObject(simInfoJson, MobileBelong.class);
	}

	/**
	 * 保存该手机号的归属地等信息
	 * 
	 * @param context
	 * @param mobileBelong
	 */
	public final void saveSimInfo(Context context, MobileBelong mobileBelong) {
		String json = JSON.toJSONString(mobileBelong);
		// Overwrites any earlier record for the same login name.
		getLocalCache(context).edit().putString(getUserInfo().getUser_login(), json).commit();
	}

	/**
	 * 获取查询手机号码和用于运营商等信息的map
	 * 
	 * @return
	 */
	public MobileBelong getPhoneBelongInfo() {
		// Guest data uses the fixed key "selling_phoneno" rather than a login name.
		String mobileBelongJson = getLocalCache().getString("selling_phoneno", "");
		if (CommonUtils.isEmptyString(mobileBelongJson)) {
			return null;
		}
		return JSON.parseObject(mobileBelongJson, MobileBelong.class);
	}

	/**
	 * 保存游客手机号到本地
	 */
	public void savePhoneBelongInfo(Context context, MobileBelong mMobileBelong) {
		String json = JSON.toJSONString(mMobileBelong);
		getLocalCache(context).edit().putString("selling_phoneno", json).commit();
	}

	public List<BusinQuery> getAllBusi(MobileBelong mobileBelong) {
		String provicecode = mobileBelong.getCode_prv();
		String belongcode = mobileBelong.getCode_belong();
		String brandcode = mobileBelong.getCode_brand();
		// Same business-code scheme as getBusinQueryResult, but the region comes from the caller
		// rather than from stored data.
		String busicode = belongcode + brandcode + provicecode;
		List<BusinQuery> searchResult = null;
		String sql = "SELECT BUSICODE,CONFID,CONFVALUES FROM TB_CONFIG WHERE BUSICODE ='" + escapeSql(busicode) + "' AND VERTYPE ='markbusilist'  ORDER BY CONFORDER ASC";
		Cursor cursor = sqlEditor.query(sql);
		if (cursor != null) {
			searchResult = new ArrayList<BusinQuery>();
			while (cursor.moveToNext()) {
				String busicode1 = cursor.getString(0);
				String confid1 = cursor.getString(1);
				String confvalue1 = cursor.getString(2);
				// Only the code, id and value are filled; the first three fields are empty
				// strings.
				searchResult.add(new BusinQuery("", "", "", busicode1, confid1, confvalue1));
			}
			cursor.close();
			sqlEditor.close();
		}
		return searchResult;
	}

	/**
	 * 取得应用 meta-data 中指定名称的值
	 * @param context
	 * @param name
	 * @return
	 */
	public static String getMetaData(Context context, String name) {
		PackageManager packageManager = context.getPackageManager();
		ApplicationInfo applicationInfo;
		String value = "";
		try {
			// Returns "" when the package cannot be found. Bundle.getString returns null when the
			// name is absent.
			applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			value = applicationInfo.metaData.getString(name);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * 判断本地数据是否已经超过24小时 返回true：已经超过或是从未下载过数据 false：还没有超过24小时
	 * 
	 * @return
	 */
	protected boolean isMoreThan24Hours(String key) {
		// 0 marks a key never set. The difference is truncated to whole hours, so true needs at
		// least 25 hours: 24h59m gives 24 and returns false. After a reboot, now can be below the
		// stored value, and the time passed is unknown: that also returns true.
		long lastFetchTime = getLocalCache().getLong(key, 0);
		if (lastFetchTime == 0) {
			return true;
		}
		long now = SystemClock.elapsedRealtime();
		long diff = (now - lastFetchTime) / (3600 * 1000);
		if (diff > 24 || now < lastFetchTime) {
			return true;
		}
		return false;
	}

	/**
	 * 更新数据的时间为当前系统时间
	 */
	protected void setUpdateTime(String key) {
		// Stores elapsedRealtime, the same clock that isMoreThan24Hours compares against.
		long now = SystemClock.elapsedRealtime();
		getLocalCache().edit().putLong(key, now).commit();
	}

	/**
	 * 避免对输入框下方键盘的遮盖，增加将键盘隐藏的方法
	 */
	public void closeSoftInputFromWindow() {
		// With no focused view there is no window token to pass, so nothing is done.
		if (getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 针对本地存储的历史号码 初始化AutoCompleteTextView
	 */
	public void initAutoComplete(String key, AutoCompleteTextView autoCompleteTextView, View customerView) {
		// History is a comma-separated string, newest first. The default "nothing" stands for an
		// empty history.
		SharedPreferences msp = getSharedPreferences("ttphonenumb", MODE_PRIVATE);
		String strHisNum = msp.getString(key, "nothing");
		// After one saveHistory on an empty history the string is "139...,nothing", so splitting
		// also yields "nothing", which the loop removes.
		String[] phoneNum = strHisNum.split(",");
		ArrayList<String> arr = new ArrayList<String>();

		// 过滤掉无历史记录时的默认值
		for (String num : phoneNum) {
			if (!num.equals("nothing"))
				arr.add(num);
		}
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		AutoCompleteAdapter accountAdapter = new AutoCompleteAdapter(BaseActivity.this, arr, 30, dm.density);
		if (phoneNum.length > 30) {
			System.arraycopy(phoneNum, 0, new String[30], 0, 30);
			accountAdapter = new AutoCompleteAdapter(BaseActivity.this, arr, 30, dm.density);
		}

		autoCompleteTextView.setAdapter(accountAdapter);
		autoCompleteTextView.setThreshold(1);
		// initialize the height of dropdown
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		// Measuring with UNSPECIFIED gives natural heights before layout; these are used to center
		// the dropdown against customerView.
		autoCompleteTextView.measure(h, w);
		int txtHeight = autoCompleteTextView.getMeasuredHeight();
		customerView.measure(h, w);
		int cusHeight = customerView.getMeasuredHeight();
		// Sizes are scaled by density / 1.5. At density 1.5 the height is 180 px, and at density
		// 3.0 it is 360 px.
		autoCompleteTextView.setDropDownHeight((int) (180 * dm.density / 1.5));

		// 设置显示宽度
		autoCompleteTextView.setDropDownWidth(getWindowManager().getDefaultDisplay().getWidth() - (int) (40 * dm.density / 1.5));
		// Half the height difference between customerView and the text field, plus 10 scaled
		// units, shifts the list below the field.
		autoCompleteTextView.setDropDownVerticalOffset((cusHeight - txtHeight) / 2 + (int) (10 * dm.density / 1.5));

		autoCompleteTextView.setDropDownBackgroundResource(R.drawable.pms_forget_phone);
		autoCompleteTextView.setDropDownHorizontalOffset((int) (-10 * dm.density / 1.5));
	}

	/**
	 * 根据存储的键对应的值，进行存储
	 */
	public void saveHistory(String key, String number) {

		// Each new number goes to the front, so the first item is always the latest one saved.
		SharedPreferences msp = getSharedPreferences("ttphonenumb", MODE_PRIVATE);
		String strHisNum = msp.getString(key, "nothing");

		// Skips the write when "number," is already in the string, so a number already saved is
		// not added twice.
		if (!strHisNum.contains(number + ",")) {// 如果不包含则添加
			StringBuilder stb = new StringBuilder(strHisNum);
			stb.insert(0, number + ",");
			msp.edit().putString(key, stb.toString()).commit();
		}
	}

	/**
	 * 获取最近一次保存的手机号码
	 */
	public String getLatestPhone(String key) {
		SharedPreferences msp = getSharedPreferences("ttphonenumb", MODE_PRIVATE);
		// Returns "" when nothing is stored; otherwise it returns the first, and so most recently
		// added, entry.
		String strHisNum = msp.getString(key, "nothing");

		String number = "";
		if (!strHisNum.equals("nothing"))
			number = strHisNum.split(",")[0];

		return number;
	}

	public void deleteHistory(String key, String number) {

		SharedPreferences msp = getSharedPreferences("ttphonenumb", MODE_PRIVATE);
		String strHisNum = msp.getString(key, "nothing");

		if (!strHisNum.contains(number + ",")) {// 如果不包含则添加
			StringBuilder stb = new StringBuilder(strHisNum);
			stb.insert(0, number + ",");
			msp.edit().putString(key, stb.toString()).commit();
		}
	}

	/**
	 * activity暂停的时候消除dialog的显示
	 */
	@Override
	protected void onPause() {
		// Dismisses the last request's progress dialog so that it does not stay up after this
		// activity leaves the foreground.
		if (httpRequest != null && httpRequest.progressDialog != null && httpRequest.progressDialog.isShowing()) {
			httpRequest.progressDialog.dismiss();
		}
		super.onPause();
	}

	/** 更新软件 开始 */
	private Runnable mdownApkRunnable = new Runnable() {
		// Runs on downLoadThread. It posts to update_url and streams the body into saveFileName in
		// 1024-byte chunks.
		public void run() {
			try {
				int count = 0;

				HttpClient client = HttpClientFactory.createClient();
				HttpPost post = new HttpPost(update_url);
				post.setHeader("Content-Type", "application/vnd.android.package-archive;charset=utf-8");
				// 获取文件大小
				HttpResponse response = client.execute(post);
				HttpEntity entity = response.getEntity();
				// Content length from the response, used as the total when working out the
				// percentage.
				long length = entity.getContentLength();
				InputStream is = entity.getContent();
				File file = new File(Environment.getExternalStorageDirectory(), saveFileName);
				FileOutputStream fileOutputStream = new FileOutputStream(file);
				byte[] buf = new byte[1024];
				int ch = -1;
				do {
					ch = is.read(buf);
					count += ch;
					// Percent done. For example, 512,000 of 1,024,000 bytes gives 50. It is
					// written on this thread and read by mHandler on the main thread.
					progress = (int) (((float) count / length) * 100);
					// 更新进度
					mHandler.sendEmptyMessage(DOWN_UPDATE);
					// A read of -1 (end of stream) triggers installation through DOWN_OVER. That
					// read has already subtracted 1 from count, and that value has been posted as
					// progress.
					if (ch <= 0) {
						// 下载完毕后,通知安装
						mHandler.sendEmptyMessage(DOWN_OVER);
						break;
					}
					fileOutputStream.write(buf, 0, ch);
				} while (!interceptFlag);
				// Reached after the end of stream or a cancel. On cancel, DOWN_OVER is never sent,
				// so the partial file is never installed.
				fileOutputStream.close();
				is.close();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Cleared by downloadApk and set by the cancel button. The loop checks it after each chunk is
	 * written.
	 */
	boolean interceptFlag = false;

	/**
	 * Built during construction, so it runs on the activity's main thread and can touch mProgress
	 * and start activities.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 正在下载更新
			case DOWN_UPDATE:
				mProgress.setProgress(progress);
				break;
			// 下载完成，安装
			case DOWN_OVER:
				installApk();
				break;

			default:
				break;
			}
		};
	};

	private Thread downLoadThread;

	/**
	 * 弹出更新对话框
	 */
	final void showDownloadDialog() {
		// mProgress must be assigned from the inflated layout before the thread starts, because
		// DOWN_UPDATE messages use it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("软件版本更新");

		final LayoutInflater inflater = LayoutInflater.from(this);
		View v = inflater.inflate(R.layout.progress, null);
		mProgress = (ProgressBar) v.findViewById(R.id.progress);
		builder.setView(v);
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Stops the download loop after its current chunk.
				interceptFlag = true;
			}
		});
		downloadDialog = builder.create();
		downloadDialog.show();
		downloadApk();
	}
	
	/**
	 * 下载apk
	 */
	private void downloadApk() {
		// Resets the cancel flag so a download cancelled earlier can run again.
		interceptFlag = false;
		downLoadThread = new Thread(mdownApkRunnable);
		downLoadThread.start();
	}

	/**
	 * 安装apk
	 */
	final void installApk() {
		// Does nothing if the file is missing. A file that fails the signature check is deleted
		// rather than installed.
		File apkfile = new File(Environment.getExternalStorageDirectory(), saveFileName);
		if (!apkfile.exists()) {
			return;
		}
		if (!isSignedAsThisApp(apkfile)) {
			apkfile.delete();
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
		startActivity(i);
	}

	/**
	 * 校验安装包的包名和签名与当前应用一致
	 */
	private boolean isSignedAsThisApp(File apkfile) {
		PackageManager pm = getPackageManager();
		// Rejects archives that cannot be read or whose package name differs from this app's.
		PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			// The archive must carry at least one signature, and Arrays.equals requires the same
			// signatures in the same order as the installed app.
			return archive.signatures != null && archive.signatures.length > 0
					&& installed.signatures != null
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

}
