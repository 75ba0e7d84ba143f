/*
 * Shows JavaScript alerts from the intro page as short toasts instead of dialogs.
 */
package com.zenbevio.secure.activity;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

final class IntroWebChromeClient extends WebChromeClient {
	
	final PayIntro activity;
	
	IntroWebChromeClient(PayIntro pAct) {
		activity = pAct;
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		if (message != null) {
			Toast.makeText(activity.getApplicationContext(),
					message, Toast.LENGTH_SHORT).show();
		}
		// Cancelling the result and returning true tells the WebView the alert is handled, so no
		// default dialog appears and the script continues.
		result.cancel();
		return true;
	}
}
