/*
 * Carries one account-book record between layers: its owner, the linked goods item, a trigger
 * schedule, an amount, a status and audit dates. Every property is a String with a plain getter
 * and setter, so no conversion, validation or defaulting happens here, and callers parse money,
 * dates and codes themselves.
 */
package com.callatra.busi.domain;

import com.callatra.share.domain.BaseBean;

/**
 * 账本模块
 */
public class UserBook extends BaseBean {
	/**
	 * Fixed serialization version; changing it makes previously serialized instances unreadable by
	 * this class.
	 */
	private static final long serialVersionUID = 1L;
	
	private String oid_book;		// 账本主键
	private String oid_userno;		// 用户外键
	private String oid_goodsitem;	// 商品外键
	private String type_book;		// combo 0 账本类型 1-个人2-家庭3-公司  
	private String mb_cust;			// hidden 联系电话也可能是user值
	private String type_charge;		// combo 0 用户类型：0-正常用户 1-企业用户 2-连接通用户
	private String flag_cycle;		// combo 0-一次 1-循环 
	private String date_trigger;	// 触发日期
	/**
	 * Holds a value computed elsewhere from the trigger fields; the setter stores whatever it is
	 * given, and nothing here recalculates it when date_trigger, time_trigger or flag_cycle
	 * change.
	 */
	private String date_next_excute;//计算得出的执行时间
	private String time_trigger;
	private String value_trigger;	// 触发值
	/**
	 * Amount is kept as text, so any arithmetic or comparison needs explicit parsing, and a null
	 * or empty value passes through unchanged.
	 */
	private String money_book;		// 账本金额
	/**
	 * Status codes are not checked; any string, including null, can be set.
	 */
	private String sta_book;		// 1-正常 2-取消 3-暂停 4-删除
	/**
	 * Creation and last-update dates are plain strings set by callers; neither is stamped
	 * automatically.
	 */
	private String date_book;
	private String date_lastup;
	private String memo_book;		// 备注
	public String getOid_goodsitem() {
		return oid_goodsitem;
	}
	public void setOid_goodsitem(String oid_goodsitem) {
		this.oid_goodsitem = oid_goodsitem;
	}
	public String getDate_next_excute() {
		return date_next_excute;
	}
	public void setDate_next_excute(String date_next_excute) {
		this.date_next_excute = date_next_excute;
	}
	public String getOid_book() {
		return oid_book;
	}
	public void setOid_book(String oid_book) {
		this.oid_book = oid_book;
	}
	public String getOid_userno() {
		return oid_userno;
	}
	public void setOid_userno(String oid_userno) {
		this.oid_userno = oid_userno;
	}
	public String getType_book() {
		return type_book;
	}
	public void setType_book(String type_book) {
		this.type_book = type_book;
	}
	public String getMb_cust() {
		return mb_cust;
	}
	public void setMb_cust(String mb_cust) {
		this.mb_cust = mb_cust;
	}
	public String getType_charge() {
		return type_charge;
	}
	public void setType_charge(String type_charge) {
		this.type_charge = type_charge;
	}
	public String getFlag_cycle() {
		return flag_cycle;
	}
	public void setFlag_cycle(String flag_cycle) {
		this.flag_cycle = flag_cycle;
	}
	public String getDate_trigger() {
		return date_trigger;
	}
	public void setDate_trigger(String date_trigger) {
		this.date_trigger = date_trigger;
	}
	public String getTime_trigger() {
		return time_trigger;
	}
	public void setTime_trigger(String time_trigger) {
		this.time_trigger = time_trigger;
	}
	public String getValue_trigger() {
		return value_trigger;
	}
	public void setValue_trigger(String value_trigger) {
		this.value_trigger = value_trigger;
	}
	public String getMoney_book() {
		return money_book;
	}
	public void setMoney_book(String money_book) {
		this.money_book = money_book;
	}
	public String getSta_book() {
		return sta_book;
	}
	public void setSta_book(String sta_book) {
		this.sta_book = sta_book;
	}
	public String getDate_book() {
		return date_book;
	}
	public void setDate_book(String date_book) {
		this.date_book = date_book;
	}
	public String getDate_lastup() {
		return date_lastup;
	}
	public void setDate_lastup(String date_lastup) {
		this.date_lastup = date_lastup;
	}
	public String getMemo_book() {
		return memo_book;
	}
	public void setMemo_book(String memo_book) {
		this.memo_book = memo_book;
	}
	
}
