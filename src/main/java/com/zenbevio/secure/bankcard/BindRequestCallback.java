/*
 * Callback for the bind page's SMS request. Success does nothing. A ret_code of 999998 passes a
 * PAY_TIMEOUT result to the activity's callPayService. Any other error toasts ret_msg unless
 * ret_code is 888888 or the message is empty.
 */
package com.zenbevio.secure.bankcard;

import android.text.TextUtils;
import android.widget.Toast;

import com.zenbevio.secure.domain.PayResult;
import com.zenbevio.secure.net.BaseResponseCallback;
import com.zenbevio.secure.util.JsonUtils;
import com.zenbevio.secure.util.PayResultCode;

import org.json.JSONObject;

final class BindRequestCallback extends BaseResponseCallback {
    final BankCardBindPage page;

    BindRequestCallback(BankCardBindPage bankCardBindPage) {
        super();
        page = bankCardBindPage;
    }

    @Override
    public final void onReqSuccess(JSONObject dataObj) {
    }

    @Override
    public final void onReqError(JSONObject dataObj) {
        // optString falls back to "" when ret_msg is absent, so the isEmpty check below covers
        // that case.
        String retMsg = dataObj.optString("ret_msg", "");
        if ("999998".equals(JsonUtils.getString(dataObj, "ret_code"))) {
            PayResult payResult = new PayResult(PayResultCode.PAY_TIMEOUT);
            page.activity2.callPayService(payResult);
            // Returning here means no toast follows the timeout result.
            return;
        }

        if (!"888888".equals(JsonUtils.getString(dataObj, "ret_code"))
                && !TextUtils.isEmpty(retMsg)) {
            Toast.makeText(page.activity2, retMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
