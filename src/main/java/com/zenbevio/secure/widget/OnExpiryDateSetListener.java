package com.zenbevio.secure.widget;

/**
 * Called only from the positive button of ExpiryDateDialog, and the day is not passed.
 */
public interface OnExpiryDateSetListener {
	/**
	 * @param year
	 * @param month 从零开始，需要+1
	 */
	public void onDateSet(int year, int month);
}
