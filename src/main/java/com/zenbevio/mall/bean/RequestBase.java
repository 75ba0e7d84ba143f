/*
 * Adds oauthId, timeStamp and oauthStr strings to BaseBean; none is filled in or computed here, so
 * their values come only from the setters.
 */
package com.zenbevio.mall.bean;

import com.callatra.share.domain.BaseBean;

public class RequestBase extends BaseBean {
	
	private String oauthId;
	private String timeStamp; 
	private String oauthStr; 

	public String getOauthId() {
		return oauthId;
	}

	public void setOauthId(String oauthId) {
		this.oauthId = oauthId;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getOauthStr() {
		return oauthStr;
	}

	public void setOauthStr(String oauthStr) {
		this.oauthStr = oauthStr;
	}

}
