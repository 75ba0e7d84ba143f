/*
 * Extends SecureBaseBean with the extra string fields of a payment password operation, each behind
 * a plain getter and setter. Nothing here ties signs to signs_new or checks the SMS fields against
 * each other.
 */
package com.callatra.secure.domain;

public class SignsPasswd extends SecureBaseBean{
	
	/*
	 * 设置支付密码
	 */
    private static final long serialVersionUID = 1L;
    
    // 身份证号片段
	private String short_idcard;
    // 随机字符串
    private String tno_smscd;
    //sms+短信验证码
    private String cd_smscd;
    //使用签名
    private String signs;
    //新签名
    private String signs_new;
    //用户id
    private String oid_userno;
    //错误次数
    private String error_count;
    
	public String getSigns_new() {
		return signs_new;
	}

	public void setSigns_new(String signs_new) {
		this.signs_new = signs_new;
	}

	public String getOid_userno() {
		return oid_userno;
	}

	public void setOid_userno(String oid_userno) {
		this.oid_userno = oid_userno;
	}

	public String getSigns() {
		return signs;
	}

	public void setSigns(String signs) {
		this.signs = signs;
	}
	
	public String getShort_idcard() {
		return short_idcard;
	}
	
	public void setShort_idcard(String short_idcard) {
		this.short_idcard = short_idcard;
	}
	
	public String getTno_smscd() {
		return tno_smscd;
	}
	
	public void setTno_smscd(String tno_smscd) {
		this.tno_smscd = tno_smscd;
	}
	
	public String getCd_smscd() {
		return cd_smscd;
	}
	
	public void setCd_smscd(String cd_smscd) {
		this.cd_smscd = cd_smscd;
	}
	
	/**
	 * The count is kept as text, so any comparison or increment needs parsing by the caller. A
	 * null or non-numeric value is stored as is.
	 */
	public String getError_count() {
		return error_count;
	}
	public void setError_count(String error_count) {
		this.error_count = error_count;
	}
}
