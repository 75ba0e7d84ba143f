/*
 * Holds a user's password-hint question and answer, when the hint was made and last updated, and a
 * count of question attempts, all as public Strings with accessors that only read or assign.
 */
package com.callatra.user.domain;

import com.callatra.share.domain.BaseBean;

/**
 * @explain: 密码保护信息POJO
 */
public class UserPassProtect extends BaseBean {

	private static final long serialVersionUID = 1L;

	public String oid_userno; // 用户号
	public String title_hint; // 密码提示问题
	public String ask_hint; // 密码提示答案
	public String dt_hintgen; // 密码提示生成时间
	public String dt_lastupdate; // 密码最近更新时间
	/**
	 * Counter kept as text and null until first set, so incrementing it means parsing it and
	 * handling null first; UserPassProtectCheck carries a separate times_pwdprq.
	 */
	public String cnts_pwdprq; // 密码提问尝试次数

	public String getOid_userno() {
		return oid_userno;
	}

	public void setOid_userno(String oid_userno) {
		this.oid_userno = oid_userno;
	}

	public String getTitle_hint() {
		return title_hint;
	}

	public void setTitle_hint(String title_hint) {
		this.title_hint = title_hint;
	}

	public String getAsk_hint() {
		return ask_hint;
	}

	public void setAsk_hint(String ask_hint) {
		this.ask_hint = ask_hint;
	}

	public String getDt_hintgen() {
		return dt_hintgen;
	}

	public void setDt_hintgen(String dt_hintgen) {
		this.dt_hintgen = dt_hintgen;
	}

	public String getDt_lastupdate() {
		return dt_lastupdate;
	}

	public void setDt_lastupdate(String dt_lastupdate) {
		this.dt_lastupdate = dt_lastupdate;
	}

	public String getCnts_pwdprq() {
		return cnts_pwdprq;
	}

	public void setCnts_pwdprq(String cnts_pwdprq) {
		this.cnts_pwdprq = cnts_pwdprq;
	}

}
