/*
 * Switches the FindLoginPasswd action button between active and inactive based on the text of
 * whichever EditText was set on it last, and reformats the account field as the user types. The
 * activity shares one instance across its three steps and calls setmEditText before attaching it
 * to the SMS and password fields, so the branch taken in afterTextChanged follows the most
 * recently set field's id. For the account field it writes text through
 * CommonUtils.formatCardNumber and keeps the last written value in the activity's preCardNum.
 */
package com.zenbevio.mall.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;

import com.zenbevio.mall.R;
import com.zenbevio.mall.util.CommonUtils;
import com.zenbevio.mall.util.InputValidator;

import java.util.regex.Pattern;

class ActTextWatcher implements TextWatcher{
	final FindLoginPasswd activity;
	private EditText mEditText;
	public ActTextWatcher(FindLoginPasswd findLoginPasswd, EditText que) {
		activity=findLoginPasswd;
		this.mEditText=que;
	}
	public void setmEditText(EditText mEditText) {
			this.mEditText = mEditText;
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		if (mEditText.getId()==R.id.txt_username){
			// An empty field, or text shorter after formatting than the last stored value (a
			// deletion), turns the button off.
			if (s.length() == 0 || activity.preCardNum.length() > CommonUtils.formatCardNumber(activity.txt_username.getText().toString()).length()) {
				activity.setBtnUnActivated();
			}
			// Thirteen characters counts as a complete entry and activates the button. preCardNum
			// is updated only when the text with spaces removed passes isPhoneNumber.
			if (s.length() == 13) {
				if (InputValidator.isPhoneNumber(activity.txt_username.getText().toString().replaceAll(" ", "")))
					activity.preCardNum = CommonUtils.formatCardNumber(activity.txt_username.getText().toString());
				activity.setBtnActivated();
			} else {
				String number = activity.txt_username.getText().toString();
				// setText below runs this method again. On that nested call the text either has 13
				// characters or equals preCardNum, so the reformatting does not repeat.
				if (!activity.preCardNum.equals(number)) {
					String temp = CommonUtils.formatCardNumber(number);
					if (number.length() == 1) {
						Pattern pattern = Pattern.compile("1");
						pattern.matcher(number.substring(0, 1).trim()).matches();
					}
					if (number.length() > 1) {
						Pattern pattern = Pattern.compile("1[3458]");
						pattern.matcher(number.substring(0, 2).trim()).matches();
					}
					activity.preCardNum = temp;
					if (number.length() > 0) {
						activity.txt_username.setSelection(number.length() - 1);
					}
					activity.txt_username.setText(temp);
				} else {
					if (number.length() > 0) activity.txt_username.setSelection(number.length());
				}
			}
		} else if (mEditText.getId()==R.id.txt_sms){
			// Six or more characters activate the button and hide the soft keyboard; five or fewer
			// deactivate it.
			if (s.length() > 5) {
				activity.setBtnActivated();
				activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			} else {
				activity.setBtnUnActivated();
			}
		}else if (mEditText.getId()==R.id.txt_passwd){
			// Same six-character threshold as the SMS code, with the keyboard left as it is.
			if (s.length() > 5) {
				activity.setBtnActivated();
			} else {
				activity.setBtnUnActivated();
			}
		}
	}
}
