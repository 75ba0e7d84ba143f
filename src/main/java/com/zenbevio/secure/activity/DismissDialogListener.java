/*
 * Dialog button handler that closes the CustomAlertDialog it was built with; unlike
 * DialogDismissListener, it is attached to a dialog button rather than a view.
 */
package com.zenbevio.secure.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.zenbevio.secure.widget.CustomAlertDialog;

final class DismissDialogListener implements OnClickListener {
	final CustomAlertDialog dialog;
	final PayBankList bankList;
	
	DismissDialogListener(PayBankList pPayBankList, CustomAlertDialog pDialog) {
		bankList = pPayBankList;
		dialog = pDialog;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		dialog.dismiss();
	}
}
