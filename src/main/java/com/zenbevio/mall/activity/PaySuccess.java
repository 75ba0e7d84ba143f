/*
 * Shows the payment result screen. onCreate fills two text views from the "chargePhone" and
 * "payMoney" intent extras. Both buttons and the Back key leave the same way: they start Main with
 * "next_activity" set to "MainPhoneTab" and finish this activity.
 */
package com.zenbevio.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenbevio.mall.R;
import com.zenbevio.secure.common.BaseActivity;

public class PaySuccess extends BaseActivity {

	private TextView trader_name;
	private TextView pay_money;
	private Button return_btn;
	private Button back_btn;
	private TextView pro_name;
	private String chargePhone;
	private String chargeMoney;
	private String payMoney;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		return_btn = (Button) findViewById(R.id.return_btn);
		back_btn = (Button) findViewById(R.id.back_btn);
		pay_money = (TextView) findViewById(R.id.pay_result_money);
		trader_name = (TextView) findViewById(R.id.trader_name);
		chargePhone = getIntent().getStringExtra("chargePhone");
		chargeMoney = getIntent().getStringExtra("chargeMoney");
		payMoney = getIntent().getStringExtra("payMoney");

		trader_name.setText(chargePhone);
		pay_money.setText(payMoney);
		// Both buttons lead to the same main tab. finish() takes this screen off the back stack,
		// so going back from Main does not return to the result.
		return_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent j = new Intent();
				j.putExtra("next_activity", "MainPhoneTab");
				j.setClass(PaySuccess.this, Main.class);
				startActivity(j);
				finish();

			}
		});

		back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent j = new Intent();
				j.putExtra("next_activity", "MainPhoneTab");
				j.setClass(PaySuccess.this, Main.class);
				startActivity(j);
				finish();

			}
		});

	}

	/**
	 * Back is caught here rather than just closing the screen: it routes to Main's tab like the
	 * buttons and returns false. Every other key gets the superclass result.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent j = new Intent();
			j.putExtra("next_activity", "MainPhoneTab");
			j.setClass(this, Main.class);
			startActivity(j);
			finish();
			flag = false;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

}
