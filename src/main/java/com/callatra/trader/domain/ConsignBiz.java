/*
 * Holds one corporate payout business record for a merchant as a plain bean. Every value is a
 * String, including status codes, amounts and the creation date. No setter checks its input, so
 * each stores whatever it is given, null included, and each getter returns it unchanged. The
 * fields are public as well as exposed through accessors, so callers can read and write them
 * without the setters.
 */
package com.callatra.trader.domain;

import com.callatra.share.domain.BaseBean;

/**
* classname：ConsignBiz
* description ：对公代付 实体类
* 
*/
public class ConsignBiz extends BaseBean {
	private static final long serialVersionUID = 1L;

	public String oid_traderno; // 商户编号
	public String type_acctno; // 账户类型 0：电子账户类型 1：资金账户类型 2：信用账户类型
	public String acctno_trader; // 商户电子账户
	public String oid_biz; // 代付业务编号
	/**
	 * The status codes are kept as text, so compare them with string equality. "10" and "100" are
	 * different codes, and an order such as 90 before 100 only holds after parsing, since "100"
	 * sorts before "90" as a string.
	 */
	public String stat_biz; // 业务状态 0：待提交 10:已提交待一审 20：待一审 30：一审未通过 40：待二审 50：
							// 二审未通过 60：待三审 70：三审未通过 80：调用复核接口失败 90：待复核 100：待交收
							// 110：交收中 200：交收失败 210：已交收 900：废弃
	public String mode_settle; // 交收方式 1：通道交收 2：电子账户交收
	public String dt_create; // 创建日期
	public String memo; // 备注
	/**
	 * Kept as text; nothing in this class parses it or checks that it is numeric.
	 */
	public String amt_min; // 每笔最小金额
	public String flag_settle; // 是否立即交收 0：否 1：是

	public String getOid_traderno() {
		return oid_traderno;
	}

	public void setOid_traderno(String oid_traderno) {
		this.oid_traderno = oid_traderno;
	}

	public String getType_acctno() {
		return type_acctno;
	}

	public void setType_acctno(String type_acctno) {
		this.type_acctno = type_acctno;
	}

	public String getAcctno_trader() {
		return acctno_trader;
	}

	public void setAcctno_trader(String acctno_trader) {
		this.acctno_trader = acctno_trader;
	}

	public String getOid_biz() {
		return oid_biz;
	}

	public void setOid_biz(String oid_biz) {
		this.oid_biz = oid_biz;
	}

	public String getStat_biz() {
		return stat_biz;
	}

	public void setStat_biz(String stat_biz) {
		this.stat_biz = stat_biz;
	}

	public String getMode_settle() {
		return mode_settle;
	}

	public void setMode_settle(String mode_settle) {
		this.mode_settle = mode_settle;
	}

	public String getDt_create() {
		return dt_create;
	}

	public void setDt_create(String dt_create) {
		this.dt_create = dt_create;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getAmt_min() {
		return amt_min;
	}

	public void setAmt_min(String amt_min) {
		this.amt_min = amt_min;
	}

	public String getFlag_settle() {
		return flag_settle;
	}

	public void setFlag_settle(String flag_settle) {
		this.flag_settle = flag_settle;
	}
}
