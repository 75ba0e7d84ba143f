/*
 * Static, lock-guarded list of live pay screens shared across the process, so finishAll can close
 * every one of them at once.
 */
package com.zenbevio.secure.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付界面登记表：BaseActivity创建时登记、销毁时注销，支付结束或重新发起时全部关闭。
 */
public final class ActivityRegistry {

	private static final List<Activity> activities = new ArrayList<Activity>();

	public static void register(Activity activity) {
		synchronized (activities) {
			if (activity != null) {
				activities.add(activity);
			}
		}
	}

	public static void unregister(Activity activity) {
		synchronized (activities) {
			activities.remove(activity);
		}
	}

	public static void finishAll() {
		// The activities are finished from a copy, outside the lock, so unregister calls that
		// change the list cannot disturb the loop.
		List<Activity> copy;
		synchronized (activities) {
			copy = new ArrayList<Activity>(activities);
		}
		for (Activity activity : copy) {
			try {
				activity.finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
