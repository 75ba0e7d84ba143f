/*
 * Lets the user either set a first payment password or change an existing one, with onCreate
 * choosing the form from the stored user's getPwd_login_new flag. A tap on confirm or submit runs
 * that form's validator. On failure the validator shows a prompt dialog and focuses the bad field;
 * otherwise the handler builds an AcctInfo request for sendRequest. The base activity passes the
 * reply to parseResponse, which binds it to AcctInfo, and then to onReqSuccess, which clears the
 * flag, saves the user and shows a result dialog whose button closes the screen.
 */
package com.zenbevio.mall.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.callatra.account.domain.AcctInfo;
import com.callatra.share.domain.BaseBean;
import com.callatra.trans.TransType;
import com.callatra.user.domain.UserBase;
import com.umeng.analytics.MobclickAgent;
import com.zenbevio.mall.R;
import com.zenbevio.mall.common.BaseActivity;
import com.zenbevio.mall.util.CommonUtils;
import com.zenbevio.secure.util.IdCardValidator;
import com.zenbevio.mall.util.InputValidator;
import com.zenbevio.mall.widget.CustomDialog;

public class ModifyPayPasswd extends BaseActivity implements OnClickListener {

	private LinearLayout modify_pay_pwd_layout, set_pay_pwd_layout;
	private Button btn_back, btn_confirm, btn_submit;
	private EditText old_password, new_password;
	private EditText set_password, set_password_name, set_id_card;
	private CheckBox cb_show_password;
	/**
	 * Dialog ids passed to showDialog; onCreateDialog maps each one to its prompt text, so a new
	 * prompt needs both a constant here and a case there.
	 */
	private static final int DIALOG_PASSWORD = 3;
	private static final int DIALOG_PASSWORD_NEW = 4;
	private static final int DIALOG_PASSWORD_IS = 5;
	private static final int DIALOG_SET_PASSWORD = 6;
	private static final int DIALOG_SET_ID_CARD = 7;
	private static final int DIALOG_SET_PASSWORD_NAME = 8;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_pay_pwd);

		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);

		btn_confirm = (Button) findViewById(R.id.confirm);
		old_password = (EditText) findViewById(R.id.old_password);
		new_password = (EditText) findViewById(R.id.new_password);
		set_pay_pwd_layout = (LinearLayout) findViewById(R.id.set_pay_pwd_layout);
		modify_pay_pwd_layout = (LinearLayout) findViewById(R.id.modify_pay_pwd_layout);
		set_password = (EditText) findViewById(R.id.set_password);
		set_password_name = (EditText) findViewById(R.id.set_password_name);
		set_id_card = (EditText) findViewById(R.id.set_id_card);
		btn_submit = (Button) findViewById(R.id.btn_submit);

		
		//判断是设置支付密码与修改支付密码
		if(!"true".equals(getUserInfo().getPwd_login_new())){
			setTitle("修改支付密码");
			set_pay_pwd_layout.setVisibility(View.GONE);
			modify_pay_pwd_layout.setVisibility(View.VISIBLE);
		}else{
			setTitle("设置支付密码");
			set_pay_pwd_layout.setVisibility(View.VISIBLE);
			modify_pay_pwd_layout.setVisibility(View.GONE);
		}
		btn_confirm.setOnClickListener(this);
		

		cb_show_password = (CheckBox) findViewById(R.id.cb_show_password);
		cb_show_password.setOnClickListener(this);
		
		btn_submit.setOnClickListener(this);
		
	}

	/**
	 * @category 定义各种提示信息
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Android calls this the first time showDialog is used with an id and reuses that dialog
		// afterwards; ids without a case fall through to the base class.
		Dialog dialog = null;
		switch (id) {
		case DIALOG_PASSWORD:
			dialog = builderDialog(this,getString(R.string.tip_message_pay_password_current));
			break;
		case DIALOG_PASSWORD_NEW:
			dialog = builderDialog(this, getString(R.string.tip_message_pay_password));
			break;
		case DIALOG_PASSWORD_IS:
			dialog = builderDialog(this,getString(R.string.tip_message_pay_password_is));
			break;
		case DIALOG_SET_PASSWORD:
			dialog = builderDialog(this,getString(R.string.tip_message_pay_password_set));
			break;
		case DIALOG_SET_ID_CARD:
			dialog = builderDialog(this,getString(R.string.tip_error_idcard_is));
			break;
		case DIALOG_SET_PASSWORD_NAME:
			dialog = builderDialog(this,getString(R.string.tip_message_set_login_name));
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	public BaseBean parseResponse(String respStr) {
		super.parseResponse(respStr);
		// A null response yields null; otherwise the whole body is bound to AcctInfo, which
		// onReqSuccess then dispatches by its transcode.
		return respStr == null ? null : JSON.parseObject(respStr, AcctInfo.class);
	}

	@Override
	public void onReqError(BaseBean bean) {
		super.onReqError(bean);
		// Leaves the confirm button usable after a failed request so the user can try again.
		btn_confirm.setEnabled(true);
	}

	/**
	 * Checks the modify form in order: both passwords must be at least 6 characters, then the new
	 * one must pass InputValidator.isValidPassword. The first failing check decides the message,
	 * so old "12345" with new "abcdef" gives only the size toast. Returns true only when every
	 * check passes.
	 */
	private boolean CheckValid() {
		boolean res = false;
		// 如果输入密码小于6位，直接报错
		String password = old_password.getText().toString();
		String password1 = new_password.getText().toString();
		if (password.length() < 6 || password1.length() < 6) {
			Toast.makeText(this, R.string.tip_error_password_size, Toast.LENGTH_SHORT).show();
		} else if ("".equalsIgnoreCase(password)) {
			showDialog(DIALOG_PASSWORD);
			old_password.requestFocus();
		} else if ("".equalsIgnoreCase(password1)) {
			showDialog(DIALOG_PASSWORD_NEW);
			new_password.requestFocus();
		} else if (!InputValidator.isValidPassword(password1)) {
			showDialog(DIALOG_PASSWORD_IS);
			new_password.requestFocus();
		} else {
			res = true;
		}
		return res;
	}
	
	/**
	 * Checks the set form in order: the password must be present and at least 6 characters, then
	 * the ID card number must pass IdCardValidator, then the name must be filled. The first
	 * failure shows its dialog and takes focus, so a short password hides an ID card error until
	 * it is fixed.
	 */
	private boolean CheckSetPayPwdValid(){
		boolean res = false;
		if(CommonUtils.isEmptyString(set_password.getText().toString()) || set_password.getText().toString().length()<6){
			showDialog(DIALOG_SET_PASSWORD);
			set_password.requestFocus();
		}else if(!IdCardValidator.getInstance().isValidIdCard(set_id_card.getText().toString())){
			showDialog(DIALOG_SET_ID_CARD);
			set_id_card.requestFocus();
		}else if(CommonUtils.isEmptyString(set_password_name.getText().toString())){
			showDialog(DIALOG_SET_PASSWORD_NAME);
			set_password_name.requestFocus();
		}else{
			res = true;
		}
		return res;
	}

	@Override
	public void onReqSuccess(BaseBean bean) {
		// Beans other than AcctInfo are ignored here, as is any AcctInfo whose transcode matches
		// neither branch.
		if (bean instanceof AcctInfo) {
			final AcctInfo info = (AcctInfo) bean;
			// Both forms send the modify transcode, so this branch handles both; checkmode "1",
			// which only the submit handler sets on its request, selects the set message and the
			// result returned to the caller.
			if (TransType.TRANS_PAY_PASS_MODIFY.getCode().equals(info.getTranscode())) {
				UserBase userInfo = getUserInfo();
				// Writing "false" and saving it makes the next onCreate show the modify form
				// instead of the set form.
				userInfo.setPwd_login_new("false");
				saveUserInfo(this, userInfo);
				final String checkmode = info.getCheckmode();
				String message = "1".equals(checkmode) ? "支付密码设置成功,新设置的支付密码已生效。"
						: "支付密码修改成功,新设置的支付密码已生效。";
				CustomDialog.Builder builder = new CustomDialog.Builder(this);
				builder.setTitle(R.string.global_dialog_title);
				builder.setIcon(R.drawable.icon_dialog_warning);
				builder.setMessage(message);
				builder.setPositiveButton(R.string.button_sure, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only a set operation returns RESULT_OK with isSetPayPwd true to the
						// caller; a plain change just closes.
						if("1".equals(checkmode)){
							Intent intent = getIntent();
							Bundle b = new Bundle();
							b.putBoolean("isSetPayPwd", true);
							intent.putExtras(b);
							setResult(RESULT_OK, intent);
						}
						finish();
					}
				});
				builder.create().show();
			}else if(TransType.TRANS_PAY_PASS_SET.getCode().equals(info.getTranscode())){
				UserBase userInfo = getUserInfo();
				userInfo.setPwd_login_new("false");
				saveUserInfo(this, userInfo);
				CustomDialog.Builder builder = new CustomDialog.Builder(this);
				builder.setTitle(R.string.global_dialog_title);
				builder.setIcon(R.drawable.icon_dialog_warning);
				builder.setMessage("支付密码设置成功,新设置的支付密码已生效。");
				builder.setPositiveButton(R.string.button_sure, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = getIntent();
						Bundle b = new Bundle();
						b.putBoolean("isSetPayPwd", true);
						intent.putExtras(b);
						setResult(RESULT_OK, intent);
						finish();
					}
				});
				builder.create().show();
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.confirm) {
			if (CheckValid()) {
				// The modify request carries the login id, the new password and the old password
				// for the change.
				AcctInfo req = new AcctInfo();
				req.setOid_reguser(getUserInfo().getUser_login());
				req.setPay_pwd(new_password.getText().toString());
				req.setOld_pwd_pay(old_password.getText().toString());
				req.setTranscode(TransType.TRANS_PAY_PASS_MODIFY.getCode());
				sendRequest(req);
			}
		} else if (v.getId() == R.id.cb_show_password) {
			// Switches both modify fields between plain and masked text; the set form's password
			// field keeps its own input type.
			if (cb_show_password.isChecked()) {
				old_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				new_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			} else {
				old_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				new_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);					
			}
		} else if (v.getId() == R.id.btn_submit) {
			if(CheckSetPayPwdValid()){
				// The set request puts the name into oid_userloginid and the ID card number into
				// oid_acctno alongside the login id and new password.
				AcctInfo req = new AcctInfo();
				req.setOid_reguser(getUserInfo().getUser_login());
				req.setPay_pwd(set_password.getText().toString());
				req.setOid_userloginid(set_password_name.getText().toString());
				req.setOid_acctno(set_id_card.getText().toString());
				// Checkmode "1" travels with the modify transcode; onReqSuccess reads checkmode
				// from the reply to tell a first set from a change.
				req.setCheckmode("1");
				req.setTranscode(TransType.TRANS_PAY_PASS_MODIFY.getCode());
				sendRequest(req);
			}
		} else if(v.getId() == R.id.btn_back){
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the call in onPause so the analytics agent sees when this screen is in the
		// foreground.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
