/*
 * Handles the confirm button of the cancel dialog. It closes the dialog, reports a user-cancel
 * PayResult through the list screen and closes that screen.
 */
package com.zenbevio.secure.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.zenbevio.secure.domain.PayResult;
import com.zenbevio.secure.util.PayResultCode;
import com.zenbevio.secure.widget.CustomAlertDialog;

/**
 * 用户取消支付
 */
final class CancelPayListener implements OnClickListener {
	final CustomAlertDialog dialog;
	final PayBankList bankList;
	
	CancelPayListener(PayBankList pPayBankList, CustomAlertDialog pDialog) {
		bankList = pPayBankList;
		dialog = pDialog;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		dialog.dismiss();
		PayResult payResult = new PayResult(PayResultCode.USER_CANCEL);
		// The result is handed over before finish() so the caller learns of the cancel.
		bankList.callPayService(payResult);
		bankList.finish();
	}
}
