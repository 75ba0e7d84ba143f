/*
 * Timer task that posts code 3 to the owner's handler, which closes the balloon window when it is
 * showing.
 */
package com.zenbevio.secure.widget;

import android.os.Message;

import java.util.TimerTask;

final class InputPopupHideTask extends TimerTask {

	final InputEditText owner;

	InputPopupHideTask(InputEditText inputEditText) {
		super();
		this.owner = inputEditText;
	}

	@Override
	public final void run() {
		Message msg = new Message();
		msg.what = 3;
		this.owner.handler.sendMessage(msg);
	}
}
