/*
 * Adds no behavior of its own. Both constructors pass straight through, and the AttributeSet one
 * lets the view be inflated from XML layouts.
 */
package com.zenbevio.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * 手机号输入框，带历史号码下拉
 */
public class InputAutoCompleteTextView extends AutoCompleteTextView {

	public InputAutoCompleteTextView(Context context) {
		super(context);
	}

	public InputAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
