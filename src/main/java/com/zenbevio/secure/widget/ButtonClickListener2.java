/*
 * Click handler shared by the dialog's two buttons: it sends a copy of the pressed button's stored
 * message, when there is one, and then message 1 carrying the dialog through the controller's
 * handler.
 */
package com.zenbevio.secure.widget;

import android.os.Message;
import android.view.View;

final class ButtonClickListener2 implements View.OnClickListener {
	/**
	 * 管理控制所有控制信息
	 */
	final AlertController2 controller;

	ButtonClickListener2(AlertController2 alertContoller) {
		controller = alertContoller;
	}

	public final void onClick(View v) {

		Message msg = null;
		// A copy is sent because a sent Message is recycled, and the stored one must serve later
		// clicks.
		if ((v == controller.positiveButton)
				&& (controller.positiveButtonMessage != null))
			msg = Message.obtain(controller.positiveButtonMessage);
		else if ((v == controller.negativeButton)
				&& (controller.negativeButtonMessage != null))
			msg = Message.obtain(controller.negativeButtonMessage);

		if (msg != null)
			msg.sendToTarget();

		controller.handler.obtainMessage(1, controller.dialogInterface)
				.sendToTarget();
	}
}
