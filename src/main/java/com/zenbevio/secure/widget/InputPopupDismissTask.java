/*
 * Timer task that posts code 3 to the owner's handler, which dismisses the balloon window if it is
 * showing.
 */
package com.zenbevio.secure.widget;

import android.os.Message;

import java.util.TimerTask;

final class InputPopupDismissTask extends TimerTask {

	final InputEditText owner;

	InputPopupDismissTask(InputEditText owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		Message msg = new Message();
		msg.what = 3;
		this.owner.handler.sendMessage(msg);
	}
}
