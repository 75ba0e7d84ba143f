/*
 * Negative-button handler that does nothing; the AlertDialog closes itself on a button press.
 */
package com.zenbevio.secure.util;

import android.content.DialogInterface;

/**
 * dialog的取消.
 */
final class CancelClickListener implements DialogInterface.OnClickListener {
    public final void onClick(final DialogInterface dialog, final int arg1) {}
}
