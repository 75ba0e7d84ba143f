/*
 * Makes the given Agreement close itself with its result whenever the view this listener is
 * attached to is clicked.
 */
package com.zenbevio.secure.activity;

import android.view.View;

final class AgreementClickListener implements View.OnClickListener {
	final  Agreement agreement;
	
	AgreementClickListener(Agreement agreement) {
		this.agreement = agreement;
	}

	@Override
	public final void onClick(View view) {
		agreement.closeWithResult();
	}
}
