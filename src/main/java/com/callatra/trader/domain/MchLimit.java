/*
 * Carries one merchant's transaction limits as strings: a per-transaction cap, a daily cumulative
 * cap and a monthly cumulative cap, each in fen. It also holds the merchant name and last update
 * time, and no accessor validates anything.
 */
package com.callatra.trader.domain;

import com.callatra.share.domain.BaseBean;

/**
* classname：MchLimit
* 
*/
public class MchLimit extends BaseBean {

	private static final long serialVersionUID = 1L;

	public String oid_traderno; // 商户编号
	public String name_trader; // 商户名称
	/**
	 * Amounts are fen written as text, so "50000" means 500.00 yuan. Parse before comparing
	 * limits, because as strings "9000" sorts after "50000".
	 */
	public String amt_single; // 单笔最大限额（单位：分）
	public String amt_day; // 单日累计最大限额（单位：分）
	public String amt_month; // 单月累计最大限额（单位：分）
	public String dt_update; // 最后更新时间

	public String getDt_update() {
		return dt_update;
	}

	public void setDt_update(String dt_update) {
		this.dt_update = dt_update;
	}

	public String getOid_traderno() {
		return oid_traderno;
	}

	public void setOid_traderno(String oid_traderno) {
		this.oid_traderno = oid_traderno;
	}

	public String getName_trader() {
		return name_trader;
	}

	public void setName_trader(String name_trader) {
		this.name_trader = name_trader;
	}

	public String getAmt_single() {
		return amt_single;
	}

	public void setAmt_single(String amt_single) {
		this.amt_single = amt_single;
	}

	public String getAmt_day() {
		return amt_day;
	}

	public void setAmt_day(String amt_day) {
		this.amt_day = amt_day;
	}

	public String getAmt_month() {
		return amt_month;
	}

	public void setAmt_month(String amt_month) {
		this.amt_month = amt_month;
	}

}
