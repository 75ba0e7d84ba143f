/*
 * The back button of PayAuthIdCard. It picks the returned Intent's target from sourceAct
 * ("PatternLock", "PayBankList", or anything else, which means PayMain), returns it with RESULT_OK
 * and finishes with the pop animation.
 */
package com.zenbevio.secure.activity;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.R;

final class IdCardBackListener implements View.OnClickListener {

	IdCardBackListener(PayAuthIdCard payauthidcard) {
		payAuthIdCard = payauthidcard;
	}

	final PayAuthIdCard payAuthIdCard;

	@Override
	public final void onClick(View view) {
		Intent intent;
		// The literal is on the left of equals, so a null sourceAct falls through to PayMain.
		// setResult only delivers the Intent; the named activity is not started.
		if ("PatternLock".equals(payAuthIdCard.sourceAct)) {
			intent = new Intent(payAuthIdCard, PatternLock.class);
		} else if ("PayBankList".equals(payAuthIdCard.sourceAct)) {
			intent = new Intent(payAuthIdCard, PayBankList.class);
		} else {
			intent = new Intent(payAuthIdCard, PayMain.class);
		}
		payAuthIdCard.setResult(-1, intent);
		payAuthIdCard.finish();
		payAuthIdCard.overridePendingTransition(R.anim.qz_comm_stack_pop,
				R.anim.qz_comm_slide_out_to_right);
	}
}
