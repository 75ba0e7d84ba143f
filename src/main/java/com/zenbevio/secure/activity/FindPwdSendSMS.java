/*
 * Runs the SMS verification step of a password recovery flow for the BankCard passed under
 * "PAY_CARD_REQ". onCreate shows the masked bound phone in the title, starts the resend countdown
 * and starts VerifyCodeReceiver. Static helpers take the activity so listener objects can build
 * the send and confirm JSON requests and pass them to BaseActivity.sendRequest. Replies come back
 * through onReqSuccess and onReqError, told apart by their "transcode" value. The screen ends
 * through setResult plus finish, with auth_state "true" after a confirmed code and "false" on back
 * or on ret_code "999998".
 */
package com.zenbevio.secure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.secure.R;
import com.zenbevio.secure.common.BaseActivity;
import com.zenbevio.secure.transaction.TransactionCode;
import com.zenbevio.secure.domain.BankCard;
import com.zenbevio.secure.receiver.VerifyCodeReceiver;
import com.zenbevio.secure.util.JsonUtils;
import com.zenbevio.secure.util.SecureUtils;
import com.zenbevio.secure.widget.LLKeyboardInputEditText;

import org.json.JSONObject;

public class FindPwdSendSMS extends BaseActivity {
    private TextView placeSmsTitle;
    Button resendSmsButton;
    Button nextButton;
    private Button backButton;
    LLKeyboardInputEditText smsCodeInput;

    /**
     * Built in onCreate with the value countdownMillis held then; startResendCountdown needs it to
     * exist.
     */
    ResendSmsTimer resendCountdown;

    /**
     * 60000 ms is a 60-second wait before another code can be requested.
     */
    long countdownMillis = 60000;
    BankCard bankCard;

    private View.OnClickListener sendClickListener;

    private VerifyCodeReceiver smsReceiver;

    // Confirms the SMS verification code with the server
    static void confirmVerifyCode(FindPwdSendSMS sms, String smsTicket, String smsCode) {
        JSONObject request = new JSONObject();
        // The user number comes from getUserInfo; the ticket and code go out as tno_smscd and
        // cd_smscd, and transcode marks which reply handler branch applies.
        JsonUtils.put(request, "oid_userno", JsonUtils.getString(sms.getUserInfo(), "oid_userno"));
        JsonUtils.put(request, "tno_smscd", smsTicket);
        JsonUtils.put(request, "cd_smscd", smsCode);
        JsonUtils.put(request, "transcode", TransactionCode.TRANS_VERIFYCODE_CONFIRM.code);
        sms.sendRequest(request, sms.getResources().getString(R.string.ll_stand_authsendsms_processing));
    }

    /**
     * Codes of six or more characters pass. Length is read only after isNullOrEmpty rejects empty input.
     */
    static boolean isSmsCodeValid(String smsCode) {
        // For example "12345" fails at length 5, while "123456" passes.
        return !SecureUtils.isNullOrEmpty(smsCode) && smsCode.length() >= 6;
    }

    // Requests a new SMS verification code from the server
    static void sendVerifyCode(FindPwdSendSMS sms, String smsTicket, String shortBankCard) {
        JSONObject request = new JSONObject();
        JsonUtils.put(request, "oid_userno", JsonUtils.getString(sms.getUserInfo(), "oid_userno"));
        JsonUtils.put(request, "tno_smscd", smsTicket);
        // The card fragment is sent as given, with a fixed id_msg and the send transcode.
        JsonUtils.put(request, "short_bankcard", shortBankCard);
        JsonUtils.put(request, "id_msg", "find_signs");
        JsonUtils.put(request, "transcode", TransactionCode.TRANS_VERIFYCODE_SEND.code);
        sms.sendRequest(request, sms.getResources().getString(R.string.ll_stand_sendsms_processing));
    }

    /**
     * Returns the value it stores so a caller can reset and use it in one expression; a long
     * passes by value, so a timer built earlier keeps its own duration.
     */
    static long resetCountdownMillis(FindPwdSendSMS sms) {
        sms.countdownMillis = 60000L;
        return 60000L;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ll_stand_findpwd_send_sms);

        Intent intent = getIntent();
        // Callers must supply this extra: bankCard is dereferenced for the title and handed back
        // in every result intent.
        bankCard = (BankCard) intent.getSerializableExtra("PAY_CARD_REQ");

        resendSmsButton = (Button) findViewById(R.id.ll_stand_findpwdsendsms_resend_sms_btn);
        smsCodeInput = (LLKeyboardInputEditText) findViewById(R.id.ll_stand_findpwd_sms_code);
        placeSmsTitle = (TextView) findViewById(R.id.ll_stand_findpwdsend_place_sms_title);
        nextButton = (Button) findViewById(R.id.ll_stand_findpwd_sendsms_next_btn);
        backButton = (Button) findViewById(R.id.ll_stand_find_pay_back_btn);

        nextButton.setEnabled(false);


        // One listener instance serves both the resend and the next button, so their clicks share
        // one handler.
        sendClickListener = new FindPwdResendClickListener(this);
        resendSmsButton.setOnClickListener(sendClickListener);
        nextButton.setOnClickListener(sendClickListener);
        smsCodeInput.addTextChangedListener(new FindPwdSmsCodeWatcher(this));
        backButton.setOnClickListener(new FindPwdBackClickListener(this));

        // The format placeholder is filled with the phone number after maskPhoneNumber.
        String title = String.format(getResources().getString(R.string.ll_stand_place_sms_title),
                SecureUtils.maskPhoneNumber(bankCard.getBind_phone()));
        placeSmsTitle.setText(title);

        // Must come before startResendCountdown, which starts this timer.
        resendCountdown = new ResendSmsTimer(this, countdownMillis);

        // The countdown begins on entry, so resending stays disabled for the first 60 seconds.
        startResendCountdown();

        smsReceiver = new VerifyCodeReceiver(this);
        smsReceiver.startListening(new FindPwdSmsReceiver(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with startListening in onCreate.
        smsReceiver.stopListening();
    }

    @Override
    public void onReqSuccess(JSONObject jsonObject) {
        // A successful send needs no UI change; only a confirmed code leaves the screen.
        if (TransactionCode.TRANS_VERIFYCODE_SEND.code.equals(JsonUtils.getString(jsonObject, "transcode"))) {
            return;
        }

        if (TransactionCode.TRANS_VERIFYCODE_CONFIRM.code.equals(JsonUtils.getString(jsonObject, "transcode"))) {
            // Used only as a result via setResult, so the caller receives it; PatternLock is not
            // started here.
            Intent intent = new Intent(FindPwdSendSMS.this, PatternLock.class);
            intent.putExtra("PAY_CARD_REQ", bankCard);
            intent.putExtra("auth_state", "true");
            setResult(RESULT_OK, intent);
            finish();
            overridePendingTransition(R.anim.ll_stand_slide_in_up, R.anim.ll_stand_slide_out_down);
        }
    }

    @Override
    public void onReqError(JSONObject jsonObject) {
        // After the base handling, both verify codes follow one rule: ret_code "999998" ends the
        // screen with auth_state "false" and the whole response as ret_msg, while any other code
        // shows ret_msg in a long toast and keeps the screen open. Replies with other transcodes
        // get only the base handling.
        super.onReqError(jsonObject);
        if (TransactionCode.TRANS_VERIFYCODE_CONFIRM.code.equals(JsonUtils.getString(jsonObject, "transcode"))) {
            if ("999998".equals(JsonUtils.getString(jsonObject, "ret_code"))) {
                Intent intent = new Intent(FindPwdSendSMS.this, PayMain.class);
                intent.putExtra("auth_state", "false");
                intent.putExtra("ret_msg", jsonObject.toString());
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(R.anim.ll_stand_slide_in_up, R.anim.ll_stand_slide_out_down);
            } else {
                Toast.makeText(FindPwdSendSMS.this, JsonUtils.getString(jsonObject, "ret_msg"), Toast.LENGTH_LONG).show();
            }
        } else if (TransactionCode.TRANS_VERIFYCODE_SEND.code.equals(JsonUtils.getString(jsonObject, "transcode"))) {
            if ("999998".equals(JsonUtils.getString(jsonObject, "ret_code"))) {
                Intent intent = new Intent(FindPwdSendSMS.this, PayMain.class);
                intent.putExtra("auth_state", "false");
                intent.putExtra("ret_msg", jsonObject.toString());
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(R.anim.ll_stand_slide_in_up, R.anim.ll_stand_slide_out_down);
            } else {
                Toast.makeText(FindPwdSendSMS.this, JsonUtils.getString(jsonObject, "ret_msg"), Toast.LENGTH_LONG).show();

            }
        }
    }

    @Override
    public JSONObject parseResponse(String strResult) {
        super.parseResponse(strResult);
        // Null or empty input yields null instead of a parse attempt; the value from super is
        // discarded.
        return SecureUtils.isNullOrEmpty(strResult) ? null : JsonUtils.parse(strResult);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unlike Agreement, every back event, repeats included, ends the screen with auth_state
        // "false" and returns the card to the caller.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(FindPwdSendSMS.this, PatternLock.class);
            intent.putExtra("auth_state", "false");
            intent.putExtra("PAY_CARD_REQ", bankCard);
            setResult(RESULT_OK, intent);
            finish();
            overridePendingTransition(R.anim.ll_stand_slide_in_up, R.anim.ll_stand_slide_out_down);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    final void startResendCountdown() {
        // The button is recoloured and disabled before the timer starts, so it can't be pressed
        // during the countdown.
        resendSmsButton.setTextColor(getResources().getColor(R.color.ll_stand_text_color));
        resendSmsButton.setEnabled(false);
        resendCountdown.start();
    }
}
