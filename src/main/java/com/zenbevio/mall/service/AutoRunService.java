/*
 * Shows a floating launcher view while the service runs, and stops the service once the view is
 * gone. onCreate registers the cancel receiver and onStartCommand adds the view at most once. Both
 * the receiver and the view's click callback end in hideFloatView, which clears showing and calls
 * stopSelf. onDestroy unregisters the receiver and removes a view that is still showing.
 */
package com.zenbevio.mall.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.zenbevio.mall.widget.LanuchFloatingView;

/**
 * 启动图标悬浮球服务：Main按action启动后显示LanuchFloatingView，点击悬浮球打开Welcome；
 * 收到LANUCHER_FLOATBUTTONCANCEL广播（Main由本服务启动时发出）或悬浮球被点击后移除悬浮球并停止。
 */
public class AutoRunService extends Service implements LanuchFloatingView.OnFloatButtonClick {
	public static final String ACTION_CANCEL = "com.zenbevio.mall.service.LANUCHER_FLOATBUTTONCANCEL";

	private LanuchFloatingView floatView;
	private boolean showing = false;

	private final BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Removes the view only if it is still in the window; hideFloatView runs either way.
			if (showing) {
				floatView.deletPopView();
			}
			hideFloatView();
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(cancelReceiver, new IntentFilter(ACTION_CANCEL));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 已显示时不重复添加
		if (floatView == null) {
			floatView = new LanuchFloatingView(this);
			floatView.setFloatButtonClickListener(this);
			floatView.fun();
			showing = true;
		}
		// START_STICKY asks the system to recreate the service if its process is killed.
		return START_STICKY;
	}

	/** 悬浮球已从窗口移除，服务随之停止 */
	@Override
	public void hideFloatView() {
		showing = false;
		stopSelf();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(cancelReceiver);
		if (showing) {
			floatView.deletPopView();
			showing = false;
		}
		super.onDestroy();
	}
}
