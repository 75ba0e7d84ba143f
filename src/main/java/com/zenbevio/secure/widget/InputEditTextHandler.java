/*
 * Runs owner actions on the handler's thread for messages posted by timer tasks. Code 1 shows the
 * error popup, 2 resets state, and 3 dismisses the balloon window if it is showing. Any other code
 * does nothing.
 */
package com.zenbevio.secure.widget;

import android.os.Handler;
import android.os.Message;

final class InputEditTextHandler extends Handler {
	final InputEditText owner;

	InputEditTextHandler(InputEditText inputEditText) {
		super();
		this.owner = inputEditText;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			this.owner.showErrorPopup();
			break;
		case 2:
			this.owner.resetState();
			break;
		case 3:
			if (this.owner.balloonWindow.isShowing()) {
				this.owner.balloonWindow.dismiss();
			}
		}

	}
}
