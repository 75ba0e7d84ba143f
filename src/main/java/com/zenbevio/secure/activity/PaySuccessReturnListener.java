/*
 * Return button of PaySuccess. Like the close button, it sets RESULT_OK with an intent aimed at
 * PayMain that has no extras, then finishes the screen.
 */
package com.zenbevio.secure.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class PaySuccessReturnListener implements View.OnClickListener {
    final PaySuccess success;

    PaySuccessReturnListener(PaySuccess success) {
        this.success = success;
    }

    @Override
    public final void onClick(View v) {
        Intent data = new Intent(success, PayMain.class);
        success.setResult(Activity.RESULT_OK, data);
        success.finish();
    }
}
