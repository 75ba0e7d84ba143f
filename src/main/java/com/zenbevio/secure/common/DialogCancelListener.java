/*
 * Handles the OK button of dialogs from BaseActivity.builderDialog; a click cancels the clicked
 * dialog and does nothing more.
 */
package com.zenbevio.secure.common;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;

	DialogCancelListener(BaseActivity baseActivity) {
		this.activity = baseActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
