package com.zenbevio.secure.widget;

/**
 * Fired by the year, month and day field listeners after each change.
 */
public interface OnDateChangedListener {
	/**
	 * 日期变动监听
	 * 
	 * @param picker
	 * @param newYear
	 * @param newMonth 0~11
	 * @param newDay
	 */
	public abstract void onDateChanged(LLDatePicker picker, int newYear,
			int newMonth, int newDay);
}
