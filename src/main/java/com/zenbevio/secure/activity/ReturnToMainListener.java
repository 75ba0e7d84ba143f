/*
 * Closes the password reset screen with RESULT_OK and a PayMain intent as the result data, sliding
 * it out to the right.
 */
package com.zenbevio.secure.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zenbevio.secure.R;

final class ReturnToMainListener implements OnClickListener {
	
	final PayFindPayPasswd activity;
	
	ReturnToMainListener(PayFindPayPasswd pAct) {
		activity = pAct;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, PayMain.class);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
		// Called right after finish() so this exit animation replaces the default one.
		activity.overridePendingTransition(R.anim.qz_comm_stack_pop,
				R.anim.qz_comm_slide_out_to_right);
	}
}
