/*
 * Opens the phone dialer with the support number from the string resources filled in; ACTION_DIAL
 * only prefills the number, so the user still places the call.
 */
package com.zenbevio.secure.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.zenbevio.secure.R;

/**
 * 联系客服：打开拨号界面并填入客服电话。
 */
final class PayFailureCallClickListener implements OnClickListener {

	final PayFailure activity;

	PayFailureCallClickListener(PayFailure pAct) {
		activity = pAct;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + activity.getString(R.string.ll_stand_kefu_phone)));
		activity.startActivity(intent);
	}
}
