/*
 * Checks whether this app declares PayService and reports the answer to a handler. The check runs
 * synchronously on the calling thread; only the result message goes through the handler's queue.
 */
package com.zenbevio.secure.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * 支付插件与支付服务的连接检查。设置 handler 后即查询本应用的 PayService，
 * 查询结束时向 handler 发送消息 3（obj 为服务是否可用），插件收到它和初始化应答后才继续。
 */
public final class PayServiceLink {

	private final Context context;

	public PayServiceLink(Context context) {
		this.context = context;
	}

	public void setHandler(Handler handler) {
		query(context, context.getPackageName(), handler);
	}

	/**
	 * 查询 packageName 中是否声明了 PayService，结果以消息 3 发给 handler。
	 */
	public void query(Context context, String packageName, Handler handler) {
		Intent intent = new Intent().setClassName(packageName, PayService.class.getName());
		// resolveService returns null when no declared service matches the explicit class name.
		boolean available = context.getPackageManager().resolveService(intent, 0) != null;
		handler.obtainMessage(3, available).sendToTarget();
	}
}
