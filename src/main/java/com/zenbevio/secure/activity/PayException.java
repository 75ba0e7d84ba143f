/*
 * Shows a payment-exception screen with a return button and an intro button. Their click handling
 * lives in listener classes that receive this activity.
 */
package com.zenbevio.secure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import com.zenbevio.secure.R;
import com.zenbevio.secure.common.BaseActivity;

public class PayException extends BaseActivity {
	private Button returnButton, introButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.ll_stand_pay_exception);
		returnButton = (Button) this
				.findViewById(R.id.ll_stand_payexcep_return_btn);
		introButton = (Button) this
				.findViewById(R.id.ll_stand_pay_excep_introbtn);
		returnButton.setOnClickListener(new ReturnToSendSmsListener(this));
		introButton.setOnClickListener(new OpenIntroListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// Back is reported as unhandled and super is not called, so the base class's back handling
		// is skipped on this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			flag = false;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	/**
	 * Results from activities started here are ignored, and super is not called.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	}
}
