/*
 * Dialog button handler whose only action is to dismiss the CustomAlertDialog it was built with,
 * rather than the DialogInterface passed to onClick.
 */
package com.zenbevio.secure.activity;

import android.content.DialogInterface;

import com.zenbevio.secure.widget.CustomAlertDialog;

final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final PayMain main;
    final CustomAlertDialog dialog;

    DismissDialogListener2(PayMain main, CustomAlertDialog dialog) {
        this.main = main;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
    }
}
