/*
 * Shows a finished payment's product name, amount and trader name from the starting intent's
 * p_name, p_money and t_name extras, and gives its two buttons close and return listeners; the
 * hardware back key is swallowed, so leaving goes through those buttons.
 */
package com.zenbevio.secure.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.zenbevio.secure.R;
import com.zenbevio.secure.common.BaseActivity;

public class PaySuccess extends BaseActivity {
    private Button paySuccessButton;
    private Button backButton;
    private TextView proNameText;
    private TextView payMoneyText;
    private TextView traderNameText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ll_stand_pay_success);

        paySuccessButton = (Button) findViewById(R.id.ll_stand_paysuccess_btn);
        backButton = (Button) findViewById(R.id.ll_stand_back_btn);
        proNameText = (TextView) findViewById(R.id.ll_stand_pro_name);
        payMoneyText = (TextView) findViewById(R.id.ll_stand_pay_money);
        traderNameText = (TextView) findViewById(R.id.ll_stand_trader_name);
        
        proNameText.setText(getIntent().getStringExtra("p_name"));
        payMoneyText.setText(getIntent().getStringExtra("p_money"));
        traderNameText.setText(getIntent().getStringExtra("t_name"));
        
        paySuccessButton.setOnClickListener(new PaySuccessCloseListener(this));

        backButton.setOnClickListener(new PaySuccessReturnListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super keeps the default back handling from closing the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // BACK KEY PRESSED
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
