/*
 * Runs a two-step phone sign-up. A number typed in the first view is checked with the server. If
 * the number is unregistered, an SMS code is requested, and the first successful send swaps in the
 * SMS view, which takes the code and a password for registering. Every request goes out through
 * sendRequest and comes back through parseResponse and then onReqSuccess, which dispatches on the
 * transcode. Success then chains register, login, number-region lookup, and finally navigation.
 * SMS sends are limited per 24-hour window using two values in local cache, and one shared
 * ActTextWatcher and one shared button field follow whichever view is showing.
 */
package com.zenbevio.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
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
import com.callatra.busi.domain.MobileBelong;
import com.callatra.share.domain.BaseBean;
import com.callatra.trans.TransType;
import com.callatra.user.domain.UserBase;
import com.callatra.user.domain.UserCheck;
import com.umeng.analytics.MobclickAgent;
import com.zenbevio.mall.R;
import com.zenbevio.mall.common.BaseActivity;
import com.zenbevio.mall.util.ActivityStack;
import com.zenbevio.mall.util.CommonUtils;
import com.zenbevio.mall.util.DeviceUniqueId;
import com.zenbevio.mall.util.InputValidator;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Register extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "Register";
	/**
	 * A stat_user value equal to this in the user-check response marks the number as unregistered
	 * and leads to an SMS send.
	 */
	private static final String USER_STAT_UNREGISTER = "-1";
	private static final long TICK_MILLIS = 1000;// 每隔1000毫秒
	/**
	 * The resend countdown runs for 60 000 ms, ticking every TICK_MILLIS.
	 */
	private static final long COUNT_DOWN_MILLIS = 1 * 60 * 1000;// 1分钟
	/**
	 * Length of the SMS rate window: 86 400 000 ms. It is compared against
	 * SystemClock.elapsedRealtime differences.
	 */
	public static final long TIME_24HOURS = 24 * 60 * 60 * 1000;
	Button btn_resend_sms;// 重新获取验证码，按钮
	/**
	 * The last formatted number written by the watcher. It detects deletions and lets the watcher
	 * recognise its own setText call.
	 */
	String preCardNum = "";
	private View view;
	/**
	 * The submit button of the currently inflated view: btn_deal first, btn_reg after initSMSView.
	 * setBtnActivated and setBtnUnActivated act on whichever one is current.
	 */
	private Button button;
	EditText txt_username;
	private Button title_left_btn;
	/**
	 * Decides where to go after a successful sign-up; getStringExtra gives null when the extra is
	 * absent.
	 */
	private String nextActivity = "";
	EditText txt_passwd;
	private EditText txt_sms;
	private TextView input_hint;
	private ResendCountDown myCount;// CountDownTimer
	private ActTextWatcher actTextWatcher;
	private Button agreement;
	/**
	 * Guards initSMSView so the SMSView stub is inflated only once, since a ViewStub cannot be
	 * inflated twice.
	 */
	private boolean sms_view_is = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_register);
		initUserCodeView();

		nextActivity = getIntent().getStringExtra("next_activity");

		title_left_btn = (Button) findViewById(R.id.title_left_btn);
		title_left_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_deal) {
			doCheckUser();
		} else if (v.getId() == R.id.btn_reg) {
			doRegister();
		} else if (v.getId() == R.id.btn_resend_sms) {
			// Rate check: a new window starts when nothing is stored, when more than 24 h have
			// passed, or when elapsedRealtime is below the stored time, as it is after a reboot
			// resets that clock. Starting a window stores the current time and resets the count to
			// 0.
			long control_time = getLocalCache().getLong("send_sms_control", 0);
			long resend_count = getLocalCache().getLong("send_sms_count", 0);
			if (control_time == 0
					|| (SystemClock.elapsedRealtime() - control_time) > TIME_24HOURS
					|| SystemClock.elapsedRealtime() < control_time) {// 第一次获取验证码
																						// ||
																						// 超过24h
				getLocalCache()
						.edit()
						.putLong("send_sms_control",
								SystemClock.elapsedRealtime()).putLong("send_sms_count", 0).commit();
				sendSms();
			} else {
				// Counts 0 to 5 are allowed, so six sends fit in one window; the count rises only
				// in the verify-code success branch.
				if (resend_count < 6) {
					sendSms();
				} else {
					Toast.makeText(this,
							"您已经连续获取短信超过5次，请隔日再来", Toast.LENGTH_LONG)
							.show();
				}
			}
		} else if (v.getId() == R.id.title_left_btn) {
			finish();
		} else if (v.getId() == R.id.btnAgreement) {
			Intent intent = new Intent();
			intent.setClass(this, Agreement.class);
			intent.putExtra("agr_url", "http://m.payshop.example/reg_agreement.html");
			intent.putExtra("agr_title", "用户注册协议");
			this.startActivity(intent);
			this.overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
		}
	}

	private void initUserCodeView() {
		// inflate replaces the stub with its layout and returns the root, which is kept in view so
		// initSMSView can hide it later.
		view = ((ViewStub) findViewById(R.id.UsercodeView)).inflate();
		button = (Button) view.findViewById(R.id.btn_deal);
		txt_username = (EditText) findViewById(R.id.txt_mobile);
		// A single watcher instance is used; initSMSView retargets it at the SMS field instead of
		// creating a new one.
		actTextWatcher = new ActTextWatcher(Register.this, txt_username);
		txt_username.addTextChangedListener(actTextWatcher);
	}

	private void initSMSView() {
		// Only the number view is hidden; txt_username keeps its text, and later requests still
		// read the number from it.
		view.setVisibility(View.GONE);
		view = ((ViewStub) findViewById(R.id.SMSView)).inflate();
		button = (Button) view.findViewById(R.id.btn_reg);
		txt_sms = (EditText) findViewById(R.id.txt_smscode);
		actTextWatcher.setmEditText(txt_sms);
		txt_sms.addTextChangedListener(actTextWatcher);
		txt_sms.requestFocus();
		input_hint = (TextView)findViewById(R.id.sp_input_hint);
		btn_resend_sms = (Button) view.findViewById(R.id.btn_resend_sms);
		txt_passwd = (EditText) findViewById(R.id.txt_passwd);
		CheckBox eye = (CheckBox) findViewById(R.id.txt_passwd_eye);
		eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Checked shows the password as plain text; unchecked masks it again.
				if (isChecked) {
					txt_passwd.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
				} else {
					txt_passwd.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
				}
			}
		});
		agreement = (Button)findViewById(R.id.btnAgreement);
		agreement.setOnClickListener(this);
	}

	private void doCheckUser() {

		UserBase base = new UserBase();
		// Spaces are stripped because the watcher inserts separators, so 13 shown characters
		// become an 11-digit number.
		base.setUser_login(txt_username.getText().toString()
				.replace(" ", ""));
		base.setTranscode(TransType.TRANS_USERCHECK.getCode());
		sendRequest(base);
	}

	private void doRegister() {

		// An invalid password stops here with a toast and no request is sent.
		if (!InputValidator.isValidPassword(txt_passwd.getText().toString())) {
			Toast.makeText(this, R.string.inval_passwd, Toast.LENGTH_SHORT)
					.show();
			return;
		}

		UserBase base = new UserBase();
		base.setUser_login(txt_username.getText().toString()
				.replace(" ", ""));
		// The password field is sent as typed here, while doLogin sends a twice-digested form.
		base.setPwd_login(txt_passwd.getText().toString());
		base.setCode_verify(txt_sms.getText().toString());
		base.setMachine_id(DeviceUniqueId.getInstance(this).getUniqueId());
		base.setTranscode(TransType.TRANS_USER_REGISTER.getCode());
		sendRequest(base);
	}

	@Override
	public void onReqSuccess(BaseBean b) {
		// Each branch handles one request type, identified by the transcode echoed in the response
		// bean.
		if (TransType.TRANS_USERCHECK.code.equals(b.getTranscode())) {
			if (USER_STAT_UNREGISTER.equals(((UserBase) b).getStat_user())) {// 未注册

				// This is the same window-and-count check as the resend button, applied to the
				// automatic first send after the user check.
				long control_time = getLocalCache().getLong("send_sms_control", 0);
				long resend_count = getLocalCache().getLong("send_sms_count", 0);
				if (control_time == 0
						|| (SystemClock.elapsedRealtime() - control_time) > TIME_24HOURS
						|| SystemClock.elapsedRealtime() < control_time) {// 第一次获取验证码
					// ||
					// 超过24h
					getLocalCache()
							.edit()
							.putLong("send_sms_control",
									SystemClock.elapsedRealtime()).putLong("send_sms_count", 0).commit();
					sendSms();
				} else {
					if (resend_count < 6) {
						sendSms();
					} else {
						Toast.makeText(Register.this,
								"您已经连续获取短信超过5次，请隔日再来", Toast.LENGTH_LONG)
								.show();
					}
				}
				
			} else {// 已注册用户
				// The number is already registered, so no SMS is sent and a dialog is shown
				// instead.
				builderDialog(this, R.string.is_registed).show();
			}

		} else if (TransType.TRANS_VERIFY_CODE_SEND.code.equals(b
				.getTranscode())) {
			// The first successful send switches views; later resends only update the count, hint
			// and timer.
			if(!sms_view_is){
				initSMSView();
				sms_view_is = true;
			}
			
			// The send counted against the 24-hour limit is recorded here, on the success
			// response.
			long resend_count = getLocalCache().getLong("send_sms_count", 0);
			getLocalCache()
			.edit()
			.putLong("send_sms_count", resend_count + 1).commit();
			
			input_hint.setText("已向手机号"+CommonUtils.maskPhoneNumber(txt_username.getText().toString()
					.replace(" ", ""))+"发送验证码");

			// 开启倒计时
			myCount = new ResendCountDown(this, COUNT_DOWN_MILLIS, TICK_MILLIS);
			// Disables the resend button and starts the freshly created countdown.
			setMycount();

		} else if (TransType.TRANS_USER_REGISTER.getCode().equals(
				b.getTranscode())) {
			Log.w(TAG, "=======注册成功=======");
			// A successful registration is followed at once by a login with the same credentials;
			// the chain continues in the TRANS_USERLOGIN branch.
			doLogin();
			traceUmengEvent(DeviceUniqueId
					.getInstance(this)
					.getDeviceId());
		} else if (TransType.TRANS_USERLOGIN.getCode()
				.equals(b.getTranscode())) {
			UserBase userBase = (UserBase) b;
			Log.w(TAG, "======注册后     登录成功========" + userBase.getOid_userno());

			// Stores the logged-in user and remembers the login and the typed password in local
			// cache.
			saveUserInfo(this, userBase);
			getLocalCache()
			.edit()
			.putString(
					"last_user_login",
					txt_username.getText().toString()
							.replace(" ", "")).commit();
			getLocalCache()
			.edit()
			.putString("last_pwd_login",
					txt_passwd.getText().toString())
					.commit();
			// The lookup uses user_login from the server's login response, not the field text.
			queryMobileBelong(userBase.getUser_login());
			
		} else if (TransType.TRANS_MOBILEBELONGQRY.code.equals(b
				.getTranscode())) {
			Log.w(TAG, "===========查询归属地成功=============");
			saveSimInfo(Register.this, (MobileBelong) b);

			Toast.makeText(Register.this, getText(R.string.reg_success),
					Toast.LENGTH_LONG).show();
			// With no target screen, the caller receives RESULT_OK and opert_status set to true.
			if(CommonUtils.isEmptyString(nextActivity)){
				Intent intent = getIntent();
				intent.putExtra("opert_status", Boolean.TRUE);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}else{
				// Closes any Login screen on the stack before opening the target screen.
				ActivityStack.finishActivity(Login.class);
				if (nextActivity.indexOf("FixedCharge") != -1) {
					Intent intent = new Intent();
					intent.setClass(Register.this, FixedCharge.class);
					startActivity(intent);
				} else if (nextActivity.indexOf("NeverStop") != -1) {
					Intent intent = new Intent();
					intent.setClass(Register.this, NeverStop.class);
					startActivity(intent);
				} else if (nextActivity.indexOf("MalletAccount") != -1) {
					Intent intent = new Intent();
					intent.setClass(Register.this, MalletAccount.class);
					startActivity(intent);
				} else if (nextActivity.length() == 1) {
					Intent intent = new Intent(Register.this,
							Main.class);
					intent.putExtra("TAB_ID", nextActivity);
					startActivity(intent);
				}
				// Finishes even when no branch above matched.
				finish();
			}
		}
	}

	@Override
	public BaseBean parseResponse(String response) {
		// The base parse is used only to read the transcode that picks the concrete bean class.
		BaseBean bean = super.parseResponse(response);
		if (response == null) {
			return null;
		}
		// Region-lookup responses become MobileBelong; every other transcode, including the user
		// check and the code send, is parsed as UserBase.
		if (TransType.TRANS_MOBILEBELONGQRY.code.equals(bean.getTranscode())) {
			return JSON.parseObject(response, MobileBelong.class);
		}
		return JSON.parseObject(response, UserBase.class);
	}

	public void queryMobileBelong(String userlogin) {
		MobileBelong record = new MobileBelong();
		// Drops the last four characters, so "13800138000" becomes "1380013"; a login shorter than
		// four characters makes substring throw.
		record.setPart_mb(userlogin.substring(0,
				userlogin.length() - 4));
		record.setTranscode(TransType.TRANS_MOBILEBELONGQRY.getCode());
		sendRequest(record);
	}

	private void setMycount() {
		// Greys out and disables resend while the countdown runs.
		btn_resend_sms
				.setTextColor(getResources().getColor(R.color.secondary_font));
		btn_resend_sms.setClickable(false);
		btn_resend_sms.setEnabled(false);

		myCount.start();
	}

	private void sendSms() {
		UserCheck record = new UserCheck();
		record.setTno_smscd(txt_username.getText().toString()
				.replace(" ", ""));
		// Marks the code as being for mobile registration.
		record.setFlag_check("mob_register");
		record.setTranscode(TransType.TRANS_VERIFY_CODE_SEND.code);
		sendRequest(record);
	}

	private void doLogin() {
		UserBase user = new UserBase();
		user.setUser_login(txt_username.getText().toString()
				.replace(" ", ""));
		user.setPwd_login(md5.digest(md5.digest(txt_passwd.getText().toString())));
		user.setTranscode(TransType.TRANS_USERLOGIN.getCode());
		sendRequest(user, R.string.user_login_progress);
	}

	final void setBtnActivated() {
		// Listeners are attached only on activation, so a button is not wired until its input is
		// long enough.
		button.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.shopping_round_rec));
		button.setOnClickListener(this);
		button.setClickable(true);
	}

	final void setBtnUnActivated() {
		button.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.shopping_round_rec_disable));
		button.setClickable(false);
	}

	private void traceUmengEvent(String deviceid) {
		Map<String, String> traceMap = new HashMap<String, String>();
		traceMap.put("uid", deviceid);
		// The channel comes from the manifest meta-data key UMENG_CHANNEL.
		traceMap.put("channel", getMetaData(this,"UMENG_CHANNEL"));
		MobclickAgent.onEvent(this, "register", traceMap);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause for Umeng session tracking.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Formats the phone number as it is typed and toggles the current button according to the
	 * length of the field it targets.
	 */
	class ActTextWatcher implements TextWatcher {

		private EditText mEditText;
		/**
		 * The owning activity, whose fields and button methods the watcher drives.
		 */
		final Register register;

		public ActTextWatcher(Register register, EditText edtText) {
			this.register = register;
			this.mEditText = edtText;
		}

		/**
		 * Called by initSMSView so that later callbacks branch on the SMS field's id.
		 */
		public void setmEditText(EditText mEditText) {
			this.mEditText = mEditText;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (mEditText.getId() == R.id.txt_mobile) {
				// Disables the button when the field is empty or shorter than the last formatted
				// text, which means a character was deleted.
				if (s.length() == 0
						|| this.register.preCardNum.length() > CommonUtils
								.formatCardNumber(
										this.register.txt_username.getText()
												.toString()).length()) {
					this.register.setBtnUnActivated();
				}
				// Thirteen characters is a full 11-digit number with two separators. preCardNum is
				// updated only for a valid number, but the button is enabled either way.
				if (s.length() == 13) {
					String sp1 = this.register.txt_username.getText()
							.toString().replaceAll(" ", "");
					if(InputValidator.isPhoneNumber(sp1)){
						this.register.preCardNum = CommonUtils.formatCardNumber(this.register.txt_username
								.getText().toString());
					}
					this.register.setBtnActivated();
				} else {
					String num = this.register.txt_username.getText()
							.toString();
					// Equal text means this callback came from the watcher's own setText. The
					// cursor is moved to the end and the method returns, ending the recursion.
					if (this.register.preCardNum.equals(num)) {
						if (num.length() > 0) {
							this.register.txt_username.setSelection(num.length());
						}
						return;
					}
					String formatCardNumber = CommonUtils.formatCardNumber(num);
					Pattern pattern = null;
					if (num.length() == 1) {
						pattern = Pattern.compile("1");
						Matcher matcher = pattern.matcher(num.substring(0, 1)
								.trim());
						matcher.matches();
					}
					if (num.length() > 1) {
						pattern = Pattern.compile("1[3458]");
						Matcher matcher = pattern.matcher(num.substring(0, 2)
								.trim());
						matcher.matches();
					}
				
					// Set before setText so that the re-entrant callback takes the equality branch
					// above.
					this.register.preCardNum = formatCardNumber;
					if (num.length() > 0) {
						this.register.txt_username.setSelection(num.length() - 1);
					}
					// Rewrites the field with separators, which fires afterTextChanged again.
					this.register.txt_username.setText(formatCardNumber);
				}
			} else if (mEditText.getId() == R.id.txt_smscode) {
				// Six or more code characters enable register, hide the keyboard and move focus to
				// the password.
				if (s.length() > 5) {
					this.register.setBtnActivated();
					this.register.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN); 
					this.register.txt_passwd.requestFocus();
				} else {
					this.register.setBtnUnActivated();
				}
			} else if (mEditText.getId() == R.id.txt_passwd) {
				// The password branch uses the same six-character threshold to toggle the button.
				if (s.length() > 5) {
					this.register.setBtnActivated();
				} else {
					this.register.setBtnUnActivated();
				}
			}
		}
	
	}
}
