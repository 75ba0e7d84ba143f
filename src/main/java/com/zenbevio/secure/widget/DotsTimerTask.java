/*
 * Runs on the Timer's thread and only posts a what=1 message, so the dot update happens on the
 * handler's thread rather than the timer's.
 */
package com.zenbevio.secure.widget;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

final class DotsTimerTask extends TimerTask {
	final LoadingDialog dialog;
	final Handler handler;

	DotsTimerTask(LoadingDialog loadingDialog, Handler handler) {
		super();
		this.dialog = loadingDialog;
		this.handler = handler;
	}

	@Override
	public final void run() {
		Message message = new Message();
		message.what = 1;
		handler.sendMessage(message);
	}
}
