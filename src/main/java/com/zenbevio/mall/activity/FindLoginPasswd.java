/*
 * Runs the forgotten-login-password flow in three steps: account, SMS code, then new password.
 * Each step is shown by inflating a ViewStub and hiding the previous step's view. Button clicks
 * call sendRequest, and onReqSuccess reads the response transcode to move on. A passing user check
 * sends the SMS code. A completed send shows the SMS page and starts a 60-second MyCount. A
 * confirmed code shows the password page. A completed password set shows a dialog that finishes
 * with RESULT_OK. The fields button and view always refer to the current step, and one shared
 * ActTextWatcher, pointed at each step's field in turn, enables that button.
 */
package com.zenbevio.mall.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.callatra.share.domain.BaseBean;
import com.callatra.trans.TransType;
import com.callatra.user.domain.UserBase;
import com.callatra.user.domain.UserCheck;
import com.umeng.analytics.MobclickAgent;
import com.zenbevio.mall.R;
import com.zenbevio.mall.common.BaseActivity;
import com.zenbevio.mall.util.CommonUtils;
import com.zenbevio.mall.util.InputValidator;
import com.zenbevio.mall.widget.CustomDialog;

public class FindLoginPasswd extends BaseActivity implements View.OnClickListener {

	public static final String USER_LOGIN = "user_login";
	EditText txt_username, txt_passwd;
	Button btn_resend_sms;
	/**
	 * Last formatted account text, read and written by ActTextWatcher. It starts empty, so the
	 * first edit counts as a change.
	 */
	String preCardNum = "";
	private Button button;
	private View view;
	/**
	 * Makes sure the SMS stub is inflated only once, since a resend brings another
	 * TRANS_VERIFY_CODE_SEND response.
	 */
	private boolean sms_view_is = false;
	private EditText txt_sms;
	private TextView input_hint;
	private MyCount myCount;
	private View title_left_btn;
	/**
	 * 60,000 ms in total with a tick every 1,000 ms, so the resend button counts down from about
	 * 59 seconds.
	 */
	private static final long COUNT_DOWN_MILLIS = 1000 * 60L;// 倒计数总时长
	private static final long TICK_MILLIS = 1000L;// 倒计时间隔
	private ActTextWatcher actTextWatcher;
	private static final int SMS_MSG = 0x11;
	private static final int SMS_MSG_LONG = 0x44;
	/**
	 * Only states "0" and "7" may go on to the SMS step; any other state shows the not-found
	 * dialog.
	 */
	private static final String USER_STAT_SUCC = "0";// user_stat,用户状态 0,可用
	private static final String USER_STATE_LOCK = "7";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_loginpwd);
		initUserCodeView();
		setTitle(getString(R.string.find_loginpwd));
		title_left_btn = (Button) findViewById(R.id.btn_back);
		title_left_btn.setOnClickListener(this);
	}

	/**
	 * 输入帐号页面
	 */
	private void initUserCodeView() {
		ViewStub viewStub = (ViewStub) findViewById(R.id.findloginpwd_unchange);
		// view holds the current step's root, and each later step hides it before replacing it.
		view = viewStub.inflate();
		button = (Button) view.findViewById(R.id.change_setpaywd_btn);
		txt_username = (EditText) findViewById(R.id.txt_username);
		actTextWatcher = new ActTextWatcher(this, txt_username);
		txt_username.addTextChangedListener(actTextWatcher);
	}

	/**
	 * 输入验证码页面
	 */
	private void initSMSView() {
		view.setVisibility(View.GONE);
		ViewStub viewStub_sms = (ViewStub) findViewById(R.id.findpwd_sendsmscode_btn_stub);
		view = viewStub_sms.inflate();
		btn_resend_sms = (Button) view.findViewById(R.id.btn_resend_sms);
		txt_sms = (EditText) findViewById(R.id.txt_sms);
		// The watcher is pointed at the new field before it is attached. It also stays attached to
		// txt_username.
		actTextWatcher.setmEditText(txt_sms);
		txt_sms.addTextChangedListener(actTextWatcher);
		txt_sms.requestFocus();
		// This button gets its click listener only through setBtnActivated, once the code reaches
		// six characters.
		button = (Button) view.findViewById(R.id.reg_setpaywd_sms_btn_changed);
		input_hint = (TextView) findViewById(R.id.input_hint);
	}

	/**
	 * 设置新密码页
	 */
	private void initNewPasswdView() {
		view.setVisibility(View.GONE);
		ViewStub viewStub_newWapwd = (ViewStub) findViewById(R.id.findpwd_newpasswd_stub);
		view = viewStub_newWapwd.inflate();
		button = (Button) view.findViewById(R.id.reg_setpaywd_btn_changed);
		button.setOnClickListener(this);
		txt_passwd = (EditText) findViewById(R.id.txt_passwd);
		actTextWatcher.setmEditText(txt_passwd);
		txt_passwd.addTextChangedListener(actTextWatcher);
		txt_passwd.requestFocus();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		CheckBox checkBox = (CheckBox) findViewById(R.id.reg_login_passwd_reveal_cb);
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// Shows the password as plain text. The cursor is moved back to the end,
					// because changing the transformation moves it.
					txt_passwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					txt_passwd.setSelection(txt_passwd.length());
				} else {
					txt_passwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
					txt_passwd.setSelection(txt_passwd.length());
				}

			}
		});
	}

	private void userCheck() {
		UserBase user = new UserBase();
		// Spaces are stripped so the request carries only the digits typed.
		user.setUser_login(txt_username.getText().toString().replace(" ", ""));
		user.setTranscode(TransType.TRANS_USERCHECK.getCode());
		sendRequest(user);
	}

	public void verifyCodeSend() {
		UserCheck user = new UserCheck();
		user.setTno_smscd(txt_username.getText().toString().replace(" ", ""));
		user.setFlag_check("reset_pwd");
		user.setTranscode(TransType.TRANS_VERIFY_CODE_SEND.getCode());
		sendRequest(user);
	}

	private void checkSMSCode() {
		UserCheck user = new UserCheck();
		user.setTno_smscd(txt_username.getText().toString().replace(" ", ""));
		user.setCd_smscd(txt_sms.getText().toString());
		user.setTranscode(TransType.TRANS_VERIFY_CODE_CONFIRM.getCode());
		sendRequest(user);
	}

	private void setNewPasswd() {
		// Checked on the device first: an invalid password shows a hint toast and sends no
		// request.
		if (!InputValidator.isValidPassword(txt_passwd.getText().toString())) {
			Toast.makeText(FindLoginPasswd.this, R.string.input_passwd_hint, Toast.LENGTH_SHORT).show();
		} else {
			UserBase user = new UserBase();
			user.setUser_login(txt_username.getText().toString().replace(" ", ""));
			user.setPwd_login(txt_passwd.getText().toString());
			user.setTranscode(TransType.TRANS_LOGIN_PASS_SET.getCode());
			sendRequest(user);
		}
	}

	@Override
	public void onReqSuccess(BaseBean baseBean) {
		// parseResponse in this class builds a UserBase, so the instanceof check passes for
		// responses it parses.
		UserBase userBase = null;
		if (baseBean instanceof UserBase) {
			userBase = ((UserBase) baseBean);
		}
		if (TransType.TRANS_USERCHECK.code.equals(baseBean.getTranscode())) {
			if (!USER_STAT_SUCC.equals(userBase.getStat_user()) && !USER_STATE_LOCK.equals(userBase.getStat_user())) {
				// 该账户状态不可用，不能修改登录密码
				builderDialog(this, "该账户不存在").show();
			} else {
				verifyCodeSend();
			}
		}

		if (TransType.TRANS_VERIFY_CODE_SEND.code.equals(baseBean.getTranscode())) {
			if (!sms_view_is) {
				initSMSView();
				sms_view_is = true;
			}
			// Every completed send, including a resend, starts a new 60-second timer and disables
			// the resend button again.
			myCount = new MyCount(this, COUNT_DOWN_MILLIS, TICK_MILLIS);
			setMycount();
			// Tells the user which number received the code, shown masked by
			// CommonUtils.maskPhoneNumber.
			input_hint.setText("已向手机号"
					+ CommonUtils.maskPhoneNumber(txt_username.getText().toString().replace(" ", "")) + "发送验证码");
			Toast.makeText(this, "短信校验码已经发送，请及时查收。", Toast.LENGTH_LONG).show();
		}

		if (TransType.TRANS_VERIFY_CODE_CONFIRM.getCode().equals(userBase.getTranscode())) {
			// 校验验证码成功,跳转到设置新密码页
			initNewPasswdView();
		}

		if (TransType.TRANS_LOGIN_PASS_SET.getCode().equals(userBase.getTranscode())) {
			CustomDialog.Builder builder = new CustomDialog.Builder(this);
			builder.setTitle(R.string.info);
			builder.setMessage("找回登录密码成功,请使用新设置的密码登录。");
			builder.setPositiveButton(R.string.btn_yes, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Returns the starting Intent with opert_status set to false as the result.
					Intent intent = getIntent();
					intent.putExtra("opert_status", Boolean.FALSE);
					setResult(RESULT_OK, intent);
					finish();

				}
			});
			builder.create().show();
		}
	}

	@Override
	public BaseBean parseResponse(String res) {
		super.parseResponse(res);
		// A null response gives null. Otherwise fastjson maps the JSON onto UserBase.
		return res == null ? null : (UserBase) JSON.parseObject(res, UserBase.class);
	}

	private void setMycount() {
		// Needs btn_resend_sms and myCount to be set, so it is valid only after initSMSView.
		btn_resend_sms.setTextColor(getResources().getColor(R.color.auth_info));
		btn_resend_sms.setEnabled(false);
		myCount.start();
	}

	final void setBtnActivated() {
		button.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_state));
		// The listener is attached here, so the SMS step's button responds only after it has been
		// activated. setClickable(false) blocks clicks without removing the listener.
		button.setOnClickListener(this);
		button.setClickable(true);
	}

	final void setBtnUnActivated() {
		button.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_finding_action_state));
		button.setClickable(false);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.change_setpaywd_btn) {
			userCheck();
		} else if (v.getId() == R.id.reg_setpaywd_sms_btn_changed) {
			checkSMSCode();
		} else if (v.getId() == R.id.reg_setpaywd_btn_changed) {
			setNewPasswd();
		} else if (v.getId() == R.id.btn_back) {
			finish();
		} else if (v.getId() == R.id.btn_resend_sms) {
			// 再次发送验证码
			verifyCodeSend();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);//友盟数据分析，放在Activity生命周期中
	}
}
