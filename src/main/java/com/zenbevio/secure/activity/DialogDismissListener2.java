/*
 * Dismisses PatternLock's dialog field when clicked; that field must be set before the click
 * arrives.
 */
package com.zenbevio.secure.activity;

import android.view.View;

final class DialogDismissListener2 implements View.OnClickListener {

	DialogDismissListener2(PatternLock patternlock) {
		patternLock = patternlock;
	}

	final PatternLock patternLock;

	@Override
	public final void onClick(View view) {
		patternLock.dialog.dismiss();
	}
}
