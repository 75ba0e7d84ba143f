/*
 * A dialog button listener that does nothing, used for the cancel button of the network-error
 * dialog.
 */
package com.zenbevio.mall.util;

import android.content.DialogInterface;

/**
 * 
 * 〈什么都不干的Dialog监听〉
 * 
 */
final class EmptyDialogListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
