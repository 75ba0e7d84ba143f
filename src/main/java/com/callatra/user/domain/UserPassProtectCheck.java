/*
 * Tracks one user's password-question attempts: the attempt count, the access time and a check
 * date, held as public Strings with plain accessors and no logic.
 */
package com.callatra.user.domain;

import com.callatra.share.domain.BaseBean;

/**
 * @explain: 密码提问信息POJO
 */
public class UserPassProtectCheck extends BaseBean {

	private static final long serialVersionUID = 1L;

	public String oid_userno; // 用户号
	/**
	 * Stored as text; no limit on attempts is applied here, and any check must parse it first.
	 */
	public String times_pwdprq; // 密码提问尝试次数
	public String dt_prqaccess; // 密码提问访问时间
	public String check_date; // 检测日期

	public String getOid_userno() {
		return oid_userno;
	}

	public void setOid_userno(String oid_userno) {
		this.oid_userno = oid_userno;
	}

	public String getTimes_pwdprq() {
		return times_pwdprq;
	}

	public void setTimes_pwdprq(String times_pwdprq) {
		this.times_pwdprq = times_pwdprq;
	}

	public String getDt_prqaccess() {
		return dt_prqaccess;
	}

	public void setDt_prqaccess(String dt_prqaccess) {
		this.dt_prqaccess = dt_prqaccess;
	}

	public String getCheck_date() {
		return check_date;
	}

	public void setCheck_date(String check_date) {
		this.check_date = check_date;
	}

}
