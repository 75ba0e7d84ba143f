/*
 * Runs a two-step payment-password reset. In step one, the entered ID is checked locally and then
 * sent as an AcctInfo request with checkmode "1". A response echoing checkmode "1" reveals the
 * step-two layout and starts a 60-second resend countdown. Step two sends the SMS code, the same
 * space-stripped ID and the new password with checkmode "2", and a success reply shows a dialog
 * that finishes with RESULT_OK. ActTextWatcher enables or disables the next buttons from the field
 * lengths, and MyCount drives the resend button's label and enabled state.
 */
package com.zenbevio.mall.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.callatra.account.domain.AcctInfo;
import com.callatra.share.domain.BaseBean;
import com.callatra.trans.TransType;
import com.umeng.analytics.MobclickAgent;
import com.zenbevio.mall.R;
import com.zenbevio.mall.common.BaseActivity;
import com.zenbevio.mall.util.CommonUtils;
import com.zenbevio.secure.util.IdCardValidator;
import com.zenbevio.mall.util.InputValidator;
import com.zenbevio.mall.widget.CustomDialog;

/**
 * @Description: 找回支付密码
 */
public class FindPayPasswd extends BaseActivity implements OnClickListener {
    private Button btn_back;
    Button nextButton = null;
    EditText id_no = null;
    /**
     * Last formatted ID text that the watcher wrote back into id_no; comparing it with the current
     * text tells the watcher whether the text still needs reformatting.
     */
    String preCardNum = "";
    EditText sms_msg = null;
    Button step_two_nextButton = null;
    EditText new_pass_word = null;
    private CheckBox mCheckBox = null;
    private LinearLayout step_one_layout;
    private LinearLayout step_two_layout;
    public static final String USER_LOGIN = "user_login";
    /**
     * Dialog ids passed to showDialog and resolved in onCreateDialog; the empty-ID case uses
     * IDCARD_CODE and the invalid-ID case uses IDCARD_CODE_ERR.
     */
    private final static int IDCARD_CODE = 85;

    private final static int IDCARD_CODE_ERR = 17;

    Button btn_resendSMS;

    private MyCount myCount;

    /**
     * Countdown length of 60 seconds, ticking once per second, so the resend label counts down in
     * whole seconds.
     */
    private static final long COUNT_DOWN_MILLIS = 60 * 1000;
    private static final long TICK_MILLIS = 1000;

    /**
     * Each watcher is bound to one EditText and picks its behaviour from that view's id, so one
     * class serves both step-two fields.
     */
    private ActTextWatcher actTextWatcher;

    private ActTextWatcher smsTextWatcher;

    private TextView smsTitleTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_findpasswd);
        setTitle("找回支付密码");
        id_no = (EditText) findViewById(R.id.id_no);
        btn_back = (Button) this.findViewById(R.id.btn_back);

        step_one_layout = (LinearLayout) findViewById(R.id.step_one);
        step_two_layout = (LinearLayout) findViewById(R.id.step_two);

        nextButton = (Button) findViewById(R.id.sure);
        nextButton.setOnClickListener(this);

        // Leaves the screen the same way as the success dialog: RESULT_OK with the user's login
        // under USER_LOGIN.
        btn_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FindPayPasswd.this, Main.class);
                intent.putExtra(USER_LOGIN, getUserInfo().getUser_login());
                setResult(RESULT_OK, intent);
                FindPayPasswd.this.finish();
            }
        });
    }

    /**
     * Must run before any step-two click or watcher callback, because sms_msg, new_pass_word,
     * step_two_nextButton and btn_resendSMS are only assigned here; onReqSuccess calls it just
     * before creating myCount.
     */
    private void initSecondStep() {
        step_one_layout.setVisibility(View.GONE);
        step_two_layout.setVisibility(View.VISIBLE);

        sms_msg = (EditText) findViewById(R.id.sms_msg);
        smsTextWatcher = new ActTextWatcher(this, sms_msg);
        sms_msg.addTextChangedListener(smsTextWatcher);
        step_two_nextButton = (Button) findViewById(R.id.step_two_sure);
        step_two_nextButton.setOnClickListener(this);

        smsTitleTextView = (TextView) findViewById(R.id.sms_title);

        String smsTitle = getResources().getString(R.string.sms_tips);
        // Inserts the user's login into the sms_tips format string shown above the code field.
        String s = String.format(smsTitle, getUserInfo().getUser_login().toString());
        smsTitleTextView.setText(s);

        btn_resendSMS = (Button) findViewById(R.id.btn_resend_sms);
        btn_resendSMS.setOnClickListener(this);

        new_pass_word = (EditText) findViewById(R.id.new_pass_word);
        actTextWatcher = new ActTextWatcher(this, new_pass_word);
        new_pass_word.addTextChangedListener(actTextWatcher);
        mCheckBox = (CheckBox) findViewById(R.id.cb_isshow);
        // Switches the password field between masked and visible input as the checkbox toggles.
        mCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean isshow) {
                if (isshow) {
                    new_pass_word.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    new_pass_word.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.sure) {
            if (CheckCardIdValid()) {
                AcctInfo acctinfo = new AcctInfo();
                acctinfo.setOid_reguser(getUserInfo().getOid_userno());
                acctinfo.setOid_acctno(id_no.getText().toString().replace(" ", ""));
                // Checkmode "1" marks the first request; the checkmode in the response decides
                // which branch onReqSuccess takes.
                acctinfo.setCheckmode("1");
                acctinfo.setTranscode(TransType.TRANS_PAY_PASS_SET.getCode()); // 交易码
                sendRequest(acctinfo);
            }
        } else if (v.getId() == R.id.step_two_sure) {
            if (CheckSMSMsgValid()) {
                AcctInfo acctinfo = new AcctInfo();
                acctinfo.setCode_verify(sms_msg.getText().toString());
                acctinfo.setOid_reguser(getUserInfo().getOid_userno());
                acctinfo.setOid_acctno(id_no.getText().toString().replace(" ", ""));
                acctinfo.setPay_pwd(new_pass_word.getText().toString());
                // Checkmode "2" carries the code and new password; it is only sent after
                // CheckSMSMsgValid passes.
                acctinfo.setCheckmode("2");
                acctinfo.setTranscode(TransType.TRANS_PAY_PASS_SET.getCode()); // 交易码
                sendRequest(acctinfo);
            }
        } else if (v.getId() == R.id.btn_resend_sms) { // 重发验证码
            // Disables the resend button and restarts the countdown before sending the same
            // checkmode "1" request as step one; myCount is already set because this button only
            // gets a listener in the step that creates it.
            setMycount();
            AcctInfo acctinfo = new AcctInfo();
            acctinfo.setOid_reguser(getUserInfo().getOid_userno());
            acctinfo.setOid_acctno(id_no.getText().toString().replace(" ", ""));
            acctinfo.setCheckmode("1");
            acctinfo.setTranscode(TransType.TRANS_PAY_PASS_SET.getCode()); // 交易码
            sendRequest(acctinfo);
        }

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
        case IDCARD_CODE:
            dialog = builderDialog(this, getString(R.string.idcard_error_blank));
            break;
        case IDCARD_CODE_ERR:
            dialog = builderDialog(this, getString(R.string.idcard_error_blank));
            break;
        default:
            dialog = super.onCreateDialog(id);
            break;
        }
        return dialog;
    }

    @Override
    public BaseBean parseResponse(String response) {
        BaseBean baseBean = new BaseBean();
        if (response != null) {
            baseBean = JSON.parseObject(response, BaseBean.class);
            if (TransType.TRANS_PAY_PASS_SET.code.equals(baseBean.getTranscode())) {
                baseBean = JSON.parseObject(response, AcctInfo.class);
            }
        }
        return baseBean;
    }

    @Override
    public void onReqError(BaseBean baseBean) {
        super.onReqError(baseBean);
        nextButton.setEnabled(true);
    }

    /**
     * Returns true only when the ID, with spaces removed, is non-empty and passes IdCardValidator;
     * on failure it shows a dialog and puts focus back on the ID field.
     */
    private boolean CheckCardIdValid() {
        boolean ret = false;
        String idNo = id_no.getText().toString().replace(" ", "");
        // An empty ID and an invalid ID show separate dialog ids. IdCardValidator.init() runs before
        // every validity check.
        if ("".equalsIgnoreCase(idNo)) {
            showDialog(IDCARD_CODE);
            id_no.requestFocus();
        } else {
            IdCardValidator.init();
            if (!IdCardValidator.isValidIdCard(idNo)) {
                showDialog(IDCARD_CODE_ERR);
                id_no.requestFocus();
            } else {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Checks run in order, and the first failure shows its message and refocuses its field. For
     * example, code "12345" gives the vcode_tips dialog, and code "123456" with password "abc"
     * gives the length toast. A password must reach InputValidator.isValidPassword before the
     * method returns true.
     */
    private boolean CheckSMSMsgValid() {
        boolean ret = false;
        String smsMsg = sms_msg.getText().toString();
        String newUserpasswd = new_pass_word.getText().toString();
        if ("".equalsIgnoreCase(smsMsg)) {
            Dialog dialog = builderDialog(this, R.string.vcode_tip_);
            dialog.show();
            sms_msg.requestFocus();
        } else if (smsMsg.length() != 6) {
            Dialog dialog = builderDialog(this, R.string.vcode_tips);
            dialog.show();
            sms_msg.requestFocus();
        } else if (newUserpasswd.length() < 6) {
            Toast.makeText(this, R.string.pay_password_count_tips, Toast.LENGTH_SHORT).show();
            new_pass_word.requestFocus();
        } else if ("".equalsIgnoreCase(newUserpasswd)) {
            Dialog dialog = builderDialog(this, R.string.pay_password_tip_);
            dialog.show();
            new_pass_word.requestFocus();
        } else if (!InputValidator.isValidPassword(newUserpasswd)) {
            Dialog dialog = builderDialog(this, R.string.pay_password_tip_error);
            dialog.show();
            new_pass_word.requestFocus();
        } else {
            ret = true;
        }
        return ret;
    }

    @Override
    public void onReqSuccess(BaseBean baseBean) {
        if (baseBean instanceof AcctInfo) {
            if (TransType.TRANS_PAY_PASS_SET.code.equals(baseBean.getTranscode())) {
                if ("1".equals(((AcctInfo) baseBean).getCheckmode())) {
                    initSecondStep();
                    // The timer is created only here, so setMycount must not run before the first
                    // checkmode "1" reply.
                    myCount = new MyCount(this, COUNT_DOWN_MILLIS, TICK_MILLIS);
                    setMycount();
                } else if ("2".equals(((AcctInfo) baseBean).getCheckmode())) {
                    CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
                    customBuilder.setIcon(R.drawable.ic_launcher);
                    customBuilder.setTitle(R.string.my_ditle);
                    customBuilder.setMessage("找回支付密码成功,新设置的支付密码已生效。");
                    customBuilder.setPositiveButton(R.string.base_sure, new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(FindPayPasswd.this, Main.class);
                            intent.putExtra(USER_LOGIN, getUserInfo().getUser_login());
                            setResult(RESULT_OK, intent);
                            FindPayPasswd.this.finish();
                        }
                    });
                    customBuilder.create().show();
                }
            }
        }
    }

    /**
     * Asks to confirm leaving; "是" returns RESULT_OK with the intent this activity was started
     * with, and "否" only closes the dialog.
     */
    protected void dialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("退出找回支付密码？");
        builder.setTitle("提示");
        builder.setPositiveButton("是", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = getIntent();
                setResult(RESULT_OK, intent);
                FindPayPasswd.this.finish();
            }
        });
        builder.setNegativeButton("否", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.create().show();
    }

    /**
     * 禁用重发按钮并开始重发验证码倒计时
     */
    private void setMycount() {
        btn_resendSMS.setTextColor(getResources().getColor(R.color.motify_psd_btnColor));
        btn_resendSMS.setEnabled(false);
        myCount.start();
    }

    /**
     * 设置按钮为可用状态
     * 
     */
    final void setBtnActivated(Button button) {
        button.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_red));
        button.setOnClickListener(this);
        button.setClickable(true);
    }

    /**
     * Leaves the click listener in place and only makes the button non-clickable.
     */
    final void setBtnUnActivated(Button button) {
        button.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_red));
        button.setClickable(false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        checkLogin(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Reaches into the outer activity's fields through activity, so its decisions read the current
     * state of the other fields.
     */
    class ActTextWatcher implements TextWatcher {
        private EditText mEditText;
        final FindPayPasswd activity;

        public ActTextWatcher(FindPayPasswd findPayPasswd, EditText bsmsg) {
            activity = findPayPasswd;
            mEditText = bsmsg;
        }

        /**
         * Replacing the watched view changes which branch afterTextChanged takes, since dispatch
         * is by view id.
         */
        public void setmEditText(EditText editText) {
            this.mEditText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable text) {
            // ID branch: reformats the text as it is typed and enables the next button once a full
            // valid ID is present.
            if (mEditText.getId() == R.id.id_no) {
                // Disables the next button when the field is empty or shorter than the last
                // formatted value, i.e. after a deletion.
                if (text.length() == 0 || activity.preCardNum.length() > CommonUtils.formatBankCardNumber(activity.id_no.getText().toString()).length()) {
                    activity.setBtnUnActivated(activity.nextButton);
                }
                // At lengths other than 17 and 20 the text is only reformatted; at those two
                // lengths the stripped text is validated first.
                if (text.length() != 17 && text.length() != 20) {
                    String tmp = activity.id_no.getText().toString();
                    // setText below fires this watcher again; on that second pass the text equals
                    // preCardNum, so only the cursor moves to the end and the reformatting does
                    // not repeat.
                    if (!activity.preCardNum.equals(tmp)) {
                        activity.preCardNum = CommonUtils.formatBankCardNumber(tmp);
                        if(tmp.length() > 0){
                            activity.id_no.setSelection(tmp.length() - 1);
                        }
                        activity.id_no.setText(activity.preCardNum);
                    } else if (tmp.length() > 0) {
                        activity.id_no.setSelection(tmp.length());
                    }
                } else {
                    // The validator is initialised before each check, as in CheckCardIdValid.
                    IdCardValidator.init();
                    if (IdCardValidator.isValidIdCard(activity.id_no.getText().toString().replaceAll(" ", ""))) {
                        // Storing the formatted text keeps the next callback from treating the
                        // unchanged text as new input.
                        activity.preCardNum = CommonUtils.formatBankCardNumber(activity.id_no.getText().toString());
                        activity.setBtnActivated(activity.nextButton);
                        activity.nextButton.requestFocus();
                    } else {
                        String tmp = activity.id_no.getText().toString();
                        if (!activity.preCardNum.equals(tmp)) {
                            activity.preCardNum = CommonUtils.formatBankCardNumber(tmp);
                            if(tmp.length() > 0){
                                activity.id_no.setSelection(tmp.length() - 1);
                            }
                            activity.id_no.setText(activity.preCardNum);
                        } else if (tmp.length() > 0) {
                            activity.id_no.setSelection(tmp.length());
                        }
                    }
                }
            } else if (mEditText.getId() == R.id.sms_msg) {
                // With a code of six or more characters, the button turns on only if the password
                // also has six or more; otherwise focus jumps to the password field. For example,
                // code "123456" and an empty password move focus rather than enabling the button.
                if (text.length() > 5) {
                    if (activity.new_pass_word.getText().toString().length() > 5) {
                        activity.setBtnActivated(activity.step_two_nextButton);
                        // Hides the soft keyboard once both step-two fields are long enough.
                        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                    }else{
                        activity.new_pass_word.requestFocus();
                    }
                } else {
                    activity.setBtnUnActivated(activity.step_two_nextButton);
                }
            } else if (mEditText.getId() == R.id.new_pass_word) {
                // Mirrors the code-field rule, so the button enables from whichever field is
                // completed second.
                if (text.length() > 5) {
                    if (activity.sms_msg.getText().length() > 5) {
                        activity.setBtnActivated(activity.step_two_nextButton);
                    }
                } else {
                    activity.setBtnUnActivated(activity.step_two_nextButton);
                }
            }
        }
    }

    /**
     * Countdown bound to the activity's resend button; it is started by setMycount and updates the
     * label once per tick.
     */
    class MyCount extends CountDownTimer {
        final FindPayPasswd activity;


        public MyCount(FindPayPasswd findPayPasswd, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            activity = findPayPasswd;
        }

        @Override
        public void onFinish() {
            // Re-enables resending and restores the black text that setMycount replaced with the
            // greyed colour.
            activity.btn_resendSMS.setEnabled(true);
            activity.btn_resendSMS.setTextColor(Color.BLACK);
            activity.btn_resendSMS.setText("点击重获验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time, e.g. 59999 ms shows as 59 seconds.
            long finishSecond = millisUntilFinished / 1000;
            String s = String.format(activity.getResources().getString(R.string.sms_tips_1), finishSecond);
            activity.btn_resendSMS.setText(s);
        }
    }
}
