/*
 * Handles clicks on both alert buttons. It sends a copy of the clicked button's stored message, if
 * any, then always sends a what=1 message carrying the dialog interface through the controller's
 * handler.
 */
package com.zenbevio.secure.widget;

import android.os.Message;
import android.view.View;

final class ButtonClickListener implements View.OnClickListener {
	final AlertController owner;

	ButtonClickListener(AlertController alertController) {
		super();
		this.owner = alertController;
	}

	@Override
	public final void onClick(View v) {
		Message m = null;

		if (v == this.owner.positiveButton && this.owner.positiveMessage != null) {
			// Message.obtain sends a copy, so the stored message stays available for later clicks.
			m = Message.obtain(this.owner.positiveMessage);
		} else if (v == this.owner.negativeButton && this.owner.negativeMessage != null) {
			m = Message.obtain(this.owner.negativeMessage);
		}

		if (m != null) {
			m.sendToTarget();
		}

		this.owner.handler.obtainMessage(1, this.owner.dialogInterface).sendToTarget();
	}
}
