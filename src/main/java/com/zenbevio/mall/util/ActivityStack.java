/*
 * Holds one Activity per class simple name in a static map so other code can finish one screen or
 * all of them. register and unregister change the map under a shared lock.
 */
package com.zenbevio.mall.util;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 〈activity栈〉
 * 
 */
public final class ActivityStack {
	/**
	 * Keyed by getSimpleName, so a second instance of the same class replaces the first, and
	 * unregistering either instance removes whichever one is stored.
	 */
	private static final Map<String, Activity> activities = new HashMap<String, Activity>();
	private static final Object lock = new Object();
	public static final void register(Activity activity) {
		synchronized (lock) {
			if (activity != null) {
				activities.put(activity.getClass().getSimpleName(), activity);
			}
		}
	}

	public static final void unregister(Activity activity) {
		synchronized (lock) {
			if (activity != null && activities != null) {
				activities.remove(activity.getClass().getSimpleName());
			}
		}
	}


	public final static void finishAll() {
		// An exception from one finish is printed and the loop goes on. Entries stay in the map,
		// since only unregister removes them.
		for (String key : activities.keySet()) {
			if (activities.get(key) != null) {
				try {
					activities.get(key).finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}


	public final static void finishActivity(Class<?> activity) {
		if (activity != null) {
			Activity act = activities.get(activity.getSimpleName());
			if (act != null) {
				act.finish();
			}
		}
	}
	
}
