/*
 * Click handler that closes the PayVDate screen without setting a result.
 */
package com.zenbevio.secure.activity;

import android.view.View;

final class PayVDateCloseListener implements View.OnClickListener {
    final PayVDate date;

    PayVDateCloseListener(PayVDate date) {
        this.date = date;
    }

    @Override
    public final void onClick(View v) {
        date.finish();
    }
}
