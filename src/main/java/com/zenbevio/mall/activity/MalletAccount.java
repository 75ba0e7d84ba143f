/*
 * Shows the signed-in user's account page: masked login name, balance, and entries for changing
 * the login password and for setting, changing or recovering the pay password. onCreate binds the
 * views, wires the clicks and sends an account query. The reply from that query stores a
 * pay-password flag in the saved user, and the click handlers read that flag back. The quit button
 * sends a login request built from the device id. When that request succeeds, the returned user
 * replaces the stored one and the screen closes.
 */
package com.zenbevio.mall.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.callatra.account.domain.AcctInfo;
import com.callatra.share.domain.BaseBean;
import com.callatra.trans.TransType;
import com.callatra.user.domain.UserBase;
import com.umeng.analytics.MobclickAgent;
import com.zenbevio.mall.R;
import com.zenbevio.mall.common.BaseActivity;
import com.zenbevio.mall.util.CommonUtils;
import com.zenbevio.mall.util.DeviceUniqueId;
import com.zenbevio.mall.util.InputValidator;

/**
 * 账户首页
 */
public class MalletAccount extends BaseActivity {
	private TextView titlename;
	private Button btn_back;
	private Button btn_quit;
	/**
	 * Label whose text onReqSuccess switches between the "set" and "modify" pay-password strings,
	 * according to the saved flag.
	 */
	private TextView change_pay_pwd;
	private TextView account_name;
	private TextView account_mobile;
	private TextView account_money;
	private RelativeLayout bind_bank_list;
	private RelativeLayout modify_login_pwd;
	private RelativeLayout modify_pay_pwd;
	private RelativeLayout find_pay_pwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.malletaccount);
		// prepareView must run before setListener, because the listeners are attached to the views
		// it looks up. The account query goes out last, so its reply finds account_money and
		// change_pay_pwd already bound.
		prepareView();
		setListener();
		initAccountInfo();
	}

	private void prepareView() {
		btn_back = (Button) findViewById(R.id.btn_back);
		titlename = (TextView) findViewById(R.id.titlename);
		btn_quit = (Button) findViewById(R.id.btn_quit);
		account_name = (TextView) findViewById(R.id.account_name);
		account_mobile = (TextView) findViewById(R.id.account_mobile);
		account_money = (TextView) findViewById(R.id.account_money);
		modify_login_pwd = (RelativeLayout) findViewById(R.id.modify_login_pwd);
		modify_pay_pwd = (RelativeLayout) findViewById(R.id.modify_pay_pwd);
		find_pay_pwd = (RelativeLayout) findViewById(R.id.find_pay_pwd);
		bind_bank_list = (RelativeLayout) findViewById(R.id.bind_bank_list);
		change_pay_pwd = (TextView)findViewById(R.id.change_pay_pwd);
		// The quit button is made visible on this screen; its click runs doUnRegLogin.
		btn_quit.setVisibility(View.VISIBLE);
		titlename.setText(this.getResources().getString(R.string.m_acctinfo));
	}

	private void setListener() {
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		btn_quit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doUnRegLogin();
			}
		});
		
		// 修改登录密码
		modify_login_pwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MalletAccount.this,
						ModifyPasswd.class);
				startActivity(intent);
			}
		});
		
		//设置或修改支付密码
		modify_pay_pwd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MalletAccount.this,
						ModifyPayPasswd.class);
				// The extra carries the saved pwd_login_new flag, which onReqSuccess sets to
				// "true" when the server reports no pay password. The activity is started with
				// request code 1.
				intent.putExtra("isSetPayPwd",
						MalletAccount.this.getUserInfo().getPwd_login_new());
				startActivityForResult(intent, 1);
			}
		});
		
		//忘记支付密码
		find_pay_pwd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String flag = MalletAccount.this.getUserInfo().getPwd_login_new();
				// "true" means no pay password has been set yet, so recovery is refused with a
				// toast. Any other value, including null, opens FindPayPasswd with request code 2.
				if ("true".equals(flag)) {
					Toast.makeText(MalletAccount.this, "您还没设置过密码，请先设置支付密码",
							Toast.LENGTH_LONG).show();
				}else {
					Intent intent = new Intent(MalletAccount.this,
							FindPayPasswd.class);
					startActivityForResult(intent, 2);
				}
			}
		});
		
		//绑定的银行卡列表
		bind_bank_list.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
	}

	@Override
	public void onReqSuccess(BaseBean data) {
		// The reply's transcode tells which request it answers: the account query sent in
		// onCreate, or the login sent by the quit button.
		if (TransType.TRANS_ACCT_INFO_QUERY.code.equals(
				data.getTranscode())) {
			AcctInfo info = (AcctInfo) data;
			UserBase user = MalletAccount.this.getUserInfo();
			// The server's pay_pwd is inverted into the stored flag: "true" gives "false", and any
			// other value gives "true". The user is saved so that later clicks and the
			// ModifyPayPasswd extra see the new flag.
			user.setPwd_login_new("true".equals(info.getPay_pwd()) ? "false"
					: "true");
			BaseActivity.saveUserInfo(MalletAccount.this, user);
			account_money.setText("余额："
					+ CommonUtils.formatAmount(info.getAmt_balaval()));
			
			// The flag is read back from the saved user, the same source the click handlers use.
			String flag = this.getUserInfo().getPwd_login_new();
			if ("true".equals(flag)) {
				change_pay_pwd.setText(this.getResources().getString(
						R.string.set_pay_pass));
			}else {
				change_pay_pwd.setText(this.getResources().getString(
						R.string.m_pay_passwd));
			}
		} 
		else if (TransType.TRANS_USERLOGIN.getCode().equals(
				data.getTranscode())) {
			// On a successful quit login, the returned user becomes the stored user,
			// saved-password login is turned off, and this screen closes.
			BaseActivity.saveUserInfo(MalletAccount.this, (UserBase) data);
			getLocalCache().edit().putBoolean("isSavePwd", false).commit();
			this.finish();
		}
	}

	@Override
	public void onReqError(BaseBean data) {
		super.onReqError(data);
		// super.onReqError still runs for a null reply, but the transcode check below needs a
		// bean.
		if(data==null){
			return;
		}
		if (TransType.TRANS_USERLOGIN.code.equals(
				data.getTranscode())){
			// When the quit login fails, the cached token and login name are emptied.
			getLocalCache().edit().putString("token", "").commit();
			getLocalCache().edit().putString("user_login", "").commit();
		}
		
	}

	@Override
	public BaseBean parseResponse(String json) {
		// The base parse gives a bean whose transcode selects the class to deserialize into. Null
		// json returns null.
		BaseBean data = super.parseResponse(json);
		if (json == null)
			return null;
		if (TransType.TRANS_ACCT_INFO_QUERY.code.equals(
				data.getTranscode())) {
			return JSON.parseObject(json, AcctInfo.class);
		}
		else if (TransType.TRANS_USERLOGIN.code.equals(
				data.getTranscode())) {
			return JSON.parseObject(json, UserBase.class);
		}
		// For any other transcode, the base bean is returned unchanged.
		return data;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The name fields are filled only while a registered user is signed in, and they are
		// refreshed on every resume.
		if (BaseActivity.checkRegUserLoginState(this)) {
			account_name.setText(this.getUserInfo().getUser_login());
			// 手机号中间四位以星号显示
			account_mobile.setText(" "
					+ (InputValidator.isPhoneNumber(this
					.getUserInfo().getUser_login()) ? 
					this.getUserInfo().getUser_login().substring(0, 3)
							+ "****"
							+ this.getUserInfo().getUser_login().substring(7)
			: this.getUserInfo().getUser_login()));
		}
	}

	/**
	 * 查询账户信息
	 */
	private void initAccountInfo() {
		// The query bean carries only the login name and the account-query transcode.
		UserBase mUserInfo = new UserBase();
		mUserInfo.setUser_login(this.getUserInfo().getUser_login());
		mUserInfo.setTranscode(TransType.TRANS_ACCT_INFO_QUERY.code);
		sendRequest(mUserInfo, "账户加载中...");
	}
	
	final void doUnRegLogin() {
		UserBase mUserInfo = new UserBase();
		mUserInfo.setIs_reg("0");
		// The device id, with its hyphens removed, is used as both the login name and the machine
		// id. The password is the same id with its hyphens kept. is_reg "0" marks the user as
		// unregistered.
		String imsi = DeviceUniqueId.getInstance(MalletAccount.this).getUniqueId().replaceAll("-", "");
		mUserInfo.setUser_login(imsi);
		mUserInfo.setMachine_id(imsi);
		mUserInfo.setPwd_login(DeviceUniqueId.getInstance(MalletAccount.this).getUniqueId());
		mUserInfo.setTranscode(TransType.TRANS_USERLOGIN.getCode());
		sendRequest(mUserInfo, "退出账户...");
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume in onResume.
		MobclickAgent.onPause(this);
	}
}
