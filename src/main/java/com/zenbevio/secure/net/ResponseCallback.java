package com.zenbevio.secure.net;

import org.json.JSONObject;

/**
 * Callbacks for a transaction's JSON reply, split by outcome, plus parsing of the raw reply text.
 */
public interface ResponseCallback {

    public void onReqSuccess(JSONObject response);

    public void onReqError(JSONObject response);

    public void onReqProcessing(JSONObject response);

    public JSONObject parseResponse(String str);
}
