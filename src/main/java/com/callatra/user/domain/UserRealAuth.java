/*
 * Holds one real-name authentication request. It carries the login and user number, account holder
 * name, bank, branch and card number, a deposit amount, ID type and number, and address lines. It
 * also carries phone and mobile auth values, province and city numbers, a status, an attempt
 * count, times, a memo and two start/end pairs. Every field is a public String with a getter and
 * setter that only read or assign, so no value is checked or converted here.
 */
package com.callatra.user.domain;

import com.callatra.share.domain.BaseBean;

/**
 * @explain: 用户认证信息POJO
 */
public class UserRealAuth extends BaseBean {
	private static final long serialVersionUID = 1L;

	public String oid_userloginid; // 用户登录号
	public String cust_name; // 户名
	public String bankcode; // 开户行
	public String cardno; // 银行帐号
	/**
	 * Amount as text; parse it before any numeric comparison, since "9" sorts after "10" as a
	 * string.
	 */
	public String deposit_amount; // 汇款金额
	/**
	 * Attempt count as text, null until set; no limit on it is applied in this class.
	 */
	public String cert_count; // 验证次数
	public String requst_time; // 提交时间
	public String dt_lastupdate;// 最近更新时间
	public String idtype; // 证件类型
	public String idno; // 证件号码
	public String addr1;// 具体地址
	public String addr2; // 邮编地址
	public String memo; // 备注
	/**
	 * Status kept as text; the values it may take are not fixed by any code here.
	 */
	public String cert_status; // 认证状态
	/**
	 * dt_start/dt_end and date_req_start/date_req_end hold range bounds as text; nothing checks
	 * their order, and string comparison matches time order only when all values share one
	 * fixed-width format.
	 */
	public String dt_start;
	public String dt_end;
	public String dt_hintgen;// 开始时间
	/**
	 * User number, kept apart from oid_userloginid; nothing here ties the two together.
	 */
	public String oid_userno;
	public String tel_auth; // 电话认证
	public String mob_auth; // 手机认证
	public String oid_province; // 省份编号
	public String oid_city; // 城市编号
	public String name_brabank;// 开户支行
	/**
	 * Second bound pair, separate from dt_start/dt_end; setting one pair leaves the other as it
	 * was.
	 */
	public String date_req_start;
	public String date_req_end;

	public String getOid_userloginid() {
		return oid_userloginid;
	}

	public void setOid_userloginid(String oid_userloginid) {
		this.oid_userloginid = oid_userloginid;
	}

	public String getCust_name() {
		return cust_name;
	}

	public void setCust_name(String cust_name) {
		this.cust_name = cust_name;
	}

	public String getBankcode() {
		return bankcode;
	}

	public void setBankcode(String bankcode) {
		this.bankcode = bankcode;
	}

	public String getCardno() {
		return cardno;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public String getDeposit_amount() {
		return deposit_amount;
	}

	public void setDeposit_amount(String deposit_amount) {
		this.deposit_amount = deposit_amount;
	}

	public String getCert_count() {
		return cert_count;
	}

	public void setCert_count(String cert_count) {
		this.cert_count = cert_count;
	}

	public String getRequst_time() {
		return requst_time;
	}

	public void setRequst_time(String requst_time) {
		this.requst_time = requst_time;
	}

	public String getDt_lastupdate() {
		return dt_lastupdate;
	}

	public void setDt_lastupdate(String dt_lastupdate) {
		this.dt_lastupdate = dt_lastupdate;
	}

	public String getIdtype() {
		return idtype;
	}

	public void setIdtype(String idtype) {
		this.idtype = idtype;
	}

	public String getIdno() {
		return idno;
	}

	public void setIdno(String idno) {
		this.idno = idno;
	}

	public String getAddr1() {
		return addr1;
	}

	public void setAddr1(String addr1) {
		this.addr1 = addr1;
	}

	public String getAddr2() {
		return addr2;
	}

	public void setAddr2(String addr2) {
		this.addr2 = addr2;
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

	public String getOid_userno() {
		return oid_userno;
	}

	public void setOid_userno(String oid_userno) {
		this.oid_userno = oid_userno;
	}

	public String getTel_auth() {
		return tel_auth;
	}

	public void setTel_auth(String tel_auth) {
		this.tel_auth = tel_auth;
	}

	public String getMob_auth() {
		return mob_auth;
	}

	public void setMob_auth(String mob_auth) {
		this.mob_auth = mob_auth;
	}

	public String getOid_province() {
		return oid_province;
	}

	public void setOid_province(String oid_province) {
		this.oid_province = oid_province;
	}

	public String getOid_city() {
		return oid_city;
	}

	public void setOid_city(String oid_city) {
		this.oid_city = oid_city;
	}

	public String getName_brabank() {
		return name_brabank;
	}

	public void setName_brabank(String name_brabank) {
		this.name_brabank = name_brabank;
	}

	public String getCert_status() {
		return cert_status;
	}

	public void setCert_status(String cert_status) {
		this.cert_status = cert_status;
	}

	public String getDt_hintgen() {
		return dt_hintgen;
	}

	public void setDt_hintgen(String dt_hintgen) {
		this.dt_hintgen = dt_hintgen;
	}

	public String getDate_req_start() {
		return date_req_start;
	}

	public void setDate_req_start(String date_req_start) {
		this.date_req_start = date_req_start;
	}

	public String getDate_req_end() {
		return date_req_end;
	}

	public void setDate_req_end(String date_req_end) {
		this.date_req_end = date_req_end;
	}
	
	

}
