package com.zenbevio.secure.widget;

/**
 * Told by an LLNumberPicker when the user steps its value (not when setCurrent is called).
 */
public interface DateFieldListener {
	/**
	 * @param newValue the picker's new value, within its range
	 */
	public void onValueChanged(int newValue);
}
