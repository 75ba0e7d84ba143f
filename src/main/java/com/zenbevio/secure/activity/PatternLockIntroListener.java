/*
 * Opens PayIntro from PatternLock for a result under request code 18, with no extras and the
 * default transition.
 */
package com.zenbevio.secure.activity;

import android.content.Intent;
import android.view.View;

final class PatternLockIntroListener implements View.OnClickListener {

	PatternLockIntroListener(PatternLock patternlock) {
		patternLock = patternlock;
	}

	final PatternLock patternLock;

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(patternLock, PayIntro.class);
		patternLock.startActivityForResult(intent, 18);
	}
}
