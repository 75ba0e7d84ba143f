/*
 * Shows an about screen with the app version and a back button that returns to the caller. The
 * version label is the about_version string followed by the name from CommonUtils.getVersionName.
 * Back sets RESULT_OK with an intent naming More, finishes, and then plays a slide-out transition.
 * Resume and pause are forwarded to the analytics agent, and to the inherited mService when it is
 * set.
 */
package com.zenbevio.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zenbevio.mall.R;
import com.zenbevio.mall.common.BaseActivity;
import com.zenbevio.mall.util.CommonUtils;

public class About extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_about);

        /* 设置软件版本 */
        TextView appVersion = (TextView) findViewById(R.id.version_text);
        appVersion.setText(getString(R.string.about_version) + CommonUtils.getVersionName(this));
        Button btnAbouBack = (Button) findViewById(R.id.btnBack);
        btnAbouBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(About.this, More.class);
                setResult(RESULT_OK, intent);
                finish();
                // Called right after finish() so this pair of animations replaces the default
                // closing transition.
                overridePendingTransition(R.anim.qz_comm_slide_out_to_right, R.anim.qz_comm_stack_pop);
            }
        });
    }

    /**
     * 友盟统计接口
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // mService comes from BaseActivity and may be null, so each lifecycle forward checks it
        // first.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
