/*
 * Login screen for a phone-number account: the username field is reformatted and checked on every
 * edit, and the login button is switched on only once the stripped username is a phone number and
 * the password has at least six characters. Pressing login, or a saved-password auto login at
 * startup, builds a UserBase request. onReqSuccess stores the account, and the password when the
 * checkbox is ticked, then either opens MalletAccount or returns RESULT_OK to the caller. A popup
 * next to the username field marks a bad prefix, and ResizeLayout callbacks hide the logo and
 * restore focus when the layout height changes.
 */
package com.zenbevio.mall.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.Toast;

import com.callatra.share.domain.BaseBean;
import com.callatra.trans.TransType;
import com.callatra.user.domain.UserBase;
import com.umeng.analytics.MobclickAgent;
import com.zenbevio.mall.R;
import com.zenbevio.mall.common.BaseActivity;
import com.zenbevio.mall.util.CommonUtils;
import com.zenbevio.mall.util.InputValidator;
import com.zenbevio.secure.widget.InputEditText;
import com.zenbevio.mall.widget.ResizeLayout;
import com.zenbevio.mall.widget.ResizeLayout.OnResizeListener;

import java.util.regex.Pattern;

public class Login extends BaseActivity implements OnClickListener  {
	private static final String TAG = "Login";
	InputEditText txt_user_name;
	InputEditText txt_user_passwd;
	private Button btn_login;
	private Button btn_register;
	private Button btn_findpwd;
	private Button login_btn_back;
	
	private CheckBox cb_savepassword;
	
	/**
	 * Last formatted username text; it lets the watcher tell a deletion or its own setText echo
	 * apart from a new keystroke.
	 */
	String preCardNum = "";
	private String float_mallet_start = "";
	public static final String USER_LOGIN = "user_login";
	/**
	 * Error retcode whose resultmode carries how many wrong passwords have been entered so far;
	 * see onReqError.
	 */
	public static final String  USER_LOGIN_PASSWD_FIAL = "100103"; //密码错误,您还剩x次机会来输入密码
	
	
	private static final int DIALOG_USERNAME = 1;
	private static final int DIALOG_PASSWORD = 2;
	private PopupWindow popWindow;
	private View popview;
	
	private ActTextWatcher actTextWatcherUserName;
	private ActTextWatcher actTextWatcherPWD;
	/**
	 * Set true when the error popup is shown or dismissed and reset on every resize, so OnLay
	 * re-checks the username only once after a resize.
	 */
	boolean b_iserrorlayout = false;
	/**
	 * Records which field was touched last so the resize handler can give focus back to it.
	 */
	boolean is_namefocus = true;
	
	private ResizeLayout lay_login;
	
	ScrollView lay_loginScrollView;
	LinearLayout lay_logo;
	
	private String nextActivity = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_old);
		if (getIntent().getStringExtra("float_mallet_start") != null) {
			float_mallet_start = getIntent().getStringExtra("float_mallet_start");
		}
		// Passed on to Register and FindLoginPasswd unchanged; may be null when the extra is
		// absent.
		nextActivity = getIntent().getStringExtra("next_activity");
		initView();
	}

	/**
	 * Shared watcher for both input fields; afterTextChanged branches on the id of the EditText it
	 * was built with.
	 */
	class ActTextWatcher implements TextWatcher {
		private EditText mEditText;

		public ActTextWatcher(EditText e) {
			mEditText = e;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		@Override
		public void afterTextChanged(Editable s) {
			if (mEditText.getId() == R.id.txt_user_name) {
				// An empty field, or formatted text shorter than the previous one (a deletion),
				// turns the login button off until the password check turns it back on.
				if(s.length()==0 || preCardNum.length() > CommonUtils.formatCardNumber(txt_user_name.getText().toString()).length()){
					setLoginUnActivated();
					if(s.length()==0)setErrorInputDismiss();
				}
				// A 13-character entry counts as complete: preCardNum is refreshed only if it
				// strips to a phone number, and focus moves to the password field.
				if (s.length() == 13) {
					if( InputValidator.isPhoneNumber(txt_user_name.getText().toString().replaceAll(" ", ""))){
						preCardNum = CommonUtils.formatCardNumber(txt_user_name.getText().toString());
					}
					txt_user_passwd.requestFocus();
				}else{
					String str = txt_user_name.getText().toString();
					// The setText below re-enters this watcher; preCardNum is updated to the
					// formatted text first, so the nested call lands in the else branch and only
					// moves the cursor, which stops the recursion.
					if(!preCardNum.equals(str)){
						String s2 = CommonUtils.formatCardNumber(str);
						checkUserName(txt_user_name);
						preCardNum = s2;
						if (str.length()>0){
							txt_user_name.setSelection(str.length()-1);
						}
						txt_user_name.setText(s2);
					}else{
						if (str.length()>0)txt_user_name.setSelection(str.length());
					}
				}
			}else if (mEditText.getId() == R.id.txt_user_passwd) {
				// Needs at least 6 password characters and a phone-number username, e.g. 5
				// characters keeps the button off whatever the username is.
				if (s.length() > 5 && InputValidator.isPhoneNumber(txt_user_name.getText().toString().replaceAll(" ", "")))
					setLoginActivated();
				else setLoginUnActivated();
				
			}
		}
	}


	
	private void initView() {
		login_btn_back = (Button) findViewById(R.id.login_btn_back);
		login_btn_back.setOnClickListener(this);
		
		lay_loginScrollView = (ScrollView) findViewById(R.id.lay_loginScrollView);
		txt_user_name = (InputEditText) findViewById(R.id.txt_user_name);		
		actTextWatcherUserName = new ActTextWatcher(txt_user_name);
		txt_user_name.addTextChangedListener(actTextWatcherUserName);
		txt_user_name.setOnTouchListener(new OnTouchListener() {  
            @Override 
            public boolean onTouch(View v, MotionEvent event) {
            	is_namefocus = true;
            	return false;
            }
        });
		txt_user_passwd = (InputEditText) findViewById(R.id.txt_user_passwd);
		txt_user_passwd.setOnTouchListener(new OnTouchListener() {  
            @Override 
            public boolean onTouch(View v, MotionEvent event) {
            	is_namefocus = false;
            	return false;
            }
        });
		txt_user_passwd.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Leaving or entering the password field re-runs the same activation test and the
				// username prefix check, because username edits alone never enable the button.
				if(txt_user_passwd.getText().toString().length() > 5 && InputValidator.isPhoneNumber(txt_user_name.getText().toString().replaceAll(" ", ""))){
					setLoginActivated();
				}
				checkUserName(txt_user_name);
			}
		});
		actTextWatcherPWD = new ActTextWatcher(txt_user_passwd);
		txt_user_passwd.addTextChangedListener(actTextWatcherPWD);

		lay_logo = (LinearLayout) findViewById(R.id.lay_logo);
		
		btn_login = (Button) findViewById(R.id.btn_login);
		btn_register = (Button) findViewById(R.id.btn_register);
		btn_register.setOnClickListener(this);
		btn_findpwd = (Button) findViewById(R.id.btn_findpwd);
		btn_findpwd.setOnClickListener(this);
		
		cb_savepassword = (CheckBox) findViewById(R.id.cb_savepassword);
		// The checkbox starts from the flag that onReqSuccess last wrote.
		cb_savepassword.setChecked(getLocalCache().getBoolean("isSavePwd", false));
		
		lay_login = (ResizeLayout) findViewById(R.id.lay_login); 
		lay_login.setOnResizeListener(new OnResizeListener() {
			@Override
			public void OnResize(int w, int h, int oldw, int oldh) {
				// A smaller new height hides the logo and scrolls to the top; otherwise the logo
				// returns and the view scrolls to the bottom.
				if(h<oldh){
					lay_logo.setVisibility(View.GONE);
					// Scroll and refocus are posted 10 ms later, so they run after the current
					// resize callback and the logo visibility change.
					new Handler().postDelayed(new Runnable() {
		                public void run() {
		                	lay_loginScrollView.pageScroll(ScrollView.FOCUS_UP);
		                	if(is_namefocus){
		            			txt_user_name.requestFocus();
		                    	if(txt_user_name.getText().length()>0)
		                    		txt_user_name.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.img_clear_s),null);
		                    	else{
		                    		txt_user_name.setCompoundDrawablesWithIntrinsicBounds(null, null,null,null);
		                    	}
		            		}else{
		            			txt_user_passwd.requestFocus();
		            		}
		                }     
		            }, 10);
				}else{
					lay_logo.setVisibility(View.VISIBLE);
					
					new Handler().postDelayed(new Runnable() {
		                public void run() {
		                	lay_loginScrollView.pageScroll(ScrollView.FOCUS_DOWN);
							if(is_namefocus){
		            			txt_user_name.requestFocus();
		                    	if(txt_user_name.getText().length()>0)
		                    		txt_user_name.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.img_clear_s),null);
		                    	else{
		                    		txt_user_name.setCompoundDrawablesWithIntrinsicBounds(null, null,null,null);
		                    	}
		            		}else{
		            			txt_user_passwd.requestFocus();
		            		}
		                }     
		            }, 10);
				}
				b_iserrorlayout=false;
			}
			
			@Override
			public void OnLay() {
				// Re-validates the username after layout only while b_iserrorlayout is false, so
				// the popup is not re-shown on every layout pass.
				if((txt_user_name.getText().toString() != null)&&!b_iserrorlayout){					
					setErrorInputDismiss();
					checkUserName(txt_user_name);
				}
			}
		});
		
		// Runs after the text watchers are attached, so the setText calls in initUserCount format
		// the username and set the button state; popWindow is still null here, which
		// setErrorInputShow and setErrorInputDismiss both check for.
		initUserCount();
		initPopView();
	}
	
	private void initPopView(){
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popview = inflater.inflate(R.layout.popview,null);
        popWindow = new PopupWindow(popview,LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}
	
	/**
	 * 设置默认登录账号
	 */
	private void initUserCount() {
		String user_login = getIntent().getStringExtra(USER_LOGIN);
		if ( CommonUtils.isEmptyString(user_login)) {
			// With no user_login extra, the fields are filled from the cached last login, and an
			// auto login starts straight away if isSavePwd was stored as true.
			txt_user_name.setText(CommonUtils.formatPhoneNumber(getLocalCache().getString("last_user_login", "")));
			txt_user_passwd.setText(getLocalCache().getString("last_pwd_login", ""));
			if (getLocalCache().getBoolean("isSavePwd", false)) DoLogin(true);		
		} else {
			// An account passed in by the caller replaces the cached one and clears the password.
			txt_user_name.setText(user_login);
			txt_user_passwd.setText("");
		}
	}

	final void setLoginActivated(){
		btn_login.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_selector_blue));
		// Attaching the listener here makes the button respond only after the first activation;
		// setLoginUnActivated leaves the listener in place and only clears clickable.
		btn_login.setOnClickListener(this);
		btn_login.setClickable(true);
	}
	final void setLoginUnActivated(){
		btn_login.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_login_seletor));
		btn_login.setClickable(false);
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_login) {
			closeSoftInputFromWindow();
			DoLogin(false);
		} else if (v.getId() == R.id.btn_register) {
			Intent intent = new Intent(Login.this,Register.class);
			intent.putExtra("next_activity", nextActivity);
			startActivity(intent);
		} else if (v.getId() == R.id.btn_findpwd) {
			Intent intent = new Intent(Login.this,FindLoginPasswd.class);
			intent.putExtra("next_activity", nextActivity);
			startActivity(intent);
		} else if (v.getId() == R.id.login_btn_back) {
			finish();
		}
	}

	/**
	 * @param is_auto true to log in with the saved account and password
	 */
	private void DoLogin(boolean is_auto){
		if(CommonUtils.isNetworkAvailable(this)){
			if (is_auto) {
				UserBase userBase = new UserBase();
				userBase.setUser_login(getLocalCache().getString("last_user_login", "").replace(" ", ""));
				String pwd_md5 = md5.digest(getLocalCache().getString("last_pwd_login", ""));
				userBase.setPwd_login(md5.digest(pwd_md5));
				userBase.setTranscode(TransType.TRANS_USERLOGIN.getCode());
				sendRequest(userBase);
			} else {
				// The button stays disabled until onReqSuccess or onReqError runs, which blocks a
				// second submission; a failed CheckValid re-enables it at once.
				btn_login.setEnabled(false);
				if (CheckValid()) {
					UserBase userBase = new UserBase();
					userBase.setUser_login(txt_user_name.getText().toString().replace(" ", ""));
					userBase.setPwd_login(md5.digest(md5.digest(txt_user_passwd.getText().toString())));
					userBase.setTranscode(TransType.TRANS_USERLOGIN.getCode());
					sendRequest(userBase,R.string.trasdialog_userlogin);
				}else{
					btn_login.setEnabled(true);
				}
			}
		}else{
			CommonUtils.showNetworkDialog(this);
		}
	}
	
	/**
	 * Shows the username dialog when both fields are empty, since the name check comes first.
	 */
	private boolean CheckValid() {		
		boolean checkboolean = false;
		if ("".equalsIgnoreCase(txt_user_name.getText().toString())) {
			showDialog(DIALOG_USERNAME);
			txt_user_name.requestFocus();
		} else if ("".equalsIgnoreCase(txt_user_passwd.getText().toString())) {
			showDialog(DIALOG_PASSWORD);
			txt_user_passwd.requestFocus();
		}else{
			checkboolean = true;
		}
		return checkboolean;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == DIALOG_USERNAME) return builderDialog(this, R.string.login_phone_null);
		if (id == DIALOG_PASSWORD) return builderDialog(this, R.string.login_passwd_null);
		return super.onCreateDialog(id);
	}

	@Override
	public void onReqSuccess(BaseBean bean) {
		if (TransType.TRANS_USERLOGIN.getCode().equals(bean.getTranscode())) {
			UserBase userBase = (UserBase) bean;
			btn_login.setEnabled(true);
			
			// Values are read from the fields rather than the response; after an auto login they
			// hold the cached values put there by initUserCount.
			String user_login = txt_user_name.getText().toString().replace(" ", "");
			String pwd_login = txt_user_passwd.getText().toString();
			
			saveUserInfo(this, userBase);
			
			getLocalCache().edit().putString("last_user_login", user_login).commit();
			// When the checkbox is ticked the typed password text is cached together with
			// isSavePwd true, which triggers auto login on the next start; otherwise both are
			// cleared.
			if (cb_savepassword.isChecked()) {
				getLocalCache().edit().putString("last_pwd_login", pwd_login).commit();
				getLocalCache().edit().putBoolean("isSavePwd", true).commit();
			} else {
				getLocalCache().edit().putString("last_pwd_login", "").commit();
				getLocalCache().edit().putBoolean("isSavePwd", false).commit();
			}
			closeSoftInputFromWindow();
			// Only the exact extra value float_mallet_start opens MalletAccount; any other case
			// returns to the caller with opert_status true.
			if(float_mallet_start.equals("float_mallet_start")){
				startActivity(new Intent(this, MalletAccount.class));
				finish();
			}else{
				Intent intent = getIntent();
				intent.putExtra("opert_status", Boolean.TRUE);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}
	
	@Override
	public void onReqError(BaseBean bean) {
		super.onReqError(bean);
		btn_login.setEnabled(true);
		if (bean != null) {
			if (bean.getRetcode().equals(USER_LOGIN_PASSWD_FIAL)) {
				if (bean.getResultmode() != null) {
					// resultmode is parsed as an integer, so a non-numeric value throws
					// NumberFormatException; e.g. count 2 produces a message with 3 chances left,
					// while count 5 uses action_five_errpwd.
					int count = Integer.parseInt(bean.getResultmode());
					if (count != 5)
						bean.setRetmsg("登录密码错误，您还剩(" + (5 - count) + ")次机会来输入密码。");
					else bean.setRetmsg(this.getString(R.string.action_five_errpwd));
				} 
				builderDialog(this,bean.getRetmsg()).show();
				// A wrong password also clears the cached token and userInfo.
				getLocalCache().edit().putString("token", "").commit();
				getLocalCache().edit().putString("userInfo", "").commit();
			} 
			if (TransType.TRANS_USERLOGIN.getCode().equals(bean.getTranscode())) { 
				Log.e(TAG, "==========登录失败=========");
				// A failed login shows the message as a toast except for retcode 900199; after a
				// password error the dialog and the toast can both appear.
				if(!bean.getRetcode().equals("900199")){
					Toast.makeText(this,bean.getRetmsg(), Toast.LENGTH_LONG).show();
				}	
			}
		}
	}
	
	/**
	 * 输入框提示窗口
	 * @param txt_user_name 
	 */
	private void setErrorInputShow(EditText txt_user_name) {
		if (popWindow != null && !popWindow.isShowing()) {
			// Measuring with UNSPECIFIED specs gives the popup's natural width before it is shown.
			int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			popview.measure(w, h);
			int pop_width = popview.getMeasuredWidth();
			
			int txt_hig = this.txt_user_name.getWidth();
			// Offset x = field width minus popup width plus 10, e.g. 600 and 200 give 410, so the
			// popup's right edge sits 10 px past the field's right edge and 5 px up into it.
			popWindow.showAsDropDown(txt_user_name, txt_hig-pop_width+10, -5);
		}
		txt_user_name.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.img_error),null);
		b_iserrorlayout = true;
	}
	
	/**
	 * 隐藏输入框提示窗口
	 */
	final void setErrorInputDismiss() {
		if (popWindow != null && popWindow.isShowing()) {
			popWindow.dismiss();
			// Dismissing also sets b_iserrorlayout, so the next OnLay skips its re-check until a
			// resize clears the flag.
			b_iserrorlayout = true;
		}
	}
	
	/**
	 * 校验用户名输入规则
	 * @param txt_user_name
	 */
	final void checkUserName(InputEditText txt_user_name) {		
		// One character must be 1; two or more must start with 1 followed by 3, 4, 5 or 8, e.g.
		// "15" passes and "12" shows the error popup.
		if(txt_user_name.getText().toString().length() == 1){
			if(!Pattern.matches("1",txt_user_name.getText().toString().substring(0, 1).trim())) {
				setErrorInputShow(txt_user_name);
			}else {
				setErrorInputDismiss();
				if(txt_user_name.getText().toString().length()>0)
					txt_user_name.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.img_clear_s),null);
				else{
					txt_user_name.setCompoundDrawablesWithIntrinsicBounds(null, null,null,null);
				}
			}
		}
		if(txt_user_name.getText().toString().length() > 1){
			if(!Pattern.matches("1[3458]",txt_user_name.getText().toString().substring(0, 2).trim())) {
				setErrorInputShow(txt_user_name);
			}else {
				setErrorInputDismiss();
				// A complete phone number removes the right-hand drawable; for shorter valid
				// prefixes the existing drawable is kept.
				if(InputValidator.isPhoneNumber(txt_user_name.getText().toString().replace(" ", ""))){
					txt_user_name.setCompoundDrawablesWithIntrinsicBounds(null, null,null,null);
				}
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Analytics session tracking is paired with onPause so each resume/pause is recorded for
		// this screen.
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
