package com.zenbevio.mall.domain;

import com.callatra.share.domain.BaseBean;

/**
 * Base for every request. The three auth strings are plain values, and the time stamp is not
 * parsed.
 */
public class RequestBase extends BaseBean {

	private String oauthId;

	private String timeStamp;

	private String oauthStr;

	/**
	 * @return the oauthId
	 */
	public String getOauthId() {
		return oauthId;
	}

	/**
	 * @param oauthId
	 *            the oauthId to set
	 */
	public void setOauthId(String oauthId) {
		this.oauthId = oauthId;
	}

	/**
	 * @return the timeStamp
	 */
	public String getTimeStamp() {
		return timeStamp;
	}

	/**
	 * @param timeStamp
	 *            the timeStamp to set
	 */
	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	/**
	 * @return the oauthStr
	 */
	public String getOauthStr() {
		return oauthStr;
	}

	/**
	 * @param oauthStr
	 *            the oauthStr to set
	 */
	public void setOauthStr(String oauthStr) {
		this.oauthStr = oauthStr;
	}
}
