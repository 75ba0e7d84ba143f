/*
 * Coordinates Plugin's initialization. Code 1 starts a query and code 4 starts the init request;
 * the query's completion and the init result may arrive in either order. The result is sent on to
 * Plugin only once both have arrived.
 */
package com.zenbevio.secure.activity;

import android.os.Handler;
import android.os.Message;

import com.zenbevio.secure.R;

import org.json.JSONObject;

final class PluginResultHandler extends Handler {
    final Plugin plugin;
    /**
     * Set by code 2 or code 3; both are treated the same here.
     */
    private boolean queryDone = false;
    private JSONObject result = null;
    /**
     * Set by code 5 for success or code 6 for failure, together with the JSONObject kept in
     * result.
     */
    private boolean resultReady = false;
    private boolean isSuccess = false;
    private boolean isFailure = false;

    PluginResultHandler(Plugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            plugin.serviceLink.query(plugin, (String) msg.obj, plugin.handler);
            break;
        case 2:
            queryDone = true;
            break;
        case 3:
            queryDone = true;
            break;
        case 4:
            plugin.hintText.setText(plugin.getString(R.string.ll_stand_checking_text3));
            plugin.requestInit();
            break;
        case 5:
            result = (JSONObject) msg.obj;
            resultReady = true;
            isSuccess = true;
            break;
        case 6:
            result = (JSONObject) msg.obj;
            resultReady = true;
            isFailure = true;
            break;
        }

        if (queryDone && resultReady) {
            JSONObject jResult = this.result;
            boolean success = isSuccess;
            boolean failure = isFailure;
            // All state is cleared before dispatch, so the next pair of messages starts fresh even
            // if the success or error handler posts new ones.
            queryDone = false;
            resultReady = false;
            isSuccess = false;
            isFailure = false;
            this.result = null;
            if (success)
                Plugin.handleInitSuccess(plugin, jResult);
            else if (failure)
                Plugin.handleInitError(plugin, jResult);
        }
    }
}
