/*
 * An image button that steps its linked LLNumberPicker by one. A touch or trackball event that
 * ends (ACTION_UP or ACTION_CANCEL), or a key-up of DPAD_CENTER or ENTER, calls step. step uses
 * the button's view id to choose increment or decrement. setNumberPicker must be called before a
 * button with one of those ids gets such an event.
 */
package com.zenbevio.secure.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageButton;

import com.zenbevio.secure.R;

public class LLNumberPickerButton extends ImageButton {
	private LLNumberPicker picker;
	private Context context;

	public LLNumberPickerButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public LLNumberPickerButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public LLNumberPickerButton(Context context) {
		super(context);
		this.context = context;
	}

	public void setNumberPicker(LLNumberPicker picker) {
		this.picker = picker;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		handleMotionEvent(event);
		return super.onTouchEvent(event);
	}
	
	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		handleMotionEvent(event);
		return super.onTrackballEvent(event);
	}	
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
		   keyCode == KeyEvent.KEYCODE_ENTER) {
			step();
		}
		return super.onKeyUp(keyCode, event);
	}
	
	private void handleMotionEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_CANCEL || 
		   event.getAction() == MotionEvent.ACTION_UP) {
			// A cancelled gesture still steps the picker, just as a completed one does.
			step();
		}
	}
	
	private void step() {
		// A button whose id is neither ll_stand_increment nor ll_stand_decrement does nothing
		// here.
		if(R.id.ll_stand_increment == getId()) {
			picker.increment();
		}else if(R.id.ll_stand_decrement == getId()) {
			picker.decrement();
		}
	}
}
