/*
 * Shows the payment-failure screen from the JSON passed in the intent's "ret_msg" extra. onCreate
 * shows that JSON's own ret_msg text as the reason. It turns the part of ret_code before its last
 * four characters into a four-bit mask through toBinaryBits. Each bit, in order, sets one of four
 * buttons visible or gone: modify, other-pay, call, return. The buttons' click listeners are
 * attached after that, and the back key is not handled here.
 */
package com.zenbevio.secure.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenbevio.secure.R;
import com.zenbevio.secure.common.BaseActivity;
import com.zenbevio.secure.util.JsonUtils;
import com.zenbevio.secure.util.SecureUtils;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 *         支付失败后的警示界面 ret_msg中的错误码决定显示哪些处理按钮 目的是给用户以警示，提醒用户及时进行信息修改
 * 
 */
public class PayFailure extends BaseActivity {
	private String tag = "PayFailure";
	private Button returnBtn;
	private Button modifyBtn;
	private Button callBtn;
	private Button returnOtherPayBtn;
	private TextView reasonText;
	String retMsg;
	String sourceAct;
	/**
	 * Order matters: index i of this list is driven by character i of the mask, so the adds below
	 * fix which bit controls which button.
	 */
	private ArrayList<Button> actionButtons = new ArrayList<Button>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ll_stand_pay_failure);
		returnOtherPayBtn = (Button) findViewById(R.id.ll_stand_otherpaybtn);
		returnBtn = (Button) findViewById(R.id.ll_stand_return_btn);
		modifyBtn = (Button) findViewById(R.id.ll_stand_modifybtn);
		callBtn = (Button) findViewById(R.id.ll_stand_call_btn);
		reasonText = (TextView)findViewById(R.id.ll_stand_pay_failure_reason);
		
		retMsg = getIntent().getStringExtra("ret_msg");
		sourceAct = getIntent().getStringExtra("sourceAct");
		
		actionButtons.add(modifyBtn);
		actionButtons.add(returnOtherPayBtn);
		actionButtons.add(callBtn);
		actionButtons.add(returnBtn);
		
		// Example: ret_code "A0010" gives prefix "A" = 10 = "1010", so modify and call are shown
		// while other-pay and return are gone.
		JSONObject details = JsonUtils.parse(retMsg);
		final String retCode = JsonUtils.getString(details, "ret_code");
		String displayPrompt = toBinaryBits(retCode);
		String text = JsonUtils.getString(details, "ret_msg");
		reasonText.setText(text);
		// With no mask or one that is not four digits long, every button keeps the visibility set
		// in the layout. A prefix above F, such as "1F", gives "11111" and ends up here.
		if (SecureUtils.isNullOrEmpty(displayPrompt) || displayPrompt.length() != 4) {
			// do Nothing
		} else {
			for (int index = 0; index < displayPrompt.length(); index ++) {
				if('1' == displayPrompt.charAt(index)){
					actionButtons.get(index).setVisibility(View.VISIBLE);
				}else{
					actionButtons.get(index).setVisibility(View.GONE);
				}
			}
			
		}
		
		returnBtn.setOnClickListener(new FailureExitListener(this));
		returnOtherPayBtn.setOnClickListener(new FailureOtherCardListener(this));
		modifyBtn.setOnClickListener(new FailureModifyCardListener(this));
		callBtn.setOnClickListener(new PayFailureCallClickListener(this));
		
	}

	/**
	 * Converts the hex part of the ret_code before its last four characters
	 * into a bit mask, left-padded to four digits; empty if there is none.
	 */
	private static String toBinaryBits(String hex) {
		// Stays empty when ret_code has four or fewer characters or its prefix is not hex. An
		// empty result makes onCreate leave the buttons as laid out.
		String bin = "";
		if(hex.length() > 4){
			try {
				bin = Integer.toBinaryString(Integer.valueOf(
						hex.substring(0, hex.length() - 4), 16));
				// Pads to four digits, so prefix "3" gives "11" and then "0011". Results longer
				// than four digits pass through unchanged.
				if(bin.length() == 1){
					bin = "000" + bin; 
				}else if(bin.length() == 2){
					bin = "00" + bin; 
				}else if(bin.length() == 3){
					bin = "0" + bin; 
				}
			} catch (NumberFormatException e) {
				// not a valid hex prefix: leave the mask empty
			}
			
		}
		return bin;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is not passed to the superclass, so its default onKeyDown handling does not run for
		// that key on this screen.
		if(keyCode == KeyEvent.KEYCODE_BACK ){
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	
}
