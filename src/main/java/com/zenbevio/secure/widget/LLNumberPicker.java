/*
 * Compound view that holds a range [start, end] and a current value. Button steps go through
 * changeCurrent. setRange, setDisplayedRange and setCurrent only redraw through updateView. A long
 * press posts repeater, which keeps stepping every speed ms while the button stays pressed.
 */
package com.zenbevio.secure.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.R;

/**
 * Number field with a step-up button above and a step-down button below (layout
 * ll_stand_number_picker). Stepping past either end of the range wraps to the other end. Values
 * changed by the buttons are reported to the DateFieldListener; setCurrent reports nothing.
 */
public class LLNumberPicker extends LinearLayout implements View.OnLongClickListener {

	/**
	 * Turns a value into the text shown.
	 */
	public interface Formatter {
		String toString(int value);
	}

	/**
	 * 两位数字显示，如 5 显示为 "05"
	 */
	public static final Formatter DEFAULT_FORMATTER = new TwoDigitFormatter();

	private final LLNumberPickerButton incrementButton;
	private final LLNumberPickerButton decrementButton;
	private final TextView input;

	private int start;
	private int end;
	private int current;
	private String[] displayedValues;
	private Formatter formatter;
	private DateFieldListener listener;
	/**
	 * Milliseconds between steps while a button is held down.
	 */
	private long speed = 300;

	/**
	 * Steps again every speed ms while the long-pressed button stays pressed.
	 */
	private final Runnable repeater = new Runnable() {
		@Override
		public void run() {
			// Increment wins if both buttons report pressed; once neither is pressed, the runnable
			// does not re-post itself and the repeat stops.
			if (incrementButton.isPressed()) {
				increment();
				postDelayed(this, speed);
			} else if (decrementButton.isPressed()) {
				decrement();
				postDelayed(this, speed);
			}
		}
	};

	public LLNumberPicker(Context context) {
		this(context, null);
	}

	public LLNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// attachToRoot true adds the layout's views as children of this picker, so the
		// findViewById calls below find them.
		LayoutInflater.from(context).inflate(R.layout.ll_stand_number_picker, this, true);

		incrementButton = (LLNumberPickerButton) findViewById(R.id.ll_stand_increment);
		incrementButton.setNumberPicker(this);
		incrementButton.setOnLongClickListener(this);
		decrementButton = (LLNumberPickerButton) findViewById(R.id.ll_stand_decrement);
		decrementButton.setNumberPicker(this);
		decrementButton.setOnLongClickListener(this);
		// The value is only stepped with the buttons, never typed.
		input = (TextView) findViewById(R.id.ll_stand_timepicker_input);
		input.setFocusable(false);

		// When the view already starts disabled, this pushes the disabled state to both buttons
		// and the field through the override below.
		if (!isEnabled()) {
			setEnabled(false);
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		incrementButton.setEnabled(enabled);
		decrementButton.setEnabled(enabled);
		input.setEnabled(enabled);
	}

	public void setOnChangeListener(DateFieldListener listener) {
		this.listener = listener;
	}

	public void setFormatter(Formatter formatter) {
		this.formatter = formatter;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	/**
	 * Sets the range of values and moves the current value to its start.
	 */
	public void setRange(int start, int end) {
		setDisplayedRange(start, end, null);
	}

	/**
	 * Like setRange, with the text to show for each value: displayed[value - start].
	 */
	public void setDisplayedRange(int start, int end, String[] displayed) {
		// displayed must hold end - start + 1 entries, because updateView reads displayed[current
		// - start]; a range of 1..12 needs 12 labels.
		this.displayedValues = displayed;
		this.start = start;
		this.end = end;
		this.current = start;
		updateView();
	}

	public void setCurrent(int current) {
		// Nothing clamps the value, so callers must pass a value within start..end whenever
		// displayed values are set.
		this.current = current;
		updateView();
	}

	public void increment() {
		changeCurrent(current + 1);
	}

	public void decrement() {
		changeCurrent(current - 1);
	}

	@Override
	public boolean onLongClick(View v) {
		// Returning true consumes the long press, so no ordinary click follows; repeater does the
		// stepping.
		post(repeater);
		return true;
	}

	private void changeCurrent(int value) {
		// 超出范围时循环到另一端
		if (value > end) {
			// Example with range 1..12: increment from 12 gives 13, which wraps to 1; decrement
			// from 1 gives 0, which wraps to 12.
			value = start;
		} else if (value < start) {
			value = end;
		}
		current = value;
		updateView();
		// The listener hears every button step, even when a one-value range leaves current
		// unchanged.
		if (listener != null) {
			listener.onValueChanged(current);
		}
	}

	private void updateView() {
		// Displayed labels take priority over the formatter. formatter starts null, so without
		// setFormatter a 5 shows as "5", not DEFAULT_FORMATTER's "05".
		if (displayedValues != null) {
			input.setText(displayedValues[current - start]);
		} else if (formatter != null) {
			input.setText(formatter.toString(current));
		} else {
			input.setText(String.valueOf(current));
		}
	}

	/**
	 * DEFAULT_FORMATTER: values below 10 get a leading zero.
	 */
	private static final class TwoDigitFormatter implements Formatter {
		@Override
		public String toString(int value) {
			// Negative values get no padding: -3 stays "-3", while 7 becomes "07" and 12 stays
			// "12".
			return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
		}
	}
}
