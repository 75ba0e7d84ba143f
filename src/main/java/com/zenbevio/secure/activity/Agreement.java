/*
 * Displays an agreement page in a WebView under a fixed title, with a back button wired to
 * AgreementClickListener. Pressing the hardware back key closes the screen through
 * closeWithResult, which reports RESULT_OK with an empty intent.
 */
package com.zenbevio.secure.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.zenbevio.secure.R;

public class Agreement extends Activity {

    private Button backButton;

    private WebView webView;

    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ll_stand_webview);

        backButton = (Button) findViewById(R.id.ll_stand_btn_back);
        webView = (WebView) findViewById(R.id.webview);
        titleText = (TextView) findViewById(R.id.ll_stand_title_text);

        titleText.setText(R.string.ll_stand_agreement_title);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://m.paygate.example/agreement.html");

        backButton.setOnClickListener(new AgreementClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event closes the screen; auto-repeats from a held key (repeat count
        // above zero) and all other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            closeWithResult();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        // Reached only after closeWithResult, when the activity is already finishing.
        return false;
    }

    final void closeWithResult() {
        setResult(RESULT_OK, new Intent());
        finish();
        // Called right after finish so the platform slide animations replace the default exit
        // transition.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
