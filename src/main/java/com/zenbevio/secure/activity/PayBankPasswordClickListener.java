/*
 * Handles the pay button on the card list. It checks the typed payment password, locks the button,
 * puts a digest of the password on the selected card and starts payment.
 */
package com.zenbevio.secure.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.zenbevio.secure.util.CardValidator;
import com.zenbevio.secure.util.SecureUtils;

/**
 * 校验支付密码后发起支付
 */
final class PayBankPasswordClickListener implements OnClickListener {
	
	final PayBankList bankList;
	
	PayBankPasswordClickListener(PayBankList pbl) {
		bankList = pbl;
	}

	@Override
	public final void onClick(View v) {
		if (SecureUtils.isNullOrEmpty(bankList.payPasswordInput.getText().toString())
				|| !CardValidator.isValidPayPasswd(bankList.payPasswordInput.getText()
						.toString())) {
			Toast.makeText(bankList, "请输入正确的支付密码", Toast.LENGTH_LONG)
					.show();
			return;
		}
		
		// Disabled before the request so repeated taps cannot send a second payment.
		bankList.payButton.setEnabled(false);
		// The password is digested twice by md5.digest; the card carries that result, not the
		// typed text.
		bankList.selectedCard.setPay_passwd(
				bankList.md5.digest(bankList.md5.digest(
								bankList.payPasswordInput.getText().toString())));
		bankList.payWithCard(bankList.selectedCard);
	}
}
