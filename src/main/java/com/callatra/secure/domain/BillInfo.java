/*
 * Holds a serializable summary of one bill and the order behind it. It covers the bill number and
 * time; the trader number, name and link; the order number, time and amount; the trade state,
 * order info and goods name. All eleven fields are Strings that start as null and are stored and
 * returned unchanged.
 */
package com.callatra.secure.domain;

import java.io.Serializable;

public class BillInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String oid_billno;
	private String dt_billno;
	private String oid_traderno;
	private String name_trader;
	private String url_trader;
	private String no_order;
	private String dt_order;
	/**
	 * The order amount is kept as text, so callers parse it before any arithmetic or comparison.
	 */
	private String money_order;
	private String trade_state;
	private String Info_order;
	private String name_goods;

	public String getOid_billno() {
		return oid_billno;
	}

	public void setOid_billno(String oid_billno) {
		this.oid_billno = oid_billno;
	}

	public String getDt_billno() {
		return dt_billno;
	}

	public void setDt_billno(String dt_billno) {
		this.dt_billno = dt_billno;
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

	public String getUrl_trader() {
		return url_trader;
	}

	public void setUrl_trader(String url_trader) {
		this.url_trader = url_trader;
	}

	public String getNo_order() {
		return no_order;
	}

	public void setNo_order(String no_order) {
		this.no_order = no_order;
	}

	public String getDt_order() {
		return dt_order;
	}

	public void setDt_order(String dt_order) {
		this.dt_order = dt_order;
	}

	public String getMoney_order() {
		return money_order;
	}

	public void setMoney_order(String money_order) {
		this.money_order = money_order;
	}

	public String getTrade_state() {
		return trade_state;
	}

	public void setTrade_state(String trade_state) {
		this.trade_state = trade_state;
	}

	public String getInfo_order() {
		return Info_order;
	}

	public void setInfo_order(String info_order) {
		// The parameter differs from the field only in letter case, so this plain assignment
		// reaches the field without needing this.
		Info_order = info_order;
	}

	public String getName_goods() {
		return name_goods;
	}

	public void setName_goods(String name_goods) {
		this.name_goods = name_goods;
	}

}
