/*
 * Holds the result data of a signed payment: a return code and message, the bill and serial
 * numbers, a settlement date, a bank-side serial number and date, and a second return code. All
 * are strings in public fields mirrored by getter/setter pairs. Nothing is parsed or checked, and
 * unset fields read back as null.
 */
package com.callatra.share.domain;

import java.io.Serializable;

public class SignedPayResponse implements Serializable {

	/**
	 * Kept at 1; changing it breaks deserialization of instances serialized under the old value.
	 */
	private final static long serialVersionUID = 1;
	public String ret_code;
	public String ret_msg;
	public String oid_billno;
	public String oid_serialno;
	public String settle_date;
	public String bank_serialno;
	public String bank_date;
	public String fin_ret_code;

	public String getRet_code() {
		return ret_code;
	}

	public void setRet_code(String ret_code) {
		this.ret_code = ret_code;
	}

	public String getRet_msg() {
		return ret_msg;
	}

	public void setRet_msg(String ret_msg) {
		this.ret_msg = ret_msg;
	}

	public String getOid_billno() {
		return oid_billno;
	}

	public void setOid_billno(String oid_billno) {
		this.oid_billno = oid_billno;
	}

	public String getOid_serialno() {
		return oid_serialno;
	}

	public void setOid_serialno(String oid_serialno) {
		this.oid_serialno = oid_serialno;
	}

	public String getBank_serialno() {
		return bank_serialno;
	}

	public void setBank_serialno(String bank_serialno) {
		this.bank_serialno = bank_serialno;
	}

	public String getBank_date() {
		return bank_date;
	}

	public void setBank_date(String bank_date) {
		this.bank_date = bank_date;
	}

	public String getSettle_date() {
		return settle_date;
	}

	public void setSettle_date(String settle_date) {
		this.settle_date = settle_date;
	}

	public String getFin_ret_code() {
		return fin_ret_code;
	}

	public void setFin_ret_code(String fin_ret_code) {
		this.fin_ret_code = fin_ret_code;
	}

}
