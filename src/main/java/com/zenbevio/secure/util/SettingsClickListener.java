/*
 * Dialog button handler that opens the system wireless settings with its stored context, then
 * cancels the dialog.
 */
package com.zenbevio.secure.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * dialog设置网络.
 */
final class SettingsClickListener implements DialogInterface.OnClickListener {
    final Context context;
    
    SettingsClickListener(Context context) {
        this.context = context;
    }
    
    public final void onClick(final DialogInterface dialog, final int which) {
        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        // Cancelling after the settings screen starts also closes the dialog.
        dialog.cancel();
    }
}
