/*
 * Confirm button of the dialog raised when FindPwdSmsReceiver recognises an SMS. It puts the
 * received code into the activity's input and, if the code is valid, submits it for verification
 * against the bound phone.
 */
package com.zenbevio.secure.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.zenbevio.secure.R;
import com.zenbevio.secure.receiver.SmsResult;

final class FindPwdSmsConfirmListener implements DialogInterface.OnClickListener {
    final FindPwdSmsReceiver owner;
    final SmsResult result;

    FindPwdSmsConfirmListener(FindPwdSmsReceiver owner, SmsResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // The code is written to the field first and then read back from it, so validation and the
        // request both use exactly what the field holds.
        owner.activity.smsCodeInput.setText(result.code);
        if (FindPwdSendSMS.isSmsCodeValid(
                owner.activity.smsCodeInput.getText().toString())) {
            FindPwdSendSMS.confirmVerifyCode(owner.activity,
                    owner.activity.bankCard.getBind_phone(), 
                    owner.activity.smsCodeInput.getText().toString());
        } else
            Toast.makeText(owner.activity, R.string.ll_stand_smscode_valid,
                    Toast.LENGTH_LONG).show();
    }
}
