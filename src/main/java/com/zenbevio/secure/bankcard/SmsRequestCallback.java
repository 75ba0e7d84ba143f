/*
 * Handles the server reply to the SMS code request. A success reply needs no action here. On
 * error, a ret_code of "999998" ends payment with a timeout result through the host activity; any
 * other code except "888888" shows ret_msg as a toast when it is non-empty.
 */
package com.zenbevio.secure.bankcard;

import android.text.TextUtils;
import android.widget.Toast;

import com.zenbevio.secure.domain.PayResult;
import com.zenbevio.secure.net.BaseResponseCallback;
import com.zenbevio.secure.util.JsonUtils;
import com.zenbevio.secure.util.PayResultCode;

import org.json.JSONObject;

/**
 *
 *短信验证码回调处理
 */
final class SmsRequestCallback extends BaseResponseCallback
{
    /**外部类*/
    final BankCardForm form;

    SmsRequestCallback(BankCardForm bankCardForm)
    {
        this.form = bankCardForm;
    }

	@Override
	public final void onReqSuccess(final JSONObject content)
	{
	}

	@Override
	public final void onReqError(final JSONObject content)
	{
		// optString with a default gives an empty message when ret_msg is absent, which suppresses
		// the toast below.
		String msg = content.optString("ret_msg", "");
		if ("999998".equals(JsonUtils.getString(content, "ret_code")))
		{
			PayResult payResult = new PayResult(PayResultCode.PAY_TIMEOUT);
			form.activity3.callPayService(payResult);
		} else if (!"888888".equals(JsonUtils.getString(content, "ret_code")) && !TextUtils.isEmpty(msg))
		{
			Toast.makeText(form.activity3, msg, Toast.LENGTH_SHORT).show();
		}
	}
}
