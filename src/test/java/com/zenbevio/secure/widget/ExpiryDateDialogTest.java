/*
 * Checks the expiry-date dialog: it opens an ExpiryDatePickerDialog on January 2031 and steps the
 * month picker by touching its buttons through the dialog window. It then checks that the month
 * wraps without changing year or day, and that the positive button passes the year and zero-based
 * month to the listener and closes the dialog.
 */
package com.zenbevio.secure.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zenbevio.secure.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ExpiryDateDialogTest {

	/**
	 * -1 shows the listener was never called; the test expects both values to be overwritten.
	 */
	private int setYear = -1;
	private int setMonth = -1;

	/** Taps the button through the dialog's window, as a finger would. */
	private static void tap(ExpiryDateDialog dialog, LLNumberPicker picker, int buttonId) {
		View button = picker.findViewById(buttonId);
		int[] location = new int[2];
		button.getLocationInWindow(location);
		// Touches land at the button's centre in window coordinates, which is the frame the decor
		// view dispatches in.
		float x = location[0] + button.getWidth() / 2f;
		float y = location[1] + button.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		View decor = dialog.getWindow().getDecorView();
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
		decor.dispatchTouchEvent(down);
		MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
		decor.dispatchTouchEvent(up);
		down.recycle();
		up.recycle();
		// Idling runs anything the tap posts to the main looper before the picker is read.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void steppingTheMonthKeepsTheYearAndDoneReportsYearAndZeroBasedMonth() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Month 0 is January, so one decrement must wrap to 11 while the year stays 2031 and the
		// day stays 15.
		ExpiryDateDialog dialog = new ExpiryDatePickerDialog(activity, new OnExpiryDateSetListener() {
			@Override
			public void onDateSet(int year, int month) {
				setYear = year;
				setMonth = month;
			}
		}, 2031, 0, 15);
		dialog.show();
		ShadowLooper.idleMainLooper();
		LLDatePicker picker = (LLDatePicker) dialog.findViewById(R.id.ll_stand_datePicker);
		LLNumberPicker month = (LLNumberPicker) picker.findViewById(R.id.ll_stand_month);

		// January steps down to December of the same year, then up again past January.
		tap(dialog, month, R.id.ll_stand_decrement);
		assertEquals(2031, picker.getYear());
		assertEquals(11, picker.getMonth());
		assertEquals(15, picker.getDayOfMonth());
		tap(dialog, month, R.id.ll_stand_increment);
		// Two increments from 11: the first wraps to 0, the second gives 1.
		tap(dialog, month, R.id.ll_stand_increment);
		assertEquals(1, picker.getMonth());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(2031, setYear);
		assertEquals(1, setMonth);
		assertFalse(dialog.isShowing());
	}
}
