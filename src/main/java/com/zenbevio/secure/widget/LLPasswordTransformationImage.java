/*
 * The only state is target and shown. init resets both; a click flips shown. Both paths end in
 * update, which sets the image and the field's transformation from shown. Calling init again masks
 * the field again.
 */
package com.zenbevio.secure.widget;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenbevio.secure.R;

/**
 * 显示/隐藏密码的"眼睛"按钮（信用卡 CVV2）。It acts on the EditText that shares its parent (the
 * nearest ancestor holding one). After init() the text is masked; each click shows or masks it
 * again and swaps the eye image.
 */
public class LLPasswordTransformationImage extends ImageView implements View.OnClickListener {
	private EditText target;
	private boolean shown = false;

	public LLPasswordTransformationImage(Context context) {
		super(context);
	}

	public LLPasswordTransformationImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LLPasswordTransformationImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Finds the field, masks it and starts listening to clicks.
	 */
	public void init() {
		target = null;
		// Each ancestor's whole subtree is searched depth-first in child order, nearest ancestor
		// first, so the first EditText under the closest ancestor that has one is chosen. init
		// must run after the view is attached; otherwise getParent is null and no field is found.
		for (Object parent = getParent(); target == null && parent instanceof ViewGroup; parent = ((ViewGroup) parent)
				.getParent()) {
			target = findEditText((ViewGroup) parent);
		}
		shown = false;
		update();
		setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		shown = !shown;
		update();
	}

	private void update() {
		setImageResource(shown ? R.drawable.ll_stand_eye_password_see_selector
				: R.drawable.ll_stand_eye_password_hidden_selector);
		// When no field was found, clicks still swap the image but change no text.
		if (target != null) {
			target.setTransformationMethod(shown ? HideReturnsTransformationMethod.getInstance()
					: PasswordTransformationMethod.getInstance());
			// 切换后光标保持在末尾
			target.setSelection(target.getText().length());
		}
	}

	private static EditText findEditText(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof EditText) {
				return (EditText) child;
			}
			if (child instanceof ViewGroup) {
				EditText found = findEditText((ViewGroup) child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
