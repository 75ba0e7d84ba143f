/*
 * Enables or disables stepTwoNextBtn from messages whose what is 0x01. arg1 1 turns it on with the
 * normal drawable and white text, and arg1 2 turns it off with the gray drawable and gray text.
 */
package com.zenbevio.secure.activity;

import android.os.Handler;
import android.os.Message;

import com.zenbevio.secure.R;

public final class SmsButtonHandler extends Handler {
	
	final PayFindPayPasswd activity;
	
	public SmsButtonHandler(PayFindPayPasswd act) {
		activity = act;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0x01:
			// Other arg1 values, and any other what, leave the button as it is.
			if (msg.arg1 == 1) {
				activity.stepTwoNextBtn.setEnabled(true);
				activity.stepTwoNextBtn.setBackgroundDrawable(activity.getResources()
						.getDrawable(R.drawable.ll_stand_btn));
				activity.stepTwoNextBtn.setTextColor(activity.getResources().getColor(
						R.color.ll_stand_white));
			} else if (msg.arg1 == 2) {
				activity.stepTwoNextBtn.setEnabled(false);
				activity.stepTwoNextBtn.setBackgroundDrawable(activity.getResources()
						.getDrawable(R.drawable.ll_stand_btn_gray));
				activity.stepTwoNextBtn.setTextColor(activity.getResources().getColor(
						R.color.ll_stand_gray));
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
	
}
