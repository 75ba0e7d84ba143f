/*
 * Checks a payment result string by rebuilding its signature from its own fields and comparing
 * that with the sign value it carries. checkSign parses the content, filters the fields, asks
 * CommonUtils.signParams for a signature over them, and maps the outcome to 0, 1 or 2.
 */
package com.zenbevio.pay.utils;

import com.zenbevio.mall.util.CommonUtils;
import com.zenbevio.secure.util.JsonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 支付结果验签：对结果JSON中除 sign、sign_type、ret_code、ret_msg 外的非空字段，
 * 按商户密钥重新计算MD5签名，与结果中的 sign 比较。
 */
public class ResultChecker {

    private final String content;

    public ResultChecker(String content) {
        this.content = content;
    }

    /**
     * @return 2 签名正确，1 签名不符，0 无签名或结果无法解析
     */
    public int checkSign() {
        JSONObject obj = JsonUtils.parse(content);
        String sign = JsonUtils.getString(obj, "sign");
        if (obj == null || sign.length() == 0) {
            return 0;
        }
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        Iterator<String> keys = obj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = JsonUtils.getString(obj, key);
            if (value.length() == 0 || "sign".equals(key) || "sign_type".equals(key)
                    || "ret_code".equals(key) || "ret_msg".equals(key)) {
                continue;
            }
            params.add(new BasicNameValuePair(key, value));
        }
        String expected = null;
        // If several pairs named sign come back, the last one wins.
        for (NameValuePair pair : CommonUtils.signParams(params, "YOUR_RSA_PRIVATE_KEY")) {
            if ("sign".equals(pair.getName())) {
                expected = pair.getValue();
            }
        }
        // If signParams returns no pair named sign, expected stays null and the result is 1 rather
        // than an error.
        return sign.equals(expected) ? 2 : 1;
    }
}
