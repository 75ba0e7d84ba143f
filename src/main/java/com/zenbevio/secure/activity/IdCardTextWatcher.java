/*
 * Validates the ID number field of the password reset screen once it reaches full length. After
 * every edit, it tells the screen's idCardWatcherHelper whether the field is full.
 */
package com.zenbevio.secure.activity;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenbevio.secure.util.IdCardValidator;

final class IdCardTextWatcher implements TextWatcher {
	
	final PayFindPayPasswd activity;
	
	IdCardTextWatcher(PayFindPayPasswd act) {
		activity = act;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
		
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// The length check counts spaces, which are stripped before validation; for example, a
		// 20-character entry with two spaces reaches IdCardValidator as 18 characters.
		if (s.toString().length() == 20) {
			
			activity.idCardEdit.setError(null);
			IdCardValidator.reset();
			
			String idNo = s.toString().replaceAll(" ", "");
			if (!IdCardValidator.isValid(idNo)) {
				activity.idCardEdit.setError("请输入有效身份证号!");
			} else {
				// A valid number moves focus to the next field found to the left.
				activity.idCardEdit.focusSearch(View.FOCUS_LEFT).requestFocus();
			}
		}
		
		Message msg = new Message();
		msg.what = 0x01;
		
		if (activity.idCardEdit.getText().toString().length() == 20) {
			msg.arg1 = 1;
		} else {
			msg.arg1 = 2;
		}
		activity.idCardWatcherHelper.sendMessage(msg);
	}
}
