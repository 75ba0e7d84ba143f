/*
 * Close button of PaySuccess: it sets RESULT_OK with an intent aimed at PayMain, then finishes the
 * screen. The intent carries no extras.
 */
package com.zenbevio.secure.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class PaySuccessCloseListener implements View.OnClickListener {
    final PaySuccess success;

    PaySuccessCloseListener(PaySuccess success) {
        this.success = success;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(success, PayMain.class);
        success.setResult(Activity.RESULT_OK, intent);
        success.finish();
    }
}
