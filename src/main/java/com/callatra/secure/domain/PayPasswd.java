/*
 * Carries payment password data for one user: the current password, a proposed new one, the count
 * of wrong entries and an identity number. Every value is a String passed through unchanged, so
 * the error count has to be parsed before it is compared or incremented.
 */
package com.callatra.secure.domain;

public class PayPasswd extends SecureBaseBean{
	private static final long serialVersionUID = 1L;
	private String pay_pwd;  //支付密码
	private String error_count;   //支付密码输入错误的次数
	private String idno;    //身份证号
	private String oid_userno;  //商户ID
	private String pay_pwd_new;
	public String getPay_pwd_new() {
		return pay_pwd_new;
	}
	public void setPay_pwd_new(String pay_pwd_new) {
		this.pay_pwd_new = pay_pwd_new;
	}
	public String getOid_userno() {
		return oid_userno;
	}
	public void setOid_userno(String oid_userno) {
		this.oid_userno = oid_userno;
	}
	public String getPay_pwd() {
		return pay_pwd;
	}
	public void setPay_pwd(String pay_pwd) {
		this.pay_pwd = pay_pwd;
	}
	public String getError_count() {
		return error_count;
	}
	public void setError_count(String error_count) {
		this.error_count = error_count;
	}
	public String getIdno() {
		return idno;
	}
	public void setIdno(String idno) {
		this.idno = idno;
	}

}
