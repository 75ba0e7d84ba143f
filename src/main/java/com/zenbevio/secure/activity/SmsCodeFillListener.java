/*
 * Confirm button of the SMS code prompt; it copies the code from the parsed SmsResult into
 * smsCodeEdit of the activity held by PayPasswdSmsReceiver.
 */
package com.zenbevio.secure.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.zenbevio.secure.receiver.SmsResult;

final class SmsCodeFillListener implements OnClickListener {
	final PayPasswdSmsReceiver handler;
	final SmsResult smsResult;
	
	SmsCodeFillListener(PayPasswdSmsReceiver hdr,
			final SmsResult result) {
		handler = hdr;
		smsResult = result;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		handler.activity.smsCodeEdit.setText(smsResult.code);
	}
}
