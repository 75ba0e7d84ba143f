package com.zenbevio.secure.activity;

import android.view.View;
import android.widget.Toast;

import com.zenbevio.secure.R;
import com.zenbevio.secure.util.SecureUtils;

final class IdCardConfirmListener implements View.OnClickListener {

	IdCardConfirmListener(PayAuthIdCard payauthidcard) {
		payAuthIdCard = payauthidcard;
	}

	final PayAuthIdCard payAuthIdCard;

	@Override
	public final void onClick(View view) {
		payAuthIdCard.closeSoftInputFromWindow(); // 设置软键盘不可见
		// flag means invalid. Empty input, or anything not three digits plus digit/x/X, shows a
		// toast, and only a match reaches verifyIdCard.
		boolean flag = false;
		if (!SecureUtils.isNullOrEmpty(payAuthIdCard.idCardInput.getText()
				.toString())) // IDcard输入框不为空
			if (!payAuthIdCard.idCardInput.getText().toString()
					.matches("^\\d{3}[0-9xX]$"))
				flag = true;
			else
				flag = false;
		else
			flag = true;

		if (flag) {
			Toast toast = Toast.makeText(payAuthIdCard,
					R.string.ll_stand_idcard_no_vaild, Toast.LENGTH_LONG);
			toast.show();
			return;
		} else {
			// Passes the text exactly as typed; a lowercase x is kept.
			payAuthIdCard.verifyIdCard(payAuthIdCard.idCardInput.getText()
					.toString());
			return;
		}
	}

}
