/*
 * Shows the about page in a WebView. The page URL carries the session token, the user's oid_userno
 * and the current time as query parameters. Back key presses and the back button step through the
 * WebView's history first, and the activity finishes only when there is no page to return to.
 */
package com.zenbevio.secure.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.zenbevio.secure.R;
import com.zenbevio.secure.common.BaseActivity;
import com.zenbevio.secure.util.JsonUtils;

import java.util.Date;

/**
 * 关于页面，在WebView中加载介绍网页
 * 
 */
public class PayIntro extends BaseActivity {
	private WebView webView;
	private Button backBtn;
	TextView titleView;
	private AlertDialog dialog;
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ll_stand_webview);

		backBtn = (Button) findViewById(R.id.ll_stand_btn_back);
		titleView = (TextView) findViewById(R.id.ll_stand_title_text);
		titleView.setText(R.string.ll_stand_about_title);
		webView = (WebView) findViewById(R.id.webview);

		WebSettings settings = webView.getSettings();
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setJavaScriptEnabled(true);
		StringBuilder url = new StringBuilder();
		// The parameters are appended without encoding. t holds Date.toString() of the moment, so
		// the URL changes on each visit.
		url.append("https://pay-sdk.example/STATIC/pay/sdk/about.html").append("?");
		url.append("token=").append(getToken());
		url.append("&oid_userno=").append(JsonUtils.getString(getUserInfo(), "oid_userno"));
		url.append("&t=").append(new Date());
		webView.loadUrl(url.toString());

		// Created empty and never shown in this class. It is kept in a field.
		dialog = new AlertDialog.Builder(this).create();

		webView.setWebViewClient(new IntroWebViewClient(this));
		webView.setWebChromeClient(new IntroWebChromeClient(this));

		backBtn.setOnClickListener(new IntroNextListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean superValue = false;
		// Only the first back press is handled here. Auto-repeats from a held key go to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			goBackOrFinish();
		} else {
			superValue = super.onKeyDown(keyCode, event);
		}
		// Returns false even when back was handled.
		return superValue;
	}

	/**
	 * For example, after following one link inside the page, the first back returns to the about
	 * page and the second finishes the activity with RESULT_OK.
	 */
	final void goBackOrFinish() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			setResult(RESULT_OK, new Intent());
			finish();
			overridePendingTransition(R.anim.qz_comm_stack_pop,
					R.anim.qz_comm_slide_out_to_right);
		}
	}
}
