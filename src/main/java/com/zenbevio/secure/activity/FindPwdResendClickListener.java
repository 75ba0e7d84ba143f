/*
 * A single listener serves both the resend and next buttons of FindPwdSendSMS, telling them apart
 * by reference. Resend requests a new code for the bound phone with the card's last four digits,
 * clears the input, greys the button and builds a fresh ResendSmsTimer. Next sends the typed code
 * for confirmation only when isSmsCodeValid accepts it.
 */
package com.zenbevio.secure.activity;

import android.view.View;
import android.widget.Toast;

import com.zenbevio.secure.R;
import com.zenbevio.secure.util.SecureUtils;

final class FindPwdResendClickListener implements View.OnClickListener {

	final FindPwdSendSMS findPwdSendSMS;

	FindPwdResendClickListener(FindPwdSendSMS findpwdsendsms) {
		findPwdSendSMS = findpwdsendsms;
	}

	@Override
	public final void onClick(View v) {
		if (v == findPwdSendSMS.resendSmsButton) {
			// Spaces are removed before the last four digits are taken, so a grouped number such
			// as "1111 2222 3333 4444" is passed in as "1111222233334444".
			FindPwdSendSMS.sendVerifyCode(findPwdSendSMS,
					findPwdSendSMS.bankCard.getBind_phone(), SecureUtils
							.getLastFourDigits(findPwdSendSMS.bankCard
									.getCard_no().replaceAll(" ", "")));
			findPwdSendSMS.smsCodeInput.setText("");
			findPwdSendSMS.resendSmsButton.setBackgroundDrawable(findPwdSendSMS
					.getResources().getDrawable(R.drawable.ll_stand_btn_gray));
			// A new timer is built on each resend from countdownMillis and replaces the field
			// before startResendCountdown is called.
			findPwdSendSMS.resendCountdown = new ResendSmsTimer(findPwdSendSMS,
					findPwdSendSMS.countdownMillis);
			findPwdSendSMS.startResendCountdown();
		} else if (v == findPwdSendSMS.nextButton) {
			FindPwdSendSMS findpwdsendsms = findPwdSendSMS;
			// Verification is sent only when isSmsCodeValid passes; otherwise a toast shows and no
			// request is made.
			boolean flag = FindPwdSendSMS.isSmsCodeValid(findPwdSendSMS.smsCodeInput
					.getText().toString());
			if (flag) {
				FindPwdSendSMS.confirmVerifyCode(findPwdSendSMS, findPwdSendSMS.bankCard
						.getBind_phone(), findPwdSendSMS.smsCodeInput.getText()
						.toString());
			} else {
				Toast toast = Toast.makeText(findPwdSendSMS,
						R.string.ll_stand_smscode_valid, Toast.LENGTH_LONG);
				toast.show();
			}
		}
	}
}
