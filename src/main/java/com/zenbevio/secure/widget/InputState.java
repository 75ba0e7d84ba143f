package com.zenbevio.secure.widget;

/**
 * State of an input field: correct, being entered, or wrong.
 */
public enum InputState {
	// 输入正确
	Correct,
	// 输入中
	Animate,
	// 输入错误
	Wrong
}
