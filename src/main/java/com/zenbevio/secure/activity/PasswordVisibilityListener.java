/*
 * Toggles whether the new password field on the password reset screen shows its text, driven by a
 * checkbox.
 */
package com.zenbevio.secure.activity;

import android.text.InputType;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

final class PasswordVisibilityListener implements OnCheckedChangeListener {
	
	final PayFindPayPasswd activity;
	
	PasswordVisibilityListener(PayFindPayPasswd pAct) {
		activity = pAct;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.newPwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			// The class flag is combined here so the field is a masked text input when the box is
			// unchecked.
			activity.newPwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
					| InputType.TYPE_CLASS_TEXT);
		}
	}
}
