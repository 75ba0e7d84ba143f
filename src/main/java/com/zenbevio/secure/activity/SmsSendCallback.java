/*
 * Error handler for the SMS code request from PaySendSMS; on success it keeps the inherited
 * BaseResponseCallback behaviour.
 */
package com.zenbevio.secure.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.zenbevio.secure.net.BaseResponseCallback;

import org.json.JSONObject;

final class SmsSendCallback extends BaseResponseCallback {
    final PaySendSMS sms;

    SmsSendCallback(PaySendSMS sms) {
        this.sms = sms;
    }

    @Override
    public final void onReqError(JSONObject response) {// 服务调用结果失败
        String ret_code = response.optString("ret_code", "");
        String ret_msg = response.optString("ret_msg", "");
        // ret_code "888888" shows nothing; any other error shows ret_msg as a short toast when
        // ret_msg is non-empty.
        if (ret_code.equals("888888")) {
        } else if (!TextUtils.isEmpty(ret_msg)) {
            Toast.makeText(sms, ret_msg, Toast.LENGTH_SHORT).show();
        }
    }
}
