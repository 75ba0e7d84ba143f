/*
 * Checks, under Robolectric, that the eye image in the inflated credit-card pay form leaves the
 * CVV2 field masked after init, and that each click then flips the field between a password
 * transformation and a plain one.
 */
package com.zenbevio.secure.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.zenbevio.secure.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LLPasswordTransformationImageTest {

	@Test
	public void eyeMasksTheCreditCardCvv2AndEachClickTogglesIt() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Inflated with a null parent, so the form is never attached to a window, and both views
		// are looked up directly in it.
		View form = LayoutInflater.from(activity).inflate(R.layout.ll_stand_layout_first_pay_credit_card, null);
		EditText cv2 = (EditText) form.findViewById(R.id.bankcard_cv2);
		LLPasswordTransformationImage eye = (LLPasswordTransformationImage) form.findViewById(R.id.ll_stand_eye);
		cv2.setText("123");

		eye.init();
		assertTrue(cv2.getTransformationMethod() instanceof PasswordTransformationMethod);
		eye.performClick();
		assertFalse(cv2.getTransformationMethod() instanceof PasswordTransformationMethod);
		eye.performClick();
		assertTrue(cv2.getTransformationMethod() instanceof PasswordTransformationMethod);
	}
}
