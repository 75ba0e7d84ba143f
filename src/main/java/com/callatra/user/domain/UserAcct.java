/*
 * Holds one account row as five public String fields (account number, owning user number, account
 * type, a name and a description), each with a getter and setter that store or return the value
 * unchanged.
 */
package com.callatra.user.domain;

import com.callatra.share.domain.BaseBean;

/**
 * @explain: 用户账户POJO
 */
public class UserAcct extends BaseBean {

	private static final long serialVersionUID = 1L;

	public String oid_acctno; // 账户编号
	/**
	 * Links the account to a user; nothing here checks that the user exists or that the pair is
	 * unique.
	 */
	public String oid_userno; // 用户号
	public String type_acctno; // 账户类型
	public String dt_acctno; // 账户名称
	public String memo_acctno; // 账户描述
	
	
	public String getOid_acctno() {
		return oid_acctno;
	}

	public void setOid_acctno(String oid_acctno) {
		this.oid_acctno = oid_acctno;
	}

	public String getType_acctno() {
		return type_acctno;
	}

	public void setType_acctno(String type_acctno) {
		this.type_acctno = type_acctno;
	}

	public String getDt_acctno() {
		return dt_acctno;
	}

	public void setDt_acctno(String dt_acctno) {
		this.dt_acctno = dt_acctno;
	}

	public String getMemo_acctno() {
		return memo_acctno;
	}

	public void setMemo_acctno(String memo_acctno) {
		this.memo_acctno = memo_acctno;
	}

	public String getOid_userno() {
		return oid_userno;
	}

	public void setOid_userno(String oid_userno) {
		this.oid_userno = oid_userno;
	}

}
