package com.zenbevio.mall.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;

import com.zenbevio.mall.R;
import com.zenbevio.mall.util.CommonUtils;
import com.zenbevio.mall.util.InputValidator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ActTextWatcher implements TextWatcher {

	private EditText mEditText;
	final Register register;

	public ActTextWatcher(Register register, EditText edtText) {
		this.register = register;
		this.mEditText = edtText;
	}

	public void setmEditText(EditText mEditText) {
		this.mEditText = mEditText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (mEditText.getId() == R.id.txt_mobile) {
			if (s.length() == 0
					|| this.register.preCardNum.length() > CommonUtils
							.formatCardNumber(
									this.register.txt_username.getText()
											.toString()).length()) {
				this.register.setBtnUnActivated();
			}
			if (s.length() == 13) {
				String sp1 = this.register.txt_username.getText()
						.toString().replaceAll(" ", "");
				if(InputValidator.isPhoneNumber(sp1)){
					this.register.preCardNum = CommonUtils.formatCardNumber(this.register.txt_username
							.getText().toString());
				}
				this.register.setBtnActivated();
			} else {
				String num = this.register.txt_username.getText()
						.toString();
				if (this.register.preCardNum.equals(num)) {
					if (num.length() > 0) {
						this.register.txt_username.setSelection(num.length());
					}
					return;
				}
				String formatCardNumber = CommonUtils.formatCardNumber(num);
				Pattern pattern = null;
				if (num.length() == 1) {
					pattern = Pattern.compile("1");
					Matcher matcher = pattern.matcher(num.substring(0, 1)
							.trim());
					matcher.matches();
				}
				if (num.length() > 1) {
					pattern = Pattern.compile("1[3458]");
					Matcher matcher = pattern.matcher(num.substring(0, 2)
							.trim());
					matcher.matches();
				}
				
				this.register.preCardNum = formatCardNumber;
				if (num.length() > 0) {
					this.register.txt_username.setSelection(num.length() - 1);
				}
				this.register.txt_username.setText(formatCardNumber);
			}
		} else if (mEditText.getId() == R.id.txt_smscode) {
			if (s.length() > 5) {
				this.register.setBtnActivated();
				this.register.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN); 
				this.register.txt_passwd.requestFocus();
			} else {
				this.register.setBtnUnActivated();
			}
		} else if (mEditText.getId() == R.id.txt_passwd) {
			if (s.length() > 5) {
				this.register.setBtnActivated();
			} else {
				this.register.setBtnUnActivated();
			}
		}
	}
	
}
