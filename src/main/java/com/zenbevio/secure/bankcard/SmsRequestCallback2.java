/*
 * Handles the reply to the SMS code request sent from the panel's SMS button. Success needs no
 * action here. On error, ret_code 999998 passes a pay timeout result to the host activity's
 * callPayService, ret_code 888888 stays silent, and any other code shows ret_msg as a toast when
 * it is not empty.
 */
package com.zenbevio.secure.bankcard;

import android.text.TextUtils;
import android.widget.Toast;

import com.zenbevio.secure.domain.PayResult;
import com.zenbevio.secure.net.BaseResponseCallback;
import com.zenbevio.secure.util.JsonUtils;
import com.zenbevio.secure.util.PayResultCode;

import org.json.JSONObject;

final class SmsRequestCallback2
  extends BaseResponseCallback
{
  final BankCardPanel page;
  
  SmsRequestCallback2(BankCardPanel page)
  {
    this.page = page;
  }
  
  @Override
  public final void onReqSuccess(JSONObject response) {}
  
  @Override
  public final void onReqError(JSONObject response)
  {
    // A missing ret_msg becomes an empty string, which suppresses the toast.
    String str = response.optString("ret_msg", "");
    if ("999998".equals(JsonUtils.getString(response, "ret_code")))
    {
      PayResult payResult = new PayResult(PayResultCode.PAY_TIMEOUT);
      this.page.hostActivity.callPayService(payResult);
    }
    else if ((!"888888".equals(JsonUtils.getString(response, "ret_code"))) && (!TextUtils.isEmpty(str)))
    {
      Toast.makeText(this.page.hostActivity, str, Toast.LENGTH_SHORT).show();
    }
  }
}
