/*
 * One PatternLock button does two jobs, chosen by the text of the bottom description. When that
 * text equals the reset-pattern string, the button restarts pattern entry. Otherwise it opens
 * PayAuthIdCard with request code 3 to recover the gesture password for the last bound card.
 */
package com.zenbevio.secure.activity;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.R;
import com.zenbevio.secure.widget.InputState;

final class PatternLockResetListener implements View.OnClickListener {

	PatternLockResetListener(PatternLock patternlock) {
		patternLock = patternlock;
	}

	final PatternLock patternLock;

	@Override
	public final void onClick(View view) {
		// The choice rests on the displayed label, so it compares against the current locale's
		// string resource and depends on what PatternLock last put in bottomDescription.
		if (patternLock.getResources().getString(
				R.string.ll_stand_pattern_resetPattern).equals(
				patternLock.bottomDescription.getText().toString())) {
			patternLock.topDescription
					.setText(R.string.ll_stand_pattern_setPattern);
			// Resetting patternStep to 0, showing the set-pattern prompt, hiding the bottom text
			// and clearing both the indicator and the pattern view in Correct mode starts entry
			// over.
			patternLock.patternStep = 0;
			patternLock.bottomDescription.setVisibility(View.GONE);
			patternLock.lockIndicator.setDisplayMode(InputState.Correct);
			patternLock.lockPatternView.setDisplayMode(InputState.Correct);
			patternLock.lockIndicator.clearPattern();
			patternLock.lockPatternView.clearPattern();
		} else {
			Intent intent = new Intent(patternLock, PayAuthIdCard.class);
			intent.putExtra("auth_idcard_title", "找回手势密码");
			intent.putExtra("PAY_CARD_REQ", patternLock.getLastBindCard());
			intent.putExtra("source_act", "PatternLock");
			patternLock.startActivityForResult(intent, 3);
			patternLock.overridePendingTransition(R.anim.ll_stand_slide_in_up,
					R.anim.ll_stand_slide_out_down);
		}
	}
}
