/*
 * Closes the alert that validateInput shows when no bank is selected; the button callback's own
 * dialog and button index are not used.
 */
package com.zenbevio.secure.bankcard;

import android.content.DialogInterface;

import com.zenbevio.secure.widget.CustomAlertDialog;

final class DialogDismissListener implements android.content.DialogInterface.OnClickListener
{
    /** 外部类 */
	final BankCardForm form;
    /**
     * 弹出框
     */
	final CustomAlertDialog dialog;

    DialogDismissListener(BankCardForm bankCardForm, CustomAlertDialog cDialog)
    {
       this.form = bankCardForm;
       this.dialog = cDialog;
    }

	@Override
	public final void onClick(final DialogInterface dialog2, final int which) {

		dialog.dismiss();
	}
}
