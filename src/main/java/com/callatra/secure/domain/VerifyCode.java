/*
 * Extends SecureBaseBean with the string fields of a verification code request, each with a plain
 * getter and setter. Its oid_userno, tno_smscd and cd_smscd are its own fields, separate from the
 * same-named ones in SignsPasswd.
 */
package com.callatra.secure.domain;

// 获取验证码
public class VerifyCode extends SecureBaseBean{
	
	private static final long serialVersionUID = 1L;
     // 用户号
	 private String oid_userno;
     // 随机字符串
     private String tno_smscd;
     //短信服务名
     private String id_msg;
     //验证码
     private String cd_smscd;
     // 快捷 银行卡后四位
     private String short_bankcard;
     
	public String getOid_userno() {
		return oid_userno;
	}
	
	public void setOid_userno(String oid_userno) {
		this.oid_userno = oid_userno;
	}
	
	public String getTno_smscd() {
		return tno_smscd;
	}
	
	public void setTno_smscd(String tno_smscd) {
		this.tno_smscd = tno_smscd;
	}
	
	public String getId_msg() {
		return id_msg;
	}
	
	public void setId_msg(String id_msg) {
		this.id_msg = id_msg;
	}
	
	public String getCd_smscd() {
		return cd_smscd;
	}
	
	public void setCd_smscd(String cd_smscd) {
		this.cd_smscd = cd_smscd;
	}
	
	public String getShort_bankcard() {
		return short_bankcard;
	}
	
	/**
	 * Stored without checking its length or digits.
	 */
	public void setShort_bankcard(String short_bankcard) {
		this.short_bankcard = short_bankcard;
	}
	
}
