/*
 * Handles the first-step next button. If checkIdCard passes, it disables the button and sends the
 * ID number, with spaces removed, to verifyIdCard.
 */
package com.zenbevio.secure.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class PayPasswdSubmitListener implements OnClickListener {
	
	final PayFindPayPasswd activity;
	
	PayPasswdSubmitListener(PayFindPayPasswd pAct) {
		activity = pAct;
	}

	@Override
	public final void onClick(View v) {
		if (!PayFindPayPasswd.checkIdCard(activity)) {
			return;
		}
		
		activity.nextBtn.setEnabled(false);
		PayFindPayPasswd.verifyIdCard(activity, activity.idCardEdit.getText().toString().replaceAll(" ", ""));
	}
}
