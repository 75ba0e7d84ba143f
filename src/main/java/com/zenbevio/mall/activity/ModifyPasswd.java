/*
 * Lets a signed-in user change the mall login password. On confirm, both fields must be at least 6
 * characters and pass CheckValid before a modify request goes out. Validation failures show
 * dialogs built in onCreateDialog. Every non-null response is parsed as UserBase. A successful
 * modify shows a dialog whose button clears the saved password and reopens Login with the login
 * name.
 */
package com.zenbevio.mall.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.callatra.share.domain.BaseBean;
import com.callatra.trans.TransType;
import com.callatra.user.domain.UserBase;
import com.umeng.analytics.MobclickAgent;
import com.zenbevio.mall.R;
import com.zenbevio.mall.common.BaseActivity;
import com.zenbevio.mall.util.InputValidator;
import com.zenbevio.mall.widget.CustomDialog;

/**
 * 修改商城登录密码
 */
public class ModifyPasswd extends BaseActivity implements View.OnClickListener {
	private Button btn_back;
	private Button btn_confirm;
	private TextView titlename;
	private EditText old_password;
	private EditText new_password;
	private CheckBox cb_show_password;
	/**
	 * Ids passed to showDialog, which onCreateDialog turns into message dialogs.
	 */
	private final static int DIALOG_PASSWORD_NEW = 1; // 新密码为空
	private final static int DIALOG_PASSWORD = 2; // 密码为空
	private final static int DIALOG_PASSWORD_IS = 3; // 密码格式错误

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_modify_password);
		btn_confirm = (Button) findViewById(R.id.btn_modifyp_next);
		btn_back = (Button) findViewById(R.id.btn_back);
		old_password = (EditText) findViewById(R.id.input_old_password);
		new_password = (EditText) findViewById(R.id.input_new_password);
		titlename = (TextView) findViewById(R.id.titlename);
		titlename.setText(this.getResources().getString(R.string.m_changelp));
		btn_confirm.setOnClickListener(this);
		cb_show_password = (CheckBox) findViewById(R.id.cb_show_password);
		cb_show_password.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		btn_back = (Button) findViewById(R.id.btn_back);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Each known id maps to one message string. Any other id is handled by the base class.
		switch (id) {
		case DIALOG_PASSWORD_NEW:
			dialog = builderDialog(this,
					getString(R.string.m_password_new_null));
			break;
		case DIALOG_PASSWORD:
			dialog = builderDialog(this, getString(R.string.m_password_null));
			break;
		case DIALOG_PASSWORD_IS:
			dialog = builderDialog(this, getString(R.string.m_password_new));
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	public BaseBean parseResponse(String json) {
		// The base parse runs first, but its result is not used here. Non-null json is always
		// deserialized as UserBase.
		super.parseResponse(json);
		if (json == null)
			return null;
		return JSON.parseObject(json, UserBase.class);
	}

	@Override
	public void onReqError(BaseBean data) {
		super.onReqError(data);
		// The confirm button is enabled again after a failed request.
		btn_confirm.setEnabled(true);
	}

	/**
	 * Checks run in order: old password empty, new password empty, then new password format. Only
	 * the first failure shows its dialog and moves focus to that field.
	 */
	private boolean CheckValid() {
		boolean bool = false;
		String opwd = old_password.getText().toString();
		String pwd = new_password.getText().toString();
		if ("".equalsIgnoreCase(opwd)) {
			showDialog(DIALOG_PASSWORD);
			old_password.requestFocus();
		} else if ("".equalsIgnoreCase(pwd)) {
			showDialog(DIALOG_PASSWORD_NEW);
			new_password.requestFocus();
		} else if (!InputValidator.isValidPassword(pwd)) {
			showDialog(DIALOG_PASSWORD_IS);
			new_password.requestFocus();
		} else
			bool = true;
		return bool;
	}

	@Override
	public void onReqSuccess(BaseBean data) {
		if (data instanceof UserBase) {
			UserBase mUserInfo = (UserBase) data;
			// Only a reply to the login-password modify triggers the dialog. Other UserBase
			// replies are ignored.
			if (TransType.TRANS_LOGIN_PASS_MODIFY.getCode().equals(
					mUserInfo.getTranscode())) {
				CustomDialog.Builder mDialog = new CustomDialog.Builder(this).setTitle(
						R.string.m_reminder).setIcon(R.drawable.m_icon_fail)
						.setMessage("登录密码修改成功，请使用新密码登录。")
						.setPositiveButton(R.string.m_sure,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										// Pressing the button closes this screen, drops the stored
										// password, and opens Login pre-filled with the current
										// login name.
										ModifyPasswd.this.finish();
										Intent loginIntent = new Intent(
												ModifyPasswd.this, Login.class);
										loginIntent.putExtra("user_login",
												getUserInfo().getUser_login());
										// With CLEAR_TOP plus SINGLE_TOP, an existing Login in the
										// task has the activities above it removed and receives
										// this intent through onNewIntent instead of being
										// recreated.
										loginIntent
												.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										loginIntent
												.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
										// last_pwd_login is emptied and isSavePwd is set false, so
										// the old password is no longer kept for the login screen.
										ModifyPasswd.this.getLocalCache()
												.edit()
												.putString(
														"last_pwd_login",
														"").commit();
										// 设置不再保存密码
										ModifyPasswd.this.getLocalCache()
												.edit()
												.putBoolean(
														"isSavePwd",
														false).commit();
										startActivity(loginIntent);
									}
								});
				mDialog.create().show();
			}
		}
	}

	public void onClick(View v) {
		if (v.getId() == R.id.btn_modifyp_next) {
			// The length rule comes before CheckValid, so an empty or 5-character field only
			// produces the toast.
			if (old_password.getText().toString().length() < 6
					|| new_password.getText().toString().length() < 6) {
				Toast.makeText(ModifyPasswd.this,
						R.string.annotation_pwd_length, Toast.LENGTH_SHORT)
						.show();
				return;
			}
			if (CheckValid()) { // 点击验证密码是否符合要求
				UserBase mUserInfo = new UserBase();
				mUserInfo.setUser_login(this.getUserInfo().getUser_login());
				mUserInfo.setPwd_login(old_password.getText().toString());
				// Here pwd_login_new holds the new password text, unlike MalletAccount, where the
				// same field holds a "true"/"false" pay-password flag.
				mUserInfo.setPwd_login_new(new_password.getText().toString());
				mUserInfo.setTranscode(TransType.TRANS_LOGIN_PASS_MODIFY
						.getCode());
				sendRequest(mUserInfo);
			}
		} else if (v.getId() == R.id.cb_show_password) {
			// Checked shows both fields with VISIBLE_PASSWORD. Unchecked restores masked text
			// input.
			if (cb_show_password.isChecked()) {
				old_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				new_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			} else {
				old_password.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				new_password.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
		}
		else if (v.getId() == R.id.btn_back) {
			this.finish();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume in onResume.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
