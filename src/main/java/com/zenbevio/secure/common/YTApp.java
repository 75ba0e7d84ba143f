/*
 * Holds a static map that BaseActivity reads to find per-caller entries; setCache replaces the
 * whole map at once.
 */
package com.zenbevio.secure.common;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public class YTApp  extends Application{
	
	//app缓存
	public static Map<String, Object> cache = new HashMap<String, Object>();

	public static Map<String, Object> getCache() {
		return cache;
	}

	public static void setCache(Map<String, Object> cache) {
		YTApp.cache = cache;
	}
	
}
