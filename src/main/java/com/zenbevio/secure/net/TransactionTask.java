/*
 * Runs one signed JSON transaction as an AsyncTask. An optional loading dialog is shown on the UI
 * thread. The first argument is then signed and posted, on a background thread, to the path for
 * its transcode. Back on the UI thread, the reply goes to the callback according to its ret_code.
 * Timeouts and other network failures become built replies that end in onReqError. The callback is
 * used on both threads: for parsing in the background and for the outcome afterwards.
 */
package com.zenbevio.secure.net;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.zenbevio.secure.config.SecureConstants;
import com.zenbevio.secure.transaction.TransactionCode;
import com.zenbevio.secure.util.JsonUtils;
import com.zenbevio.secure.util.SecureUtils;
import com.zenbevio.secure.widget.LoadingDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * 统一交易处理类
 */

public final class TransactionTask extends AsyncTask<JSONObject, Object, JSONObject> {

    /**
     * 请求回调
     */
    private ResponseCallback callback;

    /**
     * 上下文
     */
    private Context context;
    /**
     * 请求的BASE_URL
     */
    private String baseUrl;

    /**
     * 加载提示信息
     */
    private String loadingMessage;

    /**
     * 对话框
     */
    private LoadingDialog progressDialog = null;

    /**
     * @param context  上下文
     * @param callback 方法回调接口
     * @param message  加载提示信息，为空或"hide"时不显示对话框
     */
    public TransactionTask(Context context, ResponseCallback callback, String message) {
        this.callback = callback;
        this.context = context;
        this.baseUrl = SecureConstants.BASE_URL;
        this.loadingMessage = message;
    }

    @Override
    protected void onPreExecute() {
        // Exceptions while building or showing the dialog are caught, so the request still goes
        // ahead without it.
        if (!SecureUtils.isNullOrEmpty(loadingMessage) && !"hide".equals(loadingMessage)) {
            try {
                String message = loadingMessage;
                if (progressDialog == null) {
                    progressDialog = LoadingDialog.show(context);
                    LoadingDialog.updateMessage(message);
                }
                progressDialog.show();
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected JSONObject doInBackground(JSONObject... args) {
        return executeRequest(args);
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        // The dialog is dismissed before any callback runs, and the field is cleared so it is not
        // reused.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // Error handlers must accept null. It arrives after missing arguments or a failed parse,
        // or, with BaseResponseCallback, after an unknown transcode.
        if (result == null) {
            callback.onReqError(result);
            Log.e(this.getClass().getSimpleName(), "交易返回失败，请检查服务端接口");
        } else if (result != null && ("0000".equals(JsonUtils.getString(result, "ret_code")) || "000000".equals(JsonUtils.getString(result, "ret_code")) || "000100".equals(JsonUtils.getString(result, "ret_code")))) {
            // The values 0000, 000000 and 000100 count as success. A ret_code of 2008 goes to
            // onReqProcessing, and any other value, including the built 999997 and 999996, goes to
            // onReqError.
            callback.onReqSuccess(result);
        } else if ("2008".equals(JsonUtils.getString(result, "ret_code"))) {
            callback.onReqProcessing(result);
        } else {
            callback.onReqError(result);
        }
    }

    /**
     * 方法处理实际交易
     */
    private JSONObject executeRequest(JSONObject... args) {
        JSONObject response = null;
        // Only args[0] is sent; no arguments, or a null first argument, returns null without any
        // request.
        if ((args != null) && (args.length > 0) && args[0] != null) {
            String postJson = SecureUtils.signParams(args[0], "34373233343338373739303333313235383536").toString();
            String postResult = postForm(postJson, JsonUtils.getString(args[0], "transcode"));
            // postForm's two sentinel strings are replaced by built replies, so a timeout reaches
            // onPostExecute as ret_code 999997 and any other failure as 999996.
            if ("ConnectTimeout".equals(postResult)) {
                response = JsonUtils.parseJson("{'ret_code':'999997','ret_msg':'网络连接超时，请检查网络设置！'}");
            } else if ("CONN_FAIL".equals(postResult)) {
                response = JsonUtils.parseJson("{'ret_code':'999996','ret_msg':'连接服务时发生未知错误，请稍后重试！'}");
            } else {
                try {
                    // A parse exception leaves response null, so the callback gets
                    // onReqError(null).
                    response = callback.parseResponse(postResult);
                } catch (Exception e) {
                }
            }
        }
        return response;
    }

    /**
     * 使用post形式发起交易请求，并且接收返回
     *
     * @param postData 交易请求内容
     * @param transCode 交易码
     */
    private String postForm(String postData, String transCode) {
        String response = null;
        // A transcode not listed in TransactionCode skips the request and returns null. For
        // example, "6002" posts to baseUrl + "/bankcardRemove.htm".
        if (postData != null && TransactionCode.isKnownCode(transCode)) {
            HttpClient httpClient = HttpClientFactory.getHttpClient();
            HttpPost httpPost = new HttpPost(baseUrl + TransactionCode.getPathByCode(transCode));
            httpPost.setHeader("Content-Type",
                    "application/x-www-form-urlencoded;charset=utf-8");
            StringEntity entity;
            // This is preset to the timeout sentinel so that the two empty timeout catches below
            // return it; any other exception overwrites it with CONN_FAIL.
            response = "ConnectTimeout";
            try {
                entity = new StringEntity(postData, "UTF-8");
                httpPost.setEntity(entity);
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();

                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        httpEntity.getContent()));
                String line = null;
                StringBuffer buffer = new StringBuffer();

                // readLine drops line breaks, so a multi-line body is joined into one string with
                // no separators.
                while (null != (line = reader.readLine())) {
                    buffer.append(line);
                }

                response = buffer.toString();

            } catch (SocketTimeoutException e) {
            } catch (ConnectTimeoutException e) {
            } catch (Exception e) {
                response = "CONN_FAIL";
            }
        }
        return response;
    }

}
