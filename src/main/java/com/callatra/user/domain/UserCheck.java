/*
 * Holds one verification-code record for a user and business type: the code and its serial number,
 * when it was generated, its validity time and how many attempts were made. All eight values are
 * public Strings with plain accessors; nothing here generates, compares or expires a code.
 */
package com.callatra.user.domain;

import com.callatra.share.domain.BaseBean;

/**
 * @explain: 用户验证码POJO
 */
public class UserCheck extends BaseBean {

	private static final long serialVersionUID = 1L;

	public String busi_type; // 业务类型
	public String oid_userno; // 用户号
	public String flag_check; // 验证类型
	public String tno_smscd; // 验证码序列号
	public String cd_smscd; // 验证码
	public String dt_smscdgen; // 验证码生成日期
	/**
	 * Kept as text; this class does no time comparison, so judging expiry means parsing it first.
	 */
	public String dt_smscdvalid; // 验证码有效期
	/**
	 * Attempt count as text, null until set.
	 */
	public String times_check; // 验证码尝试次数

	public String getBusi_type() {
		return busi_type;
	}

	public void setBusi_type(String busi_type) {
		this.busi_type = busi_type;
	}

	public String getOid_userno() {
		return oid_userno;
	}

	public void setOid_userno(String oid_userno) {
		this.oid_userno = oid_userno;
	}

	public String getFlag_check() {
		return flag_check;
	}

	public void setFlag_check(String flag_check) {
		this.flag_check = flag_check;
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

	public String getDt_smscdgen() {
		return dt_smscdgen;
	}

	public void setDt_smscdgen(String dt_smscdgen) {
		this.dt_smscdgen = dt_smscdgen;
	}

	public String getDt_smscdvalid() {
		return dt_smscdvalid;
	}

	public void setDt_smscdvalid(String dt_smscdvalid) {
		this.dt_smscdvalid = dt_smscdvalid;
	}

	public String getTimes_check() {
		return times_check;
	}

	public void setTimes_check(String times_check) {
		this.times_check = times_check;
	}

}
