/*
 * Timer task that posts code 2 to the owner's handler, which then calls resetState on the owner.
 */
package com.zenbevio.secure.widget;

import android.os.Message;

import java.util.TimerTask;

final class InputTickDelayTask extends TimerTask {

	final InputEditText owner;

	InputTickDelayTask(InputEditText inputEditText) {
		super();
		this.owner = inputEditText;
	}

	@Override
	public final void run() {
		Message msg = new Message();
		msg.what = 2;
		this.owner.handler.sendMessage(msg);
	}
}
