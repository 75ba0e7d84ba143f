/*
 * Shows a splash screen that runs startup work, then opens Main once that work is settled.
 * onResume sends a version-compare request at most once per 24 hours and always sends a login
 * request, either with the saved account or with the device id. Both replies come back through
 * parseResponse and then onReqSuccess or onReqError, which set bits in init_flag. goMainActivity
 * runs when the needed bits are all set, and it pads the wait so the splash stays up for at least
 * two seconds. Animated dots in loading_text tick from a Timer while the screen is up.
 */
package com.zenbevio.mall.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.callatra.busi.domain.VerCtl;
import com.callatra.share.domain.BaseBean;
import com.callatra.trans.TransType;
import com.callatra.user.domain.UserBase;
import com.umeng.analytics.MobclickAgent;
import com.zenbevio.mall.R;
import com.zenbevio.mall.anim2.BounceInterpolator;
import com.zenbevio.mall.common.BaseActivity;
import com.zenbevio.mall.http.RequestCallback;
import com.zenbevio.mall.util.CommonUtils;
import com.zenbevio.mall.util.DeviceUniqueId;
import com.zenbevio.mall.widget.CustomDialog;

import java.util.Timer;
import java.util.TimerTask;

public class Loading extends BaseActivity implements RequestCallback {
	
	private static final String TAG = "Loading";
	/**
	 * Minimum time the splash stays visible, in milliseconds, measured from onCreate.
	 */
	private final int SPLASH_DISPLAY_LENGHT = 2000;// 延迟两秒
	/**
	 * Interval in milliseconds between dot updates in the loading text.
	 */
	private final int DOT_DISPLAY_LENGHT = 600;
	/**
	 * Holds the onCreate start time until goMainActivity reuses it to hold the remaining delay.
	 */
	private long  statTimemills = 0;
	
	/**
	 * Main opens only at 7 (4|1|2, where a config check ran and both replies arrived) or at 2 (no
	 * config check was needed and login finished). For example, login ending first with a check
	 * pending gives 6 and waits; the version reply then makes it 7.
	 */
	private int init_flag = 0;//位标志：4：需要检查版本信息，1：检查版本信息完成，2：登录完成
	
	private Timer yttimerDot;
	
	private Dialog mDialog;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        statTimemills = System.currentTimeMillis();
		
		setContentView(R.layout.loading);
		
		ImageView logo_account =(ImageView)findViewById(R.id.logo_account);
		// Moves the logo 100 pixels down over 1500 ms with a bounce, and fillAfter keeps it at the
		// end position.
		TranslateAnimation anim=new TranslateAnimation(0f,0f,0f,100f);//X轴开始位置，X轴结束位置，Y轴开始位置，Y轴结束位置，
		anim.setDuration(1500);//持续时间
		anim.setInterpolator(new BounceInterpolator());//动画内插器
		anim.setFillAfter(true);//保持动画结束时的形态。

		logo_account.setAnimation(anim);
		anim.start();
		runDialogAnimal();
		
	}
	
	private void runDialogAnimal() {
		final TextView view = (TextView) findViewById(R.id.loading_text);
		
		// This Handler is created on the main thread, so the TimerTask, which runs on the timer's
		// own thread, sends it messages instead of touching the TextView directly.
		final android.os.Handler handler = new android.os.Handler() {    
			private int count = 0;
	        public void handleMessage(Message msg) {   
	        	
	            switch (msg.what) {    
	                case 1:    
	                	view.setText(getDot(count++));
	                    break;    
	            }    
	            super.handleMessage(msg);    
	        }    
	        
	        //==================================================================  
	        // 名字：getDot 
	        // 功能：生成占位符点 
	        // 输入：count 
	        // 输出：String 
	        // 说明：每次循环出现点数不同 
	        //================================================================== 
			private String getDot(int count) {
				// Cycles through one, two and three dots, padded with spaces to three characters
				// so the text width stays the same; for example, count 4 gives 4%3=1, which is "..
				// ".
				int size = count%3;
				StringBuffer sb = new StringBuffer();
				if (size == 0)
					sb.append(".  ");
				else if (size == 1)
					sb.append(".. ");
				else
					sb.append("...");

				return sb.toString();
			}  
	    };    

	    TimerTask task = new TimerTask() {    

	        public void run() {    

	            Message message = new Message();    
	            message.what = 1;    
	            handler.sendMessage(message);    

	        }    
	    };    
	        
	    // Schedules only once. onPause cancels the timer and sets it to null, and this method is
	    // called only from onCreate.
	    if(yttimerDot == null){ 
	    	// The true argument makes the timer a daemon thread, so it does not keep the process
	    	// alive.
	    	yttimerDot = new Timer(true); 
	    	yttimerDot.schedule(task, 0, DOT_DISPLAY_LENGHT); 
	    } 
			
	}

	
	final void DoLogin() {
		UserBase  base = new UserBase();
		base.setUser_login(getLocalCache().getString("last_user_login", ""));
		// The cached plain password is passed through md5.digest twice before it is sent.
		base.setPwd_login(md5.digest(md5.digest(getLocalCache().getString("last_pwd_login","")))); 
		base.setTranscode(TransType.TRANS_USERLOGIN.getCode());
		sendRequest(base,"hide");
	}

	//未注册用户登录
	final void doUnRegLogin() {
		UserBase base = new UserBase();
		base.setIs_reg("0");// 判断注册未登录或注册登录
		// If no unique id is available, no request is sent, so init_flag never gets bit 2 and the
		// screen does not move on by itself.
		if (DeviceUniqueId.getInstance(this).getUniqueId()!=null){
			// The id with its dashes removed serves as both login and machine id, while the raw id
			// serves as the password.
			base.setUser_login(DeviceUniqueId.getInstance(this).getUniqueId().replaceAll("-", ""));
			base.setMachine_id(DeviceUniqueId.getInstance(this).getUniqueId().replaceAll("-", ""));
			base.setPwd_login(DeviceUniqueId.getInstance(this).getUniqueId());
			base.setTranscode(TransType.TRANS_USERLOGIN.getCode());
			sendRequest(base, "hide");
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		
		if (!CommonUtils.isNetworkAvailable(this)) {
			builderNetworkDialog1(this);
		} else {
			// Setting the flag to 4 before the request marks that the version reply must also
			// arrive before Main opens. Recording the time right away keeps the next resume within
			// 24 hours from repeating the check.
			if(isMoreThan24Hours("LAST_UPDATE_CONFIG_NANOTIME_FIX")){
				init_flag = 4;
				updateConfig();
				setUpdateTime("LAST_UPDATE_CONFIG_NANOTIME_FIX");
			}
			
			// Login is attempted on every resume with network, whether or not the config check
			// ran.
			if (getLocalCache().getBoolean("isSavePwd", false)) {
				DoLogin();
			} else {
				doUnRegLogin();
			}

		}
 
	}
	
	//函数或功能：
	//把本地各配置的版本信息发送给服务器比较
	private void updateConfig(){
		VerCtl base = new VerCtl();
		String versions = "";
		String verTypes = "";
		String sql = "SELECT VERTYPE,VERSION FROM TB_VERCTL";  
		Cursor c = sqlEditor.query(sql);
		if(c!= null){
			try {
				//通过循环，把每个verType和version拼成一组字符串
                while (c.moveToNext()) {    
                	String version = c.getString(c.getColumnIndex("VERSION"));
                	String verType = c.getString(c.getColumnIndex("VERTYPE"));
                	
                	// Rows missing either value are skipped, so the two lists stay aligned by
                	// position; for example, rows (A,1.0) and (B,2.0) give verTypes "A,B" and
                	// versions "1.0,2.0".
                	if (!CommonUtils.isEmptyString(verType) && !CommonUtils.isEmptyString(version)){
                		versions += version+",";
                		verTypes += verType+",";
                	}
                } 
                c.close();
                sqlEditor.close();
			} catch (Exception e) {
				Log.e(TAG, e.getMessage(),e);
			}
		}
		//如果_verTypes和_versions空，则让这两个为默认值
		if (CommonUtils.isEmptyString(versions)){
			versions = "0.01";
		} else if (versions.endsWith(",")){
			versions =versions.substring(0, versions.length()-1);
		}
		
		if (CommonUtils.isEmptyString(verTypes)){
			verTypes = "none";
		} else if (verTypes.endsWith(",")){
			verTypes =verTypes.substring(0, verTypes.length()-1);
		}
		
		Log.i(TAG, "verType="+verTypes+",version="+versions);
		
		base.setVerType(verTypes);
		base.setVersion(versions);
		base.setTranscode(TransType.TRANS_VERCOMPARE.code);
		sendRequest(base,"");
	}
	
	
	@Override
	public BaseBean parseResponse(String respose) {
		super.parseResponse(respose);
		
		// The transcode in the generic bean decides which concrete class the same JSON is parsed
		// into: UserBase for login and VerCtl for everything else.
		BaseBean bean = super.parseResponse(respose);
		
		if (respose == null) {
			return null;
		}
		// 根据交易码解析json数据
		if (TransType.TRANS_USERLOGIN.code.equals(bean.getTranscode())) {
			return JSON.parseObject(respose, UserBase.class);
		} else {
			return JSON.parseObject(respose, VerCtl.class);
		} 
	}
	
	@Override
	//这个方法固定响应后台成功的时候的结果
	public void onReqSuccess(BaseBean bean) {
		
		if (TransType.TRANS_VERCOMPARE.getCode().equals(bean.getTranscode())) {
			if (bean instanceof VerCtl){
				VerCtl base = (VerCtl)bean;
				String sql = base.getUpdateSql();
				// The version reply may carry SQL that is run against the local database to bring
				// the configuration tables up to date.
				if (!CommonUtils.isEmptyString(sql)){
					Log.i(TAG, "sql="+sql);
					sqlEditor.updateDataBase(sql);
				}
			}
			init_flag = init_flag |1;
		} else if (TransType.TRANS_USERLOGIN.getCode().equals(bean.getTranscode())) {
			saveUserInfo(Loading.this, (UserBase) bean);
			init_flag = init_flag |2;
		} 
		
		if (init_flag == 7 || init_flag == 2) {
			goMainActivity();
		}
	}

	@Override
	public void onReqError(BaseBean bean) {
		// With no bean at all, the app goes straight to Main without waiting on init_flag.
		if (bean == null) {
			goMainActivity();
		} else if(bean.getRetcode().equals("999997")){
			if(mDialog == null&&!this.isFinishing()){
				mDialog = NetWorkUnErrorDialog(this,bean.getRetmsg());
				mDialog.show();
			}
			if(mDialog != null 
			&& !mDialog.isShowing()
			&& !this.isFinishing()){
					mDialog.show();
			}
		} else if(bean.getRetcode().equals("999996")){
			if(mDialog == null&&!this.isFinishing()){
				mDialog = NetWorkUnErrorDialog(this,bean.getRetmsg());
				mDialog.show();
			}
			if(mDialog != null 
			&& !mDialog.isShowing()
			&& !this.isFinishing()){
					mDialog.show();
			}
		} else {
			// Any other error still counts the step as finished, so startup is not blocked. A
			// failed login also clears the cached token and user_login.
			if (TransType.TRANS_VERCOMPARE.getCode().equals(bean.getTranscode())) {
				init_flag = init_flag |1;
			} 
			if (TransType.TRANS_USERLOGIN.code.equals(bean.getTranscode())){
				getLocalCache().edit().putString("token", "").commit();
				getLocalCache().edit().putString("user_login", "").commit();
				init_flag = init_flag |2;
			}
			if (init_flag == 7 || init_flag == 2) {
				goMainActivity();
			}
			
			super.onReqError(bean);
		}
		
	}
	 protected Dialog NetWorkUnErrorDialog(final Context mContext,String retmsg){
		   Dialog mDialog = null;
	       CommonUtils.vibrate(mContext);
	       CustomDialog.Builder customBuilder = new CustomDialog.Builder(mContext);
	       customBuilder
	       .setIcon(null)
	       .setTitle(R.string.system_exception)
	       .setMessage(retmsg);
	       customBuilder.setPositiveButton(R.string.yes, new android.content.DialogInterface.OnClickListener() {  
				  
	           @Override  
	           public void onClick(DialogInterface dialog, int which) {  
	        	   dialog.cancel();
	        	   // Retry only resends the login request, not the version compare. For an unsaved
	        	   // password, it also checks checkRegUserLoginState before the device-id login is
	        	   // sent.
	        	   if (Loading.this.getLocalCache().getBoolean("isSavePwd", false)) {
	        		   Loading.this.DoLogin();
	        	   	} else {
	        	   		if(!checkRegUserLoginState(Loading.this)){
	        	   			Loading.this.doUnRegLogin();
	        	   		}
	        	   	}
	           }  
	       }).setNegativeButton(R.string.no, new android.content.DialogInterface.OnClickListener() {  
				  
	           @Override  
	           public void onClick(DialogInterface dialog, int which) {  
	        	   dialog.cancel();
	        	   // Declining closes the splash without opening Main.
	        	   Loading.this.finish();
	           }  
	       });  
	         
	       mDialog = customBuilder.create();

		   return mDialog;
		}
	 
	final void goMainActivity() {
		//补足启动画面的最短显示时间，差值小于0则不再等待
	    statTimemills = SPLASH_DISPLAY_LENGHT-(System.currentTimeMillis() - statTimemills);
	    if (statTimemills<0) {
	    	statTimemills = 0;
		}
	    Log.i(TAG,"加载时间："+statTimemills);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent mainIntent = new Intent(Loading.this, Main.class);
				mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //清除之前的所有的activity  
				mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); //已在栈顶时不重新创建  
				mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);//把要启动的activity移到最前面  
				Loading.this.startActivity(mainIntent);
				Loading.this.finish();
			}
		}, statTimemills);// 启动画面显示满两秒后进入系统主界面
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		
		// Stops the dot timer so its thread no longer posts updates once the screen is not in
		// front.
		if (yttimerDot != null){
			yttimerDot.cancel();
			yttimerDot = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing a dialog that is still showing before the activity goes away avoids a leaked
		// window.
		if(mDialog != null && mDialog.isShowing()){
			mDialog.dismiss();
		}
	}
	
    /** 
     * 网络连接设置对话框1 
     */
    public void builderNetworkDialog1(final Context mContext) {
        new CustomDialog.Builder(mContext)
                .setTitle(R.string.network_not_open)
                .setMessage(R.string.network_open_now)
                .setPositiveButton(R.string.network_settings,
                new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After the user returns from the wireless settings, onResume runs again
                        // and retries the network check and startup requests.
                        mContext.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                        dialog.cancel();
                    }
                }).setNegativeButton(R.string.cancel,
        		new android.content.DialogInterface.OnClickListener() {

		            @Override
		            public void onClick(DialogInterface dialog, int which) {
		            	// Cancelling skips both the login and the config check and opens Main
		            	// directly.
		            	goMainActivity();
					}
		        })
                .create().show();
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // The first back press returns false without reaching super, so the base back handling is
		 // skipped while loading.
		 if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
		return false;
		 }
		return super.onKeyDown(keyCode, event);
	}
	
}
