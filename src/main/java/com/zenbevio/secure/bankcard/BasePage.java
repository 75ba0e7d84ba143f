/*
 * Base class for the card pages. It holds the host activity and implements ResponseCallback with
 * empty handlers, so a page can pass itself to sendRequest and override only what it needs.
 * clear() is also an empty hook. parseResponse returns null for a null body and otherwise
 * JsonUtils.parse.
 */
package com.zenbevio.secure.bankcard;

import com.zenbevio.secure.common.BaseActivity;
import com.zenbevio.secure.net.ResponseCallback;
import com.zenbevio.secure.util.JsonUtils;

import org.json.JSONObject;

public class BasePage implements ResponseCallback {

    /**
     * Package-visible so that CardNoTextWatcher can reach resources through it.
     */
    BaseActivity activity;

    public BasePage(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * {@linkplain ResponseCallback#parseResponse(String)}
     */
    @Override
    public JSONObject parseResponse(String rawResponse) {
        return rawResponse == null ? null : JsonUtils.parse(rawResponse);
    }

    /**
     * 空方法
     */
    @Override
    public void onReqSuccess(JSONObject dataObj) {

    }

    /**
     * 空方法
     */
    @Override
    public void onReqError(JSONObject dataObj) {

    }

    /**
     * 空方法
     */
    @Override
    public void onReqProcessing(JSONObject dataObj) {

    }

    /**
     * 空方法
     */
    public void clear() {
    }

}
