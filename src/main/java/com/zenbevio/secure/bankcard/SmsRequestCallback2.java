package com.zenbevio.secure.bankcard;

import android.text.TextUtils;
import android.widget.Toast;

import com.zenbevio.secure.domain.PayResult;
import com.zenbevio.secure.net.BaseResponseCallback;
import com.zenbevio.secure.util.JsonUtils;
import com.zenbevio.secure.util.PayResultCode;

import org.json.JSONObject;

/**
 * Handles the SMS request's response. Success needs no action because the countdown is already
 * running.
 */
final class SmsRequestCallback2
  extends BaseResponseCallback
{
  final BankCardPanel page;
  
  SmsRequestCallback2(BankCardPanel paramBankCardPanel)
  {
    this.page = paramBankCardPanel;
  }
  
  @Override
  public final void onReqSuccess(JSONObject paramJSONObject) {}
  
  @Override
  public final void onReqError(JSONObject paramJSONObject)
  {
    String str = paramJSONObject.optString("ret_msg", "");
    // Code 999998 ends the flow with a PAY_TIMEOUT result.
    if ("999998".equals(JsonUtils.getString(paramJSONObject, "ret_code")))
    {
      PayResult localPayResult = new PayResult(PayResultCode.PAY_TIMEOUT);
      this.page.hostActivity.callPayService(localPayResult);
    }
    else if ((!"888888".equals(JsonUtils.getString(paramJSONObject, "ret_code"))) && (!TextUtils.isEmpty(str)))
    {
      Toast.makeText(this.page.hostActivity, str, Toast.LENGTH_SHORT).show();
    }
  }
}
