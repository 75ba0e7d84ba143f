/*
 * Opens the service agreement screen when the agreement text on the bank card form is tapped. It
 * launches the Agreement activity from the form's host activity and sets the slide transition for
 * the switch.
 */
package com.zenbevio.secure.bankcard;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.R;
import com.zenbevio.secure.activity.Agreement;

final class AgreementClickListener2 implements View.OnClickListener
{
    /** 外部类 */
	final BankCardForm form;

    AgreementClickListener2(BankCardForm bankCardForm)
    {
      this.form = bankCardForm;
    }

	@Override
	public final void onClick(final View v)
	{
		Intent i2 = new Intent(form.activity3, Agreement.class);
		form.activity3.startActivity(i2);
		// The pair of animations replaces the default activity transition and must come right
		// after startActivity to apply to this launch.
		form.activity3.overridePendingTransition(R.anim.ll_stand_slide_left,
                R.anim.ll_stand_slide_right);
	}
}
