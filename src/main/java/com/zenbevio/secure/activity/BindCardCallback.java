/*
 * Handles the server's answer to a card payment started from PayMain. A success response is copied
 * into a PayResult, handed to PayMain.callPayService, and then PayMain finishes. An error either
 * hands off to SMS verification or shows the server's message.
 */
package com.zenbevio.secure.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.zenbevio.secure.domain.BankCard;
import com.zenbevio.secure.domain.PayResult;
import com.zenbevio.secure.net.BaseResponseCallback;
import com.zenbevio.secure.util.JsonUtils;
import com.zenbevio.secure.util.PayResultCode;
import com.zenbevio.secure.util.ProgressController;

import org.json.JSONObject;

final class BindCardCallback extends BaseResponseCallback {
    final PayMain main;
    final BankCard card;

    BindCardCallback(PayMain main, BankCard card) {
        this.main = main;
        this.card = card;
    }

    @Override
    public final void onReqSuccess(JSONObject response) {// 服务调用结果成功
        // A null success response does nothing, so PayMain stays open and no result is reported.
        if (response != null) {
            PayResult payResult = new PayResult();
            payResult.setDt_order(JsonUtils.getString(response, "dt_order"));
            payResult.setMoney_order(JsonUtils.getString(response, "money_order"));
            payResult.setNo_order(JsonUtils.getString(response, "no_order"));
            payResult.setOid_partner(JsonUtils.getString(response, "oid_partner"));
            payResult.setResult_pay(JsonUtils.getString(response, "result_pay"));
            payResult.setSettle_date(JsonUtils.getString(response, "settle_date"));
            // The partner_sign and partner_sign_type keys fill sign and sign_type; the other
            // fields use their own JSON key names.
            payResult.setSign(JsonUtils.getString(response, "partner_sign"));
            payResult.setSign_type(JsonUtils.getString(response, "partner_sign_type"));
            // The return code and message come from TRANS_SUCC rather than from the response, so
            // every non-null success reaches callPayService with the same code.
            payResult.setRet_code(PayResultCode.TRANS_SUCC.getCode());
            payResult.setRet_msg(PayResultCode.TRANS_SUCC.getMessage());
            payResult.setInfo_order(JsonUtils.getString(response, "info_order"));
            payResult.setOid_paybill(JsonUtils.getString(response, "oid_paybill"));
            // callPayService runs before finish, so the result is handed over before the activity
            // closes.
            main.callPayService(payResult);
            main.finish();
        }
    }

    @Override
    public final void onReqError(JSONObject response) {// 服务调用结果失败

        // Missing keys default to an empty string, so the equals and isEmpty checks below never
        // get null.
        String ret_code = response.optString("ret_code", "");
        String ret_msg = response.optString("ret_msg", "");

        // On "888888", the ProgressController instance for 3 is dismissed and the SMS page opens
        // for the same card. Any other error shows ret_msg only when it is non-empty.
        if (ret_code.equals("888888")) {
            ProgressController.getInstance(3)
                    .dismiss();
            PayMain.startSmsVerify(main, card);
        } else if (!TextUtils.isEmpty(ret_msg)) {
            Toast.makeText(main, ret_msg, Toast.LENGTH_SHORT).show();
        }
    }
}
