/*
 * Carries one user's recharge bill as plain text fields: status, creation and finish times, bill
 * number and amount. It also holds the login, account type and number, a memo and a start/end date
 * pair. Every field is a public String that can be reached directly or through its getter and
 * setter, and no method checks, converts or links any value.
 */
package com.callatra.user.domain;

import com.callatra.share.domain.BaseBean;

/**
 * @explain: 用户充值对账POJO
 */
public class ChargeBill extends BaseBean {
	/**
	 * Fixed serialization id; if instances are serialized, it stays the same when fields are added
	 * or removed here.
	 */
	private static final long serialVersionUID = 1L;

	public String stat_chargebill; // 状态
	public String dt_create; // 创建时间
	public String dt_finish; // 完成时间
	public String oid_chargebill; // 充值编号
	/**
	 * Held as text, so comparing or summing amounts needs parsing first; as strings, "9" sorts
	 * after "10".
	 */
	public String amt_chargebill; // 充值金额

	public String user_login; // 用户登录号
	public String memo; // 描述
	public String type_acctno; // 账户类型
	public String oid_acctno; // 账户号
	public String start_date; // 起始日期
	public String end_date; // 终止日期

	public String getStat_chargebill() {
		return stat_chargebill;
	}

	public void setStat_chargebill(String stat_chargebill) {
		this.stat_chargebill = stat_chargebill;
	}

	public String getDt_create() {
		return dt_create;
	}

	public void setDt_create(String dt_create) {
		this.dt_create = dt_create;
	}

	public String getDt_finish() {
		return dt_finish;
	}

	public void setDt_finish(String dt_finish) {
		this.dt_finish = dt_finish;
	}

	public String getOid_chargebill() {
		return oid_chargebill;
	}

	public void setOid_chargebill(String oid_chargebill) {
		this.oid_chargebill = oid_chargebill;
	}

	public String getAmt_chargebill() {
		return amt_chargebill;
	}

	public void setAmt_chargebill(String amt_chargebill) {
		this.amt_chargebill = amt_chargebill;
	}

	public String getUser_login() {
		return user_login;
	}

	public void setUser_login(String user_login) {
		this.user_login = user_login;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getType_acctno() {
		return type_acctno;
	}

	public void setType_acctno(String type_acctno) {
		this.type_acctno = type_acctno;
	}

	public String getOid_acctno() {
		return oid_acctno;
	}

	public void setOid_acctno(String oid_acctno) {
		this.oid_acctno = oid_acctno;
	}

	public String getStart_date() {
		return start_date;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	public String getEnd_date() {
		return end_date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

}
