/*
 * Timer task that posts code 2 to the owner's handler, which calls the owner's resetState.
 */
package com.zenbevio.secure.widget;

import android.os.Message;

import java.util.TimerTask;

final class InputTickTask extends TimerTask {

	final InputEditText owner;

	InputTickTask(InputEditText owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		Message msg = new Message();
		msg.what = 2;
		this.owner.handler.sendMessage(msg);
	}
}
