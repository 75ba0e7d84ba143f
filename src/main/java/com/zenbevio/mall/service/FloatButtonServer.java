/*
 * Owns one FloatingView and tracks whether it is in the window with showing. init creates the view
 * once. start and stop add or remove it only when the flag says a change is needed, so repeated
 * calls, or calls made before init, have no effect.
 */
package com.zenbevio.mall.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zenbevio.mall.widget.FloatingView;

/**
 * 悬浮按钮服务：Main绑定后调用init创建FloatingView；各页面在onResume/onPause里调用resume/pause，
 * 更多页面调用start/stop，让悬浮按钮只在应用页面显示。
 */
public class FloatButtonServer extends Service {
	private final ServiceBinder binder = new ServiceBinder(this);
	private FloatingView floatingView;
	private boolean showing = false;

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/** 第一次调用时创建悬浮按钮并显示 */
	public void init() {
		if (floatingView == null) {
			floatingView = new FloatingView(this);
			floatingView.fun();
			showing = true;
		}
	}

	/** 显示悬浮按钮 */
	public void start() {
		if (floatingView != null && !showing) {
			floatingView.addPopView();
			showing = true;
		}
	}

	/** 隐藏悬浮按钮 */
	public void stop() {
		if (floatingView != null && showing) {
			floatingView.deletPopView();
			showing = false;
		}
	}

	public void resume() {
		start();
	}

	public void pause() {
		stop();
	}

	@Override
	public void onDestroy() {
		// Removes a showing view so that it does not stay on screen after the service is gone.
		stop();
		super.onDestroy();
	}
}
