/*
 * Holds a flat record of text fields plus a list of further records of the same type, so one
 * instance can carry a single entry's values or act as a container for many. Every instance field
 * is public and also has a getter and setter that read or write it directly, with no conversion or
 * checks. Direct field access and the accessors therefore always see the same value. Beyond what
 * it inherits from BaseBean, the class adds only this storage.
 */
package com.callatra.account.domain;

import com.callatra.share.domain.BaseBean;

import java.util.List;

public class AcctSerial extends BaseBean {
	/**
	 * Fixed at 1. If instances are serialized, a stream written before a field change still loads.
	 * Changing the number makes earlier streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	public String oid_trader;
	public String user_login;
	public String jno_acct;
	public String date_acct;
	public String type_acctlog;
	public String stat_trans;
	public String oid_acctno;
	public String oid_billno;
	public String dt_billtrans;
	public String type_bill;
	public String jno_cli;
	public String oid_chnl;
	public String oid_biz;
	public String dt_sys;
	public String flag_dc;
	/**
	 * Amounts are kept as text exactly as given. Nothing here parses or adds them, so a caller
	 * must convert before doing arithmetic or comparing. An unset amount is null, not zero.
	 */
	public String amt_inoccur;
	public String amt_outoccur;
	public String amt_bal;
	public String cur_code;
	public String memo;
	/**
	 * dt_start and dt_end are stored independently. Nothing here checks that both are set or that
	 * one comes before the other.
	 */
	public String dt_start;
	public String dt_end;

	/**
	 * Holds records of this same type. It starts null rather than empty, so readers must check for
	 * null before iterating.
	 */
	public List<AcctSerial> acctSerials;

	public String getJno_acct() {
		return jno_acct;
	}

	public String getOid_trader() {
		return oid_trader;
	}

	public void setOid_trader(String oid_trader) {
		this.oid_trader = oid_trader;
	}

	public String getUser_login() {
		return user_login;
	}

	public void setUser_login(String user_login) {
		this.user_login = user_login;
	}

	/**
	 * Because this method is static, JavaBeans introspection does not report it as a property. It
	 * only exposes the fixed serialization constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public void setJno_acct(String jno_acct) {
		this.jno_acct = jno_acct;
	}

	public String getDate_acct() {
		return date_acct;
	}

	public void setDate_acct(String date_acct) {
		this.date_acct = date_acct;
	}

	public String getType_acctlog() {
		return type_acctlog;
	}

	public void setType_acctlog(String type_acctlog) {
		this.type_acctlog = type_acctlog;
	}

	public String getStat_trans() {
		return stat_trans;
	}

	public void setStat_trans(String stat_trans) {
		this.stat_trans = stat_trans;
	}

	public String getOid_acctno() {
		return oid_acctno;
	}

	public void setOid_acctno(String oid_acctno) {
		this.oid_acctno = oid_acctno;
	}

	public String getOid_billno() {
		return oid_billno;
	}

	public void setOid_billno(String oid_billno) {
		this.oid_billno = oid_billno;
	}

	public String getDt_billtrans() {
		return dt_billtrans;
	}

	public void setDt_billtrans(String dt_billtrans) {
		this.dt_billtrans = dt_billtrans;
	}

	public String getType_bill() {
		return type_bill;
	}

	public void setType_bill(String type_bill) {
		this.type_bill = type_bill;
	}

	public String getJno_cli() {
		return jno_cli;
	}

	public void setJno_cli(String jno_cli) {
		this.jno_cli = jno_cli;
	}

	public String getOid_chnl() {
		return oid_chnl;
	}

	public void setOid_chnl(String oid_chnl) {
		this.oid_chnl = oid_chnl;
	}

	public String getOid_biz() {
		return oid_biz;
	}

	public void setOid_biz(String oid_biz) {
		this.oid_biz = oid_biz;
	}

	public String getDt_sys() {
		return dt_sys;
	}

	public void setDt_sys(String dt_sys) {
		this.dt_sys = dt_sys;
	}

	public String getFlag_dc() {
		return flag_dc;
	}

	public void setFlag_dc(String flag_dc) {
		this.flag_dc = flag_dc;
	}

	public String getAmt_inoccur() {
		return amt_inoccur;
	}

	public void setAmt_inoccur(String amt_inoccur) {
		this.amt_inoccur = amt_inoccur;
	}

	public String getAmt_outoccur() {
		return amt_outoccur;
	}

	public void setAmt_outoccur(String amt_outoccur) {
		this.amt_outoccur = amt_outoccur;
	}

	public String getAmt_bal() {
		return amt_bal;
	}

	public void setAmt_bal(String amt_bal) {
		this.amt_bal = amt_bal;
	}

	public String getCur_code() {
		return cur_code;
	}

	public void setCur_code(String cur_code) {
		this.cur_code = cur_code;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getDt_start() {
		return dt_start;
	}

	public void setDt_start(String dt_start) {
		this.dt_start = dt_start;
	}

	public String getDt_end() {
		return dt_end;
	}

	public void setDt_end(String dt_end) {
		this.dt_end = dt_end;
	}

	public List<AcctSerial> getAcctSerials() {
		return acctSerials;
	}

	/**
	 * Stores the caller's list reference itself, not a copy. Later changes to that list show up
	 * through getAcctSerials, and changes made through the getter's result reach the caller.
	 */
	public void setAcctSerials(List<AcctSerial> acctSerials) {
		this.acctSerials = acctSerials;
	}
}
