/*
 * Opens PayIntro from the exception screen for a result; request code 18 identifies that return in
 * the screen's onActivityResult.
 */
package com.zenbevio.secure.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 跳转至PayIntro页面的点击事件
 */
final class OpenIntroListener implements OnClickListener {

	final PayException activity;
	
	OpenIntroListener(PayException pAct) {
		activity = pAct;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, PayIntro.class);
		activity.startActivityForResult(intent, 18);
	}
}
