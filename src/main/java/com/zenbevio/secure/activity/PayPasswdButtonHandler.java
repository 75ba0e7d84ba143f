/*
 * Enables or disables nextBtn on the password reset screen from messages whose what is 0x01. arg1
 * 1 turns it on with the normal drawable and white text, and arg1 2 turns it off with the gray
 * drawable and gray text.
 */
package com.zenbevio.secure.activity;

import android.os.Handler;
import android.os.Message;

import com.zenbevio.secure.R;

public final class PayPasswdButtonHandler extends Handler {
	
	final PayFindPayPasswd activity;
	
	public PayPasswdButtonHandler(PayFindPayPasswd act) {
		activity = act;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0x01:
			// Any other arg1 or what value leaves the button unchanged.
			if (msg.arg1 == 1) {
				activity.nextBtn.setEnabled(true);
				activity.nextBtn.setBackgroundDrawable(activity.getResources()
						.getDrawable(R.drawable.ll_stand_btn));
				activity.nextBtn.setTextColor(activity.getResources().getColor(
						R.color.ll_stand_white));
			} else if (msg.arg1 == 2) {
				activity.nextBtn.setEnabled(false);
				activity.nextBtn.setBackgroundDrawable(activity.getResources()
						.getDrawable(R.drawable.ll_stand_btn_gray));
				activity.nextBtn.setTextColor(activity.getResources().getColor(
						R.color.ll_stand_gray));
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
	
}
