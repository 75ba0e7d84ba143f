/*
 * Shows one business item from the Config passed in the launching intent: a shortened title and
 * detail text, plus open and cancel buttons whose visibility depends on the confLevel extra. Open
 * starts an SMS compose screen addressed to remark1 with remark2 as the body. Cancel, the title's
 * back button and the back key all go through doFinish.
 */
package com.zenbevio.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.callatra.busi.domain.Config;
import com.umeng.analytics.MobclickAgent;
import com.zenbevio.mall.R;
import com.zenbevio.mall.common.BaseActivity;

/**
 * 业务开通/取消页面
 */
public class BusiHallOpenClose extends BaseActivity{
    /**  标题title*/
    private Button title_left_btn; 
    /** 标题 */
    private TextView titlename;
    /** 业务内容 */
    private TextView busi_detail_tx;
    /** 开通业务button */
    private Button open_busi_btn; 
    /** 取消开通button */
    private Button cancel_busi_btn;
    private String confLevel;
    Config config ;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.busi_hall_opencancle); 
    // Both extras must be read before prepareView, which uses them for the title, the text and the
    // button visibility.
    config  = (Config)getIntent().getSerializableExtra("config"); 
    confLevel  = getIntent().getStringExtra("confLevel");
    prepareView();//初始化页面控件
    setListener();
}
    
    
    /**
     * 功能:初始化页面控件
     */
    private void prepareView(){
	    title_left_btn = (Button) findViewById(R.id.title_left_btn); 
	    titlename = (TextView)findViewById(R.id.titlename);
	    busi_detail_tx = (TextView)findViewById(R.id.busi_detail_tx);
	    open_busi_btn = (Button)findViewById(R.id.open_busi_btn);
	    cancel_busi_btn = (Button)findViewById(R.id.cancel_busi_btn);
	    String names=config.getConfvalues();
	    // Titles longer than 10 characters are cut to the first 9 plus "...", so a 12-character
	    // name becomes 9 characters and "...".
	    if(names.length()>10){
	    	names = names.substring(0,9)+"...";
	    }
	    titlename.setText(names);  
	    busi_detail_tx.setText(config.getRemark3());
	    System.out.println("    confLevel:"+confLevel);
	    // Level "2" leaves both buttons at their layout visibility. "8" shows only open. Any other
	    // value, including null, shows both.
	    if(!"2".equals(confLevel)){
	    	if("8".equals(confLevel)){//未开通不显示取消开通
	    		open_busi_btn.setVisibility(View.VISIBLE);
	    	}else{
	    		open_busi_btn.setVisibility(View.VISIBLE);
	    		cancel_busi_btn.setVisibility(View.VISIBLE);
	    	}
	    }
    }
    /**
     * 功能:事件监听
     */
    private void setListener(){
	   title_left_btn.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					doFinish();
				};
		});
	   
	   /*开通业务*/
	   open_busi_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sending is left to the messaging app; this screen only fills in the recipient
				// and body.
				Uri uri =  Uri.parse("smsto:"+config.getRemark1());
				Intent it = new Intent(Intent.ACTION_SENDTO, uri);
				it.putExtra("sms_body", config.getRemark2());
				startActivity(it);
			}
	   });
	   /*取消开通*/
	   cancel_busi_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Cancel sends no message; it only returns, like back.
				doFinish();
			}
		});
   }
   
   @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			doFinish();
		}else{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
   
   /*返回上一页面*/
   final void doFinish(){
	   // RESULT_OK is returned with an intent naming BusiHallSecondQuery, and the screen closes
	   // with a vertical slide.
	   Intent intent = new Intent(this,BusiHallSecondQuery.class);
	   setResult(Activity.RESULT_OK, intent);
	   finish();
	   overridePendingTransition(R.anim.toppush_in, R.anim.toppush_out);
   }
   
   /**
    * 统计时间方法
    */
   @Override
	protected void onResume() {
		       super.onResume();
			   MobclickAgent.onResume(this);
		       // mService is resumed only when it is set.
		       if (mService != null) {
		       	mService.resume(); 
		       }
	}

	 
    
   /**
    * 统计时间方法
    */
   @Override
	protected void onPause() {
      super.onPause();
      MobclickAgent.onPause(this);
      // mService is paused only when it is set.
      if (mService != null) {	   		
      		mService.pause(); 
      }
	}
    
}
