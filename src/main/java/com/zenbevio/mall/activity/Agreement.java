/*
 * Displays a web page whose title and URL come from the launching intent's agr_title and agr_url
 * extras. Both the title-bar back button and the first press of the hardware back key go through
 * doFinish, which returns RESULT_OK with an empty intent, finishes, and slides the screen out to
 * the right. The analytics agent, and the inherited mService when set, are told about resume and
 * pause.
 */
package com.zenbevio.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;
import com.zenbevio.mall.R;
import com.zenbevio.mall.common.BaseActivity;

public class Agreement extends BaseActivity {
    private Button btn_back;
    private WebView mWebview;
    private String URL = "";
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);

        btn_back = (Button) findViewById(R.id.title_left_btn);
        mWebview = (WebView) findViewById(R.id.webview);
        title = getIntent().getStringExtra("agr_title");
        URL = getIntent().getStringExtra("agr_url");
        setTitle(title);
        mWebview.loadUrl(URL);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doFinish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Only an initial back press (repeat count 0) is handled here, and that case returns
        // false. Held-down repeats and all other keys go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            doFinish();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Shared exit path for both back routes, so they return the same result and play the same
     * animation.
     */
    final void doFinish() {
        setResult(RESULT_OK, new Intent());
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * 友盟统计接口
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (mService != null){
            mService.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (mService != null){
            mService.pause();
        }
    }
}
