package com.callatra.paybill.domain;

import com.callatra.share.domain.BaseBean;

import java.util.List;

/**
 * Fields are public, so direct field access skips the cleanup in getReturl and the reset in
 * geteBankSerials.
 */
public class EBankSerial extends BaseBean {
	/**
	 * Changing this value stops earlier serialized forms from deserializing.
	 */
	private static final long serialVersionUID = 1L;
	/** 起始日期 */
	public String date_start;

	/**
	 * The end of the range paired with date_start; no order or format between the two is checked.
	 */
	public String date_end;

	/** 订单类型 */
	public String pay_type;

	/** 操作时间 **/
	public String dt_trade;

	/** 交易流水号 */
	public String oid_billno;

	/** 外部流水号 */
	public String oid_serialno;

	/** 业务标识号 */
	public String oid_biz;

	/** 订单创建时间 */
	public String dt_create;

	/** 交易金额，单位为元，精确到分。 */
	public String amt_paybill;

	/** 备注 */
	public String bill_memo;

	/** 银行代码 */
	public String bankcode;

	/** 交易类型 */
	public String tradecode;

	/** 交易账号类型 */
	public String tradeacctno;

	/** 客户账号 */
	public String custno;

	/** 客户账号类型 */
	public String custacctno;

	/** 客户名称 */
	public String custname;

	/** 交易时间,格式YYYYmmdd */
	public String date_acct;

	/** 银行流水号 */
	public String bankserial;

	/** 记账状态 */
	public String stat;

	/** 更新时间 */
	public String dt_update;

	/** 记账结果描述 */
	public String result_memo;

	/** 同步地址 */
	public String returl;

	/** 信息 */
	public String cust_type;

	/** 批量流水明细 **/
	public List<EBankSerial> eBankSerials;

	/**
	 * Each read clears the inherited paging and mode settings (maxrecords, offset, counts,
	 * sqlmode, rpcmode, countall) on every nested record, in place. Nested details therefore never
	 * carry query state of their own. Repeated calls give the same result. A null list is returned
	 * as null, and a null element throws NullPointerException at the first setter.
	 */
	public List<EBankSerial> geteBankSerials() {
		if (eBankSerials != null) {
			// The loop variable is typed as BaseBean because only inherited setters are called.
			for (BaseBean eBankSerial : eBankSerials) {
				eBankSerial.setMaxrecords(null);
				eBankSerial.setOffset(null);
				eBankSerial.setCounts(null);
				eBankSerial.setSqlmode(null);
				eBankSerial.setRpcmode(null);
				eBankSerial.setCountall(null);
			}
		}
		return eBankSerials;
	}

	/**
	 * The list is stored as given; nested records are reset only when read.
	 */
	public void seteBankSerials(List<EBankSerial> eBankSerials) {
		this.eBankSerials = eBankSerials;
	}

	/**
	 * @return the cust_type
	 */
	public String getCust_type() {
		return cust_type;
	}

	/**
	 * @param cust_type
	 *            the cust_type to set
	 */
	public void setCust_type(String cust_type) {
		this.cust_type = cust_type;
	}

	/**
	 * @return the pay_type
	 */
	public String getPay_type() {
		return pay_type;
	}

	/**
	 * @param pay_type
	 *            the pay_type to set
	 */
	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	/**
	 * @return the dt_trade
	 */
	public String getDt_trade() {
		return dt_trade;
	}

	/**
	 * @param dt_trade
	 *            the dt_trade to set
	 */
	public void setDt_trade(String dt_trade) {
		this.dt_trade = dt_trade;
	}

	/**
	 * @return the oid_billno
	 */
	public String getOid_billno() {
		return oid_billno;
	}

	/**
	 * @param oid_billno
	 *            the oid_billno to set
	 */
	public void setOid_billno(String oid_billno) {
		this.oid_billno = oid_billno;
	}

	/**
	 * @return the oid_serialno
	 */
	public String getOid_serialno() {
		return oid_serialno;
	}

	/**
	 * @param oid_serialno
	 *            the oid_serialno to set
	 */
	public void setOid_serialno(String oid_serialno) {
		this.oid_serialno = oid_serialno;
	}

	/**
	 * @return the oid_biz
	 */
	public String getOid_biz() {
		return oid_biz;
	}

	/**
	 * @param oid_biz
	 *            the oid_biz to set
	 */
	public void setOid_biz(String oid_biz) {
		this.oid_biz = oid_biz;
	}

	/**
	 * @return the dt_create
	 */
	public String getDt_create() {
		return dt_create;
	}

	/**
	 * @param dt_create
	 *            the dt_create to set
	 */
	public void setDt_create(String dt_create) {
		this.dt_create = dt_create;
	}

	/**
	 * @return the amt_paybill
	 */
	public String getAmt_paybill() {
		// The amount is kept as text, so "12.30" keeps both decimals; no numeric check is made
		// here.
		return amt_paybill;
	}

	/**
	 * @param amt_paybill
	 *            the amt_paybill to set
	 */
	public void setAmt_paybill(String amt_paybill) {
		this.amt_paybill = amt_paybill;
	}

	/**
	 * @return the bill_memo
	 */
	public String getBill_memo() {
		return bill_memo;
	}

	/**
	 * @param bill_memo
	 *            the bill_memo to set
	 */
	public void setBill_memo(String bill_memo) {
		this.bill_memo = bill_memo;
	}

	/**
	 * @return the bankcode
	 */
	public String getBankcode() {
		return bankcode;
	}

	/**
	 * @param bankcode
	 *            the bankcode to set
	 */
	public void setBankcode(String bankcode) {
		this.bankcode = bankcode;
	}

	/**
	 * @return the tradecode
	 */
	public String getTradecode() {
		return tradecode;
	}

	/**
	 * @param tradecode
	 *            the tradecode to set
	 */
	public void setTradecode(String tradecode) {
		this.tradecode = tradecode;
	}

	/**
	 * @return the tradeacctno
	 */
	public String getTradeacctno() {
		return tradeacctno;
	}

	/**
	 * @param tradeacctno
	 *            the tradeacctno to set
	 */
	public void setTradeacctno(String tradeacctno) {
		this.tradeacctno = tradeacctno;
	}

	/**
	 * @return the custno
	 */
	public String getCustno() {
		return custno;
	}

	/**
	 * @param custno
	 *            the custno to set
	 */
	public void setCustno(String custno) {
		this.custno = custno;
	}

	/**
	 * @return the custacctno
	 */
	public String getCustacctno() {
		return custacctno;
	}

	/**
	 * @param custacctno
	 *            the custacctno to set
	 */
	public void setCustacctno(String custacctno) {
		this.custacctno = custacctno;
	}

	/**
	 * @return the custname
	 */
	public String getCustname() {
		return custname;
	}

	/**
	 * @param custname
	 *            the custname to set
	 */
	public void setCustname(String custname) {
		this.custname = custname;
	}

	/**
	 * @return the date_acct
	 */
	public String getDate_acct() {
		return date_acct;
	}

	/**
	 * @param date_acct
	 *            the date_acct to set
	 */
	public void setDate_acct(String date_acct) {
		this.date_acct = date_acct;
	}

	/**
	 * @return the bankserial
	 */
	public String getBankserial() {
		return bankserial;
	}

	/**
	 * @param bankserial
	 *            the bankserial to set
	 */
	public void setBankserial(String bankserial) {
		this.bankserial = bankserial;
	}

	/**
	 * @return the stat
	 */
	public String getStat() {
		return stat;
	}

	/**
	 * @param stat
	 *            the stat to set
	 */
	public void setStat(String stat) {
		this.stat = stat;
	}

	/**
	 * @return the dt_update
	 */
	public String getDt_update() {
		return dt_update;
	}

	/**
	 * @param dt_update
	 *            the dt_update to set
	 */
	public void setDt_update(String dt_update) {
		this.dt_update = dt_update;
	}

	/**
	 * @return the result_memo
	 */
	public String getResult_memo() {
		return result_memo;
	}

	/**
	 * @param result_memo
	 *            the result_memo to set
	 */
	public void setResult_memo(String result_memo) {
		this.result_memo = result_memo;
	}

	/**
	 * @return the returl
	 */
	public String getReturl() {
		// The CDATA start and end markers are stripped on read, and the stripped value is written
		// back into the field. For example, "<![CDATA[abc]]>" becomes "abc". Every occurrence is
		// removed, including any in the middle. The brackets are escaped because replaceAll takes
		// a regular expression.
		if (returl != null) {
			returl = returl.replaceAll("<!\\[CDATA\\[", "");
			returl = returl.replaceAll("\\]\\]>", "");
		}
		return returl;
	}

	/**
	 * @param returl
	 *            the returl to set
	 */
	public void setReturl(String returl) {
		// The value is stored raw, so marker stripping happens only through the getter.
		this.returl = returl;
	}

	/**
	 * @return the date_start
	 */
	public String getDate_start() {
		return date_start;
	}

	/**
	 * @param date_start
	 *            the date_start to set
	 */
	public void setDate_start(String date_start) {
		this.date_start = date_start;
	}

	/**
	 * @return the date_end
	 */
	public String getDate_end() {
		return date_end;
	}

	/**
	 * @param date_end
	 *            the date_end to set
	 */
	public void setDate_end(String date_end) {
		this.date_end = date_end;
	}
}
