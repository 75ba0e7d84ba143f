/*
 * Handles SetPayPwd's refresh and submit buttons, telling them apart by reference; refresh only
 * finishes the screen. Submit checks the name, then the ID number, then the pay password, and
 * stops with a toast at the first failure. If all pass, it calls SetPayPwd.submitPayPwd with the
 * card and the three values.
 */
package com.zenbevio.secure.activity;

import android.view.View;
import android.widget.Toast;

import com.zenbevio.secure.util.CardValidator;
import com.zenbevio.secure.util.IdCardValidator;
import com.zenbevio.secure.util.SecureUtils;

final class SetPayPwdSubmitListener implements View.OnClickListener {

	SetPayPwdSubmitListener(SetPayPwd setpaypwd) {
		setPayPwd = setpaypwd;
	}

	final SetPayPwd setPayPwd;

	@Override
	public final void onClick(View view) {
		if (view == setPayPwd.refreshButton) {
			setPayPwd.finish();
		} else if (view == setPayPwd.setPwdButton) { // 点击 提交
			String s = setPayPwd.nameEdit.getText().toString();
			boolean flag;
			// An empty name fails. Otherwise the whole name must be two to four characters from
			// the range 一 to 龥, so a five-character name fails.
			if (SecureUtils.isNullOrEmpty(s))
				flag = true;
			else
				flag = s.matches("[一-龥]{2,4}") ? false : true;
			if (flag) {
				Toast toast = Toast.makeText(setPayPwd, "请输入有效中文姓名!",
						Toast.LENGTH_LONG);
				toast.show();
				return;
			}
			// 身份证输入框按6-8-4分组显示，去掉空格再校验和提交
			String s1 = setPayPwd.idCardEdit.getText().toString().replaceAll(" ", "");
			IdCardValidator.init();
			if (!IdCardValidator.isValidIdCard(s1)) {
				Toast toast1 = Toast.makeText(setPayPwd, "请输入有效身份证号!",
						Toast.LENGTH_LONG);
				toast1.show();
				return;
			}
			// The password field is read again for the check, and this first read is the value
			// that gets submitted.
			String s2 = setPayPwd.payPwdEdit.getText().toString();
			if (!CardValidator.isValidPayPassword(setPayPwd.payPwdEdit
					.getText().toString())) {
				Toast toast2 = Toast.makeText(setPayPwd, "请输入有效支付密码!",
						Toast.LENGTH_LONG);
				toast2.show();
				return;
			} else {
				// s1 is the ID number without spaces, so submitPayPwd receives the compact form
				// rather than the grouped display text.
				SetPayPwd.submitPayPwd(setPayPwd, setPayPwd.bankCard, s, s1, s2);
				return;
			}
		}
	}
}
