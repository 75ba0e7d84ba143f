/*
 * Drives a LockPatternView with synthetic touch events under Robolectric and checks the list its
 * ResultListener receives. setUp lays the view out at 300 by 300 px so that touch can aim at cell
 * centres, and the listener keeps the last result in reported for the tests to read.
 */
package com.zenbevio.secure.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LockPatternViewTest {

	private LockPatternView view;
	private List<PatternCell> reported;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = new LockPatternView(activity);
		view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 300, 300);
		view.setOnPatternListener(new ResultListener() {
			@Override
			public void onResult(List<PatternCell> result) {
				reported = result;
			}
		});
	}

	/** Cell centres are at 50, 150 and 250 in a 300 px view. */
	private void touch(int action, int cell) {
		// Cell 5, for example, gives x = 50 + 2 * 100 = 250 and y = 50 + 1 * 100 = 150.
		MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 50 + cell % 3 * 100,
				50 + cell / 3 * 100, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void dragReportsCellsInOrderWithPassedOverCellsOnceOnFingerUp() {
		touch(MotionEvent.ACTION_DOWN, 0);
		touch(MotionEvent.ACTION_MOVE, 2); // jumps over 1
		touch(MotionEvent.ACTION_MOVE, 8); // jumps over 5
		touch(MotionEvent.ACTION_MOVE, 4); // new cell
		touch(MotionEvent.ACTION_MOVE, 1); // already drawn
		assertNull(reported);
		touch(MotionEvent.ACTION_UP, 1);

		// Touches 0, 2, 8, 4, 1 must come out as 0,1,2,5,8,4: each jumped-over cell appears once,
		// just before the cell reached, and cell 1 is not repeated.
		String signs = PatternUtils.patternToString(reported);
		assertEquals("012584", signs);
		assertEquals(reported, PatternUtils.stringToPattern(signs));
	}

	@Test
	public void newTouchStartsNewPatternAndTouchOffTheCellsReportsNothing() {
		touch(MotionEvent.ACTION_DOWN, 6);
		touch(MotionEvent.ACTION_MOVE, 7);
		touch(MotionEvent.ACTION_UP, 7);
		// The next ACTION_DOWN must start a new pattern while the Wrong display is still shown, so
		// only 3 is reported, not 6, 7, 3.
		view.setDisplayMode(InputState.Wrong);
		touch(MotionEvent.ACTION_DOWN, 3);
		touch(MotionEvent.ACTION_UP, 3);
		assertEquals("3", PatternUtils.patternToString(reported));

		reported = null;
		// Point 100,100 lies halfway between cell centres, and the test expects it to hit no cell.
		MotionEvent between = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0);
		view.dispatchTouchEvent(between);
		between.setAction(MotionEvent.ACTION_UP);
		view.dispatchTouchEvent(between);
		assertNull(reported);
	}
}
