/*
 * Opens the Agreement screen from PaySendSMS on click, with request code 1 so the result returns
 * to PaySendSMS's onActivityResult, and plays a slide transition.
 */
package com.zenbevio.secure.activity;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.R;

final class AgreementOpenListener implements View.OnClickListener {
    final PaySendSMS sms;

    AgreementOpenListener(PaySendSMS sms) {
        this.sms = sms;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(sms, Agreement.class);
        sms.startActivityForResult(intent, 1);
        sms.overridePendingTransition(R.anim.ll_stand_slide_left,
                R.anim.ll_stand_slide_right);
    }
}
