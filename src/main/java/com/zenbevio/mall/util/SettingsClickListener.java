/*
 * Button listener for the network-error dialog: it opens the system wireless settings screen
 * through the stored context, then cancels the dialog.
 */
package com.zenbevio.mall.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * 
 * 〈设置网络Dialog监听〉
 */
final class SettingsClickListener implements DialogInterface.OnClickListener {
	final Context context;

	SettingsClickListener(Context context) {
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		context.startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
		dialog.cancel();
	}
}
