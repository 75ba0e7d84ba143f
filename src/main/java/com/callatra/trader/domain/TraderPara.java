/*
 * Holds one merchant's payment parameters as strings. These cover user and payment types, amount
 * thresholds named for no-password and SMS verification, verification and password settings, RSA
 * public and private key strings, an MD5 key, request IP and web IP check settings, bank list
 * display and version, a channel id, and per-transaction, daily and monthly limits. Most fields
 * are private, so the accessors are the only way to reach them. The three limit fields are the
 * exception: they are also public.
 */
package com.callatra.trader.domain;

import com.callatra.share.domain.BaseBean;

public class TraderPara extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String oid_traderno;

	private String name_trader;

	private String type_traderuser;

	private String type_pay;

	/**
	 * Amount thresholds held as text; nothing here parses them or requires amt_unpasswd and
	 * amt_smsverify to stand in any particular order.
	 */
	private String amt_unpasswd;

	private String amt_smsverify;

	private String mod_passwd;

	private String type_verify;

	/**
	 * The RSA key strings and the MD5 key are stored as opaque text. This class does not parse,
	 * validate or derive any key, so a key in the wrong encoding is not rejected here.
	 */
	private String rsa_public;

	private String rsa_private;

	private String key_md5;

	private String memo;

	private String enable_flag;

	private String valid_order;

	private String ip_request;

	/**
	 * These three limit fields are public while the rest are private, so code can assign them
	 * directly and skip the setters. They share their names with the fields in MchLimit, but
	 * nothing links the two copies.
	 */
	public String amt_single;

	public String amt_day;

	public String amt_month;

	private String flag_bankshow;

	/**
	 * Stored as text; this class does not perform the check the name refers to.
	 */
	private String check_webip;

	private String ver_banklist;

	private String oid_chnl;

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

	public String getType_traderuser() {
		return type_traderuser;
	}

	public void setType_traderuser(String type_traderuser) {
		this.type_traderuser = type_traderuser;
	}

	public String getType_pay() {
		return type_pay;
	}

	public void setType_pay(String type_pay) {
		this.type_pay = type_pay;
	}

	public String getAmt_unpasswd() {
		return amt_unpasswd;
	}

	public void setAmt_unpasswd(String amt_unpasswd) {
		this.amt_unpasswd = amt_unpasswd;
	}

	public String getAmt_smsverify() {
		return amt_smsverify;
	}

	public void setAmt_smsverify(String amt_smsverify) {
		this.amt_smsverify = amt_smsverify;
	}

	public String getMod_passwd() {
		return mod_passwd;
	}

	public void setMod_passwd(String mod_passwd) {
		this.mod_passwd = mod_passwd;
	}

	public String getType_verify() {
		return type_verify;
	}

	public void setType_verify(String type_verify) {
		this.type_verify = type_verify;
	}

	public String getRsa_public() {
		return rsa_public;
	}

	public void setRsa_public(String rsa_public) {
		this.rsa_public = rsa_public;
	}

	public String getRsa_private() {
		return rsa_private;
	}

	public void setRsa_private(String rsa_private) {
		this.rsa_private = rsa_private;
	}

	public String getKey_md5() {
		return key_md5;
	}

	public void setKey_md5(String key_md5) {
		this.key_md5 = key_md5;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getEnable_flag() {
		return enable_flag;
	}

	public void setEnable_flag(String enable_flag) {
		this.enable_flag = enable_flag;
	}

	public String getValid_order() {
		return valid_order;
	}

	public void setValid_order(String valid_order) {
		this.valid_order = valid_order;
	}

	public String getIp_request() {
		return ip_request;
	}

	public void setIp_request(String ip_request) {
		this.ip_request = ip_request;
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

	public String getVer_banklist() {
		return ver_banklist;
	}

	public void setVer_banklist(String ver_banklist) {
		this.ver_banklist = ver_banklist;
	}

	public String getOid_chnl() {
		return oid_chnl;
	}

	public void setOid_chnl(String oid_chnl) {
		this.oid_chnl = oid_chnl;
	}

	public String getCheck_webip() {
		return check_webip;
	}

	public void setCheck_webip(String check_webip) {
		this.check_webip = check_webip;
	}

	public String getFlag_bankshow() {
		return flag_bankshow;
	}

	public void setFlag_bankshow(String flag_bankshow) {
		this.flag_bankshow = flag_bankshow;
	}
}
