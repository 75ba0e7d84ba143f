/*
 * Collects an SMS verification code and submits a bank card payment with it, then hands the
 * outcome back to the calling screen as an activity result. onCreate reads the card from the
 * starting intent and wires the buttons and input. When the countdown has finished, it asks for a
 * code through sendSmsCode, and it starts an SMS listener that onDestroy stops. confirmPay
 * rebuilds the same request as sendSmsCode but fills verify_code from the input, and its reply
 * arrives in onReqSuccess or onReqError. Most outcomes end with RESULT_OK and an intent whose
 * auth_state and smsAuth_status extras tell the caller what happened, or open a failure or
 * exception screen whose answer returns through onActivityResult.
 */
package com.zenbevio.secure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.secure.R;
import com.zenbevio.secure.common.BaseActivity;
import com.zenbevio.secure.domain.BankCard;
import com.zenbevio.secure.domain.PayResult;
import com.zenbevio.secure.receiver.VerifyCodeReceiver;
import com.zenbevio.secure.transaction.TransactionCode;
import com.zenbevio.secure.util.JsonUtils;
import com.zenbevio.secure.util.PayResultCode;
import com.zenbevio.secure.util.ProgressController;
import com.zenbevio.secure.util.SecureUtils;
import com.zenbevio.secure.widget.InputEditText;

import org.json.JSONObject;

/**
 * 类PaySendSMS.java的实现描述：发送短信的界面
 */
public class PaySendSMS extends BaseActivity {
    private static String TAG = "PaySendSMS";

    Button resendSmsButton;
    Button agreePayButton;
    
    private TextView agreementText;
    InputEditText smsCodeInput;
    private TextView placeSmsTitle;
    private Button notPayButton;

    /**
     * Drives the resend button's countdown; its callback is an SmsCountdownListener bound to this
     * activity.
     */
    ProgressController smsCountdown;
    /**
     * Card passed in under PAY_CARD_REQ; both requests are built from it, and the typed code and
     * returned agreement number are written back into it.
     */
    BankCard bankCard;
    /**
     * bankCode and agreementNo are copied from the card each time a request is built, and
     * onReqError forwards them to the failure screen.
     */
    String bankCode;
    String agreementNo;
    /**
     * Optional type password from EXTRA_TYPE_PASSWD; when it is null or empty, requests send
     * mod_passwd from the trader info instead.
     */
    String typePasswd;;

    /**
     * 校验短信验证码后提交银行卡支付.
     */
    static void confirmPay(PaySendSMS activity) {
        // Static, so it works on the activity passed in rather than on this; the input text is
        // read here for the length check and again when stored on the card.
        String smsCode = activity.smsCodeInput.getText().toString();
        // Only codes of at least six characters are submitted, e.g. "12345" shows the
        // smscode_valid toast while "123456" goes through; empty input is refused the same way.
        if (!SecureUtils.isNullOrEmpty(smsCode) && smsCode.length() >= 6) {
            // Disabled so the payment can't be sent twice while waiting; both reply handlers turn
            // it back on for pay replies.
            activity.agreePayButton.setEnabled(Boolean.FALSE);
            // The code is stored on the card first because verify_code below is read back from the
            // card.
            activity.bankCard.setSms_code(activity.smsCodeInput.getText().toString());
            BankCard card = activity.bankCard;
            activity.bankCode = card.getBank_code();
            activity.agreementNo = card.getAgreementno();

            JSONObject reqJson = new JSONObject();
            // User number and login are copied from the JSON returned by getUserInfo.
            JsonUtils.put(reqJson, "oid_userno", JsonUtils.get(activity.getUserInfo(), "oid_userno"));
            JsonUtils.put(reqJson, "user_login", JsonUtils.get(activity.getUserInfo(), "user_login"));
            JsonUtils.put(reqJson, "pay_chnl", "10");
            // card_type "0" maps pay_type to "2"; every other value, including null, maps to "3".
            JsonUtils.put(reqJson, "pay_type", "0".equals(card.getCard_type()) ? "2" : "3");
            JsonUtils.put(reqJson, "cardno", card.getCard_no());
            JsonUtils.put(reqJson, "bankcode", card.getBank_code());
            JsonUtils.put(reqJson, "cust_name", "");
            JsonUtils.put(reqJson, "acctname", card.getAcctname());
            JsonUtils.put(reqJson, "bind_mob", card.getBind_phone());
            JsonUtils.put(reqJson, "validate", card.getCredit_valid());
            JsonUtils.put(reqJson, "cvv2", card.getCredit_cv2_code());
            JsonUtils.put(reqJson, "idtype", "0");
            JsonUtils.put(reqJson, "idno", card.getId_card());
            JsonUtils.put(reqJson, "agreementno", card.getAgreementno());
            JsonUtils.put(reqJson, "flag_wcard", card.isIs_backup() ? "1" : "0");
            // An explicit type password from the intent wins; otherwise mod_passwd from the trader
            // info is sent.
            if (TextUtils.isEmpty(activity.typePasswd)) {
                JsonUtils.put(reqJson, "type_passwd", JsonUtils.get(activity.getTraderInfo(), "mod_passwd"));
            } else {
                JsonUtils.put(reqJson, "type_passwd", activity.typePasswd);
            }
            JsonUtils.put(reqJson, "pay_passwd", card.getPay_passwd());
            JsonUtils.put(reqJson, "verify_code", card.getSms_code());
            JsonUtils.put(reqJson, "transcode", TransactionCode.TRANS_BANKCARD_PAY.code);

            // Unlike sendSmsCode, no callback object is passed with this request.
            activity.sendRequest(reqJson,
                    activity.getResources().getString(R.string.ll_stand_pay_processing));
        } else {
            Toast.makeText(activity, R.string.ll_stand_smscode_valid, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ll_stand_pay_send_sms);

        // The card must be present, since its phone and card number are read below without a null
        // check.
        bankCard = (BankCard) getIntent().getSerializableExtra("PAY_CARD_REQ");
        typePasswd =  getIntent().getStringExtra("EXTRA_TYPE_PASSWD");
        agreementText = (TextView) findViewById(R.id.ll_stand_agreement);
        resendSmsButton = (Button) findViewById(R.id.ll_stand_resend_sms_btn);
        agreePayButton = (Button) findViewById(R.id.ll_stand_agree_pay_btn);
        smsCodeInput = (InputEditText) findViewById(R.id.ll_stand_sms_code);
        placeSmsTitle = (TextView) findViewById(R.id.ll_stand_place_sms_title);
        notPayButton = (Button) findViewById(R.id.ll_stand_notpay_btn);
        ((EditText) findViewById(R.id.ll_stand_pre_edit)).requestFocus();

        agreementText.setOnClickListener(new AgreementOpenListener(this));
        resendSmsButton.setOnClickListener(new ResendSmsListener(this));
        // The pay button starts disabled, so no payment can be submitted before the screen is
        // fully set up.
        agreePayButton.setEnabled(Boolean.FALSE);
        agreePayButton.setOnClickListener(new SmsSendListener(this));
        notPayButton.setOnClickListener(new PayInterruptListener(this));
        findViewById(R.id.ll_stand_back_btn).setOnClickListener(new CloseSmsListener(this));
        smsCodeInput.addTextChangedListener(new SmsInputWatcher(this));

        // The title comes from a format string filled with the bound phone number masked by
        // SecureUtils.
        String title = String.format(getResources().getString(R.string.ll_stand_place_sms_title),
                SecureUtils.maskPhoneNumber(bankCard.getBind_phone()));
        placeSmsTitle.setText(title);
        smsCountdown = ProgressController.create(3);
        smsCountdown.setCallback(new SmsCountdownListener(this));
        
        
        // The SMS request goes out only when no countdown is running. It is sent
        // before start() so the resend button is already greyed while the request runs.
        if (smsCountdown.isFinished()) {
            String phone = bankCard.getBind_phone();
            String card_no = bankCard.getCard_no().replaceAll(" ", "");
            String tail = SecureUtils.getLastFourDigits(card_no);
            
            sendSmsCode();
            resendSmsButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.ll_stand_btn_gray));
            smsCountdown.start();
        }
        
        // The receiver is started here and stopped in onDestroy; codes it matches go to an
        // SmsMatchListener.
        verifyCodeReceiver = new VerifyCodeReceiver(this);
        verifyCodeReceiver.startListening(new SmsMatchListener(this));
    }

    /**
     * 发送短信获取验证码.
     */
    final void sendSmsCode() {
        // Refreshes bankCode and agreementNo so the failure screen gets current values even if
        // confirmPay never ran.
        bankCode = bankCard.getBank_code();
        agreementNo = bankCard.getAgreementno();

        // Same fields as confirmPay, but verify_code is empty; the transcode is still the bank
        // card pay code, and the reply goes to SmsSendCallback.
        JSONObject reqJson = new JSONObject();
        JsonUtils.put(reqJson, "oid_userno", JsonUtils.get(getUserInfo(), "oid_userno"));
        JsonUtils.put(reqJson, "user_login", JsonUtils.get(getUserInfo(), "user_login"));
        JsonUtils.put(reqJson, "pay_chnl", "10");
        JsonUtils.put(reqJson, "pay_type",  "0".equals(bankCard.getCard_type()) ? "2" : "3");
        JsonUtils.put(reqJson, "cardno", bankCard.getCard_no());
        JsonUtils.put(reqJson, "bankcode", bankCard.getBank_code());
        JsonUtils.put(reqJson, "cust_name", "");
        JsonUtils.put(reqJson, "acctname", bankCard.getAcctname());
        JsonUtils.put(reqJson, "bind_mob", bankCard.getBind_phone());
        JsonUtils.put(reqJson, "validate", bankCard.getCredit_valid());
        JsonUtils.put(reqJson, "cvv2", bankCard.getCredit_cv2_code());
        JsonUtils.put(reqJson, "idtype", "0");
        JsonUtils.put(reqJson, "idno", bankCard.getId_card());
        JsonUtils.put(reqJson, "agreementno", bankCard.getAgreementno());
        JsonUtils.put(reqJson, "flag_wcard", bankCard.isIs_backup() ? "1" : "0");
        if (TextUtils.isEmpty(typePasswd)) {
            JsonUtils.put(reqJson, "type_passwd", JsonUtils.get(getTraderInfo(), "mod_passwd"));
        } else {
            JsonUtils.put(reqJson, "type_passwd", typePasswd);
        }
        JsonUtils.put(reqJson, "pay_passwd", bankCard.getPay_passwd());
        JsonUtils.put(reqJson, "verify_code", "");
        JsonUtils.put(reqJson, "transcode", TransactionCode.TRANS_BANKCARD_PAY.code);
        
        sendRequest(reqJson, 
                getResources().getString(R.string.ll_stand_sendsms_processing), 
                new SmsSendCallback(this));
    }

    @Override
    public void onReqSuccess(JSONObject respJson) {
        // A pay reply here means the code was accepted: the card gets the typed code and the
        // agreement number from the server, and the whole reply goes back under returnBean.
        if (TransactionCode.TRANS_BANKCARD_PAY.code.equals(JsonUtils.get(respJson,"transcode"))) {
            agreePayButton.setEnabled(Boolean.TRUE);
            Intent intent = new Intent(PaySendSMS.this, PayMain.class);
            bankCard.setSms_code(smsCodeInput.getText().toString());

            bankCard.setAgreementno(JsonUtils.get(respJson, "agreementno"));
            intent.putExtra("PAY_CARD_REQ", bankCard);
            intent.putExtra("auth_state", "true");
            intent.putExtra("smsAuth_status", "pay_sucess");
            intent.putExtra("returnBean", respJson.toString());
            // setResult is called before finish so the caller receives this intent.
            setResult(RESULT_OK, intent);
            finish();
            // 给关闭设置动画
            overridePendingTransition(R.anim.ll_stand_slide_in_up,R.anim.ll_stand_slide_out_down);
        } else if (TransactionCode.TRANS_VERIFYCODE_SEND.code.equals(JsonUtils.get(respJson,"transcode"))) {
            // Records when a code was last sent, using elapsedRealtime, which wall-clock changes
            // don't affect; commit writes synchronously.
            getLocalCache().edit()
                    .putLong("send_sms_by_minitus", SystemClock.elapsedRealtime()).commit();
        }
    }

    @Override
    public void onReqError(JSONObject respJson) {
        // super runs first; the branches below only add handling for the two transcodes.
        super.onReqError(respJson);
        if (TransactionCode.TRANS_BANKCARD_PAY.code.equals(JsonUtils.get(respJson, "transcode"))) {
            // Re-enabled so the user can retry after any pay error, since confirmPay disabled it.
            agreePayButton.setEnabled(Boolean.TRUE);
            // ret_code 700303 reports RISK_PREVENT through callPayService and closes without
            // setting a result.
            if ("700303".equals(JsonUtils.get(respJson, "ret_code"))) {
                callPayService(new PayResult(PayResultCode.RISK_PREVENT));
                finish();
            } else if ("999998".equals(JsonUtils.get(respJson, "ret_code"))) {
                // 999998 returns pay_tokenmis with the raw reply in ret_msg for the caller to
                // handle.
                Intent intent = new Intent(PaySendSMS.this, PayMain.class);
                intent.putExtra("auth_state", "false");
                intent.putExtra("ret_msg", respJson.toString());
                intent.putExtra("smsAuth_status", "pay_tokenmis");
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(R.anim.ll_stand_slide_in_up,R.anim.ll_stand_slide_out_down);
            } else if ("999997".equals(JsonUtils.get(respJson, "ret_code"))
                    || "999996".equals(JsonUtils.get(respJson, "ret_code"))) {
                // Either of these two codes opens PayException; request code 16 routes its answer
                // to the matching case in onActivityResult.
                startActivityForResult(new Intent(this,PayException.class), 16);
            } else {
                // Other codes starting with 7003 only toast the server's ret_msg and keep the
                // screen open, e.g. 700310; anything else, e.g. 100001, opens PayFailure with
                // request code 9.
                if (JsonUtils.get(respJson, "ret_code").startsWith("7003")) {
                    Toast.makeText(this, JsonUtils.get(respJson, "ret_msg"),
                            Toast.LENGTH_LONG).show();
                } else {
                    Intent returnIntent = new Intent(this, PayFailure.class);
                    returnIntent.putExtra("bankcode", bankCode);
                    returnIntent.putExtra("ret_msg", respJson.toString());
                    returnIntent.putExtra("sourceAct", "PaySendSMS");
                    // The agreement number travels under the key pay_signedstatus.
                    returnIntent.putExtra("pay_signedstatus", agreementNo);
                    startActivityForResult(returnIntent, 9);
                }
            }
        } else if (TransactionCode.TRANS_VERIFYCODE_SEND.code.equals(JsonUtils.get(respJson, "transcode"))) {
            // For a send-code error, 999998 ends the screen with pay_tokenmis as in the pay
            // branch; any other code only shows ret_msg.
            if ("999998".equals(JsonUtils.get(respJson, "ret_code"))) {
                Intent intent = new Intent(PaySendSMS.this, PayMain.class);
                intent.putExtra("auth_state", "false");
                intent.putExtra("smsAuth_status", "pay_tokenmis");
                intent.putExtra("ret_msg", respJson.toString());
                setResult(RESULT_OK, intent);
                finish();
                // 给关闭设置动画
                overridePendingTransition(R.anim.ll_stand_slide_in_up,R.anim.ll_stand_slide_out_down);
            } else {
                Toast.makeText(this, JsonUtils.get(respJson, "ret_msg"), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public JSONObject parseResponse(String content) {
        // Null or empty content yields null instead of a parse attempt; otherwise JsonUtils parses
        // the string.
        super.parseResponse(content);
        if (SecureUtils.isNullOrEmpty(content)) {
            return null;
        }
        return JsonUtils.parse(content);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with auth_state false and returns false without calling super, so the
        // default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            Intent intent = new Intent(PaySendSMS.this, PayMain.class);
            intent.putExtra("auth_state", "false");
            setResult(RESULT_OK, intent);
            finish();
            overridePendingTransition(R.anim.ll_stand_slide_in_up,R.anim.ll_stand_slide_out_down);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with startListening in onCreate so the receiver does not outlive the screen.
        verifyCodeReceiver.stopListening();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        // Answer from PayFailure: each of the three click_btn values is forwarded unchanged with
        // smsAuth_status pay_failure and the failure screen's ret_msg; other values or a non-OK
        // result leave this screen open.
        case 9:
            if (resultCode == RESULT_OK) {
                if ("pay_failure_exit".equals(data.getStringExtra("click_btn"))) {
                    Intent intent = new Intent(PaySendSMS.this, PayMain.class);
                    intent.putExtra("auth_state", "false");
                    intent.putExtra("ret_msg", data.getStringExtra("ret_msg"));
                    intent.putExtra("smsAuth_status", "pay_failure");
                    intent.putExtra("click_btn", "pay_failure_exit");
                    setResult(RESULT_OK,intent);
                    finish();
                    overridePendingTransition(R.anim.ll_stand_slide_in_up,R.anim.ll_stand_slide_out_down);
                } else if ("pay_failure_othercard".equals(data.getStringExtra("click_btn"))) {
                    Intent intent = new Intent(PaySendSMS.this, PayMain.class);
                    intent.putExtra("auth_state", "false");
                    intent.putExtra("ret_msg", data.getStringExtra("ret_msg"));
                    intent.putExtra("smsAuth_status", "pay_failure");
                    intent.putExtra("click_btn", "pay_failure_othercard");
                    setResult(RESULT_OK,intent);
                    finish();
                    overridePendingTransition(R.anim.ll_stand_slide_in_up,R.anim.ll_stand_slide_out_down);
                } else if ("pay_failure_modifycardinfo".equals(data.getStringExtra("click_btn"))) {
                    Intent intent = new Intent(PaySendSMS.this, PayMain.class);
                    intent.putExtra("auth_state", "false");
                    intent.putExtra("ret_msg", data.getStringExtra("ret_msg"));
                    intent.putExtra("smsAuth_status", "pay_failure");
                    intent.putExtra("click_btn", "pay_failure_modifycardinfo");
                    setResult(RESULT_OK,intent);
                    finish();
                    overridePendingTransition(R.anim.ll_stand_slide_in_up,R.anim.ll_stand_slide_out_down);
                }
            }
            break;
        // Answer from PayException: only return_btn closes this screen, with smsAuth_status
        // pay_exception.
        case 16:
            if (resultCode == RESULT_OK) {
                if ("return_btn".equals(data.getStringExtra("click_btn"))) {
                    Intent intent = new Intent(PaySendSMS.this, PayMain.class);
                    intent.putExtra("auth_state", "false");
                    intent.putExtra("smsAuth_status", "pay_exception");
                    setResult(RESULT_OK, intent);
                    finish();
                    overridePendingTransition(R.anim.ll_stand_slide_in_up,R.anim.ll_stand_slide_out_down);
                }
            }
            break;
        default:
            break;
        }
    }
    
    /**
     * Created in onCreate and released in onDestroy.
     */
    private VerifyCodeReceiver verifyCodeReceiver;
}
