/*
 * Shows the result screen for opening scheduled payment or never-stop service, with a single
 * button that closes it. The title is chosen from the "type" extra, and lifecycle calls feed the
 * analytics agent and the shared service.
 */
package com.zenbevio.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;
import com.zenbevio.mall.R;
import com.zenbevio.mall.common.BaseActivity;

/**
 * 开通定时支付和永不停机
 */
public class FixedChargeAndNeverStopResult extends BaseActivity implements View.OnClickListener {
    
    
    private Button close_btn;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixed_neverstop);

        prepareView();
        
        // FixedCharge sends "fixedcharge". An unknown or missing type leaves the default title.
        String type = getIntent().getStringExtra("type");
        if("fixedcharge".equals(type)){
            setTitle("开通定时支付");
        }else if("neverstop".equals(type)){
            setTitle("开通永不停机");
        }
    }
    
    private void prepareView(){
        close_btn = (Button) findViewById(R.id.close_btn);
        close_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.close_btn){
            finish();
        }
        
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // mService can be null here, so resume and pause are skipped in that case.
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
