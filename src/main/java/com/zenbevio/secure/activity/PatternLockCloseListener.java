/*
 * Closes PatternLock without setting a result, using the slide-in-up and slide-out-down
 * animations.
 */
package com.zenbevio.secure.activity;

import android.view.View;

import com.zenbevio.secure.R;

final class PatternLockCloseListener implements View.OnClickListener {
	PatternLockCloseListener(PatternLock patternlock) {
		patternLock = patternlock;
	}

	final PatternLock patternLock;

	@Override
	public final void onClick(View view) {
		patternLock.finish();
		// This is called right after finish, so the closing transition uses these animations.
		patternLock.overridePendingTransition(R.anim.ll_stand_slide_in_up,
				R.anim.ll_stand_slide_out_down);
	}
}
