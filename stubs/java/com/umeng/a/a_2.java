package com.umeng.a;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Stand-in for an obfuscated class of the Umeng analytics SDK. The app calls a() from onPause and
 * b() from onResume; both hand on to the MobclickAgent stand-in.
 */
public class a_2 {

	public static void a(Context context) {
		MobclickAgent.onPause(context);
	}

	public static void b(Context context) {
		MobclickAgent.onResume(context);
	}
}
