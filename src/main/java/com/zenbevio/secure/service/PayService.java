/*
 * Bound service that exposes PayBinder and holds the static state PayBinder and ResultHandler
 * share: a local result map, the single remote callback and one handler. putCache and getCache
 * read and write the application-wide map from YTApp, so those entries outlive individual
 * bindings.
 */
package com.zenbevio.secure.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.zenbevio.android.app.IPayService;
import com.zenbevio.android.app.IRemoteServiceCallback;
import com.zenbevio.secure.common.YTApp;
import com.zenbevio.secure.domain.PayResult;
import com.zenbevio.secure.util.PayResultCode;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付服务
 */
public class PayService extends Service {

	/**
	 * Results keyed by caller pid as a string; ResultHandler writes them, PayBinder reads and
	 * clears them.
	 */
	static Map<String, Object> cache = new HashMap<String, Object>();

	// 远程客户端回调对象，用于启动支付界面
	static IRemoteServiceCallback callback;

	static final Handler handler = new ResultHandler();

	/**
	 * Read-modify-write on the app-wide map: fetch it, add the entry, then store it back through
	 * setCache.
	 */
	static void putCache(String key, Object value) {
		Map<String, Object> map = YTApp.getCache();
		map.put(key, value);
		YTApp.setCache(map);
	}

	static Object getCache(String key) {
		Map<String, Object> map = YTApp.getCache();
		return map != null ? map.get(key) : null;
	}

	/**
	 * Formats the PARAM_INVALID message template with msg, such as a field-specific format error.
	 */
	static PayResult failResult(String msg) {
		return new PayResult(PayResultCode.PARAM_INVALID.getCode(), String.format(
				PayResultCode.PARAM_INVALID.getMessage(), msg));
	}

	private final IPayService.Stub binder = new PayBinder(this);

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

}
