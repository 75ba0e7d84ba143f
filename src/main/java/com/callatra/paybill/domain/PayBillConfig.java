/*
 * Holds one configuration record as public String fields with plain accessors, following the same
 * pattern as PayBill: setters assign without checks, and unset fields stay null. Its oid_type,
 * oid_biz and pay_mode fields share names with PayBill fields, but nothing in this class links the
 * two or looks up a config.
 */
package com.callatra.paybill.domain;

import com.callatra.share.domain.BaseBean;

public class PayBillConfig extends BaseBean{

	/**
	 * Java serialization compares this value on read, so changing it makes previously written
	 * instances unreadable.
	 */
	private static final long serialVersionUID=1L;
	
	/**
	 * 订单类型
	 */
	public String oid_type;
	
	
	public String getOid_type() {
		return oid_type;
	}

	public void setOid_type(String oid_type) {
		this.oid_type = oid_type;
	}

	
	/**
	 * 订单业务产品
	 */
	public String oid_biz;
	
	
	public String getOid_biz() {
		return oid_biz;
	}

	public void setOid_biz(String oid_biz) {
		this.oid_biz = oid_biz;
	}


	/**
	 * 二次核验
	 */
	public String sec_balpay_chk;

	
	/**
	 * The three sec_-prefixed fields are independent strings, and nothing here requires them to be
	 * set together.
	 */
	public String getSec_balpay_chk() {
		return sec_balpay_chk;
	}

	public void setSec_balpay_chk(String sec_balpay_chk) {
		this.sec_balpay_chk = sec_balpay_chk;
	}

	/**
	 * 二次渠道
	 */
	public String sec_oid_chnl;
	
	
	public String getSec_oid_chnl() {
		return sec_oid_chnl;
	}

	public void setSec_oid_chnl(String sec_oid_chnl) {
		this.sec_oid_chnl = sec_oid_chnl;
	}

	/**
	 * 二次支付类型
	 */
	public String sec_pay_type;
	
	
	public String getSec_pay_type() {
		return sec_pay_type;
	}

	public void setSec_pay_type(String sec_pay_type) {
		this.sec_pay_type = sec_pay_type;
	}

	/**
	 * 状态
	 */
	public String stat;
	
	
	public String getStat() {
		return stat;
	}

	public void setStat(String stat) {
		this.stat = stat;
	}

	/**
	 * 收款账户类型
	 */
	public String colacct_type;
	
	


	public String getColacct_type() {
		return colacct_type;
	}

	public void setColacct_type(String colacct_type) {
		this.colacct_type = colacct_type;
	}

	/**
	 * 支付方式
	 */
	public String pay_mode;
	
	
	
	public String getPay_mode() {
		return pay_mode;
	}

	public void setPay_mode(String pay_mode) {
		this.pay_mode = pay_mode;
	}

	/**
	 * 流水命名规则
	 */
	public String payserial_mode;
	
	
	
	public String getPayserial_mode() {
		return payserial_mode;
	}

	public void setPayserial_mode(String payserial_mode) {
		this.payserial_mode = payserial_mode;
	}

	/**
	 * 内部账号
	 */
	public String int_acctno;
	
	
	
	/**
	 * Account numbers are kept as text, so leading zeros survive.
	 */
	public String getInt_acctno() {
		return int_acctno;
	}

	public void setInt_acctno(String int_acctno) {
		this.int_acctno = int_acctno;
	}

	/**
	 * 销账方式
	 */
	public String col_method;
	
	
	
	/**
	 * Shares its description with PayBill.checkmode but not its name, so code that pairs fields by
	 * name will not match the two.
	 */
	public String getCol_method() {
		return col_method;
	}

	public void setCol_method(String col_method) {
		this.col_method = col_method;
	}

	/**
	 * 结算账户
	 */
	public String settl_acctno;
	
	

	/**
	 * Set separately from int_acctno; the class keeps no relation between the two accounts.
	 */
	public String getSettl_acctno() {
		return settl_acctno;
	}

	public void setSettl_acctno(String settl_acctno) {
		this.settl_acctno = settl_acctno;
	}
	
}
