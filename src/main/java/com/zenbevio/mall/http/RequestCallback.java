/*
 * Callbacks that HttpRequestTask uses: buildParameters and parseResponse run on its background
 * thread, the three on-methods on the UI thread afterwards.
 */
package com.zenbevio.mall.http;

import com.callatra.share.domain.BaseBean;

import java.util.List;

import org.apache.http.NameValuePair;

public interface RequestCallback {
	public void onReqSuccess(final BaseBean response);
	public void onReqProcessing(final BaseBean response);
	public void onReqError(final BaseBean response);
	public List<NameValuePair> buildParameters(BaseBean request);
	public BaseBean parseResponse(String responseJson);
}
