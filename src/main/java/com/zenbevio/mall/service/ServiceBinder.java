/*
 * Returns the exact service instance it was built with, so callers in the same process call
 * FloatButtonServer methods directly.
 */
package com.zenbevio.mall.service;

import android.os.Binder;

/**
 * 绑定FloatButtonServer时得到的Binder，同一进程内直接取回服务对象。
 */
public class ServiceBinder extends Binder {
	private final FloatButtonServer server;

	public ServiceBinder(FloatButtonServer server) {
		this.server = server;
	}

	public FloatButtonServer getServer() {
		return server;
	}
}
