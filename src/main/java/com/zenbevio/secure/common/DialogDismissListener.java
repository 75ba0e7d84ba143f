/*
 * Handles the cancel button of the exit dialog from BaseActivity.getClosePayWin; a click only
 * dismisses the dialog, so the user stays on the current screen.
 */
package com.zenbevio.secure.common;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {

	final BaseActivity activity;
	final Dialog dialog;


	DialogDismissListener(BaseActivity baseActivity, Dialog dialog) {
		this.activity = baseActivity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
