/*
 * Popup that shows a text view and switches its background between an above-anchor and a normal
 * error drawable, depending on where the popup sits relative to its anchor.
 */
package com.zenbevio.secure.widget;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenbevio.secure.R;

final class ErrorPopup extends PopupWindow {
	private boolean aboveAnchor = false;
	private final TextView textView;

	ErrorPopup(TextView textView, int width, int height) {
		super(textView, width, height);
		this.textView = textView;
	}

	final void setAboveAnchor(boolean above) {
		aboveAnchor = above;
		if (aboveAnchor) {
			this.textView.setBackgroundResource(R.drawable.ll_stand_popup_inline_error_above);
		} else {
			this.textView.setBackgroundResource(R.drawable.ll_stand_popup_inline_error);
		}
	}

	@Override
	public final void update(int x, int y, int w, int h, boolean force) {
		super.update(x, y, w, h, force);
		boolean above = isAboveAnchor();
		if (above != aboveAnchor) {
			setAboveAnchor(above);
		}
	}
}
