/*
 * Cancels SMS authorisation: it returns RESULT_OK to PayMain with auth_state "false" and
 * smsAuth_status "pay_interrupt", then closes PaySendSMS and slides it down.
 */
package com.zenbevio.secure.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.R;

final class PayInterruptListener implements View.OnClickListener {
    final PaySendSMS sms;

    PayInterruptListener(PaySendSMS sms) {
        this.sms = sms;
    }

    @Override
    public final void onClick(View v) {
        Intent data = new Intent(sms, PayMain.class);
        data.putExtra("auth_state", "false");
        data.putExtra("smsAuth_status", "pay_interrupt");
        sms.setResult(Activity.RESULT_OK, data);
        sms.finish();
        // The transition is set after finish so that it applies to this screen closing.
        sms.overridePendingTransition(R.anim.ll_stand_slide_in_up,
                R.anim.ll_stand_slide_out_down);
    }
}
