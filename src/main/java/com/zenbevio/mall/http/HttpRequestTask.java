/*
 * Runs one form-encoded HTTP POST off the UI thread and hands the outcome to a RequestCallback.
 * The callback builds form fields from the first BaseBean given to execute, whose transcode picks
 * the path appended to the server URL captured at construction, and parseResponse turns the body
 * back into a BaseBean. Timeouts and other network failures become synthetic BaseBeans with
 * retcodes 999997 and 999996. On completion the dialog is dismissed and the retcode selects
 * onReqProcessing, onReqSuccess or onReqError.
 */
package com.zenbevio.mall.http;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.callatra.share.domain.BaseBean;
import com.callatra.trans.TransType;
import com.zenbevio.mall.R;
import com.zenbevio.mall.util.CommonUtils;
import com.zenbevio.mall.util.Encryptor;
import com.zenbevio.mall.widget.LoadingProgressDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.protocol.HTTP;

public final class HttpRequestTask extends AsyncTask<BaseBean, Void, BaseBean>{
	
	private RequestCallback callback;
	private String baseUrl;
	private Context context;
	public LoadingProgressDialog progressDialog=null; 
	private String dialogMessage;
	
	public HttpRequestTask(Context context, RequestCallback callback, String dialogMessage) {
		this.callback = callback;
		this.context = context;
		// The URL is read once here, so a task keeps using the server address it was built with.
		Encryptor.init();
		this.baseUrl = Encryptor.getServerUrl();
		this.dialogMessage = dialogMessage;
	}
	
	@Override
	protected final void onPreExecute() {
		// "hide" suppresses the progress dialog
		if(!CommonUtils.isEmptyString(dialogMessage)&&!"hide".equals(dialogMessage)){
			// Failures creating or showing the dialog are ignored and the request still runs
			// without it.
			try{
				progressDialog = LoadingProgressDialog.createDialog(context);
				progressDialog.setMessage(dialogMessage);
				progressDialog.setCancelable(false);
				progressDialog.show();
			} catch(Exception e){
				
			}
		}
	}
		
	@Override
	protected final BaseBean doInBackground(BaseBean... params) {
		return requestInBackground(params);
	}

	@Override
	protected final void onPostExecute(BaseBean response) {
		//释放progressDialog
		if(null!=progressDialog && progressDialog.isShowing()){
			progressDialog.dismiss();
			progressDialog = null;
		}
		
		// Null reaches here when execute got no bean, or parseResponse threw or returned null, so
		// onReqError must accept a null response.
		if (response == null) {
			callback.onReqError(response);
			Log.e(getClass().getSimpleName(), "交易返回失败，请检查服务端接口");
		} else if ("2008".equals(response.retcode)) {
			callback.onReqProcessing(response);
		} else if (response == null || ("0000".equals(response.retcode)||"000000".equals(response.retcode)||"000100".equals(response.retcode))){// 接口调用成功  
			Log.i(getClass().getSimpleName(), 
					"应答交易[" + response.getTranscode() + "]" 
							+ ",交易状态[" + response.retcode
							+ "]交易消息[" + response.getRetmsg() + "]");
			callback.onReqSuccess(response);
		} else {
			Log.i(getClass().getSimpleName(), 
					"应答交易[" + response.getTranscode() + "]" 
							+ ",交易状态[" + response.retcode
							+ "]交易消息[" + response.getRetmsg() + "]");
			callback.onReqError(response);
		}
	}

	private BaseBean requestInBackground(BaseBean... params) {
		if (params == null || params.length <= 0) {
			return null;
		}

		// Only the first bean is used; any further arguments to execute are ignored.
		List<NameValuePair> parameters = callback.buildParameters(params[0]);
		String respJson = postParameters(parameters,
				params[0].getTranscode());
		BaseBean response = null;
		if("ConnectTimeout".equals(respJson)){
			//建立连接超时
			response = new BaseBean();
			response.setRetcode("999997");
			response.setRetmsg(context.getResources().getString(R.string.exp_timeout));
			Log.w("doInBackground", context.getResources().getString(R.string.exp_timeout));
		}else if("CONN_FAIL".equals(respJson)){
			//不能建立连接
			response = new BaseBean();
			response.setRetcode("999996");
			response.setRetmsg(context.getResources().getString(R.string.exp_connection));
			Log.w("doInBackground", context.getResources().getString(R.string.exp_connection));
		}else{
			// A parse exception is swallowed, leaving response null.
			try {
				response = callback.parseResponse(respJson);
			} catch (Exception e) {
			} 
		}
		
		return response;
	}
	
	private String postParameters(List<NameValuePair> parameters,
			String transactionType) {
		String respJson = null;
		// No network call is made without form fields or with an unrecognised transcode; the
		// resulting null then goes to parseResponse.
		if (parameters == null || parameters.size() == 0 || !TransType.isKnownCode(transactionType)) {
			return respJson;
		}

		Log.i(getClass().getSimpleName(), 
				"发起交易[" + transactionType + "]");
		HttpClient httpClient = HttpClientFactory.createClient();
		
		// No separator is inserted, so the slash between the base URL and the path must come from
		// one of them.
		String completeUrl = baseUrl
				+ TransType.getPathByCode(transactionType);
		HttpPost httpPost = new HttpPost(completeUrl);
		httpPost.setHeader("Content-Type",
				"application/x-www-form-urlencoded;charset=utf-8");

		try {
			httpPost.setEntity(new UrlEncodedFormEntity(parameters, HTTP.UTF_8));
			// The HTTP status code is never examined; the body of any response is read and passed
			// on.
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity ent = httpResponse.getEntity();

			// Without an explicit charset the reader uses the platform default, and readLine drops
			// line breaks, so a multi-line body arrives as a single line.
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(ent.getContent()));
			StringBuffer strBuffer = new StringBuffer();
			for (String line = reader.readLine(); line != null; line = reader
					.readLine()) {
				strBuffer.append(line);
			}
			respJson = strBuffer.toString();
		} catch (ConnectTimeoutException e) {
			Log.e("HttpReqeest", e.getMessage(), e);
			respJson = "ConnectTimeout";
		} catch (SocketTimeoutException e) {
			Log.e("HttpReqeest", e.getMessage(), e);
			respJson = "ConnectTimeout";
		} catch (Exception e) {
			Log.e("HttpReqeest", e.getMessage(), e);
			respJson = "CONN_FAIL";
		}

		return respJson;
	}

}
