/*
 * Closes PatternLock's dialog and starts PayAuthIdCard to recover the gesture password for the
 * lock's bankCard, with request code 3.
 */
package com.zenbevio.secure.activity;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.R;

final class PatternLockAuthListener implements View.OnClickListener {

	PatternLockAuthListener(PatternLock patternlock) {
		patternLock = patternlock;
	}

	final PatternLock patternLock;

	@Override
	public final void onClick(View view) {
		patternLock.dialog.dismiss();
		Intent intent = new Intent(patternLock, PayAuthIdCard.class);
		intent.putExtra("auth_idcard_title", "找回手势密码");
		intent.putExtra("PAY_CARD_REQ", patternLock.bankCard);
		// source_act "PatternLock" makes PayAuthIdCard's back button return an Intent naming
		// PatternLock.
		intent.putExtra("source_act", "PatternLock");
		patternLock.startActivityForResult(intent, 3);
		patternLock.overridePendingTransition(R.anim.ll_stand_slide_in_up,
				R.anim.ll_stand_slide_out_down);
	}
}
