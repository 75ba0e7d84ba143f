/*
 * Closes the gesture password dialog when the user skips it. For action "4", it also stores the
 * skip time in local cache.
 */
package com.zenbevio.secure.activity;

import android.os.SystemClock;
import android.view.View;
import android.view.View.OnClickListener;

import com.zenbevio.secure.common.BaseActivity;

final class GesturePwdSkipListener implements OnClickListener {

	final String action;
	final PayBankList bankList;
	
	GesturePwdSkipListener(PayBankList pPayBankList, String pAction) {
		bankList = pPayBankList;
		action = pAction;
	}

	@Override
	public final void onClick(View v) {
		bankList.gestureDialog.dismiss();
		
		if ("4".equals(action)) {
			// elapsedRealtime counts milliseconds since boot, so the stored value is only
			// comparable within the same boot; commit() writes synchronously.
			BaseActivity.getLocalCache(bankList).edit().putLong("gesture_pwd", SystemClock.elapsedRealtime()).commit();
		}
	}
}
