/*
 * Supplies empty handlers for every ResponseCallback outcome, so subclasses override only the ones
 * they need.
 */
package com.zenbevio.secure.net;

import com.zenbevio.secure.util.JsonUtils;

import org.json.JSONObject;

public abstract class BaseResponseCallback implements ResponseCallback {

  @Override
  public void onReqProcessing(JSONObject response) {
  }

  @Override
  public void onReqError(JSONObject response) {
  }

  @Override
  public void onReqSuccess(JSONObject response) {
  }

  @Override
  public JSONObject parseResponse(String response) {
    // A null body, which TransactionTask.postForm returns for an unknown transaction code, yields
    // null here, and onPostExecute then reports that through onReqError.
    return response == null ? null : JsonUtils.parseJson(response);
  }
}
