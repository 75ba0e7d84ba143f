/*
 * Holds the fields of one account operation as a mutable set of strings: account and sub-account
 * identifiers, bill and serial numbers, amounts and balances, type and status codes, dates, and
 * the ret_code/ret_msg pair. Every value is a String, including amounts and dates, so the code
 * that fills or reads the object does any parsing, formatting or arithmetic. Each field is public
 * and also has a plain getter and setter. Both routes read and write the same storage with no
 * checking, copying or side effect, so a direct assignment and the matching setter call have the
 * same effect.
 */
package com.callatra.account.domain;

import com.callatra.share.domain.BaseBean;

public class AcctInfo extends BaseBean {

	/**
	 * Fixes the serialization version identifier. It only matters if the class is serializable
	 * through BaseBean. Changing it makes instances serialized earlier unreadable by this class.
	 */
	private static final long serialVersionUID = 1L;

	// 交易流水号-当日唯一
	public String oid_billno;
	// 客户交易流水,查询对账用,请保证不重复
	public String dt_billtrans;
	// 交易流水号-出金方扣款使用的交易流水号
	public String oid_outfrzbillno1;
	// 交易流水号-出金方扣款使用的交易流水号
	public String oid_outfrzbillno2;
	// 客户交易流水,查询对账用,请保证不重复-出金方扣款使用的客户交易流水号
	public String ordt_billtrans1;
	// 客户交易流水,查询对账用,请保证不重复-出金方扣款使用的客户交易流水号
	public String ordt_billtrans2;
	// 交易流水号
	public String oid_infrzbillno;
	// 客户交易流水
	public String ordt_billtrans;
	// 银行流水号
	public String sn_bill;
	// 账务日期
	public String date_acct;
	/**
	 * old_date_acct is separate storage from date_acct. Setting one never changes the other, so
	 * code that needs both must fill both.
	 */
	public String old_date_acct;
	/**
	 * ordate_acct is held apart from date_acct, and nothing here copies one into the other.
	 */
	public String ordate_acct;

	/**
	 * oroid_billno is independent of oid_billno, and no method here links the two.
	 */
	public String oroid_billno;

	/**
	 * The three balance fields are strings, so a caller that compares them with amt_occur must
	 * parse them first. Comparing the raw strings orders them by text: "900" sorts after "1000".
	 */
	public String max_balance;
	public String day_balance;
	public String month_balance;

	/**
	 * trade_code is a free string, and nothing ties it to oid_transcode, which is stored
	 * separately.
	 */
	public String trade_code;

	/**
	 * This getter comes before amt_occur is declared further down. Java allows this because a
	 * field declaration is visible across the whole class, so moving members around does not
	 * change behavior.
	 */
	public String getAmt_occur() {
		return amt_occur;
	}

	/**
	 * Stores the reference as given, so passing null clears the amount. No trimming or decimal
	 * normalisation happens, so "10" and "10.00" stay distinct strings.
	 */
	public void setAmt_occur(String amt_occur) {
		this.amt_occur = amt_occur;
	}

	public String getMax_balance() {
		return max_balance;
	}

	public void setMax_balance(String max_balance) {
		this.max_balance = max_balance;
	}

	public String getDay_balance() {
		return day_balance;
	}

	public void setDay_balance(String day_balance) {
		this.day_balance = day_balance;
	}

	public String getMonth_balance() {
		return month_balance;
	}

	public void setMonth_balance(String month_balance) {
		this.month_balance = month_balance;
	}

	public String getTrade_code() {
		return trade_code;
	}

	public void setTrade_code(String trade_code) {
		this.trade_code = trade_code;
	}

	public String getOroid_billno() {
		return oroid_billno;
	}

	public void setOroid_billno(String oroid_billno) {
		this.oroid_billno = oroid_billno;
	}

	public String getOrdate_acct() {
		return ordate_acct;
	}

	public void setOrdate_acct(String ordate_acct) {
		this.ordate_acct = ordate_acct;
	}

	public String getOrdt_billtrans() {
		return ordt_billtrans;
	}

	public void setOrdt_billtrans(String ordt_billtrans) {
		this.ordt_billtrans = ordt_billtrans;
	}

	public String getRet_code() {
		return ret_code;
	}

	/**
	 * The parameter name differs from the field, but the value still lands in ret_code, and
	 * getRet_code reads back exactly this reference.
	 */
	public void setRet_code(String retcode) {
		this.ret_code = retcode;
	}

	public String getRet_msg() {
		return ret_msg;
	}

	public void setRet_msg(String retmsg) {
		this.ret_msg = retmsg;
	}

	public String getOld_pwd_pay() {
		return old_pwd_pay;
	}

	public void setOld_pwd_pay(String old_pwd_pay) {
		this.old_pwd_pay = old_pwd_pay;
	}

	/**
	 * No field here has an initializer, so ret_code reads null, not an empty string, until a
	 * setter or direct assignment stores a value.
	 */
	public String ret_code;
	public String ret_msg;
	public String old_pwd_pay;
	// 账户
	public String oid_acctno;

	// 请求方编号
	public String oid_chnl;
	// 系统日期
	public String dt_sys;
	// 交易金额
	public String amt_occur;
	// 账户余额
	public String amt_bal;
	/**
	 * amt_balcur, amt_balaval and amt_balfrz sit beside amt_bal with no rule in this class tying
	 * them together. Any sum or consistency between them is the caller's job.
	 */
	public String amt_balcur;
	public String amt_balaval;
	public String amt_balfrz;
	// 借贷方向
	public String flag_dc;
	// 客户编号
	public String jno_cli;
	// 客户交易流水,查询对账用,请保证不重复
	public String oid_biz;
	// 风控评估单号
	public String oid_app;
	// 交易主码
	public String oid_transcode;
	// 系统外部定制码
	public String oid_reguser;
	// 备注说明
	public String memo;
	// 子账户类型
	public String type_acctlog;
	// 业务账号
	public String jno_acct;
	// 币种
	public String cur_code;
	// 账务状态
	public String stat_trans;

	// 开户日期
	public String date_open;
	// 最近一次交易日
	public String date_acct_last;
	// 最后修改日期
	public String dt_infomodi;

	// 密码验证标志
	public String pwd_account;
	// 母账户密码
	public String pay_pwd;
	// 账户状态
	public String stat_acct;
	// 账户类型
	public String type_bal;
	// 账务类型
	public String type_trans;
	/*
	 * 变动类型 1为普通划款交易 (默认值) 2为冻结金额交易 3为解冻金额交易 4为冻结金额并支付 5为预固表冻结金额交易 6为预固表解冻金额交易
	 * 7为预固表冻结金额并支付
	 */
	public String type_bill;
	// 冻结金额对应生成的冻结流水号
	public String oid_frzbillno;
	// 单笔流水号:用来标示冻结的单笔资金(解冻时这个字段必传过去)
	public String oid_inacctno;
	// 冻结比例
	public String amt_inoccur;
	// 分账账户1
	public String oid_inacctno1;
	// 冻结比例
	public String amt_inoccur1;
	// 分账账户2
	public String oid_inacctno2;
	// 分账比例
	public String amt_inoccur2;
	// 分账账户3
	public String oid_inacctno3;
	// 分账比例
	public String amt_inoccur3;
	// 上笔余额:无卡支付用到
	public String amt_lastbal;
	// 出金方子账户
	public String oid_outacctno;
	// 出金金额
	public String amt_outoccur;

	/**
	 * checkmode has no value set defined here, and whatever string a caller stores passes through
	 * unchanged.
	 */
	public String checkmode;

	/**
	 * start_date and end_date are plain strings. This class does not check that start_date comes
	 * before end_date, nor that either follows any format.
	 */
	public String start_date;
	public String end_date;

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

	public String getCheckmode() {
		return checkmode;
	}

	public void setCheckmode(String checkmode) {
		this.checkmode = checkmode;
	}

	public String getOid_frzbillno() {
		return oid_frzbillno;
	}

	public void setOid_frzbillno(String oid_frzbillno) {
		this.oid_frzbillno = oid_frzbillno;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getType_trans() {
		return type_trans;
	}

	public void setType_trans(String type_trans) {
		this.type_trans = type_trans;
	}

	public String getCur_code() {
		return cur_code;
	}

	public void setCur_code(String cur_code) {
		this.cur_code = cur_code;
	}

	public String getAmt_bal() {
		return amt_bal;
	}

	public void setAmt_bal(String amt_bal) {
		this.amt_bal = amt_bal;
	}

	public String getAmt_balcur() {
		return amt_balcur;
	}

	public void setAmt_balcur(String amt_balcur) {
		this.amt_balcur = amt_balcur;
	}

	public String getAmt_balaval() {
		return amt_balaval;
	}

	public void setAmt_balaval(String amt_balaval) {
		this.amt_balaval = amt_balaval;
	}

	public String getAmt_balfrz() {
		return amt_balfrz;
	}

	public void setAmt_balfrz(String amt_balfrz) {
		this.amt_balfrz = amt_balfrz;
	}

	public String getDt_sys() {
		return dt_sys;
	}

	public void setDt_sys(String dt_sys) {
		this.dt_sys = dt_sys;
	}

	public String getFlag_dc() {
		return flag_dc;
	}

	public void setFlag_dc(String flag_dc) {
		this.flag_dc = flag_dc;
	}

	public String getAmt_outbalcur() {
		return amt_outbalcur;
	}

	public void setAmt_outbalcur(String amt_outbalcur) {
		this.amt_outbalcur = amt_outbalcur;
	}

	// 冻结时入冻结子账户的金额
	public String amt_outbalcur;
	/**
	 * amt_inbalcur and its numbered siblings 1 to 3 parallel oid_inacctno, amt_inoccur and their
	 * numbered siblings. The object never checks that a filled amount has a matching account, nor
	 * that the slots are filled in order.
	 */
	public String amt_inbalcur;
	public String amt_inbalcur1;
	public String amt_inbalcur2;
	public String amt_inbalcur3;

	public String getAmt_inbalcur() {
		return amt_inbalcur;
	}

	public void setAmt_inbalcur(String amt_inbalcur) {
		this.amt_inbalcur = amt_inbalcur;
	}

	public String getAmt_inbalcur1() {
		return amt_inbalcur1;
	}

	public void setAmt_inbalcur1(String amt_inbalcur1) {
		this.amt_inbalcur1 = amt_inbalcur1;
	}

	public String getAmt_inbalcur2() {
		return amt_inbalcur2;
	}

	public void setAmt_inbalcur2(String amt_inbalcur2) {
		this.amt_inbalcur2 = amt_inbalcur2;
	}

	public String getAmt_inbalcur3() {
		return amt_inbalcur3;
	}

	public void setAmt_inbalcur3(String amt_inbalcur3) {
		this.amt_inbalcur3 = amt_inbalcur3;
	}

	public String getOrdt_billtrans1() {
		return ordt_billtrans1;
	}

	public void setOrdt_billtrans1(String ordt_billtrans1) {
		this.ordt_billtrans1 = ordt_billtrans1;
	}

	public String getOrdt_billtrans2() {
		return ordt_billtrans2;
	}

	public void setOrdt_billtrans2(String ordt_billtrans2) {
		this.ordt_billtrans2 = ordt_billtrans2;
	}

	public String getOid_infrzbillno() {
		return oid_infrzbillno;
	}

	public void setOid_infrzbillno(String oid_infrzbillno) {
		this.oid_infrzbillno = oid_infrzbillno;
	}

	public String getOid_outfrzbillno1() {
		return oid_outfrzbillno1;
	}

	public void setOid_outfrzbillno1(String oid_outfrzbillno1) {
		this.oid_outfrzbillno1 = oid_outfrzbillno1;
	}

	public String getOid_outfrzbillno2() {
		return oid_outfrzbillno2;
	}

	public void setOid_outfrzbillno2(String oid_outfrzbillno2) {
		this.oid_outfrzbillno2 = oid_outfrzbillno2;
	}

	public String getOid_inacctno1() {
		return oid_inacctno1;
	}

	public void setOid_inacctno1(String oid_inacctno1) {
		this.oid_inacctno1 = oid_inacctno1;
	}

	public String getAmt_inoccur1() {
		return amt_inoccur1;
	}

	public void setAmt_inoccur1(String amt_inoccur1) {
		this.amt_inoccur1 = amt_inoccur1;
	}

	public String getOid_inacctno2() {
		return oid_inacctno2;
	}

	public void setOid_inacctno2(String oid_inacctno2) {
		this.oid_inacctno2 = oid_inacctno2;
	}

	public String getAmt_inoccur2() {
		return amt_inoccur2;
	}

	public void setAmt_inoccur2(String amt_inoccur2) {
		this.amt_inoccur2 = amt_inoccur2;
	}

	public String getOid_inacctno3() {
		return oid_inacctno3;
	}

	public void setOid_inacctno3(String oid_inacctno3) {
		this.oid_inacctno3 = oid_inacctno3;
	}

	public String getAmt_inoccur3() {
		return amt_inoccur3;
	}

	public void setAmt_inoccur3(String amt_inoccur3) {
		this.amt_inoccur3 = amt_inoccur3;
	}

	public String getOid_outacctno() {
		return oid_outacctno;
	}

	public void setOid_outacctno(String oid_outacctno) {
		this.oid_outacctno = oid_outacctno;
	}

	public String getAmt_outoccur() {
		return amt_outoccur;
	}

	public void setAmt_outoccur(String amt_outoccur) {
		this.amt_outoccur = amt_outoccur;
	}

	public String getAmt_lastbal() {
		return amt_lastbal;
	}

	public void setAmt_lastbal(String amt_lastbal) {
		this.amt_lastbal = amt_lastbal;
	}

	public String getOid_inacctno() {
		return oid_inacctno;
	}

	public void setOid_inacctno(String oid_inacctno) {
		this.oid_inacctno = oid_inacctno;
	}

	public String getAmt_inoccur() {
		return amt_inoccur;
	}

	public void setAmt_inoccur(String amt_inoccur) {
		this.amt_inoccur = amt_inoccur;
	}

	/**
	 * Returns the raw string, so a caller testing the change type must compare it against "1"
	 * through "7" as text. A null or unlisted value reaches the caller unchanged.
	 */
	public String getType_bill() {
		return type_bill;
	}

	/**
	 * No range check happens here, so a value such as "8" or "" is stored as is.
	 */
	public void setType_bill(String type_bill) {
		this.type_bill = type_bill;
	}

	public String getType_bal() {
		return type_bal;
	}

	public void setType_bal(String type_bal) {
		this.type_bal = type_bal;
	}

	public String getStat_acct() {
		return stat_acct;
	}

	public void setStat_acct(String stat_acct) {
		this.stat_acct = stat_acct;
	}

	public String getPwd_account() {
		return pwd_account;
	}

	public void setPwd_account(String pwd_account) {
		this.pwd_account = pwd_account;
	}

	public String getPay_pwd() {
		return pay_pwd;
	}

	public void setPay_pwd(String pay_pwd) {
		this.pay_pwd = pay_pwd;
	}

	public String getDt_infomodi() {
		return dt_infomodi;
	}

	public void setDt_infomodi(String dt_infomodi) {
		this.dt_infomodi = dt_infomodi;
	}

	public String getDate_acct_last() {
		return date_acct_last;
	}

	public void setDate_acct_last(String date_acct_last) {
		this.date_acct_last = date_acct_last;
	}

	public String getDate_open() {
		return date_open;
	}

	public void setDate_open(String date_open) {
		this.date_open = date_open;
	}

	public String getStat_trans() {
		return stat_trans;
	}

	public void setStat_trans(String stat_trans) {
		this.stat_trans = stat_trans;
	}

	public String getJno_acct() {
		return jno_acct;
	}

	public void setJno_acct(String jno_acct) {
		this.jno_acct = jno_acct;
	}

	public String getType_acctlog() {
		return type_acctlog;
	}

	public void setType_acctlog(String type_acctlog) {
		this.type_acctlog = type_acctlog;
	}

	public String getOid_reguser() {
		return oid_reguser;
	}

	public void setOid_reguser(String oid_reguser) {
		this.oid_reguser = oid_reguser;
	}

	public String getOid_transcode() {
		return oid_transcode;
	}

	public void setOid_transcode(String oid_transcode) {
		this.oid_transcode = oid_transcode;
	}

	public String getOid_app() {
		return oid_app;
	}

	public void setOid_app(String oid_app) {
		this.oid_app = oid_app;
	}

	public String getOid_biz() {
		return oid_biz;
	}

	/**
	 * The field comment asks for oid_biz to be unique, but nothing here enforces it, and two
	 * objects may hold the same value.
	 */
	public void setOid_biz(String oid_biz) {
		this.oid_biz = oid_biz;
	}

	public String getJno_cli() {
		return jno_cli;
	}

	public void setJno_cli(String jno_cli) {
		this.jno_cli = jno_cli;
	}

	public String getOid_chnl() {
		return oid_chnl;
	}

	public void setOid_chnl(String oid_chnl) {
		this.oid_chnl = oid_chnl;
	}

	public String getDt_billtrans() {
		return dt_billtrans;
	}

	public void setDt_billtrans(String dt_billtrans) {
		this.dt_billtrans = dt_billtrans;
	}

	public String getOid_billno() {
		return oid_billno;
	}

	public void setOid_billno(String oid_billno) {
		this.oid_billno = oid_billno;
	}

	public String getSn_bill() {
		return sn_bill;
	}

	public void setSn_bill(String sn_bill) {
		this.sn_bill = sn_bill;
	}

	public String getDate_acct() {
		return date_acct;
	}

	public void setDate_acct(String date_acct) {
		this.date_acct = date_acct;
	}

	public String getOld_date_acct() {
		return old_date_acct;
	}

	public void setOld_date_acct(String old_date_acct) {
		this.old_date_acct = old_date_acct;
	}

	public String getOid_acctno() {
		return oid_acctno;
	}

	public void setOid_acctno(String oid_acctno) {
		this.oid_acctno = oid_acctno;
	}

	public String getOid_userloginid() {
		return oid_userloginid;
	}

	public void setOid_userloginid(String oid_userloginid) {
		this.oid_userloginid = oid_userloginid;
	}

	/**
	 * oid_userloginid is declared after its accessors at the end of the class. Like every field
	 * here, it is null until a value is stored.
	 */
	public String oid_userloginid;

}
