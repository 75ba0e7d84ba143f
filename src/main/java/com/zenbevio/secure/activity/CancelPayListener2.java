/*
 * Confirms cancelling a payment from a PayMain dialog: it dismisses the dialog, reports a
 * USER_CANCEL result through callPayService and closes PayMain.
 */
package com.zenbevio.secure.activity;

import android.content.DialogInterface;

import com.zenbevio.secure.domain.PayResult;
import com.zenbevio.secure.util.PayResultCode;
import com.zenbevio.secure.widget.CustomAlertDialog;

final class CancelPayListener2 implements DialogInterface.OnClickListener {
    final PayMain main;
    final CustomAlertDialog dialog;

    CancelPayListener2(PayMain main, CustomAlertDialog dialog) {
        this.main = main;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismisses the CustomAlertDialog held in the field, not the DialogInterface passed to
        // onClick.
        this.dialog.dismiss();
        PayResult payResult = new PayResult(PayResultCode.USER_CANCEL);
        main.callPayService(payResult);
        main.finish();
    }
}
