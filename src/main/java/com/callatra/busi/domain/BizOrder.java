/*
 * Holds one goods order as string properties: ids, state, times, buyer and device details, prices,
 * payment data and signature. It can also carry a list of further orders of the same type. Every
 * field is public, so callers may set values through the setters or directly, and both routes
 * change the same storage. No method parses, converts or checks a value, so amounts, dates and
 * flags stay strings exactly as given, null included. Some fields serve only as search bounds, so
 * one object can act either as an order record or as a query filter.
 */
package com.callatra.busi.domain;

import com.callatra.share.domain.BaseBean;

import java.util.List;

public class BizOrder extends BaseBean{
	
	/**
	 * Public static final, so this is a class constant shared by all orders, not data of one
	 * order.
	 */
	public static final long serialVersionUID = 1L;
	/**
	 * Nested orders of this same type. It is null until set, and the setter keeps the caller's
	 * list itself, so later edits to that list show through this object.
	 */
	public List<BizOrder> bizOrders;
	/**
	 * Every field from here down is public. A direct write and a setter call update the same
	 * field, so the getters see either one.
	 */
	public String oid_goodsorder	;
	public String oid_billno	;      
	public String oid_otherbill	;      
	public String type_goodsbill	;      
	public String sta_goodsbill	;      
	/**
	 * Creation, modification and finish times are kept as text, and nothing here checks their
	 * order.
	 */
	public String dt_create	;      
	public String dt_modify	;      
	public String dt_finish	;      
	public String card_goods	;      
	public String name_cust	;      
	public String mb_cust	;        
	public String mb_user	;        
	public String oid_goodsitem	;      
	public String name_goods	;      
	/**
	 * Price, unit price, amount and money are strings, so any arithmetic must parse them first.
	 * Nothing in this class keeps money_order consistent with price and amount.
	 */
	public String price_goods	;      
	public String price_unit	;      
	public String amt_order	;        
	public String money_order	;      
	public String memo_order	;      
	public String oid_oper	;        
	/**
	 * Stored as text like the other times; this class never compares dt_start with dt_end.
	 */
	public String dt_start	;        
	public String dt_end		;
	public String mod_paybill;
	public String code_bank;
	public String pay_start;	// 	支付开始时间 用于查询条件
	public String pay_end;	 	// 	支付结束时间 用于查询条件
	/**
	 * The joined string is kept as is. Splitting it on the comma, and handling empty or repeated
	 * parts, happens outside this class.
	 */
	public String oid_apply;	//订单id列表，用（,） 分割
	public String flag_invoice;		// 	发票标志
	public String oid_userno; //用户主键
	public String oid_useraddr; //地址主键
	public String type_user; //用户类型
	/**
	 * Kept as the text "true" or "false", not a boolean, so tests must compare strings. Any other
	 * value is stored without complaint.
	 */
	public String own_goods; //标志 实物（true）或虚物（false）  
	public String oid_chn    ;//    渠道id 
	public String user_login ;   //用户登陆名
	/**
	 * The signed data and its signature are only stored side by side; no verification happens
	 * here.
	 */
	public String signData   ;  //签名数据
	public String sign;	  //签名
	public String imei_order ;	//imei 号码手机唯一串码
	public String imsi_order ;	//  	imsi 号码SIM卡唯一标识
	public String mac_order ;	//   	mac 手机网卡的地址
	public String ip_order ;	//  	ip 操作者的IP地址
	public String ver_order ;	//  	ver 操作接入平台的版本号
	public String dt_pay ;//支付时间
	public String dt_refund ;//退款时间，原订单退款时间
	
	public String getOid_userno() {
		return oid_userno;
	}
	public void setOid_userno(String oid_userno) {
		this.oid_userno = oid_userno;
	}
	public String getType_user() {
		return type_user;
	}
	public void setType_user(String type_user) {
		this.type_user = type_user;
	}
	public String getOwn_goods() {
		return own_goods;
	}
	public void setOwn_goods(String own_goods) {
		this.own_goods = own_goods;
	}
	/**
	 * Returns the stored list itself, which is null when no nested orders were set.
	 */
	public List<BizOrder> getBizOrders() {
		return bizOrders;
	}
	public void setBizOrders(List<BizOrder> bizOrders) {
		this.bizOrders = bizOrders;
	}
	public String getFlag_invoice() {
		return flag_invoice;
	}
	public void setFlag_invoice(String flag_invoice) {
		this.flag_invoice = flag_invoice;
	}
	public String getOid_useraddr() {
		return oid_useraddr;
	}
	public void setOid_useraddr(String oid_useraddr) {
		this.oid_useraddr = oid_useraddr;
	}
	public String getOid_apply() {
		return oid_apply;
	}
	public void setOid_apply(String oid_apply) {
		this.oid_apply = oid_apply;
	}
	public String getMod_paybill() {
		return mod_paybill;
	}
	public void setMod_paybill(String mod_paybill) {
		this.mod_paybill = mod_paybill;
	}
	public String getOid_goodsorder() {
		return oid_goodsorder;
	}
	public void setOid_goodsorder(String oid_goodsorder) {
		this.oid_goodsorder = oid_goodsorder;
	}
	public String getOid_billno() {
		return oid_billno;
	}
	public void setOid_billno(String oid_billno) {
		this.oid_billno = oid_billno;
	}
	public String getOid_otherbill() {
		return oid_otherbill;
	}
	public void setOid_otherbill(String oid_otherbill) {
		this.oid_otherbill = oid_otherbill;
	}
	public String getType_goodsbill() {
		return type_goodsbill;
	}
	public void setType_goodsbill(String type_goodsbill) {
		this.type_goodsbill = type_goodsbill;
	}
	public String getSta_goodsbill() {
		return sta_goodsbill;
	}
	public void setSta_goodsbill(String sta_goodsbill) {
		this.sta_goodsbill = sta_goodsbill;
	}
	public String getDt_create() {
		return dt_create;
	}
	public void setDt_create(String dt_create) {
		this.dt_create = dt_create;
	}
	public String getDt_modify() {
		return dt_modify;
	}
	public void setDt_modify(String dt_modify) {
		this.dt_modify = dt_modify;
	}
	public String getDt_finish() {
		return dt_finish;
	}
	public void setDt_finish(String dt_finish) {
		this.dt_finish = dt_finish;
	}
	public String getCard_goods() {
		return card_goods;
	}
	public void setCard_goods(String card_goods) {
		this.card_goods = card_goods;
	}
	public String getName_cust() {
		return name_cust;
	}
	public void setName_cust(String name_cust) {
		this.name_cust = name_cust;
	}
	public String getMb_cust() {
		return mb_cust;
	}
	public void setMb_cust(String mb_cust) {
		this.mb_cust = mb_cust;
	}
	public String getMb_user() {
		return mb_user;
	}
	public void setMb_user(String mb_user) {
		this.mb_user = mb_user;
	}
	public String getOid_goodsitem() {
		return oid_goodsitem;
	}
	public void setOid_goodsitem(String oid_goodsitem) {
		this.oid_goodsitem = oid_goodsitem;
	}
	public String getName_goods() {
		return name_goods;
	}
	public void setName_goods(String name_goods) {
		this.name_goods = name_goods;
	}
	public String getPrice_goods() {
		return price_goods;
	}
	public void setPrice_goods(String price_goods) {
		this.price_goods = price_goods;
	}
	public String getPrice_unit() {
		return price_unit;
	}
	public void setPrice_unit(String price_unit) {
		this.price_unit = price_unit;
	}
	public String getAmt_order() {
		return amt_order;
	}
	public void setAmt_order(String amt_order) {
		this.amt_order = amt_order;
	}
	public String getMoney_order() {
		return money_order;
	}
	public void setMoney_order(String money_order) {
		this.money_order = money_order;
	}
	public String getMemo_order() {
		return memo_order;
	}
	public void setMemo_order(String memo_order) {
		this.memo_order = memo_order;
	}
	public String getOid_oper() {
		return oid_oper;
	}
	public void setOid_oper(String oid_oper) {
		this.oid_oper = oid_oper;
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
	public String getCode_bank() {
		return code_bank;
	}
	public void setCode_bank(String code_bank) {
		this.code_bank = code_bank;
	}
	/**
	 * Overrides an accessor declared in a supertype, so code holding this order as that supertype
	 * still reads and writes the oid_chn of this class.
	 */
	@Override
	public String getOid_chn() {
		return oid_chn;
	}
	@Override
	public void setOid_chn(String oid_chn) {
		this.oid_chn = oid_chn;
	}
	public String getUser_login() {
		return user_login;
	}
	public void setUser_login(String user_login) {
		this.user_login = user_login;
	}
	public String getSignData() {
		return signData;
	}
	public void setSignData(String signData) {
		this.signData = signData;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public String getPay_start() {
		return pay_start;
	}
	public void setPay_start(String pay_start) {
		this.pay_start = pay_start;
	}
	public String getPay_end() {
		return pay_end;
	}
	public void setPay_end(String pay_end) {
		this.pay_end = pay_end;
	}
	public String getImei_order() {
		return imei_order;
	}
	public void setImei_order(String imei_order) {
		this.imei_order = imei_order;
	}
	public String getImsi_order() {
		return imsi_order;
	}
	public void setImsi_order(String imsi_order) {
		this.imsi_order = imsi_order;
	}
	public String getMac_order() {
		return mac_order;
	}
	public void setMac_order(String mac_order) {
		this.mac_order = mac_order;
	}
	public String getIp_order() {
		return ip_order;
	}
	public void setIp_order(String ip_order) {
		this.ip_order = ip_order;
	}
	public String getVer_order() {
		return ver_order;
	}
	public void setVer_order(String ver_order) {
		this.ver_order = ver_order;
	}
	public String getDt_pay() {
		return dt_pay;
	}
	public void setDt_pay(String dt_pay) {
		this.dt_pay = dt_pay;
	}
	public String getDt_refund() {
		return dt_refund;
	}
	public void setDt_refund(String dt_refund) {
		this.dt_refund = dt_refund;
	}     	    	

	

	
}
