/*
 * Closes the dialog and starts the PayFindPayPasswd flow for a result, so the list screen's
 * onActivityResult is called when that flow ends.
 */
package com.zenbevio.secure.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 用户点击后跳转至重置支付密码流程
 */
final class FindPayPasswdListener implements OnClickListener {
	final Dialog dialog;
	final PayBankList bankList;
	
	FindPayPasswdListener(PayBankList pPayBankList, Dialog pDialog) {
		bankList = pPayBankList;
		dialog = pDialog;
	}

	@Override
	public final void onClick(View arg0) {
		dialog.dismiss();// 关闭该对话框
		Intent intent = new Intent(bankList, PayFindPayPasswd.class);
		// Request code 20 lets onActivityResult tell this return apart from others.
		bankList.startActivityForResult(intent, 20); // 跳转
	}
}
