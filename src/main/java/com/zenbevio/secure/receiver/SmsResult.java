/*
 * Holds one parse outcome: whether the SMS matched and its extracted code.
 */
package com.zenbevio.secure.receiver;

import android.text.Spanned;

public final class SmsResult {

	public Spanned message = null;

	public boolean matched = false;

	public String code = "";
}
