/*
 * Keeps PaySendSMS's agree-pay button in step with the SMS code field. The button is disabled and
 * gray while the text is null or empty according to SecureUtils, and enabled with its normal style
 * as soon as any text is present.
 */
package com.zenbevio.secure.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenbevio.secure.R;
import com.zenbevio.secure.util.SecureUtils;

final class SmsInputWatcher implements TextWatcher {
    final PaySendSMS sms;

    SmsInputWatcher(PaySendSMS sms) {
        this.sms = sms;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Only afterTextChanged acts, so the state is checked against the final text after each
        // edit, including deletions back to empty.
        String agreePayText = s.toString();
        if (SecureUtils.isNullOrEmpty(agreePayText)) {
            sms.agreePayButton.setEnabled(false);
            sms.agreePayButton.setBackgroundDrawable(sms.getResources()
                    .getDrawable(R.drawable.ll_stand_btn_gray));
            sms.agreePayButton.setTextColor(sms.getResources().getColor(
                    R.color.ll_stand_gray));
        } else {
            // No length or format check is made here; a single character enables the button.
            sms.agreePayButton.setEnabled(true);
            sms.agreePayButton.setTextColor(sms.getResources().getColor(
                    R.color.ll_stand_white));
            sms.agreePayButton.setBackgroundDrawable(sms.getResources()
                    .getDrawable(R.drawable.ll_stand_btn));
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
    }
}
