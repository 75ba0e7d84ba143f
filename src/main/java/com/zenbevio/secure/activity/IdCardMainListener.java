/*
 * Returns RESULT_OK from PayAuthIdCard with an Intent naming PayMain, whatever sourceAct holds,
 * and closes the screen with the slide-down animation.
 */
package com.zenbevio.secure.activity;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.R;

final class IdCardMainListener implements View.OnClickListener {

	IdCardMainListener(PayAuthIdCard payauthidcard) {
		payAuthIdCard = payauthidcard;
	}

	final PayAuthIdCard payAuthIdCard;

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(payAuthIdCard, PayMain.class);
		payAuthIdCard.setResult(-1, intent);
		payAuthIdCard.finish();
		payAuthIdCard.overridePendingTransition(R.anim.ll_stand_slide_in_up,
				R.anim.ll_stand_slide_out_down);
	}
}
