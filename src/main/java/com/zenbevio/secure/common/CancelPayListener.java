/*
 * Handles the confirm button of the exit dialog: it dismisses the dialog, sends a user-cancel
 * result to the caller through callPayService, and then finishes this screen.
 */
package com.zenbevio.secure.common;

import android.app.Dialog;
import android.view.View;

import com.zenbevio.secure.domain.PayResult;
import com.zenbevio.secure.util.PayResultCode;

final class CancelPayListener implements View.OnClickListener {

	final BaseActivity activity;
	final Dialog dialog;


	CancelPayListener(BaseActivity baseActivity, Dialog dialog) {
		this.activity = baseActivity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		PayResult payResult = new PayResult(PayResultCode.USER_CANCEL);// 用户取消
		activity.callPayService(payResult);
		// 结束本页面
		activity.finish();
	}
}
