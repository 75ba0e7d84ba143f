/*
 * Handles the next button on the intro screen by delegating to its goBackOrFinish method.
 */
package com.zenbevio.secure.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class IntroNextListener implements OnClickListener {
	
	final PayIntro activity;
	
	IntroNextListener(PayIntro pAct) {
		activity = pAct;
	}

	@Override
	public final void onClick(View v) {
		activity.goBackOrFinish();
	}
}
