/*
 * Positive-button handler for validateInput's missing-bank alert. It dismisses the
 * CustomAlertDialog captured at construction rather than the DialogInterface passed to onClick.
 */
package com.zenbevio.secure.bankcard;

import android.content.DialogInterface;

import com.zenbevio.secure.widget.CustomAlertDialog;

final class DismissListener implements android.content.DialogInterface.OnClickListener {
    final BankCardBindPage page;

    final CustomAlertDialog dialog;

    DismissListener(BankCardBindPage page, CustomAlertDialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
    }
}
