/*
 * Holds the request data for a payment made under a card agreement in one mutable, serializable
 * object: card and holder identity, agreement numbers, merchant, business and channel codes, order
 * details, limits and callback addresses. Each value lives in a public field, and a getter/setter
 * pair reads or writes that same field directly, so both routes share one state and no call order
 * is required. Nothing here validates, converts or defaults a value. Amounts, counts, limits and
 * dates stay as the strings set on them, and unset fields read back as null, or false for the one
 * boolean.
 */
package com.callatra.share.domain;

import java.io.Serializable;

/**
 * The class defines no constructor and no logic, so a new instance starts with every String field
 * null and the boolean false until callers fill them one by one.
 */
public class SignedPayRequest implements Serializable{

	/**
	 * Fixed at 1 so serialized copies keep matching this class; changing it makes instances
	 * serialized under the old value fail to deserialize with InvalidClassException, while adding
	 * or removing fields under the same value is tolerated by Java serialization.
	 */
	private final static long serialVersionUID = 1;

	/**
	 * 付款方在付款银行的签约号
	 */
	public String agreementno;
	/**
	 * 商户唯一标识
	 */
	public String oid_cust;
	
	/**
	 * true-接口本地验密，false-非接口本地验密
	 */
	public boolean isSecret;
	
	/**
	 * 区别快捷/直连
	 */
	public String proc_src;
	
	/**
	 * 协议化商户号
	 */
	public String app_acctno;
	
	/**
	 * 户名
	 */
	public String acname;
	/**
	 * The col_ fields carry no documentation here and, like the rest, are free-form strings with
	 * no format or presence check; their meaning has to be read from the code that fills and reads
	 * them.
	 */
	public String col_occur;
	public String col_name;
	/**
	 * 账户类型
	 */
	public String col_accttype;
	public String col_acct;
	public String col_custid;
	/**
	 * 会员类型
	 */
	public String col_type;
	/**
	 * 账号
	 */
	public String cardno;
	/**
	 * 银行号
	 */
	public String bankcode;
	/**
	 * 证件类型
	 */
	public String idtype;
	/**
	 * 证件号码
	 */
	public String idno;
	/**
	 * 持卡人姓名
	 */
	public String cust_name;
	
	/**
	 * 银行接口密码
	 */
	public String paypwd;
	/**
	 * 交易流水号,交易标识
	 */
	public String oid_serialno;
	/**
	 * 账户用户标识
	 */
	public String oid_userno;
	/**
	 * 交易渠道
	 */
	public String pay_chnl;
	/**
	 * 用户支付密码
	 */
	public String userPaypwd;
	/**
	 * 接口用户名
	 */
	public String oid_trader;
	/**
	 * 业务类型
	 */
	public String oid_biz;
	/**
	 * 业务渠道
	 */
	public String oid_chnl;
	/**
	 * 校验码
	 */
	public String valid_code;
	/**
	 * 签约系列号
	 */
	public String agreement_s;
	
	
	
	/**
	 * 币种
	 */
	public String cur_code;
	/**
	 * y-start
	 */
	public String dt_billstart;
	/**
	 * y-end
	 */
	public String dt_billvalid;
	/**
	 * 持卡人手机号
	 */
	public String valid_mobile;
	
	/**
	 * 其他用户签约号
	 */
	public String other_agreementno;
	/**
	 * 交易金额
	 */
	public String amount;
	/**
	 * 日交易笔数
	 */
	public String daycnt;

	/**
	 * 每笔交易限额
	 */
	public String maxamt;

	/**
	 * 日交易限额
	 */
	public String daysumamt;

	/**
	 * 商户交易日期
	 */
	public String order_dt;

	/**
	 * 商品码
	 */
	public String order_wareid;
	/**
	 * 商品名称
	 */
	public String order_warename;
	/**
	 * 商品连接地址
	 */
	public String order_showurl;
	/**
	 * 商户后台系统返回地址
	 */
	public String notify_url;
	/**
	 * 前台系统返回地址
	 */
	public String return_url;
	/**
	 * 商户订单号
	 */
	public String order_id;
	/**
	 * 商家订单号
	 */
	public String oid_billno;
	/**
	 * 商户手续费收取格式
	 */
	public String order_info;
	/**
	 * 扩展信息
	 */
	public String ext;
	/**
	 * 扩展信息
	 */
	public String ext1;
	

	
	
	
	

	/**
	 * Accessors read and write the public field with no copy or check, so a value assigned
	 * straight to the field is visible through the getter, and the reverse.
	 */
	public String getOid_cust() {
		return oid_cust;
	}

	public void setOid_cust(String oid_cust) {
		this.oid_cust = oid_cust;
	}

	public String getCust_name() {
		return cust_name;
	}

	/**
	 * The parameter is named custName, not cust_name, so the unqualified assignment reaches the
	 * field; renaming the parameter to match the field without adding this. would make the line
	 * assign the parameter to itself and leave the field unchanged.
	 */
	public void setCust_name(String custName) {
		cust_name = custName;
	}

	public String getAcname() {
		return acname;
	}

	public void setAcname(String acname) {
		this.acname = acname;
	}

	public String getCardno() {
		return cardno;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public String getBankcode() {
		return bankcode;
	}

	public void setBankcode(String bankcode) {
		this.bankcode = bankcode;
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

	public String getPaypwd() {
		return paypwd;
	}

	public void setPaypwd(String paypwd) {
		this.paypwd = paypwd;
	}
	
	/**
	 * userPaypwd is a separate field from paypwd; setting one leaves the other untouched.
	 */
	public String getUserPaypwd() {
		return userPaypwd;
	}

	public void setUserPaypwd(String userPaypwd) {
		this.userPaypwd = userPaypwd;
	}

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

	public String getOid_chnl() {
		return oid_chnl;
	}

	public void setOid_chnl(String oid_chnl) {
		this.oid_chnl = oid_chnl;
	}

	public String getAgreement_s() {
		return agreement_s;
	}

	public void setAgreement_s(String agreement_s) {
		this.agreement_s = agreement_s;
	}

	public String getAgreementno() {
		return agreementno;
	}

	public void setAgreementno(String agreementno) {
		this.agreementno = agreementno;
	}

	public String getOther_agreementno() {
		return other_agreementno;
	}

	public void setOther_agreementno(String other_agreementno) {
		this.other_agreementno = other_agreementno;
	}

	/**
	 * The amount is kept as text exactly as given, so a value such as "10.50" is neither parsed
	 * nor rounded here, and no numeric check or comparison against maxamt or daysumamt happens in
	 * this class.
	 */
	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	/**
	 * The per-day count is also a string, so "3" and "03" are distinct values here and no integer
	 * range is enforced.
	 */
	public String getDaycnt() {
		return daycnt;
	}

	public void setDaycnt(String daycnt) {
		this.daycnt = daycnt;
	}

	public String getMaxamt() {
		return maxamt;
	}

	public void setMaxamt(String maxamt) {
		this.maxamt = maxamt;
	}

	public String getDaysumamt() {
		return daysumamt;
	}

	public void setDaysumamt(String daysumamt) {
		this.daysumamt = daysumamt;
	}

	public String getApp_acctno() {
		return app_acctno;
	}

	public void setApp_acctno(String app_acctno) {
		this.app_acctno = app_acctno;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	/**
	 * The order date is an unparsed string whose format is whatever the setter received.
	 */
	public String getOrder_dt() {
		return order_dt;
	}

	public void setOrder_dt(String order_dt) {
		this.order_dt = order_dt;
	}

	public String getOrder_info() {
		return order_info;
	}

	public void setOrder_info(String order_info) {
		this.order_info = order_info;
	}

	public String getOrder_wareid() {
		return order_wareid;
	}

	public void setOrder_wareid(String order_wareid) {
		this.order_wareid = order_wareid;
	}

	public String getOrder_warename() {
		return order_warename;
	}

	public void setOrder_warename(String order_warename) {
		this.order_warename = order_warename;
	}

	public String getOrder_showurl() {
		return order_showurl;
	}

	public void setOrder_showurl(String order_showurl) {
		this.order_showurl = order_showurl;
	}

	/**
	 * notify_url and return_url are independent fields; setting one leaves the other null, and
	 * neither is checked to be a well-formed URL.
	 */
	public String getNotify_url() {
		return notify_url;
	}

	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}

	public String getReturn_url() {
		return return_url;
	}

	public void setReturn_url(String return_url) {
		this.return_url = return_url;
	}

	public String getOid_billno() {
		return oid_billno;
	}

	public void setOid_billno(String oid_billno) {
		this.oid_billno = oid_billno;
	}

	public String getPay_chnl() {
		return pay_chnl;
	}

	public void setPay_chnl(String pay_chnl) {
		this.pay_chnl = pay_chnl;
	}

	public String getValid_code() {
		return valid_code;
	}

	public void setValid_code(String valid_code) {
		this.valid_code = valid_code;
	}

	public String getOid_serialno() {
		return oid_serialno;
	}

	public void setOid_serialno(String oid_serialno) {
		this.oid_serialno = oid_serialno;
	}

	public String getValid_mobile() {
		return valid_mobile;
	}

	public void setValid_mobile(String valid_mobile) {
		this.valid_mobile = valid_mobile;
	}

	public String getProc_src() {
		return proc_src;
	}

	public void setProc_src(String proc_src) {
		this.proc_src = proc_src;
	}

	public String getCol_type() {
		return col_type;
	}

	public void setCol_type(String col_type) {
		this.col_type = col_type;
	}

	public String getCol_accttype() {
		return col_accttype;
	}

	public void setCol_accttype(String col_accttype) {
		this.col_accttype = col_accttype;
	}

	public String getCol_acct() {
		return col_acct;
	}

	public void setCol_acct(String col_acct) {
		this.col_acct = col_acct;
	}

	public String getCol_custid() {
		return col_custid;
	}

	public void setCol_custid(String col_custid) {
		this.col_custid = col_custid;
	}

	public String getCol_name() {
		return col_name;
	}

	public void setCol_name(String col_name) {
		this.col_name = col_name;
	}

	public String getCol_occur() {
		return col_occur;
	}

	public void setCol_occur(String col_occur) {
		this.col_occur = col_occur;
	}

	/**
	 * Because the field is named isSecret, the getter is isSecret() and the setter is setSecret(),
	 * so JavaBeans introspection exposes the property as "secret"; any mapping by property name
	 * must use that spelling. The value is false when never set.
	 */
	public boolean isSecret() {
		return isSecret;
	}

	public void setSecret(boolean isSecret) {
		this.isSecret = isSecret;
	}

	public String getOid_userno() {
		return oid_userno;
	}

	public void setOid_userno(String oid_userno) {
		this.oid_userno = oid_userno;
	}

	/**
	 * dt_billstart and dt_billvalid are independent strings; nothing here checks that either is a
	 * date or that the start comes before the end.
	 */
	public String getDt_billvalid() {
		return dt_billvalid;
	}

	public void setDt_billvalid(String dt_billvalid) {
		this.dt_billvalid = dt_billvalid;
	}

	public String getCur_code() {
		return cur_code;
	}

	public void setCur_code(String cur_code) {
		this.cur_code = cur_code;
	}

	/**
	 * ext and ext1 are two separate free-form strings with identical documentation; neither is
	 * parsed or merged with the other.
	 */
	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public String getExt1() {
		return ext1;
	}

	public void setExt1(String ext1) {
		this.ext1 = ext1;
	}

	public String getDt_billstart() {
		return dt_billstart;
	}

	public void setDt_billstart(String dt_billstart) {
		this.dt_billstart = dt_billstart;
	}

}
