/*
 * Static helpers for the merchant payment flow. They hand conversion work to JsonUtils and show a
 * one-button alert.
 */
package com.zenbevio.pay.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.zenbevio.secure.util.JsonUtils;

import org.json.JSONObject;

/**
 * 商户端支付辅助方法：订单转JSON、结果串解析、提示框。
 */
public class BaseHelper {

    /**
     * 按字段名把订单转成JSON串，空字段不写入。
     */
    public static String toJSONString(Object obj) {
        return JsonUtils.toJsonString(obj);
    }

    /**
     * 解析支付结果串，无法解析时返回空对象。
     */
    public static JSONObject string2JSON(String str) {
        JSONObject obj = JsonUtils.parse(str);
        // Callers always get a JSONObject back, so they can read fields without checking for null.
        return obj != null ? obj : new JSONObject();
    }

    public static void showDialog(Context context, String title, String message, int icon) {
        // The button has no listener, so pressing it only dismisses the dialog.
        new AlertDialog.Builder(context).setIcon(icon).setTitle(title).setMessage(message)
                .setPositiveButton("确定", null).show();
    }
}
