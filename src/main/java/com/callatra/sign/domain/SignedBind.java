/*
 * Holds one set of binding attributes as serializable public Strings with getter/setter pairs:
 * merchant, business and channel codes, a card marker, an operator and a last-update date. Values
 * are stored exactly as given, so dt_lastupd is unparsed text and unset fields read back as null.
 */
package com.callatra.sign.domain;

import java.io.Serializable;

public class SignedBind implements Serializable {

	/**
	 * Fixed at 1; changing it makes instances serialized under the old value fail to deserialize.
	 */
	private final static long serialVersionUID = 1;
	/**
	 * 协议化商户号
	 */
	public String oid_trader;
	/**
	 * 业务类型
	 */
	public String oid_biz;
	/**
	 * 卡标识
	 */
	public String bind_s;
	/**
	 * 操作员标识
	 */
	public String oid_oper;
	/**
	 * 上次修改日期
	 */
	public String dt_lastupd;
	/**
	 * 业务渠道
	 */
	public String oid_chnl;

	public String getOid_trader() {
		return oid_trader;
	}

	public void setOid_trader(String oid_trader) {
		this.oid_trader = oid_trader;
	}

	public String getOid_biz() {
		return oid_biz;
	}

	public void setOid_biz(String oid_biz) {
		this.oid_biz = oid_biz;
	}

	public String getBind_s() {
		return bind_s;
	}

	public void setBind_s(String bind_s) {
		this.bind_s = bind_s;
	}

	public String getOid_oper() {
		return oid_oper;
	}

	public void setOid_oper(String oid_oper) {
		this.oid_oper = oid_oper;
	}

	public String getDt_lastupd() {
		return dt_lastupd;
	}

	public void setDt_lastupd(String dt_lastupd) {
		this.dt_lastupd = dt_lastupd;
	}

	public String getOid_chnl() {
		return oid_chnl;
	}

	public void setOid_chnl(String oid_chnl) {
		this.oid_chnl = oid_chnl;
	}

}
