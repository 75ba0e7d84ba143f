/*
 * Animates dots in a text view on each what=1 message, cycling through one, two and three dots as
 * dotCount grows.
 */
package com.zenbevio.secure.widget;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

final class DotsHandler extends Handler {
	private int dotCount = 0;
	final LoadingDialog dialog;
	final TextView dotsView;

	
	DotsHandler(LoadingDialog loadingDialog, TextView view) {
		super();
		this.dialog = loadingDialog;
		this.dotsView = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Example: dotCount 4 gives index 1, so two dots are shown; dotCount 5 gives three
			// dots.
			int index = (dotCount++) % 3;
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i <= index; i++) {
				sb.append(".");
			}
			dotsView.setText(sb.toString());
			break;
		}
		super.handleMessage(msg);
	}
}
