/*
 * Entry screen that checks the caller's process id, plays a scanning animation and requests wallet
 * init data from the server. onCreate starts a ConnectTimeoutTimer, a 100 ms progress timer, a 500
 * ms dots timer and the spinner and dot animations. For a valid caller it then posts message 4 to
 * PluginResultHandler after 1.5 s, and requestInit builds and sends the init request. Server
 * replies reach the same handler as messages 5 and 6, and handleInitSuccess or handleInitError
 * turn an init reply into a next screen or a PayResult.
 */
package com.zenbevio.secure.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.secure.R;
import com.zenbevio.secure.common.BaseActivity;
import com.zenbevio.secure.transaction.TransactionCode;
import com.zenbevio.secure.domain.BankCardCacheManager;
import com.zenbevio.secure.domain.BankCardSuspend;
import com.zenbevio.secure.domain.PayRequest;
import com.zenbevio.secure.domain.PayResult;
import com.zenbevio.secure.service.PayServiceLink;
import com.zenbevio.secure.util.JsonUtils;
import com.zenbevio.secure.util.PayResultCode;
import com.zenbevio.secure.util.SecureUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Plugin extends BaseActivity implements View.OnClickListener{
	/**
	 * Dots timer; handleInitSuccess cancels it once the init reply arrives, and onDestroy cancels
	 * it again.
	 */
	Timer timer;
	private Timer progressTimer;
	PayRequest payRequest;
	BankCardCacheManager cardCache;
	private ConnectTimeoutTimer initCheckThread;
	final Handler handler = new PluginResultHandler(this);
	PayServiceLink serviceLink;
	TextView progressText;
	private ImageView spinner;
	TextView dotText;
	TextView hintText;

	/**
	 * A null object, as parseResponse returns for an empty body, ends the flow with CONN_EXCPTION.
	 * A reply missing transcode or resultList throws JSONException and does the same. A reply for
	 * another transcode is ignored.
	 */
	static void handleInitSuccess(Plugin plugin, JSONObject object) {
		try {
			if (object == null) {
				plugin.callPayService(new PayResult(PayResultCode.CONN_EXCPTION));
				plugin.finish();
				return;
			}
			if (TransactionCode.TRANS_LLWALLET_INIT.getCode().equals(object.get("transcode"))) {
				plugin.timer.cancel();
				// The goods name and amount from the original pay request are copied into the
				// reply, so initialGlobalInfo receives them together with the server data.
				object.put("name_goods", JsonUtils.toJson(plugin.payRequest).optString("name_goods"));
				object.put("money_order", JsonUtils.toJson(plugin.payRequest).optString("money_order"));
				plugin.initialGlobalInfo(object);
				plugin.cardCache.checkNeedupdateCache(plugin.payRequest.getOid_partner(),
						object.optJSONObject("bank_list"));
				BankCardSuspend.init(object.optJSONObject("bank_list"));
				// A non-empty resultList opens PayBankList and an empty one opens PayMain; both
				// use request code 1052673, the code onActivityResult checks.
				if (((JSONArray) object.get("resultList")).length() > 0) {
					plugin.startActivityForResult(new Intent(plugin, PayBankList.class), 1052673);
				} else {
					plugin.startActivityForResult(new Intent(plugin, PayMain.class), 1052673);
				}
				plugin.finish();
			}
		} catch (JSONException e) {
			plugin.callPayService(new PayResult(PayResultCode.CONN_EXCPTION));
			plugin.finish();
		}
	}

	/**
	 * Only an error reply for the init transcode is handled: ret_code "600103" becomes
	 * SIGN_INVALID, any other code SYSTEM_EXCEPTION, and then the screen closes.
	 */
	static void handleInitError(Plugin plugin, JSONObject object) {
		if (TransactionCode.TRANS_LLWALLET_INIT.getCode().equals(JsonUtils.getString(object, "transcode"))) {
			plugin.callPayService("600103".equals(JsonUtils.getString(object, "ret_code"))
					? new PayResult(PayResultCode.SIGN_INVALID)
					: new PayResult(PayResultCode.SYSTEM_EXCEPTION));
			plugin.finish();
		}
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		initCheckThread = new ConnectTimeoutTimer(this);
		initCheckThread.start(); 
		serviceLink = new PayServiceLink(this);
		serviceLink.setHandler(handler);
		
		setContentView(R.layout.ll_stand_scanning);
		spinner = (ImageView) findViewById(R.id.ll_stand_checking_zhuan);
		dotText = (TextView) findViewById(R.id.ll_stand_checking_dot);
		hintText = (TextView) findViewById(R.id.ll_stand_checking_hint);
		
		progressText = (TextView) findViewById(R.id.ll_stand_text_progress);
		final Handler progressHandler = new PluginProgressHandler(this);
		final TimerTask tt1 = new PluginProgressTimerTask(this,progressHandler);
		// Daemon timer, so its thread does not keep the process alive; the task ticks every 100 ms
		// with PluginProgressHandler handed to it.
		progressTimer = new Timer(true);
		progressTimer.schedule(tt1, 0, 100);
		// Spins the icon around its own centre once every 2000 ms, repeating forever at a constant
		// rate.
		Animation circleAnimationl1=new RotateAnimation(0, 359,
				  Animation.RELATIVE_TO_SELF, 0.5f,
				  Animation.RELATIVE_TO_SELF, 0.5f); 

		circleAnimationl1.setRepeatCount(Animation.INFINITE);
		circleAnimationl1.setFillAfter(true);
		circleAnimationl1.setDuration(2000);
		circleAnimationl1.setInterpolator(new LinearInterpolator());
		spinner.setAnimation(circleAnimationl1);
		spinner.startAnimation(circleAnimationl1);

		Handler dotHandler = new PluginDotsHandler(this); 
		TimerTask tt2 = new PluginDotsTimerTask(this,dotHandler);
		// The timer field holds this dots timer, which ticks every 500 ms.
		timer = new Timer(true);
		timer.schedule(tt2, 0, 500);

		// Each dot gets its own period, scale range and start delay, so the dots pulse out of
		// step; dot01, for example, scales from 0.1 to 0.5 over 1000 ms after a 200 ms delay.
		animateDot((ImageView) findViewById(R.id.ll_stand_checking_dot01), 1000, 0.1f, 0.5f, 200);
		animateDot((ImageView) findViewById(R.id.ll_stand_checking_dot02), 800, 0.2f, 0.7f, 1500);
		animateDot((ImageView) findViewById(R.id.ll_stand_checking_dot03), 600, 0.1f, 1.0f, 600);
		animateDot((ImageView) findViewById(R.id.ll_stand_checking_dot04), 700, 1.0f, 0.1f, 1000);
		animateDot((ImageView) findViewById(R.id.ll_stand_checking_dot05), 1500, 1.0f, 0.2f, 1500);
		animateDot((ImageView) findViewById(R.id.ll_stand_checking_dot06), 1000, 0.8f, 0.5f, 1000);
		animateDot((ImageView) findViewById(R.id.ll_stand_checking_dot07), 1300, 0.7f, 0.3f, 1000);
		
		// Stores the current elapsed-realtime clock under send_sms_by_minitus; commit writes
		// synchronously before the caller check.
		getLocalCache().edit().putLong("send_sms_by_minitus", SystemClock.elapsedRealtime()).commit();
		
		//getting bundle intent
		final Bundle bundle = getIntent().getExtras();
		//valid caller.
		final boolean isValid = checkCallingPid((bundle != null) ? (bundle.getInt("CallingPid")) : 0);
		// Missing extras count as pid 0. An invalid caller gets the screen closed and an
		// illegal-call toast, while a valid one has message 4 posted to the handler after 1500 ms.
		if (!isValid) {
			finish();
			Toast.makeText(this, R.string.ll_stand_illegal_call, Toast.LENGTH_LONG).show();
		} else {
			handler.sendMessageDelayed(
					handler.obtainMessage(4), 1500);
		}
	}
	
	/**
	 * 请求初始化数据
	 */
	protected final void requestInit() {
		// Uses mCallingPid to fetch the pay request. The card cache is created on first use and
		// loaded for oid_partner, or for an empty id when that field is absent, so bank_version
		// reflects that partner's cache.
		payRequest = this.getPayRequest(mCallingPid);
		JSONObject params = new JSONObject();
		try {
			params = JsonUtils.toJson(payRequest);
			if(cardCache == null)
				cardCache = BankCardCacheManager.get(getApplicationContext());
			final String curId = params.optString("oid_partner", "");
			cardCache.loadCache(curId);
			params.put("bank_version", cardCache.getCacheVersion());

			params.put("pay_chnl", "10");
			//write transcode into json
			params.put("transcode",
					TransactionCode.TRANS_LLWALLET_INIT.code);

			
			// With no network the screen closes and CONN_EXCPTION is reported without sending;
			// otherwise the request goes out with "hide" as its second argument.
			if(!SecureUtils.isNetworkConnected(this)){
				finish();
				callPayService(new PayResult(PayResultCode.CONN_EXCPTION));
			}else{
				sendRequest(params, "hide");
			}
		} catch (Resources.NotFoundException e1) {
			e1.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 启动点点的缩放动画
	 * @param view 要操作的View(安全控件的各个点点)
	 * @param duration  点点缩放周期
	 * @param fromX	点点起始缩放
	 * @param toX	点点终止缩放
	 * @param offset	点点延时
	 */
	private void animateDot(View view, long duration, 
			float fromX, float toX, long offset) 
	{
		// The four-argument ScaleAnimation scales both axes by the same factor around the view's
		// top-left corner, and fillAfter keeps the final scale.
		Animation animation = new ScaleAnimation(fromX, toX, fromX, toX);
		animation.setDuration(duration);
		animation.setFillAfter(true);
		animation.setStartOffset(offset);
		animation.setInterpolator(new LinearInterpolator());
		// The listener receives the end scale before the start scale, together with the same
		// duration, offset and view.
		animation.setAnimationListener(new ScaleAnimationListener(
				this, toX, fromX, duration, offset, view));
		view.startAnimation(animation);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only request code 1052673 finishing with RESULT_OK or 16909584 has its PAY_RESULT (false
		// if absent) copied into this activity's result under the same code. Request code
		// 268442009 posts message 2 to the handler. Any other combination, including 1052673 with
		// another result code, just finishes.
		if ((resultCode == RESULT_OK || resultCode == 16909584) && requestCode == 1052673) {
			final Intent it = new Intent();
			final boolean isSuc = data.getBooleanExtra("PAY_RESULT",
					Boolean.FALSE);
			it.putExtra("PAY_RESULT", isSuc);
			setResult(resultCode, it);
			finish();
		} else {
			if (requestCode == 268442009) {
				handler.obtainMessage(2)
						.sendToTarget();
			} else {
				finish();
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onReqSuccess(JSONObject result) {
		super.onReqSuccess(result);
		// Replies become handler messages, 5 for success and 6 for error, with the JSON as the
		// message object.
		handler.obtainMessage(5, result).sendToTarget();
	}
	
	@Override
	public void onReqError(JSONObject result) {
		super.onReqError(result);
		handler.obtainMessage(6, result).sendToTarget();
	}
	@Override
	public JSONObject parseResponse(String str) {
		// A null or empty body parses to null, the case handleInitSuccess reports as
		// CONN_EXCPTION.
		return SecureUtils.isNullOrEmpty(str) ? null : JsonUtils
				.parse(str);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		}
			
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns false without calling super, so the superclass back handling never runs on
		// this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// The timeout thread and both timers are stopped before teardown.
		initCheckThread.cancel();
		timer.cancel();
		progressTimer.cancel();
		
		super.onDestroy();
	}
	
}
