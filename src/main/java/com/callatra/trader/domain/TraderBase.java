/*
 * Gathers a merchant's master record into one mutable bean: identity and login passwords, type and
 * status, corporate and contact details, payout bank account data, business license details,
 * validity dates and trading switches. Every field is a public String with a matching getter and
 * setter that stores and returns the value unchanged, so this class does no format, range or null
 * check. A field read or written directly and one reached through its accessor are the same
 * storage, so the two paths always agree.
 */
package com.callatra.trader.domain;

import com.callatra.share.domain.BaseBean;

/**
 * classname：TraderBase
 * 
 */
public class TraderBase extends BaseBean {
	private static final long serialVersionUID = 1L;

	public String oid_traderno;// 商户号
	/**
	 * Held exactly as set; this class neither hashes nor compares it, and it can be read both as a
	 * public field and through getPwd_login.
	 */
	public String pwd_login;// 登录密码
	/**
	 * Sits beside pwd_login in the same object; nothing in this class compares the two or requires
	 * both to be set.
	 */
	public String old_pwd_login;// 旧登录密码
	public String name_trader;// 商户名称
	public String type_trader;// 商户类型
	public String stat_trader;// 商户状态
	public String addr_corp;// 法人地址
	public String zip_code;// 邮政编码

	// 出金数据
	public String name_account;
	/**
	 * Together with name_account above, the fields from here to oid_protocol make up the payout
	 * bank account data; nothing checks that they are filled in together or agree with each other.
	 */
	public String oid_bank;
	public String name_bank;
	public String acct_bank;
	public String oid_province;
	public String name_sbank;
	public String oid_protocol;
	public String contact_name;
	public String contact_mobile;
	/**
	 * The date fields dt_valid, dt_create, dt_update, dt_start and dt_end are plain strings with
	 * no enforced format. Any ordering or range check depends on callers using one shared format,
	 * for example yyyyMMdd, where string order matches date order.
	 */
	public String dt_valid;
	public String trader_url1;
	public String dt_create;
	public String dt_update;
	public String dt_start;
	public String dt_end;
	public String addr_pro;
	public String addr_city;
	public String addr_dist;
	public String add_bank;// 银行总部地址
	public String linkname_fin;// 商户联系人
	public String tel_trader;// 商户联系电话
	public String busi_trader;// 营业范围
	/**
	 * Stores the path as text only; the class never reads or checks the file.
	 */
	public String copy_license;// 营业执照复印件路径
	public String num_license;// 营业执照注册号
	/**
	 * Text like the other date fields; this class does not compare it against any date.
	 */
	public String exp_license;// 营业执照到期日
	public String email_trader;// 商户邮箱
	/**
	 * Expected to hold "1" or "0", but any other string, null included, is stored as given.
	 * Callers testing it should compare with equals rather than assume only those two values can
	 * appear.
	 */
	public String enable_flag;// 是否支持交易 1：可交易 0：不可交易
	/**
	 * Kept as text with no unit checked here. TraderPara has a field of the same name, and neither
	 * class keeps the two copies in step.
	 */
	public String valid_order;// 订单过期时间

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

	/** default constructor */
	public TraderBase() {
	}

	// Property accessors
	public String getOid_traderno() {
		return this.oid_traderno;
	}

	public void setOid_traderno(String oid_traderno) {
		this.oid_traderno = oid_traderno;
	}

	public String getPwd_login() {
		return this.pwd_login;
	}

	public void setPwd_login(String pwd_login) {
		this.pwd_login = pwd_login;
	}

	public String getName_trader() {
		return this.name_trader;
	}

	public void setName_trader(String name_trader) {
		this.name_trader = name_trader;
	}

	public String getType_trader() {
		return this.type_trader;
	}

	public void setType_trader(String type_trader) {
		this.type_trader = type_trader;
	}

	public String getStat_trader() {
		return this.stat_trader;
	}

	public void setStat_trader(String stat_trader) {
		this.stat_trader = stat_trader;
	}

	public String getAddr_corp() {
		return this.addr_corp;
	}

	public void setAddr_corp(String addr_corp) {
		this.addr_corp = addr_corp;
	}

	public String getZip_code() {
		return this.zip_code;
	}

	public void setZip_code(String zip_code) {
		this.zip_code = zip_code;
	}

	public String getName_account() {
		return this.name_account;
	}

	public void setName_account(String name_account) {
		this.name_account = name_account;
	}

	public String getOid_bank() {
		return this.oid_bank;
	}

	public void setOid_bank(String oid_bank) {
		this.oid_bank = oid_bank;
	}

	public String getName_bank() {
		return this.name_bank;
	}

	public void setName_bank(String name_bank) {
		this.name_bank = name_bank;
	}

	public String getAcct_bank() {
		return this.acct_bank;
	}

	public void setAcct_bank(String acct_bank) {
		this.acct_bank = acct_bank;
	}

	public String getOid_province() {
		return this.oid_province;
	}

	public void setOid_province(String oid_province) {
		this.oid_province = oid_province;
	}

	public String getName_sbank() {
		return this.name_sbank;
	}

	public void setName_sbank(String name_sbank) {
		this.name_sbank = name_sbank;
	}

	public String getOid_protocol() {
		return this.oid_protocol;
	}

	public void setOid_protocol(String oid_protocol) {
		this.oid_protocol = oid_protocol;
	}

	public String getContact_name() {
		return this.contact_name;
	}

	public void setContact_name(String contact_name) {
		this.contact_name = contact_name;
	}

	public String getContact_mobile() {
		return this.contact_mobile;
	}

	public void setContact_mobile(String contact_mobile) {
		this.contact_mobile = contact_mobile;
	}

	public String getDt_valid() {
		return this.dt_valid;
	}

	public void setDt_valid(String dt_valid) {
		this.dt_valid = dt_valid;
	}

	public String getTrader_url1() {
		return this.trader_url1;
	}

	public void setTrader_url1(String trader_url1) {
		this.trader_url1 = trader_url1;
	}

	public String getDt_create() {
		return this.dt_create;
	}

	public void setDt_create(String dt_create) {
		this.dt_create = dt_create;
	}

	public String getDt_update() {
		return this.dt_update;
	}

	public void setDt_update(String dt_update) {
		this.dt_update = dt_update;
	}

	public String getOld_pwd_login() {
		return this.old_pwd_login;
	}

	public void setOld_pwd_login(String old_pwd_login) {
		this.old_pwd_login = old_pwd_login;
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

	public String getAddr_pro() {
		return addr_pro;
	}

	public void setAddr_pro(String addr_pro) {
		this.addr_pro = addr_pro;
	}

	public String getAddr_city() {
		return addr_city;
	}

	public void setAddr_city(String addr_city) {
		this.addr_city = addr_city;
	}

	public String getAddr_dist() {
		return addr_dist;
	}

	public void setAddr_dist(String addr_dist) {
		this.addr_dist = addr_dist;
	}

	public String getAdd_bank() {
		return add_bank;
	}

	public void setAdd_bank(String add_bank) {
		this.add_bank = add_bank;
	}

	public String getLinkname_fin() {
		return linkname_fin;
	}

	public void setLinkname_fin(String linkname_fin) {
		this.linkname_fin = linkname_fin;
	}

	public String getTel_trader() {
		return tel_trader;
	}

	public void setTel_trader(String tel_trader) {
		this.tel_trader = tel_trader;
	}

	public String getBusi_trader() {
		return busi_trader;
	}

	public void setBusi_trader(String busi_trader) {
		this.busi_trader = busi_trader;
	}

	public String getCopy_license() {
		return copy_license;
	}

	public void setCopy_license(String copy_license) {
		this.copy_license = copy_license;
	}

	public String getNum_license() {
		return num_license;
	}

	public void setNum_license(String num_license) {
		this.num_license = num_license;
	}

	public String getExp_license() {
		return exp_license;
	}

	public void setExp_license(String exp_license) {
		this.exp_license = exp_license;
	}

	public String getEmail_trader() {
		return email_trader;
	}

	public void setEmail_trader(String email_trader) {
		this.email_trader = email_trader;
	}

}
