/*
 * Builds PayFailure from an intent carrying a failure JSON and reads which of its four buttons are
 * not GONE. It checks how the ret_code's characters before its last four select them. buttonsFor
 * gives one character per button, in a fixed order.
 */
package com.zenbevio.secure.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** PayFailure's buttons follow the hex digits of ret_code before its last four. */
@RunWith(RobolectricTestRunner.class)
public class PayFailureTest {

	/** Visibility of modify, other card, call, return as "1"/"0" (any visibility but GONE is 1). */
	private static String buttonsFor(String retCode) {
		Intent intent = new Intent().putExtra("sourceAct", "PaySendSMS").putExtra("ret_msg",
				"{\"ret_code\":\"" + retCode + "\",\"ret_msg\":\"支付失败\"}");
		PayFailure failure = Robolectric.buildActivity(PayFailure.class, intent).setup().get();
		StringBuilder shown = new StringBuilder();
		for (int id : new int[] { R.id.ll_stand_modifybtn, R.id.ll_stand_otherpaybtn, R.id.ll_stand_call_btn,
				R.id.ll_stand_return_btn }) {
			// Anything but GONE counts as shown, so INVISIBLE still gives 1.
			shown.append(failure.findViewById(id).getVisibility() == View.GONE ? '0' : '1');
		}
		return shown.toString();
	}

	@Test
	public void hexDigitBeforeTheLastFourPicksTheButtons() {
		// "90001" leaves "9", binary 1001. Read from the high bit down as modify, other card, call
		// and return, that shows only modify and return. "012345" leaves "01", value 1, binary
		// 0001, so only return shows.
		assertEquals("1001", buttonsFor("90001"));
		assertEquals("0111", buttonsFor("70001"));
		assertEquals("1111", buttonsFor("F1234"));
		assertEquals("0001", buttonsFor("012345"));
		// Prefixes wider than four bits, or none, leave every button as the layout has it.
		assertEquals("1111", buttonsFor("700310"));
		assertEquals("1111", buttonsFor("1234"));
	}
}
