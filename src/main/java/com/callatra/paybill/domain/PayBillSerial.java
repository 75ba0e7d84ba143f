/*
 * Holds one billing serial entry: bill and group identifiers, timings, amount and status, then a
 * receiving-side block of col_ fields and a paying-side block of pay_ fields, each with its own
 * type, account, serial number, status and time. Every value is a String that starts as null, and
 * no accessor validates, trims or converts anything. The fields are public and also wrapped by
 * getter/setter pairs, so direct field writes and setter calls act on the same storage, and a
 * setter never sees a direct write.
 */
package com.callatra.paybill.domain;

import com.callatra.share.domain.BaseBean;

/**
 * 账单流水信息
 */
public class PayBillSerial extends BaseBean {

	/**
	 * This is a fixed version id for Java serialization. Adding a field keeps older streams
	 * readable. Renaming a field drops its stored value on read, and changing a field's type makes
	 * reading fail.
	 */
	private static final long serialVersionUID = 1L;
	public String oid_billno; // 唯一账单号
	public String oid_rungroupid; // 交易组号
	public String oid_biz; // 交易组号业务类型 见交易类型说明
	/**
	 * The timestamps in this class are plain text and nothing parses them. Comparing them as
	 * strings orders them correctly only while every value has exactly 14 digits, so a shorter or
	 * padded value sorts in the wrong place.
	 */
	public String dt_start; // 交易组流水创建时间 yyyyMMddHHmmss
	public String dt_end; // 交易组流水完成时间 yyyyMMddHHmmss
	public String paybillsn; // 出款记录
	public String billprocsn; // 放款流水编号
	public String serial_type; // 0-账单流水 1-押金流水
	/**
	 * Nothing in this class derives the serial number from oid_billno. Whoever builds the entry
	 * has to set it explicitly.
	 */
	public String oid_serialno; // 流水号,来源于 oid_billno +'0’ 位
	public String date_acct; // 账户会计日yyyyMMdd
	/**
	 * The amount is kept as text, so callers have to parse it before any arithmetic. A null or
	 * empty value has no numeric meaning here.
	 */
	public String amt_payserial; // 首期应还 、或押金金额
	public String dt_serialstart; // 流水开始时间 yyyyMMddHHmmss
	/**
	 * The status codes are opaque strings that callers compare. This class does not restrict them
	 * to the listed values.
	 */
	public String stat_serial; // 等待入账 等待入帐，已入账  	-前端用--首期还款状态表示执行中 、其他表示逾期 //1、32、64、4
	public String memo; // 备注
	
	/*
	 * col_
	 * */
	public String col_type  ;//M1101 交易类型 --收款方交易类型 M1101 手动清算、M1102 报表清算、M1103 商户退款 （逾期全额 退款）、M1104 出款分帐（提成）、M1105 预绑定（B2C） M1106 M1107、M1108、M1109 退货（逾期部分 退款）、
	public String colfrz_type  ;//收款方交易类型
	public String col_custid  ;//收款标识
	public String colcust_acct  ;//收款户名
	public String col_serno  ;//收款方交易流水号
	public String colfrz_serno  ;
	/**
	 * This receiving-side amount is independent of amt_payserial, and nothing here keeps the two
	 * consistent.
	 */
	public String col_amt  ;
	public String col_stat  ;//收款方交易状态
	public String dt_col  ;//收款方入账时间yyyyMMddHHmmss
	public String paycust_type  ;//付款方交易类型
	public String colcust_type  ;//收款方交易类型
	
	/*
	 * pay_
	 * */
	public String pay_type  ;//M1001 M1005  预付充值 M1001、 额度充值 M1002、 消费 M1003、 提现 M1005、M1006 金融回款(金融退款) M1007 订单出款，以上为个人交易类型； 待追加企业类型； 付款方交易类型 --个人
	public String pay_custid  ;//付款方账户方账户类型
	public String sec_balpay_chk  ;//付款方账户别
	public String paycust_acct  ;//付款方账户
	public String pay_serno  ;//付款方交易流水号
	public String pay_stat  ;//付款方交易状态
	public String dt_pay  ;//付款方出账簿时间  yyyyMMddHHmmss
	//账户类型  0 -- 业务账户
	public String paycust_accttype;
	//账户类型  0 -- 业务账户
	public String colcust_accttype;

	/**
	 * Every accessor in this class returns or stores its field as-is. A null that is set stays
	 * null, and no conversion happens on either path.
	 */
	public String getPaycust_accttype() {
		return paycust_accttype;
	}

	public void setPaycust_accttype(String paycust_accttype) {
		this.paycust_accttype = paycust_accttype;
	}

	public String getColcust_accttype() {
		return colcust_accttype;
	}

	public void setColcust_accttype(String colcust_accttype) {
		this.colcust_accttype = colcust_accttype;
	}

	public String getOid_billno() {
		return oid_billno;
	}

	public void setOid_billno(String oid_billno) {
		this.oid_billno = oid_billno;
	}

	public String getOid_rungroupid() {
		return oid_rungroupid;
	}

	public void setOid_rungroupid(String oid_rungroupid) {
		this.oid_rungroupid = oid_rungroupid;
	}

	public String getPaybillsn() {
		return paybillsn;
	}

	public void setPaybillsn(String paybillsn) {
		this.paybillsn = paybillsn;
	}

	public String getBillprocsn() {
		return billprocsn;
	}

	public void setBillprocsn(String billprocsn) {
		this.billprocsn = billprocsn;
	}

	public String getSerial_type() {
		return serial_type;
	}

	public void setSerial_type(String serial_type) {
		this.serial_type = serial_type;
	}

	public String getOid_serialno() {
		return oid_serialno;
	}

	public void setOid_serialno(String oid_serialno) {
		this.oid_serialno = oid_serialno;
	}

	public String getDate_acct() {
		return date_acct;
	}

	public void setDate_acct(String date_acct) {
		this.date_acct = date_acct;
	}

	public String getAmt_payserial() {
		return amt_payserial;
	}

	public void setAmt_payserial(String amt_payserial) {
		this.amt_payserial = amt_payserial;
	}

	public String getDt_serialstart() {
		return dt_serialstart;
	}

	public void setDt_serialstart(String dt_serialstart) {
		this.dt_serialstart = dt_serialstart;
	}

	public String getStat_serial() {
		return stat_serial;
	}

	public void setStat_serial(String stat_serial) {
		this.stat_serial = stat_serial;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getPay_type() {
		return pay_type;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	public String getPay_custid() {
		return pay_custid;
	}

	public void setPay_custid(String pay_custid) {
		this.pay_custid = pay_custid;
	}

	public String getSec_balpay_chk() {
		return sec_balpay_chk;
	}

	public void setSec_balpay_chk(String sec_balpay_chk) {
		this.sec_balpay_chk = sec_balpay_chk;
	}

	public String getPaycust_acct() {
		return paycust_acct;
	}

	public void setPaycust_acct(String paycust_acct) {
		this.paycust_acct = paycust_acct;
	}

	public String getPay_serno() {
		return pay_serno;
	}

	public void setPay_serno(String pay_serno) {
		this.pay_serno = pay_serno;
	}

	public String getPay_stat() {
		return pay_stat;
	}

	public void setPay_stat(String pay_stat) {
		this.pay_stat = pay_stat;
	}

	public String getDt_pay() {
		return dt_pay;
	}

	public void setDt_pay(String dt_pay) {
		this.dt_pay = dt_pay;
	}

	public String getCol_type() {
		return col_type;
	}

	public void setCol_type(String col_type) {
		this.col_type = col_type;
	}

	public String getColfrz_type() {
		return colfrz_type;
	}

	public void setColfrz_type(String colfrz_type) {
		this.colfrz_type = colfrz_type;
	}

	public String getCol_custid() {
		return col_custid;
	}

	public void setCol_custid(String col_custid) {
		this.col_custid = col_custid;
	}

	public String getColcust_acct() {
		return colcust_acct;
	}

	public void setColcust_acct(String colcust_acct) {
		this.colcust_acct = colcust_acct;
	}

	public String getCol_serno() {
		return col_serno;
	}

	public void setCol_serno(String col_serno) {
		this.col_serno = col_serno;
	}

	public String getColfrz_serno() {
		return colfrz_serno;
	}

	public void setColfrz_serno(String colfrz_serno) {
		this.colfrz_serno = colfrz_serno;
	}

	public String getCol_amt() {
		return col_amt;
	}

	public void setCol_amt(String col_amt) {
		this.col_amt = col_amt;
	}

	public String getCol_stat() {
		return col_stat;
	}

	public void setCol_stat(String col_stat) {
		this.col_stat = col_stat;
	}

	public String getDt_col() {
		return dt_col;
	}

	public void setDt_col(String dt_col) {
		this.dt_col = dt_col;
	}

	public String getPaycust_type() {
		return paycust_type;
	}

	public void setPaycust_type(String paycust_type) {
		this.paycust_type = paycust_type;
	}

	public String getColcust_type() {
		return colcust_type;
	}

	public void setColcust_type(String colcust_type) {
		this.colcust_type = colcust_type;
	}

	/**
	 * The accessors for oid_biz, dt_start and dt_end sit here rather than beside their fields, and
	 * they behave like the rest.
	 */
	public String getOid_biz() {
		return oid_biz;
	}

	public void setOid_biz(String oid_biz) {
		this.oid_biz = oid_biz;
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


	
}
