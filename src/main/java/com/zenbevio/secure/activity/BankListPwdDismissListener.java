/*
 * Closes PayBankList's pay-password dialog. When built with pwdType "4", it also stores the
 * current SystemClock.elapsedRealtime() under "pay_pwd" in the local cache.
 */
package com.zenbevio.secure.activity;

import android.content.DialogInterface;
import android.os.SystemClock;

import com.zenbevio.secure.common.BaseActivity;

final class BankListPwdDismissListener implements
		android.content.DialogInterface.OnClickListener {

	final PayBankList bankList;
	final String pwdType;

	BankListPwdDismissListener(PayBankList paybanklist, String s) {
		bankList = paybanklist;
		pwdType = s;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		bankList.paypwdDialog.dismiss();
		// elapsedRealtime counts from boot, so the stored value can only be compared with readings
		// taken before the next reboot.
		if ("4".equals(pwdType))
			BaseActivity.getLocalCache(bankList).edit().putLong("pay_pwd",
					SystemClock.elapsedRealtime()).commit();
	}
}
