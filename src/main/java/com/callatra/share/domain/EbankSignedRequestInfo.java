/*
 * Extends BaseBean with the customer, identity, bank card and account fields of a signed bank
 * request, all public strings with plain getters and setters. Because this class and BaseBean both
 * expose fields publicly, an instance can be filled through fields or setters with the same
 * effect. Nothing here validates identity numbers, phone numbers or amounts, so null, empty or
 * malformed text is kept as given.
 */
package com.callatra.share.domain;

public class EbankSignedRequestInfo extends BaseBean{
	
     private static final long serialVersionUID = 1L;
     
     //用户号        
     public String oid_userno;
     //用户标识
     public String oid_cust;
     //商户平台用户号
     public String app_acctno;
     //省
     public String oid_province;
     //市
     public String oid_city;
     //业务编码
     public String oid_biz;
     //真实姓名
     public String cust_name;
     //银行编码
     public String bankcode;

     //证件类型02：身份证
     public String idtype;     
     //身份证号码
     public String idno;   
     //手机号
     public String contact_mob;

     //提示信息
     public String tipMsg;   
     
     //扩展域
     public String ext;
     
     /**
      * Stored as text, so values other than the two listed codes are not rejected.
      */
     public String  type_cust;//客户类型 01：个人   02：企业

     // 商户号 
     public String trader_no; 
     //渠道号
     public String oid_chnl;

     /**
      * daycnt, maxamt, daysumamt and smsamt are strings, so any arithmetic on them needs parsing
      * first, and their units are not fixed here.
      */
     public String bankacct;
     public String daycnt;
     public String maxamt;
     public String daysumamt;
     public String smsamt;
     public String acctname;
     //是否需要验证信息标志：1-需要
     public String verify_flag;
     //协议号
     public String agreementno;
     
	 /**
	  * Kept as given; nothing here generates the serial number or checks that it is unique.
	  */
	 public String req_serialno;//请求序列号
	
	 public String user_belong_trader;
	 
	 
	 /**
	  * user_belong_trader is separate from trader_no and traderno, and no code here relates the
	  * three.
	  */
	 public String getUser_belong_trader() {
		return user_belong_trader;
	}

	public void setUser_belong_trader(String user_belong_trader) {
		this.user_belong_trader = user_belong_trader;
	}

	public String getOid_userno() {
		return oid_userno;
	}
	
	public void setOid_userno(String oid_userno) {
		this.oid_userno = oid_userno;
	}
	
	public String getOid_cust() {
		return oid_cust;
	}
	
	public void setOid_cust(String oid_cust) {
		this.oid_cust = oid_cust;
	}
	
	public String getApp_acctno() {
		return app_acctno;
	}
	
	public void setApp_acctno(String app_acctno) {
		this.app_acctno = app_acctno;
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
	
	public String getOid_biz() {
		return oid_biz;
	}
	
	public void setOid_biz(String oid_biz) {
		this.oid_biz = oid_biz;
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
	
	public String getIdtype() {
		return idtype;
	}
	
	public void setIdtype(String idtype) {
		this.idtype = idtype;
	}
	
	public String getIdno() {
		return idno;
	}
	
	/**
	 * Stores the identity number as given, with no check against idtype.
	 */
	public void setIdno(String idno) {
		this.idno = idno;
	}
	
	public String getContact_mob() {
		return contact_mob;
	}
	
	public void setContact_mob(String contact_mob) {
		this.contact_mob = contact_mob;
	}
	
	public String getTipMsg() {
		return tipMsg;
	}
	
	public void setTipMsg(String tipMsg) {
		this.tipMsg = tipMsg;
	}
	
	public String getExt() {
		return ext;
	}
	
	public void setExt(String ext) {
		this.ext = ext;
	}
	
	public String getType_cust() {
		return type_cust;
	}
	
	public void setType_cust(String type_cust) {
		this.type_cust = type_cust;
	}
	
	/**
	 * trader_no is a separate field from the inherited traderno. Setting one leaves the other
	 * untouched, so code reading either must know which was filled.
	 */
	public String getTrader_no() {
		return trader_no;
	}
	
	public void setTrader_no(String trader_no) {
		this.trader_no = trader_no;
	}
	
	/**
	 * Likewise, oid_chnl is distinct from BaseBean's oid_chn.
	 */
	public String getOid_chnl() {
		return oid_chnl;
	}
	
	public void setOid_chnl(String oid_chnl) {
		this.oid_chnl = oid_chnl;
	}
	
	public String getBankacct() {
		return bankacct;
	}
	
	public void setBankacct(String bankacct) {
		this.bankacct = bankacct;
	}
	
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
	
	public String getSmsamt() {
		return smsamt;
	}
	
	public void setSmsamt(String smsamt) {
		this.smsamt = smsamt;
	}
	
	public String getAcctname() {
		return acctname;
	}
	
	public void setAcctname(String acctname) {
		this.acctname = acctname;
	}
	
	public String getVerify_flag() {
		return verify_flag;
	}
	
	/**
	 * Any text is accepted; only "1" is given a meaning by the field comment.
	 */
	public void setVerify_flag(String verify_flag) {
		this.verify_flag = verify_flag;
	}

	public String getAgreementno() {
		return agreementno;
	}

	public void setAgreementno (String agreementno) {
		this.agreementno = agreementno;
	}

	public String getReq_serialno() {
		return req_serialno;
	}

	public void setReq_serialno(String req_serialno) {
		this.req_serialno = req_serialno;
	}	
}
