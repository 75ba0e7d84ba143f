/*
 * Handler on the creating thread's looper that delivers dialog button clicks and dismissals. The
 * dialog is held only weakly, so a click that arrives after the dialog has been collected passes
 * null to the listener. The dismiss message carries its own dialog in obj.
 */
package com.zenbevio.secure.widget;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Runs the dialog button messages of AlertController and AlertController2: what -1/-2 carries the
 * button's DialogInterface.OnClickListener, what 1 (sent after every click) dismisses the dialog.
 */
final class ButtonHandler extends Handler {
	private static final int MSG_DISMISS_DIALOG = 1;

	/**
	 * 弱引用，对话框关闭后不阻止其回收
	 */
	private final WeakReference<DialogInterface> dialog;

	ButtonHandler(DialogInterface dialogInterface) {
		super();
		this.dialog = new WeakReference<DialogInterface>(dialogInterface);
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case DialogInterface.BUTTON_POSITIVE:
		case DialogInterface.BUTTON_NEGATIVE:
			((DialogInterface.OnClickListener) msg.obj).onClick(dialog.get(), msg.what);
			break;
		case MSG_DISMISS_DIALOG:
			((DialogInterface) msg.obj).dismiss();
			break;
		// Other codes, including BUTTON_NEUTRAL, are ignored.
		default:
			break;
		}
	}
}
