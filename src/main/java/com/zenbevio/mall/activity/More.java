/*
 * Shows the More menu, whose rows open the about and help screens, start a version check or hand
 * share text to the system chooser. A version check builds a VerCtl with the installed version
 * name and platform type and sends it. The base activity passes the reply through parseResponse,
 * which re-parses a version-compare reply as VerCtl, and then onReqSuccess. That method either
 * starts UpdateManager with the release URL or reports that the app is current. The showIsNew flag
 * is set by the tap and cleared once that toast is shown.
 */
package com.zenbevio.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.callatra.busi.domain.VerCtl;
import com.callatra.share.domain.BaseBean;
import com.callatra.trans.TransType;
import com.umeng.analytics.MobclickAgent;
import com.zenbevio.mall.R;
import com.zenbevio.mall.common.BaseActivity;
import com.zenbevio.mall.common.UpdateManager;
import com.zenbevio.mall.util.CommonUtils;

public class More extends BaseActivity implements OnClickListener {
	
	private Button title_left_btn;
	private TextView titlename;
	private LinearLayout about,version_check,help,share_btn;
	private boolean showIsNew = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);
		
		titlename = (TextView)findViewById(R.id.titlename);
		titlename.setText(getResources().getString(R.string.quick_menu_more));
		title_left_btn = (Button)findViewById(R.id.title_left_btn);
		title_left_btn.setOnClickListener(this);
		initView();
	}
	
	private void initView(){
		about = (LinearLayout)findViewById(R.id.about);
		version_check = (LinearLayout)findViewById(R.id.version_check);
		help = (LinearLayout)findViewById(R.id.help);
		share_btn =(LinearLayout)findViewById(R.id.share_btn);
		about.setOnClickListener(this);
		version_check.setOnClickListener(this);
		help.setOnClickListener(this);
		share_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.title_left_btn){
			finish();
		}else if(id == R.id.about){
			Intent intent = new Intent(More.this,About.class);
			startActivityForResult(intent, 1);
		}else if(id == R.id.version_check){
			showIsNew = true;
			checkUpdate();
		}else if(id == R.id.help){
			Intent intent = new Intent(More.this,Help.class);
			// REORDER_TO_FRONT brings an existing Help activity forward instead of stacking a new
			// one.
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
		}else if(id == R.id.share_btn){
			Intent share_intent = new Intent(Intent.ACTION_SEND);    
			share_intent.setType("text/plain");
			share_intent.putExtra(Intent.EXTRA_SUBJECT,  
		            getString(R.string.share_subject));    
			share_intent.putExtra(Intent.EXTRA_TEXT,  
		            getString(R.string.share_content));    
			share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The chooser wraps the send intent and uses this activity's title as its heading, so
			// the user picks which app receives the subject and text.
			startActivity(Intent.createChooser(share_intent, getTitle()));    
		}
	}
	
	/**
	 * @category 更新版本
	 */
	private void checkUpdate() {
		this.processingMsg = getString(R.string.global_loading);
		VerCtl entity = new VerCtl();
		entity.setVersion(CommonUtils.getVersionName(this));
		entity.setVerType(getString(R.string.global_versiontype_android));
		entity.setTranscode(TransType.TRANS_VERCOMPARE.code);
		System.out.println("version:" + CommonUtils.getVersionName(this) + " Transcode:" + TransType.TRANS_VERCOMPARE.code);
		sendRequest(entity);
	}

	@Override
	public void onReqSuccess(BaseBean bean) {
		super.onReqSuccess(bean);
		if (TransType.TRANS_VERCOMPARE.code.equals(bean.getTranscode())) {
			VerCtl ctl = (VerCtl) bean;
			// An empty release URL means no update: the toast appears only when showIsNew is set,
			// and clearing the flag limits it to one toast per tap.
			if (ctl == null || CommonUtils.isEmptyString(ctl.getReleaseURL())) {
				if (showIsNew) {
					Toast.makeText(this, R.string.local_current_lastest, Toast.LENGTH_SHORT).show();
					showIsNew = false;
				}
			} else {
				// A non-empty URL passes the link and release notes to UpdateManager, which takes
				// over the update prompt.
				new UpdateManager(this, ctl.getReleaseURL(), ctl.getVerContent()).checkUpdateInfo();
			}
		}
	}

	@Override
	public void onReqError(BaseBean bean) {
		super.onReqError(bean);
	}
	@Override
	public BaseBean parseResponse(String respStr) {
		BaseBean bean = super.parseResponse(respStr);
		// A null body gives null. Otherwise the base bean's transcode decides, and only a
		// version-compare reply is re-parsed as VerCtl so that onReqSuccess can cast it.
		if (respStr == null) {
			bean = null;
		} else if (TransType.TRANS_VERCOMPARE.code.equals(bean.getTranscode())) {
			bean = JSON.parseObject(respStr, VerCtl.class);
		}
		return bean;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// When the base activity has created mService, it is started here and stopped in onPause,
		// so it runs only while this screen is in the foreground.
		if (mService != null)
			mService.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		if (mService != null)
			mService.stop();
	}
}
