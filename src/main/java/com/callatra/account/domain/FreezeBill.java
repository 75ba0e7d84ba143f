/*
 * Holds the text fields of one record, including a ret_code and ret_msg pair, with no validation
 * or derived values. Every instance field is public and also has a getter and setter that read or
 * write it directly, so field access and accessors always agree. Several timestamps follow the
 * yyyyMMddHHmmss layout noted beside them. The class never parses or formats them, so callers must
 * supply values already in that layout.
 */
package com.callatra.account.domain;

import com.callatra.share.domain.BaseBean;

public class FreezeBill extends BaseBean {
	private static final long serialVersionUID = 1L;

	/**
	 * dt_updatefrz and dt_updfrz are two separate fields with separate accessors. Writing one
	 * leaves the other unchanged, so the code that writes a value and the code that reads it must
	 * use the same one.
	 */
	public String dt_updatefrz;
	public String checkmode;
	public String pay_pwd;
	public String start_date;
	/**
	 * When all fourteen digits are present, plain string comparison of these timestamps matches
	 * time order. A shorter or differently padded value breaks that ordering.
	 */
	public String end_date; // yyyyMMddHHmmss

	public String oid_frzbillno; // 冻结流水
	/**
	 * The status letter is stored as given. No check limits it to the listed codes, so any string,
	 * null included, can be set.
	 */
	public String stat_frzbill; // 解冻FRZBILL表状态(I:待经办,S:批准,F:拒绝,R:待冲帐)
	public String dt_frz; // 冻结时间yyyyMMddHHmmss
	public String jno_commitrez; // 冻结资金指令流水

	public String date_acct; // 冻结/解冻日期

	public String dt_updfrz; // 解冻时间

	public String oid_billno; // 请求流水
	/**
	 * amt_unfreeze is a separate text field. Nothing here keeps it consistent with amt_freeze, so
	 * a caller that relies on both must set both.
	 */
	public String amt_freeze; // 冻结金额(解冻金额)
	public String cur_code; // 货币代码
	public String oid_chnl; // 渠道号
	public String oid_biz; // 业务号
	public String oid_app; // 应用号
	public String oid_transcode; // 交易号
	public String ds_lasttime; // 过期时间

	public String mid;
	public String msg;
	public String memo;
	public String oid_acctno;
	public String oid_reguser;
	public String type_bill;
	public String jno_inacct;

	public String dt_billtrans; // 商户端冻结/解冻时间yyyyMMddHHmmss
	/**
	 * Held apart from dt_billtrans. Setting either one never changes the other, and nothing here
	 * compares them.
	 */
	public String ordt_billtrans; // 原冻结时间

	public String dt_sys; // 冻结,解冻登账时间
	/**
	 * ret_code and ret_msg start null and change only through their setters. A null therefore
	 * means no result has been written to this object yet.
	 */
	public String ret_code;
	public String ret_msg;
	public String amt_unfreeze;

	public String getDt_updatefrz() {
		return dt_updatefrz;
	}

	public void setDt_updatefrz(String dt_updatefrz) {
		this.dt_updatefrz = dt_updatefrz;
	}

	public String getCheckmode() {
		return checkmode;
	}

	public void setCheckmode(String checkmode) {
		this.checkmode = checkmode;
	}

	public String getPay_pwd() {
		return pay_pwd;
	}

	public void setPay_pwd(String pay_pwd) {
		this.pay_pwd = pay_pwd;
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

	public String getOid_frzbillno() {
		return oid_frzbillno;
	}

	public void setOid_frzbillno(String oid_frzbillno) {
		this.oid_frzbillno = oid_frzbillno;
	}

	public String getStat_frzbill() {
		return stat_frzbill;
	}

	public void setStat_frzbill(String stat_frzbill) {
		this.stat_frzbill = stat_frzbill;
	}

	public String getDt_frz() {
		return dt_frz;
	}

	public void setDt_frz(String dt_frz) {
		this.dt_frz = dt_frz;
	}

	public String getJno_commitrez() {
		return jno_commitrez;
	}

	public void setJno_commitrez(String jno_commitrez) {
		this.jno_commitrez = jno_commitrez;
	}

	public String getDate_acct() {
		return date_acct;
	}

	public void setDate_acct(String date_acct) {
		this.date_acct = date_acct;
	}

	public String getDt_updfrz() {
		return dt_updfrz;
	}

	public void setDt_updfrz(String dt_updfrz) {
		this.dt_updfrz = dt_updfrz;
	}

	public String getOid_billno() {
		return oid_billno;
	}

	public void setOid_billno(String oid_billno) {
		this.oid_billno = oid_billno;
	}

	public String getAmt_freeze() {
		return amt_freeze;
	}

	public void setAmt_freeze(String amt_freeze) {
		this.amt_freeze = amt_freeze;
	}

	public String getCur_code() {
		return cur_code;
	}

	public void setCur_code(String cur_code) {
		this.cur_code = cur_code;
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

	public String getOid_app() {
		return oid_app;
	}

	public void setOid_app(String oid_app) {
		this.oid_app = oid_app;
	}

	public String getOid_transcode() {
		return oid_transcode;
	}

	public void setOid_transcode(String oid_transcode) {
		this.oid_transcode = oid_transcode;
	}

	public String getDs_lasttime() {
		return ds_lasttime;
	}

	public void setDs_lasttime(String ds_lasttime) {
		this.ds_lasttime = ds_lasttime;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getOid_acctno() {
		return oid_acctno;
	}

	public void setOid_acctno(String oid_acctno) {
		this.oid_acctno = oid_acctno;
	}

	public String getOid_reguser() {
		return oid_reguser;
	}

	public void setOid_reguser(String oid_reguser) {
		this.oid_reguser = oid_reguser;
	}

	public String getType_bill() {
		return type_bill;
	}

	public void setType_bill(String type_bill) {
		this.type_bill = type_bill;
	}

	public String getJno_inacct() {
		return jno_inacct;
	}

	public void setJno_inacct(String jno_inacct) {
		this.jno_inacct = jno_inacct;
	}

	public String getDt_billtrans() {
		return dt_billtrans;
	}

	public void setDt_billtrans(String dt_billtrans) {
		this.dt_billtrans = dt_billtrans;
	}

	public String getOrdt_billtrans() {
		return ordt_billtrans;
	}

	public void setOrdt_billtrans(String ordt_billtrans) {
		this.ordt_billtrans = ordt_billtrans;
	}

	public String getDt_sys() {
		return dt_sys;
	}

	public void setDt_sys(String dt_sys) {
		this.dt_sys = dt_sys;
	}

	public String getRet_code() {
		return ret_code;
	}

	/**
	 * The parameter name differs from the field, but the assignment targets ret_code. Bean tools
	 * still pair this setter with getRet_code as the property ret_code.
	 */
	public void setRet_code(String retcode) {
		this.ret_code = retcode;
	}

	public String getRet_msg() {
		return ret_msg;
	}

	public void setRet_msg(String retmsg) {
		this.ret_msg = retmsg;
	}

	public String getAmt_unfreeze() {
		return amt_unfreeze;
	}

	/**
	 * Like every setter in this class, it overwrites without checking, so a later call replaces an
	 * earlier value and passing null clears it.
	 */
	public void setAmt_unfreeze(String amt_unfreeze) {
		this.amt_unfreeze = amt_unfreeze;
	}

}
