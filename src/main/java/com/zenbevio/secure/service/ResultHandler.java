/*
 * Stores a payment result, converted to JSON text, under the caller's pid in PayService.cache,
 * where PayBinder's polling loop picks it up.
 */
package com.zenbevio.secure.service;

import android.os.Handler;
import android.os.Message;

import com.zenbevio.secure.util.JsonUtils;

final class ResultHandler extends Handler {

	@Override
	public final void handleMessage(Message msg) {
		// 按调用方进程id保存支付结果
		if (msg.what == 16909584) {
			int callingPid = msg.getData().getInt("CallingPid");
			String result = JsonUtils.toJson(msg.obj).toString();
			PayService.cache.put(String.valueOf(callingPid), result);
		}

		super.handleMessage(msg);

	}
}
