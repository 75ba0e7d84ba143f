/*
 * Holds one bill as a flat, mutable set of public String fields. Each field has a getter and a
 * setter that only read or assign it, with no conversion or checks. The fields cover card data,
 * order details, bill status and dates, the payer, four payee slots and refund amounts, plus a
 * list of further PayBill objects. Because every field is public, direct field access and the
 * accessors see the same value, and any unset field reads as null. Amounts and dates stay as text,
 * so parsing and validation are left to callers.
 */
package com.callatra.paybill.domain;

import com.callatra.share.domain.BaseBean;

import java.util.List;

public class PayBill extends BaseBean {
	/**
	 * Java serialization compares this value when it reads an object back, so changing it makes
	 * instances written under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Has no descriptive comment and no check; like every field here it is public, so code may
	 * assign it directly instead of through the setter, with the same effect.
	 */
	public String sec_code;

	public String getSec_code() {
		return sec_code;
	}

	public void setSec_code(String sec_code) {
		this.sec_code = sec_code;
	}

	/**
	 * Stored as an opaque string; nothing in the class ties it to the card or payer fields below.
	 */
	public String mob_bind;

	public String getMob_bind() {
		return mob_bind;
	}

	public void setMob_bind(String mob_bind) {
		this.mob_bind = mob_bind;
	}

	/**
	 * Lets one PayBill carry further PayBill objects, each of which can carry its own list, so
	 * nesting depth is set only by callers; code that walks it recursively has to stop on a null
	 * or empty list.
	 */
	public List<PayBill> PayBills;
	public List<PayBill> getPayBills() {
		return PayBills;
	} 

	/**
	 * Stores the caller's list reference as given, so later changes to that list, or to the one
	 * getPayBills returns, are seen by both sides; passing null clears it.
	 */
	public void setPayBills(List<PayBill> payBill) {
		this.PayBills = payBill;
	}

	/**
	 * 卡号cvv2
	 */
	public String motocvv2;

	/**
	 * Returned exactly as set; no length or digit check happens here.
	 */
	public String getMotocvv2() {
		return motocvv2;
	}

	public void setMotocvv2(String motocvv2) {
		this.motocvv2 = motocvv2;
	}

	/**
	 * 卡号
	 */
	public String motoCardid;

	/**
	 * The card fields are strings, which keeps leading zeros and exact digit counts that a numeric
	 * type would drop.
	 */
	public String getMotoCardid() {
		return motoCardid;
	}

	public void setMotoCardid(String motoCardid) {
		this.motoCardid = motoCardid;
	}

	/**
	 * 卡有效期
	 */
	public String motoCardxp;

	/**
	 * The expiry is free text here; its layout, such as the order of month and year, is fixed only
	 * by whoever sets it.
	 */
	public String getMotoCardxp() {
		return motoCardxp;
	}

	public void setMotoCardxp(String motoCardxp) {
		this.motoCardxp = motoCardxp;
	}

	/**
	 * 持卡人证件号
	 */
	public String motoPerpleCard;

	/**
	 * Like the other card fields, it is passed through untouched, so any format or checksum test
	 * has to happen before the setter or after the getter.
	 */
	public String getMotoPerpleCard() {
		return motoPerpleCard;
	}

	public void setMotoPerpleCard(String motoPerpleCard) {
		this.motoPerpleCard = motoPerpleCard;
	}

	/**
	 * 结算日
	 */
	public String settle_day;

	/**
	 * The settlement day is a string, so any range check on day values is left to callers, and an
	 * unset value comes back as null.
	 */
	public String getSettle_day() {
		return settle_day;
	}

	public void setSettle_day(String settle_day) {
		this.settle_day = settle_day;
	}

	/**
	 * 外部订单号
	 */
	public String oid_traderno;

	/**
	 * Kept apart from order_id and oid_billno; the class never copies one into another, so each
	 * has to be set on its own.
	 */
	public String getOid_traderno() {
		return oid_traderno;
	}

	public void setOid_traderno(String oid_traderno) {
		this.oid_traderno = oid_traderno;
	}

	/**
	 * 销账方式
	 */
	public String checkmode;

	public String getCheckmode() {
		return checkmode;
	}

	public void setCheckmode(String checkmode) {
		this.checkmode = checkmode;
	}

	/**
	 * 后台通知地址
	 */
	public String notify_url;

	/**
	 * Both callback addresses are stored unvalidated, so an empty or malformed value passes
	 * through unchanged.
	 */
	public String getNotify_url() {
		return notify_url;
	}

	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}

	/**
	 * 返回URL
	 */
	public String return_url;

	public String getReturn_url() {
		return return_url;
	}

	public void setReturn_url(String return_url) {
		this.return_url = return_url;
	}

	/**
	 * 支付密码
	 */
	public String pay_pwd;

	/**
	 * Returned exactly as the setter received it; this class applies no transformation to the
	 * value.
	 */
	public String getPay_pwd() {
		return pay_pwd;
	}

	public void setPay_pwd(String pay_pwd) {
		this.pay_pwd = pay_pwd;
	}

	/**
	 * 支付类型
	 */
	public String pay_type;

	public String getPay_type() {
		return pay_type;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	/**
	 * 冻结账单号
	 */
	public String oid_frzbill;

	/**
	 * The freeze bill number and the freeze flag in colfrz_type are independent fields; setting
	 * one does not set or clear the other.
	 */
	public String getOid_frzbill() {
		return oid_frzbill;
	}

	public void setOid_frzbill(String oid_frzbill) {
		this.oid_frzbill = oid_frzbill;
	}

	/**
	 * 账单预处理场景
	 */
	public String billprocsn;

	public String getBillprocsn() {
		return billprocsn;
	}

	public void setBillprocsn(String billprocsn) {
		this.billprocsn = billprocsn;
	}

	/**
	 * 冻结标记
	 */
	public String colfrz_type;

	public String getColfrz_type() {
		return colfrz_type;
	}

	public void setColfrz_type(String colfrz_type) {
		this.colfrz_type = colfrz_type;
	}

	/**
	 * 内部集团客户号
	 */
	public String oid_rungroupid;

	public String getOid_rungroupid() {
		return oid_rungroupid;
	}

	public void setOid_rungroupid(String oid_rungroupid) {
		this.oid_rungroupid = oid_rungroupid;
	}

	/**
	 * 注册用户号
	 */
	public String oid_reguser;

	public String getOid_reguser() {
		return oid_reguser;
	}

	public void setOid_reguser(String oid_reguser) {
		this.oid_reguser = oid_reguser;
	}

	/**
	 * 费用方向
	 */
	public String type_dc;

	/**
	 * The direction is an unrestricted string, so code that branches on it has to match the exact
	 * text the setter was given.
	 */
	public String getType_dc() {
		return type_dc;
	}

	public void setType_dc(String type_dc) {
		this.type_dc = type_dc;
	}

	/**
	 * 封账标志
	 */
	public String lock_flag;

	/**
	 * Flag values are plain strings, so tests on them must match exact text and case, and null
	 * means the flag was never set.
	 */
	public String getLock_flag() {
		return lock_flag;
	}

	public void setLock_flag(String lock_flag) {
		this.lock_flag = lock_flag;
	}

	/**
	 * 订单号
	 */
	public String order_id;

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	/**
	 * 订单发送时间
	 */
	public String order_dtsend;

	/**
	 * Timestamps are text, so ordering them by string comparison holds only when every value uses
	 * the same fixed-width, zero-padded layout.
	 */
	public String getOrder_dtsend() {
		return order_dtsend;
	}

	public void setOrder_dtsend(String order_dtsend) {
		this.order_dtsend = order_dtsend;
	}

	/**
	 * 订单商品编号
	 */
	public String order_wareid;

	public String getOrder_wareid() {
		return order_wareid;
	}

	public void setOrder_wareid(String order_wareid) {
		this.order_wareid = order_wareid;
	}

	/**
	 * 订单商品名称
	 */
	public String order_warename;

	public String getOrder_warename() {
		return order_warename;
	}

	public void setOrder_warename(String order_warename) {
		this.order_warename = order_warename;
	}

	/**
	 * 商品显示URL
	 */
	public String order_showurl;

	public String getOrder_showurl() {
		return order_showurl;
	}

	public void setOrder_showurl(String order_showurl) {
		this.order_showurl = order_showurl;
	}

	/**
	 * 订单信息
	 */
	public String order_info;

	public String getOrder_info() {
		return order_info;
	}

	public void setOrder_info(String order_info) {
		this.order_info = order_info;
	}

	/**
	 * 账单号
	 */
	public String oid_billno;

	/**
	 * The bill number is a separate field from the order numbers above and is never derived from
	 * them here.
	 */
	public String getOid_billno() {
		return oid_billno;
	}

	public void setOid_billno(String oid_billno) {
		this.oid_billno = oid_billno;
	}

	/**
	 * 订单来源
	 */
	public String proc_src;

	public String getProc_src() {
		return proc_src;
	}

	public void setProc_src(String proc_src) {
		this.proc_src = proc_src;
	}

	/**
	 * 账单状态
	 */
	public String stat_bill;

	/**
	 * Status is an unrestricted string with no enforced transitions, so each setter call simply
	 * overwrites the previous status.
	 */
	public String getStat_bill() {
		return stat_bill;
	}

	public void setStat_bill(String stat_bill) {
		this.stat_bill = stat_bill;
	}

	/**
	 * 备注
	 */
	public String memo;

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	/**
	 * 订单处理方式
	 */
	public String proc_flag;

	public String getProc_flag() {
		return proc_flag;
	}

	public void setProc_flag(String proc_flag) {
		this.proc_flag = proc_flag;
	}

	/**
	 * 账单金额
	 */
	public String amt_paybill;

	/**
	 * Amounts are text and must be parsed before any arithmetic; compared as strings, "10.00"
	 * sorts before "9.00" because '1' is less than '9'.
	 */
	public String getAmt_paybill() {
		return amt_paybill;
	}

	public void setAmt_paybill(String amt_paybill) {
		this.amt_paybill = amt_paybill;
	}

	/**
	 * 账单有效期
	 */
	public String dt_billvalid;

	/**
	 * The validity date is text like the other dates, so checking whether a bill has expired
	 * requires parsing it first.
	 */
	public String getDt_billvalid() {
		return dt_billvalid;
	}

	public void setDt_billvalid(String dt_billvalid) {
		this.dt_billvalid = dt_billvalid;
	}

	/**
	 * 订单渠道类型
	 */
	public String oid_chnl;

	public String getOid_chnl() {
		return oid_chnl;
	}

	public void setOid_chnl(String oid_chnl) {
		this.oid_chnl = oid_chnl;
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
	 * 支付方式
	 */
	public String pay_mode;

	public String getPay_mode() {
		return pay_mode;
	}

	/**
	 * pay_mode and pay_type are separate fields, and no link between their values is kept here.
	 */
	public void setPay_mode(String pay_mode) {
		this.pay_mode = pay_mode;
	}

	/**
	 * 是否需要退款
	 */
	public String refund_flag;

	public String getRefund_flag() {
		return refund_flag;
	}

	public void setRefund_flag(String refund_flag) {
		this.refund_flag = refund_flag;
	}

	/**
	 * 付款方账户类型
	 */
	public String paycust_type;

	public String getPaycust_type() {
		return paycust_type;
	}

	public void setPaycust_type(String paycust_type) {
		this.paycust_type = paycust_type;
	}

	/**
	 * 付款方客户号
	 */
	public String pay_custid;

	/**
	 * The payer's identity is spread over pay_custid, paycust_acct, paycust_name, paycust_type,
	 * paycust_accttype and pay_userno, each set on its own with nothing keeping them consistent.
	 */
	public String getPay_custid() {
		return pay_custid;
	}

	public void setPay_custid(String pay_custid) {
		this.pay_custid = pay_custid;
	}

	/**
	 * 付款方账号
	 */
	public String paycust_acct;

	public String getPaycust_acct() {
		return paycust_acct;
	}

	public void setPaycust_acct(String paycust_acct) {
		this.paycust_acct = paycust_acct;
	}

	/**
	 * 付款方名称
	 */
	public String paycust_name;

	public String getPaycust_name() {
		return paycust_name;
	}

	public void setPaycust_name(String paycust_name) {
		this.paycust_name = paycust_name;
	}

	/**
	 * 付款方摘要
	 */
	public String pay_memo;

	public String getPay_memo() {
		return pay_memo;
	}

	public void setPay_memo(String pay_memo) {
		this.pay_memo = pay_memo;
	}

	/**
	 * 收款方1 收款方账户类型
	 */
	public String col_type;

	/**
	 * Payee slots are numbered from the unsuffixed fields: col_* is the first payee, col_*1 the
	 * second, col_*2 the third and col_*3 the fourth, so col_acct2 belongs to the third payee.
	 */
	public String getCol_type() {
		return col_type;
	}

	public void setCol_type(String col_type) {
		this.col_type = col_type;
	}

	/**
	 * 收款方1 收款方客户号
	 */
	public String col_custid;

	public String getCol_custid() {
		return col_custid;
	}

	public void setCol_custid(String col_custid) {
		this.col_custid = col_custid;
	}

	/**
	 * 收款方1 收款方账号
	 */
	public String col_acct;

	public String getCol_acct() {
		return col_acct;
	}

	public void setCol_acct(String col_acct) {
		this.col_acct = col_acct;
	}

	/**
	 * 收款方1 收款方户名
	 */
	public String col_name;

	public String getCol_name() {
		return col_name;
	}

	public void setCol_name(String col_name) {
		this.col_name = col_name;
	}

	/**
	 * 收款方1 交易金额
	 */
	public String col_occur;

	/**
	 * No relation between the payee amounts and amt_paybill is enforced here, and unused payee
	 * slots stay null, so code summing col_occur to col_occur3 has to skip nulls before parsing.
	 */
	public String getCol_occur() {
		return col_occur;
	}

	public void setCol_occur(String col_occur) {
		this.col_occur = col_occur;
	}

	/**
	 * 收款方2 收款方账户类型
	 */
	public String col_type1;

	public String getCol_type1() {
		return col_type1;
	}

	public void setCol_type1(String col_type1) {
		this.col_type1 = col_type1;
	}

	/**
	 * 收款方2 收款方客户号
	 */
	public String col_custid1;

	public String getCol_custid1() {
		return col_custid1;
	}

	public void setCol_custid1(String col_custid1) {
		this.col_custid1 = col_custid1;
	}

	/**
	 * 收款方2 收款方账号
	 */
	public String col_acct1;

	public String getCol_acct1() {
		return col_acct1;
	}

	public void setCol_acct1(String col_acct1) {
		this.col_acct1 = col_acct1;
	}

	/**
	 * 收款方2 收款方户名
	 */
	public String col_name1;

	public String getCol_name1() {
		return col_name1;
	}

	public void setCol_name1(String col_name1) {
		this.col_name1 = col_name1;
	}

	/**
	 * 收款方2 交易金额
	 */
	public String col_occur1;

	public String getCol_occur1() {
		return col_occur1;
	}

	public void setCol_occur1(String col_occur1) {
		this.col_occur1 = col_occur1;
	}

	/**
	 * 收款方3 收款方账户类型
	 */
	public String col_type2;

	/**
	 * Third payee slot: every field ending in 2 belongs together, from col_type2 through
	 * col_memo2.
	 */
	public String getCol_type2() {
		return col_type2;
	}

	public void setCol_type2(String col_type2) {
		this.col_type2 = col_type2;
	}

	/**
	 * 收款方3 收款方客户号
	 */
	public String col_custid2;

	public String getCol_custid2() {
		return col_custid2;
	}

	public void setCol_custid2(String col_custid2) {
		this.col_custid2 = col_custid2;
	}

	/**
	 * 收款方3 收款方账号
	 */
	public String col_acct2;

	public String getCol_acct2() {
		return col_acct2;
	}

	public void setCol_acct2(String col_acct2) {
		this.col_acct2 = col_acct2;
	}

	/**
	 * 收款方3 收款方户名
	 */
	public String col_name2;

	public String getCol_name2() {
		return col_name2;
	}

	public void setCol_name2(String col_name2) {
		this.col_name2 = col_name2;
	}

	/**
	 * 收款方3 交易金额
	 */
	public String col_occur2;

	public String getCol_occur2() {
		return col_occur2;
	}

	public void setCol_occur2(String col_occur2) {
		this.col_occur2 = col_occur2;
	}

	/**
	 * 收款方4 收款方账户类型
	 */
	public String col_type3;

	public String getCol_type3() {
		return col_type3;
	}

	public void setCol_type3(String col_type3) {
		this.col_type3 = col_type3;
	}

	/**
	 * 收款方4 收款方客户号
	 */
	public String col_custid3;

	public String getCol_custid3() {
		return col_custid3;
	}

	public void setCol_custid3(String col_custid3) {
		this.col_custid3 = col_custid3;
	}

	/**
	 * 收款方4 收款方账号
	 */
	public String col_acct3;

	public String getCol_acct3() {
		return col_acct3;
	}

	public void setCol_acct3(String col_acct3) {
		this.col_acct3 = col_acct3;
	}

	/**
	 * 收款方4 收款方户名
	 */
	public String col_name3;

	public String getCol_name3() {
		return col_name3;
	}

	public void setCol_name3(String col_name3) {
		this.col_name3 = col_name3;
	}

	/**
	 * 收款方4 交易金额
	 */
	public String col_occur3;

	public String getCol_occur3() {
		return col_occur3;
	}

	public void setCol_occur3(String col_occur3) {
		this.col_occur3 = col_occur3;
	}

	/**
	 * 付款方账户类别
	 */
	public String paycust_accttype;

	/**
	 * The account-category fields are separate from the account-type fields above, such as
	 * paycust_type and col_type; each party has both, and they are set independently.
	 */
	public String getPaycust_accttype() {
		return paycust_accttype;
	}

	public void setPaycust_accttype(String paycust_accttype) {
		this.paycust_accttype = paycust_accttype;
	}

	/**
	 * 收款方1 账户类别
	 */
	public String col_accttype;

	public String getCol_accttype() {
		return col_accttype;
	}

	public void setCol_accttype(String col_accttype) {
		this.col_accttype = col_accttype;
	}

	/**
	 * 收款方2 账户类别
	 */
	public String col_accttype1;

	public String getCol_accttype1() {
		return col_accttype1;
	}

	public void setCol_accttype1(String col_accttype1) {
		this.col_accttype1 = col_accttype1;
	}

	/**
	 * 收款方3 账户类别
	 */
	public String col_accttype2;

	public String getCol_accttype2() {
		return col_accttype2;
	}

	public void setCol_accttype2(String col_accttype2) {
		this.col_accttype2 = col_accttype2;
	}

	/**
	 * 收款方4 账户类别
	 */
	public String col_accttype3;

	public String getCol_accttype3() {
		return col_accttype3;
	}

	public void setCol_accttype3(String col_accttype3) {
		this.col_accttype3 = col_accttype3;
	}

	/**
	 * 银行编码
	 */
	public String bankcode;

	public String getBankcode() {
		return bankcode;
	}

	public void setBankcode(String bankcode) {
		this.bankcode = bankcode;
	}

	/**
	 * 交易类型
	 */
	public String tradecode;

	public String getTradecode() {
		return tradecode;
	}

	public void setTradecode(String tradecode) {
		this.tradecode = tradecode;
	}

	/**
	 * 账单类别
	 */
	public String type_bill;

	/**
	 * The bill category is a plain string with no fixed set of allowed values in this class.
	 */
	public String getType_bill() {
		return type_bill;
	}

	public void setType_bill(String type_bill) {
		this.type_bill = type_bill;
	}

	/**
	 * 账单开始时间
	 */
	public String dt_billstart;

	public String getDt_billstart() {
		return dt_billstart;
	}

	public void setDt_billstart(String dt_billstart) {
		this.dt_billstart = dt_billstart;
	}

	/**
	 * 付款集团
	 */
	public String oid_paygroupid;

	public String getOid_paygroupid() {
		return oid_paygroupid;
	}

	public void setOid_paygroupid(String oid_paygroupid) {
		this.oid_paygroupid = oid_paygroupid;
	}

	/**
	 * 账期开始日
	 */
	public String dt_start;

	/**
	 * dt_start and dt_end are independent strings; nothing here checks that the start is not after
	 * the end.
	 */
	public String getDt_start() {
		return dt_start;
	}

	public void setDt_start(String dt_start) {
		this.dt_start = dt_start;
	}

	/**
	 * 账期结束日
	 */
	public String dt_end;

	public String getDt_end() {
		return dt_end;
	}

	public void setDt_end(String dt_end) {
		this.dt_end = dt_end;
	}

	/**
	 * 账单日期
	 */
	public String dt_billupd;

	public String getDt_billupd() {
		return dt_billupd;
	}

	public void setDt_billupd(String dt_billupd) {
		this.dt_billupd = dt_billupd;
	}

	/**
	 * 付款方用户号
	 */
	public String pay_userno;

	public String getPay_userno() {
		return pay_userno;
	}

	public void setPay_userno(String pay_userno) {
		this.pay_userno = pay_userno;
	}

	/**
	 * 收款方1 收款方用户号
	 */
	public String col_userno;

	/**
	 * Uses the same offset as the other payee fields: col_userno is payee one and col_userno3 is
	 * payee four.
	 */
	public String getCol_userno() {
		return col_userno;
	}

	public void setCol_userno(String col_userno) {
		this.col_userno = col_userno;
	}

	/**
	 * 收款方2 收款方用户号
	 */
	public String col_userno1;

	public String getCol_userno1() {
		return col_userno1;
	}

	public void setCol_userno1(String col_userno1) {
		this.col_userno1 = col_userno1;
	}

	/**
	 * 收款方3 收款方用户号
	 */
	public String col_userno2;

	public String getCol_userno2() {
		return col_userno2;
	}

	public void setCol_userno2(String col_userno2) {
		this.col_userno2 = col_userno2;
	}

	/**
	 * 收款方4 收款方用户号
	 */
	public String col_userno3;

	public String getCol_userno3() {
		return col_userno3;
	}

	public void setCol_userno3(String col_userno3) {
		this.col_userno3 = col_userno3;
	}

	/**
	 * 币种
	 */
	public String cur_code;

	/**
	 * One currency field serves every amount in the bill; no payer, payee or refund amount has its
	 * own.
	 */
	public String getCur_code() {
		return cur_code;
	}

	public void setCur_code(String cur_code) {
		this.cur_code = cur_code;
	}

	/**
	 * 收款方1摘要
	 */
	public String col_memo;

	public String getCol_memo() {
		return col_memo;
	}

	public void setCol_memo(String col_memo) {
		this.col_memo = col_memo;
	}

	/**
	 * 收款方2摘要
	 */
	public String col_memo1;

	public String getCol_memo1() {
		return col_memo1;
	}

	public void setCol_memo1(String col_memo1) {
		this.col_memo1 = col_memo1;
	}

	/**
	 * 收款方3摘要
	 */
	public String col_memo2;

	public String getCol_memo2() {
		return col_memo2;
	}

	public void setCol_memo2(String col_memo2) {
		this.col_memo2 = col_memo2;
	}

	/**
	 * 收款方4摘要
	 */
	public String col_memo3;

	/**
	 * Memo for the fourth payee slot, alongside col_acct3 and col_occur3.
	 */
	public String getCol_memo3() {
		return col_memo3;
	}

	public void setCol_memo3(String col_memo3) {
		this.col_memo3 = col_memo3;
	}

	/**
	 * 支付方退款金额
	 */
	public String refund_occur;

	/**
	 * Refund suffixes run differently from the payee slots: refund_occur is the payer's, and
	 * refund_occurN belongs to payee N, so refund_occur1 pairs with col_acct and refund_occur2
	 * pairs with col_acct1.
	 */
	public String getRefund_occur() {
		return refund_occur;
	}

	public void setRefund_occur(String refund_occur) {
		this.refund_occur = refund_occur;
	}

	/**
	 * 收款方1退款金额
	 */
	public String refund_occur1;

	public String getRefund_occur1() {
		return refund_occur1;
	}

	public void setRefund_occur1(String refund_occur1) {
		this.refund_occur1 = refund_occur1;
	}

	/**
	 * 收款方2退款金额
	 */
	public String refund_occur2;

	public String getRefund_occur2() {
		return refund_occur2;
	}

	public void setRefund_occur2(String refund_occur2) {
		this.refund_occur2 = refund_occur2;
	}

	/**
	 * 收款方3退款金额
	 */
	public String refund_occur3;

	/**
	 * Pairs with the fourth payee slot, whose fields end in 3, such as col_acct3 and col_occur3.
	 */
	public String getRefund_occur3() {
		return refund_occur3;
	}

	public void setRefund_occur3(String refund_occur3) {
		this.refund_occur3 = refund_occur3;
	}

}
