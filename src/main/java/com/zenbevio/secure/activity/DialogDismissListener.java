/*
 * View click handler that closes the dialog it was built with and does nothing else.
 */
package com.zenbevio.secure.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

final class DialogDismissListener implements OnClickListener {
	final Dialog dialog;
	final PayBankList bankList;
	
	DialogDismissListener(PayBankList pPayBankList, Dialog pDialog) {
		bankList = pPayBankList;
		dialog = pDialog;
	}

	@Override
	public final void onClick(View arg0) {
		dialog.dismiss();// 关闭该对话框
	}
}
