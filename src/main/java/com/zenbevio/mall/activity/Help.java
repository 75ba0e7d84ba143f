/*
 * Shows the static help layout and sets its title from resources. The back button closes the page
 * with a slide-out animation, and resume and pause report to the analytics agent and pass through
 * to the shared service when present.
 */
package com.zenbevio.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zenbevio.mall.R;
import com.zenbevio.mall.common.BaseActivity;

/**
 * 帮助页面
 */
public class Help extends BaseActivity {
    
    private TextView titlename;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        
        titlename = (TextView) findViewById(R.id.title);
        titlename.setText(getResources().getString(R.string.title_help));
        
        Button back = (Button) findViewById(R.id.title_left_btn);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
                // The animation is set after finish so the closing transition slides out to the
                // right.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });

    }
    
    @Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
        // mService is checked for null because the page may run without it.
        if (mService != null) {
            mService.resume();
        }
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
        if (mService != null) {
            mService.pause();
        }
	}
    
}
