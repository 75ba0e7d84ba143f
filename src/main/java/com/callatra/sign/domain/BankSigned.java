/*
 * Describes one bank card agreement record: payer and card details, agreement numbers and series,
 * merchant, business and channel codes, verification flags and dates, contact details, and a list
 * kept for bindings. It extends BaseBean, so anything defined there comes along with these fields.
 * Every value except the list is a public String with a getter/setter pair that touches the same
 * field, so a write through either route is seen by both. Nothing is parsed, validated or
 * defaulted, and dates and flags stay as the text given.
 */
package com.callatra.sign.domain;

import com.callatra.share.domain.BaseBean;

import java.util.List;

/**
 * The class defines no constructor and sets no value itself, so each field declared here starts
 * null.
 */
public class BankSigned extends BaseBean {

	private final static long serialVersionUID = 1;
	
	/**
	 * 银行接口密码
	 */
	public String paypwd;
	/**
	 * 业务类型
	 */
	public String oid_biz;
	/**
	 * 业务渠道
	 */
	public String oid_chnl;
	/**
	 * 操作员标识
	 */
	public String oid_oper;
	/**
	 * 接收系统供应商系统号
	 */
	public String user_belong_trader;
	/**
	 * 用户标识
	 */
	public String oid_userno;
	/**
	 * 系统标识商户代码
	 */
	public String oid_cust;
	/**
	 * 签约号
	 */
	public String agreementno;
	/**
	 * 其他用户签约号
	 */
	public String other_agreementno;
	/**
	 * 账号
	 */
	public String cardno;
	/**
	 * 户名
	 */
	public String acname;
	/**
	 * 客户名
	 */
	public String cust_name;
	/**
	 * 开卡银行号
	 */
	public String bankcode;
	/**
	 * 证件类型
	 */
	public String idtype;
	/**
	 * 账户证件号
	 */
	public String idno;
	/**
	 * 银行卡类型
	 */
	public String cardtype;
	/**
	 * 银行名称
	 */
	public String bankname;
	/**
	 * 签约模式
	 */
	public String contract_mod;
	/**
	 * 签约时间
	 */
	public String start_date;
	/**
	 * 签约到期时间
	 */
	public String end_date;
	/**
	 * 系列号
	 */
	public String agreement_s;
	/**
	 * 预留手机号
	 */
	public String contact_mob;
	/**
	 * 协议化商户号
	 */
	public String oid_trader;
	/**
	 * 卡标识
	 */
	public String bind_s;
	/**
	 * 是否进行手机校验
	 */
	public String check_s;
	/**
	 * 校验日期
	 */
	public String check_date;
	/**
	 * 邮箱绑定
	 */
	public String eml_bind;
	/**
	 * 手机绑定
	 */
	public String mob_bind;
	/**
	 * 联系地址
	 */
	public String addr_conn;
	/**
	 * 联系邮箱
	 */
	public String email;
	/**
	 * 办户邮政编码
	 */
	public String postcode;
	/**
	 * 用户性别
	 */
	public String flg_sex;
	/**
	 * 省
	 */
	public String oid_province;
	/**
	 * 市
	 */
	public String oid_city;
	/**
	 * 签约日期
	 */
	public String reg_date;
	/**
	 * 用户扩展信息
	 */
	public String ext;
	
	/**
	 * Unlike the other members, this list is private, so only getBindList and setBindList reach
	 * it. It is a raw List, so element types are not checked at compile time and readers must cast
	 * each element. The setter stores the caller's reference and the getter returns it unchanged,
	 * so later changes to that list show through this bean. It stays null until set.
	 */
	private List bindList;

	public String getAgreementno() {
		return agreementno;
	}

	public void setAgreementno(String agreementno) {
		this.agreementno = agreementno;
	}
	
	public String getOid_cust() {
		return oid_cust;
	}

	public void setOid_cust(String oid_cust) {
		this.oid_cust = oid_cust;
	}

	public String getCardno() {
		return cardno;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public String getOid_chnl() {
		return oid_chnl;
	}

	public void setOid_chnl(String oid_chnl) {
		this.oid_chnl = oid_chnl;
	}

	public String getContract_mod() {
		return contract_mod;
	}

	public void setContract_mod(String contract_mod) {
		this.contract_mod = contract_mod;
	}

	public String getCust_name() {
		return cust_name;
	}

	public void setCust_name(String cust_name) {
		this.cust_name = cust_name;
	}

	public String getAcname() {
		return acname;
	}

	public void setAcname(String acname) {
		this.acname = acname;
	}

	public String getBankcode() {
		return bankcode;
	}

	public void setBankcode(String bankcode) {
		this.bankcode = bankcode;
	}

	public String getBankname() {
		return bankname;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public String getAgreement_s() {
		return agreement_s;
	}

	public void setAgreement_s(String agreement_s) {
		this.agreement_s = agreement_s;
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

	public String getContact_mob() {
		return contact_mob;
	}

	public void setContact_mob(String contact_mob) {
		this.contact_mob = contact_mob;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getAddr_conn() {
		return addr_conn;
	}

	public void setAddr_conn(String addr_conn) {
		this.addr_conn = addr_conn;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPaypwd() {
		return paypwd;
	}

	public void setPaypwd(String paypwd) {
		this.paypwd = paypwd;
	}


	public String getOther_agreementno() {
		return other_agreementno;
	}

	public void setOther_agreementno(String other_agreementno) {
		this.other_agreementno = other_agreementno;
	}

	public String getCheck_date() {
		return check_date;
	}

	public void setCheck_date(String check_date) {
		this.check_date = check_date;
	}

	/**
	 * check_s is a String flag rather than a boolean, so callers compare its text; null means it
	 * was never set, not false.
	 */
	public String getCheck_s() {
		return check_s;
	}

	public void setCheck_s(String check_s) {
		this.check_s = check_s;
	}

	public String getOid_oper() {
		return oid_oper;
	}

	public void setOid_oper(String oid_oper) {
		this.oid_oper = oid_oper;
	}

	public String getReg_date() {
		return reg_date;
	}

	public void setReg_date(String reg_date) {
		this.reg_date = reg_date;
	}

	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	/**
	 * start_date, end_date, check_date and reg_date are held as unparsed strings; nothing here
	 * checks their format or that end_date falls after start_date.
	 */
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

	/**
	 * SignedBind carries the same oid_trader, oid_biz, bind_s, oid_oper and oid_chnl names, but
	 * nothing in either class copies values between them.
	 */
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

	public List getBindList() {
		return bindList;
	}

	public void setBindList(List bindList) {
		this.bindList = bindList;
	}

	/**
	 * mob_bind and eml_bind are String markers rather than booleans, and they are set
	 * independently of contact_mob and email.
	 */
	public String getMob_bind() {
		return mob_bind;
	}

	public void setMob_bind(String mob_bind) {
		this.mob_bind = mob_bind;
	}

	public String getEml_bind() {
		return eml_bind;
	}

	public void setEml_bind(String eml_bind) {
		this.eml_bind = eml_bind;
	}

	public String getFlg_sex() {
		return flg_sex;
	}

	public void setFlg_sex(String flg_sex) {
		this.flg_sex = flg_sex;
	}

	public String getOid_userno() {
		return oid_userno;
	}

	public void setOid_userno(String oid_userno) {
		this.oid_userno = oid_userno;
	}

	public String getUser_belong_trader() {
		return user_belong_trader;
	}

	public void setUser_belong_trader(String user_belong_trader) {
		this.user_belong_trader = user_belong_trader;
	}

	/**
	 * cardtype and bankname are plain strings set apart from bankcode; nothing here keeps them
	 * consistent with it.
	 */
	public String getCardtype() {
		return cardtype;
	}

	public void setCardtype(String cardtype) {
		this.cardtype = cardtype;
	}

}
