package com.umeng.analytics;

import java.util.Map;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK, which no registry here serves. It keeps only the calls the
 * app makes and reports nothing anywhere: page and event tracking are a no-op.
 */
public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
	}
}
